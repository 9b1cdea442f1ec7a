package com.evdafen.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View helpers.
 */
public class ViewUtil {

    /**
     * Puts a drawable beside the text. position: 0 left, 1 top, 2 right, 3 bottom; the other sides
     * are cleared. drawableRes -1 clears all sides.
     */
    public static void changeDrawable(TextView view, int drawableRes, Context context, int position) {
        Drawable drawable = drawableRes == -1 ? null : ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Limits the input to maxLength characters and shows the count as "n/maxLength".
     */
    public static void addEditTextWatcher(EditText editText, TextView countView, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        countView.setText(editText.length() + "/" + maxLength);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + maxLength);
            }
        });
    }
}
