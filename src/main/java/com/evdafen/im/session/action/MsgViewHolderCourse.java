/*
 * Renders a course custom message as a bubble with a cover, name, lesson count and two prices, and
 * opens the course detail screen when tapped. bindContentView reads the CourseAttachement from the
 * message and keeps it in a field. onItemClick then uses that field to fill the detail activity's
 * extras, so a tap relies on the row having been bound first.
 */
package com.evdafen.im.session.action;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evdafen.im.R;

public class MsgViewHolderCourse extends MsgViewHolderBase {

    public ImageView coverIv;
    TextView nameTv;
    TextView lessionTv;
    TextView orgTv;
    TextView delTv;

    public MsgViewHolderCourse(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_course_char;
    }

    @Override
    public void inflateContentView() {


        // View ids come from the item_course_char layout returned by getContentResId.
        coverIv = (ImageView) view.findViewById(R.id.img_cover);
        nameTv = (TextView) view.findViewById(R.id.cource_name);
        lessionTv = (TextView) view.findViewById(R.id.lession);
        orgTv = (TextView) view.findViewById(R.id.org_price);
        delTv = (TextView) view.findViewById(R.id.del_price);
    }

    CourseAttachement attachment;


    @Override
    public void bindContentView() {

        attachment =(CourseAttachement) message.getAttachment();

        Log.e("COURSEIJD",attachment.toString());

        // Concatenation turns each getter's value into text. The lesson count gets the 课时 suffix
        // and both prices get a ￥ prefix, so a price of 199 shows as ￥199.
        nameTv.setText(""+attachment.getName());
        lessionTv.setText(""+attachment.getLesson() +"课时");
        orgTv.setText("￥"+attachment.getOriginal_price());
        delTv.setText("￥"+attachment.getDeleted_price());
        // Strike-through is added to the paint flags already set.
        delTv.getPaint().setFlags(delTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // With an empty URL coverIv shows the default cover.
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            // The URL gets the !sm-b suffix before loading. The UI kit's location background
            // drawable is shown while loading and also serves as the fallback.
            Glide.with(context).load(attachment.getUrl()+"!sm-b").fallback(com.netease.nim.uikit.R.drawable.nim_location_bk).placeholder(com.netease.nim.uikit.R.drawable.nim_location_bk).into(coverIv);
        } else {
            Glide.with(context).load(com.netease.nim.uikit.R.drawable.nim_location_bk).into(coverIv);
        }
    }

    @Override
    protected int rightBackground() {

        return R.drawable.shape_chat_right;
    }

    // 点击
    @Override
    public void onItemClick() {

        ComponentName compName = new ComponentName(context, "com.evdafen.activity.CourseDetailActivity");
        Intent intent = new Intent() ;
        Log.e("AOJOIDSA",attachment.toString());

       Bundle bundle=new Bundle();
         // The agency id and course id go under orgid and cource_id, and the course name goes
         // under orgname.
         bundle.putString("orgid", attachment.getAgency_id());
        bundle.putString("cource_id", attachment.getId());
        bundle.putString("orgname", attachment.getName());
        intent.setComponent(compName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowBubble() {
        return true;
    }

    /**
     * Returns half the screen width in pixels, truncated; a width of 1080 gives 540.
     */
    public static int getLocationDefEdge() {
        return (int) (0.5 * ScreenUtil.screenWidth);
    }
}
