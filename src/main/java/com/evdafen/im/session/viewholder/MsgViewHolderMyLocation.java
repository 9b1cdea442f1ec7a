/*
 * Renders a custom location message as a bubble with the address name, address details and a map
 * cover image, and opens a map screen for that spot when tapped. Both bindContentView and
 * onItemClick cast the message's attachment to MyLocationAttachement, so the row's message must
 * carry that type. The map image falls back to the UI kit's location background when there is no
 * cover URL or when loading throws.
 */
package com.evdafen.im.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.evdafen.im.R;
import com.evdafen.im.session.action.MyLocationAttachement;

public class MsgViewHolderMyLocation extends MsgViewHolderBase {

    public ImageView mapView;
    public TextView addressText;
    View nameCon;
    TextView addTv;
    View bgView;

    public MsgViewHolderMyLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_location_char;
    }

    @Override
    public void inflateContentView() {
        // Ids come from the item_location_char layout given by getContentResId.
        mapView = (ImageView) view.findViewById(R.id.message_item_location_image);
        addressText = (TextView) view.findViewById(R.id.message_item_location_address);

        nameCon = view.findViewById(R.id.id_contah);
        addTv = (TextView) view.findViewById(R.id.info_add);
        bgView = view.findViewById(R.id.bg_ta);

    }


    @Override
    public boolean isShowBubble() {
        return true;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.shape_chat_right;
    }

    @Override
    public void bindContentView() {
        MyLocationAttachement location = (MyLocationAttachement) message.getAttachment();
        // Prepending an empty string shows a null name or detail as the text null.
        addressText.setText(""+location.getAdressName());
        addTv.setText(""+location.getAdressInfo());

        // Derives a width and height from ImageUtil for the location background at an edge of half
        // the screen width. The height then gets 20 extra pixels.
        int[] bound = ImageUtil.getBoundWithLength(getLocationDefEdge(), R.drawable.nim_location_bk, true);
        int width = bound[0];
        int height = bound[1] + 20;

        try {

            String imgUrl = location.getMapCover();
            Log.e("MsgViewHolderMyLocation","封面地址是："+location.toString());
            if (!TextUtils.isEmpty(imgUrl)) {
                // The cover URL is loaded with the !sm-b suffix, and the background drawable is
                // shown while loading and as the fallback.
                Glide.with(context).load(imgUrl+"!sm-b").fallback(R.drawable.nim_location_bk).placeholder(R.drawable.nim_location_bk).into(mapView);
            }else{
                mapView.setImageResource(R.drawable.nim_location_bk);
            }
        }catch (Exception ee){
            // Any exception while reading the cover or starting the load leaves the default
            // background in place.
            mapView.setImageResource(R.drawable.nim_location_bk);
        }




    }

    @Override
    public void onItemClick() {
        // A tap does nothing unless the UI kit has a location provider set.
        if (NimUIKitImpl.getLocationProvider() != null) {
            MyLocationAttachement location = (MyLocationAttachement) message.getAttachment();
            ComponentName compName = new ComponentName(context,"com.evdafen.location.activity.AgencyLocationMapActivity");
            Bundle bundle=new Bundle();
            // Latitude, longitude and address details are passed as strings under lat, lng and
            // address.
            bundle.putString("lat",location.getLatitude());
            bundle.putString("lng",location.getLongitude());
            bundle.putString("address",location.getAdressInfo());

            Intent intent = new Intent() ;
            intent.setComponent(compName);
            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    }

    /**
     * Returns half the screen width, truncated; 720 becomes 360.
     */
    public static int getLocationDefEdge() {
        return (int) (0.5 * ScreenUtil.screenWidth);
    }
}
