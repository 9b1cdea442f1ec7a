/*
 * Shows each QuanziBean as a row with its image and its name wrapped in "#". onCreateViewHolder
 * inflates item_choice_quanzi for every row. The inner ViewHolder, which uses the adapter's
 * context, looks up its two views once and refills them on each bind.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.post.R;

/**
 * The circles a new post can go to (hot, mine, recently used, search hits): image and "#name#"
 * per row; a tap reports the circle through the item click listener.
 */
public class ChoiceQuanziAdapter extends BaseRecyclerViewAdapter<QuanziBean> {
    /**
     * Serves both layout inflation and Glide, which scopes its image requests by this context.
     */
    Context mContext;

    public ChoiceQuanziAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choice_quanzi, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<QuanziBean> {
        ImageView iconIv;
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.choice_quanzi_icon);
            nameTv = itemView.findViewById(R.id.choice_quanzi_name);
        }

        @Override
        public void onBindViewHolder(QuanziBean data, int position) {
            // A name of "Travel" shows as "#Travel#"; a null name is concatenated as "#null#".
            nameTv.setText("#" + data.getName() + "#");
            // "!ys-60" is appended to the image URL unconditionally, so the model passed to Glide
            // is always a non-null string; the default icon shows as the placeholder while the
            // image loads.
            Glide.with(mContext).load(data.getImages() + "!ys-60")
                    .fallback(R.mipmap.icon_default_sz).placeholder(R.mipmap.icon_default_sz).into(iconIv);
        }
    }
}
