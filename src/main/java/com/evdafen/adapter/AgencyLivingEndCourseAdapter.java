/*
 * Lists ended live courses with a cover, a category, a title, a creation time, a fixed details
 * label and a subscription toggle. A tap on the toggle passes the row's bean to the OnSubsClick
 * listener: unSubscribe is called when is_subscribe is 1, and subscribe otherwise. Without a
 * listener the tap does nothing. The adapter never changes the flag itself, so the shown state
 * changes only when the caller updates the data and rebinds.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.util.ViewUtil;

public class AgencyLivingEndCourseAdapter extends BaseRecyclerViewAdapter<BLiveCourseBean> {

    Context mContext;
    /**
     * Null until setOnSubsClickListener is called. It is read at tap time, so a listener set after
     * binding still receives taps.
     */
    private OnSubsClick mOnClick;

    public AgencyLivingEndCourseAdapter(Context context){
        this.mContext = context;
    }

    private static String textOf(Object value){
        // Converts a value to text for display: null gives "" and an Integer 5 gives "5".
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sphf_layout, parent,false);
        AgencyLivingEndCourseAdapter.ViewHolder holder = new AgencyLivingEndCourseAdapter.ViewHolder(view);
        // Holders are not reused, so a cover loaded for one item cannot stay on another item whose
        // cover path is empty.
        holder.setIsRecyclable(false);
        return holder;
    }

    class ViewHolder extends BaseRecyclerViewHolder<BLiveCourseBean> {

        @BindView(R2.id.home_banner_img)
        RoundedImageView iamgeIv;
        @BindView(R2.id.course_name_d)
        TextView cNameTv;
        @BindView(R2.id.play_id)
        ImageButton playIb;
        @BindView(R2.id.had_subs)
        TextView hadSubsTv;
        @BindView(R2.id.ssbname)
        TextView ssbNameTv;
        @BindView(R2.id.zbsj)
        TextView liveTimeTv;
        @BindView(R2.id.goto_second_poae)
        TextView gotoVideoTv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void onBindViewHolder(BLiveCourseBean data, int position) {
            // Only 1 counts as subscribed; any other value, including 0, gets the other icon and
            // label.
            if(data.getIs_subscribe() == 1) {
                ViewUtil.changeDrawable(hadSubsTv, R.mipmap.subscribed_icon,mContext, 0);
                hadSubsTv.setText("已订阅");
            }else{
                ViewUtil.changeDrawable(hadSubsTv, R.mipmap.subtion_icon,mContext, 0);
                hadSubsTv.setText("未订阅");
            }

            if (!TextUtils.isEmpty(data.getCover_path())) {
                // The fixed suffix is appended to the stored path before loading, and only
                // non-empty paths are requested.
                Glide.with(mContext).load(data.getCover_path() + "!ys-60").into(iamgeIv);

            }
            // A null value is shown as empty text.
            cNameTv.setText(textOf(data.getC3_text()));
            ssbNameTv.setText(textOf(data.getTitle()));
            liveTimeTv.setText(textOf(data.getCreated_at()));
            gotoVideoTv.setText("查看详情");
            hadSubsTv.setOnClickListener(e -> {
                if(mOnClick != null){
                    // The branch reads the bean's flag at tap time, not at bind time.
                    if(data.getIs_subscribe() == 1){
                        mOnClick.unSubscribe(data);
                    }else{
                        mOnClick.subscribe(data);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns taps into no-ops.
     */
    public void setOnSubsClickListener(OnSubsClick onClick){
        this.mOnClick = onClick;
    }

    /**
     * Callbacks for the subscription toggle; each receives the tapped row's bean.
     */
    public interface OnSubsClick{
        void subscribe(BLiveCourseBean data);
        void unSubscribe(BLiveCourseBean data);
    }
}
