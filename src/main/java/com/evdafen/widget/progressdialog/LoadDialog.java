package com.evdafen.widget.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared "loading" spinner: show(ctx) puts one dialog over that activity (a second show
 * reuses it), dismiss(ctx) takes it away. Contexts that are not a live Activity (a Service, a
 * fragment already detached and so null) are ignored.
 */
public final class LoadDialog {

    private static final Map<Context, Dialog> DIALOGS = new HashMap<>();

    private LoadDialog() {
    }

    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = create(context);
            DIALOGS.put(context, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        Dialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static Dialog create(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int box = (int) (80 * density);

        // a dark rounded box with a spinner in the middle
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(8 * density);
        FrameLayout content = new FrameLayout(context);
        content.setBackground(bg);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) (40 * density);
        content.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content, new FrameLayout.LayoutParams(box, box));
        dialog.setCanceledOnTouchOutside(false);
        // back closes it; forget it then so the next show builds a fresh one
        dialog.setOnCancelListener(d -> DIALOGS.remove(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }
}
