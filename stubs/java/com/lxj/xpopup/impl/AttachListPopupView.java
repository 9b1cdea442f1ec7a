/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The list of XPopup.Builder.asAttachList: rows of icon and text just below the Builder's atView, right-aligned to
 * it. A tap dismisses, then reports the row.
 */
public class AttachListPopupView extends BasePopupView {

    private final String[] mData;
    private final int[] mIconIds;
    private final OnSelectListener mListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        mData = data;
        mIconIds = iconIds;
        mListener = listener;
    }

    @Override
    protected void placePopup(ViewGroup window, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        // The content is always placed below the view here, while XPopup shows an attach list
        // above it when there is too little room below.
        contentParams.gravity = Gravity.TOP | Gravity.END;
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] win = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            window.getLocationInWindow(win);
            contentParams.topMargin = Math.max(0, at[1] - win[1] + popupInfo.atView.getHeight());
            contentParams.rightMargin = Math.max(0, win[0] + window.getWidth() - at[0] - popupInfo.atView.getWidth());
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(mData[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setCompoundDrawablePadding(pad);
            if (mIconIds != null && i < mIconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(mIconIds[i], 0, 0, 0);
            }
            // The stub always dismisses, and does so before reporting the row; XPopup reports the
            // row first, then dismisses only when the builder's autoDismiss is set.
            row.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, mData[position]);
                }
            });
            list.addView(row);
        }
        getPopupContentView().addView(list);
    }
}
