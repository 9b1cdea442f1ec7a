/*
 * Shows a title, two key texts and a four-step level scale, with the step that matches resultLevel
 * highlighted.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

public class TyPljgView extends LinearLayout {

    public TyPljgView(Context context) {
        super(context);
    }

    public TyPljgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyPljgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(String title, int resultLevel,String key1,String key2) {
        // The view is cleared and the layout inflated again on every call, so repeated calls
        // replace the content rather than stacking it. The findViewById calls below then search
        // that fresh child.
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.layout_ty_oal, null);
        addView(view);

        TextView titleTv = findViewById(R.id.titleitem);
        TextView item_piandi = findViewById(R.id.item_piandi);
        TextView item_shaodi = findViewById(R.id.item_shaodi);
        TextView item_shaogao = findViewById(R.id.item_shaogao);
        TextView item_piangao  = findViewById(R.id.item_piangao);

        // All four steps are reset to the unselected background and dark text before one is
        // highlighted. Without this reset, a level picked in an earlier call could stay
        // highlighted.
        item_piandi.setBackgroundResource(R.drawable.shape_oal_bg);
        item_shaodi.setBackgroundResource(R.drawable.shape_oal_bg);
        item_shaogao.setBackgroundResource(R.drawable.shape_oal_bg);
        item_piangao.setBackgroundResource(R.drawable.shape_oal_bg);

        item_piandi.setTextColor(Color.parseColor("#FF262626"));
        item_shaodi.setTextColor(Color.parseColor("#FF262626"));
        item_shaogao.setTextColor(Color.parseColor("#FF262626"));
        item_piangao.setTextColor(Color.parseColor("#FF262626"));

        // The level maps to a step as follows: −2 → item_piandi, −1 → item_shaodi, 0 or 1 →
        // item_shaogao, and 2 → item_piangao. Any other value leaves every step unselected.
        if(resultLevel == -2){
            item_piandi.setTextColor(Color.WHITE);
            item_piandi.setBackgroundResource(R.drawable.shape_oal_select_bg);
        }else if(resultLevel == -1){
            item_shaodi.setTextColor(Color.WHITE);
            item_shaodi.setBackgroundResource(R.drawable.shape_oal_select_bg);
        }else if(resultLevel == 0 || resultLevel == 1){
            item_shaogao.setTextColor(Color.WHITE);
            item_shaogao.setBackgroundResource(R.drawable.shape_oal_select_bg);
        }else if(resultLevel == 2){
            item_piangao.setTextColor(Color.WHITE);
            item_piangao.setBackgroundResource(R.drawable.shape_oal_select_bg);
        }
        TextView key1Tv = findViewById(R.id.key_1);
        TextView key2Tv = findViewById(R.id.key_2);
        key1Tv.setText(key1);
        key2Tv.setText(key2);
        titleTv.setText(title);
    }



}
