/*
 * Frame container whose setters each discard all current children and rebuild one inflated layout
 * from the given data. The search and hot-group setters deal items alternately into a left and a
 * right column: indexes 0, 2, 4 go left and 1, 3, 5 go right. The course and generic setters add
 * items to a wrapping FlexboxLayout, and setGradeView fills a row of icons from a rating. Where a
 * click listener is set, the callback receives that item's own data object.
 */
package com.evdafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdafen.common.data.HotSearchBean;
import com.evdafen.common.data.HotSearchQuanziBean;
import com.evdafen.widget.R;
import com.evdafen.widget.data.AutoLabelData;

import java.util.List;

/**
 * @description: 自动换行的多布局控件
 */
public class AutoFlexLabelView extends FrameLayout {

    public AutoFlexLabelView(Context context) {
        super(context);
    }

    public AutoFlexLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlexLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Five strings put items 0, 2, 4 in the left column and 1, 3 in the right; an empty list
     * leaves both columns empty.
     */
    public void setDataForSearch(List<String> datas, OnClickCallback callback) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.search_cont, null);
        LinearLayout searchLeftCon = view.findViewById(R.id.search_left_con);
        LinearLayout searchRightCon = view.findViewById(R.id.search_right_con);
        for (int i = 0; i < datas.size(); i++) {
            TextView tv = (TextView) View.inflate(getContext(), R.layout.item_le_textview, null);
            tv.setText(datas.get(i));
            if (i % 2 == 0) {
                searchLeftCon.addView(tv);
            } else {
                searchRightCon.addView(tv);
            }
        }
        addView(view);
    }

    /**
     * callback must be non-null: the click handler calls it without a check. Concatenating with ""
     * shows a null keyword as the text "null".
     */
    public void setQuanziDataSearch(List<HotSearchBean> datas, OnClickCallback callback) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.search_cont, null);
        LinearLayout searchLeftCon = view.findViewById(R.id.search_left_con);
        LinearLayout searchRightCon = view.findViewById(R.id.search_right_con);
        for (int i = 0; i < datas.size(); i++) {
            TextView tv = (TextView) View.inflate(getContext(), R.layout.item_le_textview, null);
            HotSearchBean bean = datas.get(i);
            tv.setText("" + bean.getKeyword());
            if (i % 2 == 0) {
                searchLeftCon.addView(tv);
            } else {
                searchRightCon.addView(tv);
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onClick(bean);
                }
            });
        }
        addView(view);
    }

    /**
     * Same column split as the keyword version, but with the hot-group item layout and each
     * group's name; callback again must be non-null.
     */
    public void setHotQuanziList(List<HotSearchQuanziBean> datas, OnClickCallback callback) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.search_cont, null);
        LinearLayout searchLeftCon = view.findViewById(R.id.search_left_con);
        LinearLayout searchRightCon = view.findViewById(R.id.search_right_con);
        for (int i = 0; i < datas.size(); i++) {
            TextView tv = (TextView) View.inflate(getContext(), R.layout.item_search_rmqz, null);
            HotSearchQuanziBean bean = datas.get(i);
            tv.setText("" + bean.getName());
            if (i % 2 == 0) {
                searchLeftCon.addView(tv);
            } else {
                searchRightCon.addView(tv);
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onClick(bean);
                }
            });
        }
        addView(view);
    }

    /**
     * The fraction is dropped for the loop. The first (int) grade children get the full icon, and
     * if a fraction remains, child fullIcons gets the other icon. E.g. 3.5 fills 0–2 and marks 3; 4.0
     * fills 0–3 only. grade_view must hold at least ceil(grade) ImageView children.
     */
    public void setGradeView(float grade) {
        removeAllViews();
        // The cast truncates toward zero, so 3.9 gives 3 full icons and a grade below 1 gives
        // none.
        int fullIcons = (int) grade;
        LinearLayout view = (LinearLayout) View.inflate(getContext(), R.layout.grade_view, null);
        for (int i = 0; i < fullIcons; i++) {
            ImageView imageView = (ImageView) view.getChildAt(i);
            imageView.setImageResource(R.mipmap.icon_joajs);
        }
        if (fullIcons != grade) {
            ImageView imageView = (ImageView) view.getChildAt(fullIcons);
            imageView.setImageResource(R.mipmap.icon_aosj);
        }
        addView(view);
    }

    /**
     * Items wrap onto new lines as the flexbox row fills; no click handling is attached.
     */
    public void setCourseLabel(List<String> titles) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.container_flextboxlayout, null);
        FlexboxLayout root = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_root);
        for (int i = 0; i < titles.size(); i++) {
            View aItem = View.inflate(getContext(), R.layout.item_aojs, null);
            TextView text = aItem.findViewById(R.id.sp_tv);
            String title = titles.get(i);
            text.setText(title);
            root.addView(aItem);
        }
        addView(view);
    }



    /**
     * layoutId must contain a TextView with id item_home_tview, or findViewById returns null and
     * setText throws. A null callback is tolerated here, and the listener covers the whole item
     * view, not just its text.
     */
    public void setFlexLayout(List<AutoLabelData> datas,int layoutId,OnClickCallback callback){
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.container_flextboxlayout, null);
        FlexboxLayout root = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_root);
        for (int i = 0; i < datas.size(); i++) {
            AutoLabelData data = datas.get(i);
            View aItem = View.inflate(getContext(), layoutId, null);
            TextView text = aItem.findViewById(R.id.item_home_tview);
            text.setText(data.name);
            root.addView(aItem);
            aItem.setOnClickListener(v -> {
                if(callback != null) callback.onClick(data);
            });
        }
        addView(view);
    }

    /**
     * The setters use this raw, so onClick receives a HotSearchBean, HotSearchQuanziBean or
     * AutoLabelData depending on the setter, and the receiver must cast to match.
     */
    public interface OnClickCallback<T> {

        void onClick(T data);

    }

}
