/*
 * Shows a course's plan sessions as a numbered list, each row with a title, a scheduled time span
 * and a status label chosen from the session's status codes. A row whose back status is 1 opens a
 * bottom popup that lists that session's replay videos. Tapping a replay builds a LiveHistoryBean
 * from it and starts PlayVideoActivity. The subscription flag given to the constructor is shared
 * by every row and popup, and is copied into each bean handed to the player.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.activity.PlayVideoActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.data.CourseCapBean;
import com.evdafen.data.LiveHistoryBean;

public class AgencyLivePlanAdapter extends BaseRecyclerViewAdapter<CourseCapBean> {

    Context mContext;
    /**
     * Subscription flag that is passed unchanged to LiveHistoryBean.setIs_subscribe when a replay
     * is opened.
     */
    private int isSubscrtibe;

    public AgencyLivePlanAdapter(Context context, int issub){
        this.mContext = context;
        this.isSubscrtibe = issub;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agency_live_plan_layout, parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The holder is not put back into the recycled pool, so the underline flag and click
        // listener set for one row cannot carry over to another item's data.
        holder.setIsRecyclable(false);
        return holder;
    }

    class ViewHolder extends BaseRecyclerViewHolder<CourseCapBean> {

        @BindView(R2.id.zhangjie)
        TextView chapterTv;
        @BindView(R2.id.title_ca)
        TextView titleTv;
        @BindView(R2.id.plan_time)
        TextView liveTimeTv;
        @BindView(R2.id.statue_tv)
        TextView stateTv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CourseCapBean data, int position) {
            // The session number comes from the adapter position, not from the data: position 0
            // shows number 1, and position 4 shows number 5.
            chapterTv.setText("第"+(position+1)+"节");
            // The empty-string prefix turns a null title into the text "null".
            titleTv.setText(""+data.getTitle());

            // Built as date, a middle dot and the week, then the start text, a tilde and the play
            // hour. For example, pieces A, B, C and D give "A·BC~D".
            String planTyme = data.getPlay_time_date()+"·"+data.getPlay_time_week()+data.getStart_at_text()+"~"+data.getPlay_time_hour();

            liveTimeTv.setText(""+planTyme);
            // The listener is cleared before the branches, so only the replay branch leaves the
            // label clickable.
            stateTv.setOnClickListener(null);
            // Plan status 3 picks one of two labels depending on whether live status is 2. Plan
            // status 2 depends on back status, and plan status 1 gets a fixed label. Any other
            // value leaves the label's text and colour as inflated from the layout.
            if(data.getPlan_status() == 3){
                if(data.getLive_status() == 2){
                    stateTv.setText("直播中");
                    stateTv.setTextColor(Color.parseColor("#FF4C32"));
                }else {
                    stateTv.setText("进行中");
                    stateTv.setTextColor(Color.parseColor("#FF4C32"));
                }
            }else if(data.getPlan_status() == 2){
                if(data.getBack_status() == 2){
                    stateTv.setText("已结束");
                    stateTv.setTextColor(Color.parseColor("#CDCDCD"));
                }else if(data.getBack_status() == 1){
                    stateTv.setText("观看回放");
                    stateTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    stateTv.setTextColor(Color.parseColor("#3486FF"));
                    // The lambda captures this row's data, so the popup lists this session's
                    // replays.
                    stateTv.setOnClickListener(e ->{
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .asCustom(new CallPhoneBottomView(mContext,data))
                                .show();

                    });
                }
            }else if(data.getPlan_status() == 1){
                stateTv.setText("未开始");
                stateTv.setTextColor(Color.parseColor("#CDCDCD"));
            }
        }
    }

    /**
     * Bottom sheet listing one item per replay video of a single session, each with its creation
     * time text and a play action. Its height is capped by getMaxHeight.
     */
    private class CallPhoneBottomView extends BottomPopupView {
        CourseCapBean course;
        public CallPhoneBottomView(Context context,CourseCapBean data) {
            super(context);
            this.course = data;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_video_back_pop_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The close button is wired before the empty check, so the popup can still be
            // dismissed when there are no replays.
            ImageButton closeBut = (ImageButton)findViewById(R.id.close);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.flexbox_layout_root);
            closeBut.setOnClickListener(e -> dismiss());

            // A null or empty replay list leaves the container without items.
            if(course.getBack() == null ||course.getBack().size() < 1){
                return;
            }

            for(int i=0; i< course.getBack().size(); i++){
                CourseCapBean.BackVideo backVideo= course.getBack().get(i);
                // Inflated with no parent, because each item is attached explicitly to the
                // container with addView.
                View item = View.inflate(mContext, R.layout.item_backvodep,null);
                View view = item.findViewById(R.id.jodpsa);
                TextView zbsTv = (TextView)item.findViewById(R.id.zbsj);
                TextView chtv = (TextView)item.findViewById(R.id.schf);

                zbsTv.setText(backVideo.getCreation_time_text());

                linearLayout.addView(item);
                // Each listener captures its own backVideo, so a tap plays that item's video. The
                // bean gets that video's play URL, agency id, course id and cover, plus the
                // adapter's subscription flag.
                chtv.setOnClickListener(e ->{
                    LiveHistoryBean historyBean = new LiveHistoryBean();
                    historyBean.setPlay_url(backVideo.getPlay_url());
                    historyBean.setAgency_id(backVideo.getAgency_id());
                    historyBean.setLive_course_id(backVideo.getLive_course_id());
                    historyBean.setIs_subscribe(isSubscrtibe);
                    historyBean.setLive_cover(backVideo.getLive_cover());
                    Bundle bundle = new Bundle();
                    // The serialized bean travels to PlayVideoActivity under the extra key "data".
                    bundle.putSerializable("data",historyBean);
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                    // The popup closes after the activity start has been requested.
                    dismiss();
                });
                // That view is hidden in the last item only. For example, with three replays only
                // the item at i == 2 hides it.
                if(i == course.getBack().size() -1){
                    view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected int getMaxHeight() {
            // For example, a window height of 2000 px gives a cap of 900 px; the cast truncates
            // any fraction.
            return (int) (XPopupUtils.getWindowHeight(getContext()) *.45f);
        }
    }
}
