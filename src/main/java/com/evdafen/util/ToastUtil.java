package com.evdafen.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts. A new toast replaces the one still showing, so quick repeats do not queue up.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private Toast mToast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String message) {
        show(Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT));
    }

    /**
     * A centred toast with a check mark above the message, for a completed action.
     */
    public void showImageSuccessToast(Context context, String message) {
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);

        float density = app.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        TextView icon = new TextView(app);
        icon.setText("\u2714");
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        icon.setGravity(Gravity.CENTER);
        layout.addView(icon);

        TextView text = new TextView(app);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (8 * density), 0, 0);
        layout.addView(text);

        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    private void show(Toast toast) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = toast;
        toast.show();
    }
}
