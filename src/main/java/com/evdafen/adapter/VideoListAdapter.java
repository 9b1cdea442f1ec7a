/*
 * Plays a list of agency videos in a RecyclerView, one inline GSYVideoPlayer per AgencyPpjsBean.
 * Each bind sets the title and builds a fresh thumbnail image. It then points the player at the
 * item's path and attaches a fullscreen handler and a progress listener, both of which act on
 * views of the same row.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.AgencyPpjsBean;

public class VideoListAdapter extends BaseRecyclerViewAdapter<AgencyPpjsBean> {

    Context mContext;

    public VideoListAdapter(Context context){
        mContext=context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context; attachToRoot false keeps the XML layout
        // parameters but leaves the RecyclerView to add the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_layout,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<AgencyPpjsBean> {

        @BindView(R.id.video_player)
        StandardGSYVideoPlayer gsyPlayer;

        @BindView(R.id.sj)
        TextView mTimeTv;

        @BindView(R.id.spname)
        TextView spnameTv;

        @BindView(R.id.cc_name)
        TextView ccmcTv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(AgencyPpjsBean dataBean,int position) {
            spnameTv.setText(""+dataBean.getName());
            // A new thumbnail view is inflated on every bind, so a reused holder never shows the
            // previous item's cover; the root of video_thumb_image must be an ImageView or the
            // cast fails.
            ImageView imageView = (ImageView) View.inflate(mContext,R.layout.video_thumb_image,null);
            String url = dataBean.getCover()+"!ys-60";
            int duration = gsyPlayer.getDuration();
            mTimeTv.setText(""+duration);
            mTimeTv.setVisibility(View.GONE);
            Glide.with(mContext).load(url).fallback(R.mipmap.icon_banner_defa).placeholder(R.mipmap.icon_banner_defa).into(imageView);
            gsyPlayer.getBackButton().setVisibility(View.GONE);
            gsyPlayer.setThumbImageView(imageView);
            // The true flag asks the player to cache the video while it plays; the title is left
            // empty.
            gsyPlayer.setUp(dataBean.getPath(),true,"");
            // Replaces the player's own fullscreen click handling; both boolean flags are false,
            // so neither an action bar nor a status bar is handled when going full screen.
            gsyPlayer.getFullscreenButton().setOnClickListener(e->{
                gsyPlayer.startWindowFullscreen(mContext,false,false);
            });

            // Setting the listener on each bind replaces the one from the earlier item; once
            // playback progress is above 0, the duration label is kept hidden.
            gsyPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    if(progress>0){
                        mTimeTv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
