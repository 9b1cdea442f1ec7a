/*
 * Shows past live sessions in a RecyclerView, one row per LiveHistoryBean with subscription state,
 * cover, course text, title and creation time. onCreateViewHolder inflates the row against the
 * parent and creates a ViewHolder whose fields ButterKnife fills. onBindViewHolder writes the
 * item's values into those views.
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
import com.evdafen.data.LiveHistoryBean;
import com.evdafen.util.ViewUtil;

public class VideoHistoryAdapter extends BaseRecyclerViewAdapter <LiveHistoryBean> {

    Context mContext;

    public VideoHistoryAdapter(Context context){
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout
        // parameters and leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sphf_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // RecyclerView will not hand this holder to another item, so a cover skipped because its
        // URL was empty cannot be left over from an earlier item.
        vh.setIsRecyclable(false);
        return vh;
    }


    class ViewHolder extends BaseRecyclerViewHolder<LiveHistoryBean> {

        @BindView(R.id.home_banner_img)
        RoundedImageView iamgeIv;

        @BindView(R.id.course_name_d)
        TextView cNameTv;

        @BindView(R.id.play_id)
        ImageButton playIb;

        @BindView(R.id.had_subs)
        TextView hadSubsTv;

        @BindView(R.id.ssbname)
        TextView ssbNameTv;

        @BindView(R.id.zbsj)
        TextView liveTimeTv;

        @BindView(R.id.goto_second_poae)
        TextView gotoVideoTv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(LiveHistoryBean data,int position) {

            // Only the value 1 counts as subscribed; any other value, 0 included, gets the
            // unsubscribed icon and text.
            if(data.getIs_subscribe()==1){
                ViewUtil.changeDrawable(hadSubsTv,R.mipmap.subscribed_icon,mContext,0);
                hadSubsTv.setText("已订阅");
            }else {
                ViewUtil.changeDrawable(hadSubsTv,R.mipmap.subtion_icon,mContext,0);
                hadSubsTv.setText("未订阅");
            }

            // A null or empty cover URL skips the load, and the image view keeps whatever the
            // layout gave it.
            if (!TextUtils.isEmpty(data.getLive_cover())){
                Glide.with(mContext).load(data.getLive_cover()).into(iamgeIv);
            }
            // Concatenating with an empty string turns each value into a string, so a null field
            // shows as the text "null".
            cNameTv.setText(""+data.getC3_text());
            ssbNameTv.setText(""+data.getTitle());
            liveTimeTv.setText(""+data.getCreation_time());

        }
    }
}
