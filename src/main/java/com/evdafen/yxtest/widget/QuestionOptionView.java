/*
 * Renders one question's options as tappable text rows and keeps the choice single. setData
 * rebuilds a row per option and styles each by its is_checked flag. Tapping a row clears every
 * option's flag, restyles the rows so only the tapped one is highlighted, sets its flag to 1 and
 * reports the question and option to the listener. The selection lives in the option beans, so
 * calling setData again with the same question redraws the last choice.
 */
package com.evdafen.yxtest.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.OptionBean;
import com.evdafen.yxtest.data.QuestionBean;

import java.util.List;

public class QuestionOptionView extends LinearLayout {
    public QuestionOptionView(Context context) {
        super(context);
    }

    public QuestionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setData(QuestionBean question){
        List<OptionBean> datas = question.getOptions();
        // Old rows are removed before the empty check, so a question with no options leaves the
        // view blank.
        removeAllViews();
        if (datas == null || datas.size() == 0){
            return;
        }
        for (int i = 0; i < datas.size(); i++){
            OptionBean bean = datas.get(i);
            View view = View.inflate(getContext(), R.layout.quesion_option_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.question_fou);
            textView.setText(bean.getField_text());
            // Only a flag of exactly 1 counts as selected; any other value gets the unselected
            // style.
            if (bean.getIs_checked() == 1){
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_unisssjds);
            }else{
                textView.setTextColor(Color.parseColor("#31353C"));
                textView.setBackgroundResource(R.drawable.shape_isssjds);
            }
            textView.setOnClickListener(e->{
                // Clearing every flag before setting this one means that after a tap only this
                // option is checked in the data.
                setUnChecked(datas);
                changeState(textView);
                bean.setIs_checked(1);
                if(mOnClick!=null){
                    // The event argument is always null from this view.
                    mOnClick.onClick(question, bean,null);
                }

            });
            addView(view);
        }
    }

    private void setUnChecked(List<OptionBean> datas) {
        for (int i = 0; i < datas.size(); i++){
            datas.get(i).setIs_checked(0);
        }
    }

    /**
     * Resets every row to the unselected colours used in setData, then highlights the given row,
     * so the screen matches the single checked flag.
     */
    private void changeState(TextView textView) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            View view = getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.question_fou);
            tv.setTextColor(Color.parseColor("#31353C"));
            tv.setBackgroundResource(R.drawable.shape_isssjds);
        }
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_unisssjds);
    }

    private OnOptionClick mOnClick;
    public void setOnOptionClickListener (OnOptionClick onclick){
        mOnClick = onclick;

    }
    public interface OnOptionClick{
        void onClick(QuestionBean question, OptionBean bean, MotionEvent event);
    }
}
