/*
 * Shows one banner image from a URL string inside a ConvenientBanner page and opens the same image
 * in an XPopup viewer when it is tapped. initView finds and configures the rounded image view, and
 * updateUI needs that view in place before it loads the image and attaches the click handler.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.evdafen.business.R;
import com.evdafen.widget.RoundImageView;

public class NetWorkImageHolderView extends Holder<String> {

    private RoundImageView imageView;
    private Context mContext;

    /**
     * Keeps the context for later Glide loads and viewer popups; the image view is looked up
     * separately in initView.
     */
    public NetWorkImageHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;

    }

    @Override
    protected void initView(View itemView) {

        imageView = (RoundImageView) itemView.findViewById(R.id.home_banner_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(String s) {
        // The suffixed address is used for both the Glide load and the popup viewer, so both fetch
        // exactly the same URL.
        String url = s+"!ys-60";
        Glide.with(mContext)
                .load(url)
                .fallback(R.mipmap.icon_banner_defa)
                .placeholder(R.mipmap.icon_banner_defa)
                .into(imageView);

        // The listener is set again on every updateUI, replacing the earlier one, so a tap always
        // opens the image of the item bound last.
        imageView.setOnClickListener(e->{
            new XPopup.Builder(mContext)
                    .asImageViewer(imageView, url, new PopImageLoader())
                    .show();
        });
    }
}
