package com.evdafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text (comments, introductions) that shows its first three lines ending in "…展开"; a tap
 * shows the whole text ending in "收起", another tap folds it again. Short texts stay as they are.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LINES = 3;
    private static final String MORE = "展开";
    private static final String LESS = " 收起";
    private static final int LABEL_COLOR = Color.parseColor("#0183FF");

    private String mFullText = "";
    private boolean mExpanded;
    /**
     * Where the folded text is cut, or -1 while the whole text fits in three lines.
     */
    private int mTrimEnd = -1;

    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        String full = text == null ? "" : text;
        mFullText = full;
        mExpanded = false;
        mTrimEnd = -1;
        setOnClickListener(null);
        setClickable(false);
        super.setText(full);
        // the line breaks are known only once laid out
        post(() -> {
            Layout layout = getLayout();
            // skip when a later setText (a recycled row) replaced this text
            if (full != mFullText || layout == null || layout.getLineCount() <= TRIM_LINES) {
                return;
            }
            // leave room on the last shown line for "…展开"
            mTrimEnd = Math.max(0, layout.getLineEnd(TRIM_LINES - 1) - MORE.length() - 2);
            setOnClickListener(v -> {
                mExpanded = !mExpanded;
                showState();
            });
            showState();
        });
    }

    private void showState() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mExpanded) {
            text.append(mFullText);
        } else {
            text.append(mFullText, 0, mTrimEnd).append('…');
        }
        int start = text.length();
        text.append(mExpanded ? LESS : MORE);
        text.setSpan(new ForegroundColorSpan(LABEL_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(text);
    }
}
