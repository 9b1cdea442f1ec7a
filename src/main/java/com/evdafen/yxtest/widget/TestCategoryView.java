/*
 * Shows a two-level category picker: a box of top-level titles and a box with the subcategories of
 * the selected title. Every constructor inflates the layout and finds both flexbox containers,
 * which setData needs. setData rebuilds the titles and selects the first one; tapping a title
 * highlights it and replaces the content box with that title's children, and tapping a child
 * reports it to the OnSelectListener.
 */
package com.evdafen.yxtest.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.TestCategorisBean;

import java.util.List;

public class TestCategoryView extends LinearLayout {
    public TestCategoryView(Context context) {
        super(context);
        init();
    }

    public TestCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    FlexboxLayout mTitleFb;
    FlexboxLayout mContentFb;
    /**
     * The inflated layout becomes this view's child, and both flexbox fields must be set before
     * setData runs, which every constructor ensures by calling this.
     */
    private void init() {
        setOrientation(VERTICAL);
        View view = View.inflate(getContext(), R.layout.test_category_layout, null);
        addView(view);
        mTitleFb = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_title);
        mContentFb = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_content);
    }
    public void setData(List<TestCategorisBean> datas){
        // Both boxes are cleared first, so null or empty data leaves the view blank and no
        // children of an earlier selection remain.
        mTitleFb.removeAllViews();
        mContentFb.removeAllViews();
        if (datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++){
                TestCategorisBean bean = datas.get(i);
                View view = View.inflate(getContext(), R.layout.item_testcategory_title, null);
                View lin = view.findViewById(R.id.div_linesa);
                TextView textView = (TextView) view.findViewById(R.id.title_name);
                // String concatenation turns a null name into the text null instead of throwing.
                textView.setText(""+bean.getC1_name());
                textView.setOnClickListener(e->{
                    changeTextViewState(textView);
                    addChildern(bean.getChildren());
                });
                mTitleFb.addView(view);
                // The click runs after the title is added, so changeTextViewState counts at least
                // one child and highlights it; clicking before addView would find no children and
                // skip the highlight.
                if (i == 0){
                    textView.performClick();
                }
                // Hides the divider after the last title; with three titles only the third loses
                // its line.
                if (i == datas.size() - 1){
                    lin.setVisibility(GONE);
                }
            }

        }
    }

    private void addChildern(List<TestCategorisBean.ChildrenBean> datas) {
        // Replaces rather than appends, so switching titles shows only the new title's children;
        // null or empty children leave the box empty.
        mContentFb.removeAllViews();
        if (datas != null && datas.size() > 0){
            for (int k = 0; k < datas.size(); k++){
                TestCategorisBean.ChildrenBean bean = datas.get(k);
                View view = View.inflate(getContext(), R.layout.item_test_category_aoks, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name_isda);
                nameTv.setText(""+bean.getC2_name());
                mContentFb.addView(view);
                // Each listener captures its own bean, so the child that was tapped is the one
                // reported; with no listener set the tap does nothing.
                nameTv.setOnClickListener(e->{
                    if (mOnSelectListener != null){
                        mOnSelectListener.onSelect(bean);
                    }
                });
            }
        }
    }

    /**
     * Greys every title, then colours the tapped one, so one title stays highlighted; with no
     * titles nothing changes.
     */
    private void changeTextViewState(TextView textView) {
        int count = mTitleFb.getChildCount();
        if (count > 0){
            for (int i = 0; i < count; i++){
                View child = mTitleFb.getChildAt(i);
                TextView tv = (TextView) child.findViewById(R.id.title_name);
                tv.setTextColor(android.graphics.Color.parseColor("#ff888888"));
            }
            textView.setTextColor(android.graphics.Color.parseColor("#13AC70"));
        }
    }
    private OnSelectListener mOnSelectListener;
    public void setOnSelectListener(OnSelectListener listener){
        mOnSelectListener = listener;
    }
    public interface OnSelectListener{
       void onSelect(TestCategorisBean.ChildrenBean child);
    }
}
