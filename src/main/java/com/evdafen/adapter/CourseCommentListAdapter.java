/*
 * Renders rows of course comments: author name and avatar, star score, reply time, media
 * thumbnails, tag labels, course name, like count and reply count. onCreateViewHolder inflates the
 * row and the holder binds its views once; onBindViewHolder then writes one CommentBean into them
 * and wires the media grid and like button. Tapping a thumbnail opens a full-screen viewer over
 * the same media list. Tapping the like count sends a like or unlike request and, on a 200 status,
 * updates the bean and the row in place.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.activity.AllCommentActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AppraiseAlbmusBean;
import com.evdafen.data.CommentBean;
import com.evdafen.network.CommonApiServer;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.data.AutoLabelData;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentListAdapter extends BaseRecyclerViewAdapter<CommentBean> {

    /**
     * Typed as AllCommentActivity, so the constructor throws ClassCastException for any other
     * Context; it is used for inflating, image loading, popups and API calls.
     */
    AllCommentActivity mContext;

    public CourseCommentListAdapter(Context context) {
        mContext = (AllCommentActivity) context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rmpl_all, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CommentBean> {

        @BindView(R.id.item_tx)
        ImageView imageView;
        @BindView(R.id.item_aokjd)
        TextView nameTv;
        @BindView(R.id.item_pj)
        TextView pjTv;
        @BindView(R.id.time_item)
        TextView timeTv;
        @BindView(R.id.home_list_autolabelview)
        AutoLabelView labelView;
        @BindView(R.id.category)
        TextView categoryTv;
        @BindView(R.id.content)
        ReadMoreTextView pjnrTv;
        @BindView(R.id.ant_recyclerview)
        GridImageView gridView;
        @BindView(R.id.aopis)
        TextView dianzanTv;
        @BindView(R.id.paaa)
        TextView cmtotalTv;
        @BindView(R.id.grader)
        AutoLabelView gradeLabelView;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching binding class; the fields are
            // package-private because that class assigns them directly.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(final CommentBean bean, final int position) {
            String name;
            // A null or empty user name falls back to a fixed placeholder name.
            if (TextUtils.isEmpty(bean.getUser_name())) {
                name = "匿名用户";
            } else {
                name = bean.getUser_name();
            }
            nameTv.setText(name + "");
            // A fixed style suffix is appended to the avatar URL before loading; the placeholder
            // icon shows until the image arrives.
            Glide.with(mContext).load(bean.getAvatar() + "?x-oss-process=style/ys-60").fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim).into(imageView);
            // Both branches set the grid's visibility because holders are reused, so a row without
            // media must hide a grid left visible by an earlier row.
            if (bean.getAppraise_albmus() != null && bean.getAppraise_albmus().size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                final List<MediaImageInfo> list = new ArrayList<>();
                for (AppraiseAlbmusBean be : bean.getAppraise_albmus()) {
                    // Type 1 becomes kind 1 with the path plus a suffix and an empty third
                    // argument; any other type becomes kind 2, showing the cover plus suffix and
                    // keeping the raw path. For example, types 1 and 3 give (1, path+suffix, "")
                    // and (2, cover+suffix, path).
                    if (be.getType() == 1) {
                        list.add(new MediaImageInfo(1, be.getPath() + "!ys-60", ""));
                    } else {
                        list.add(new MediaImageInfo(2, be.getCover() + "!ys-60", be.getPath()));
                    }
                }
                // The list is final so that the click listener below captures the media built for
                // this bind, and the viewer pages through those same items.
                gridView.setImages(list, list.size());
                gridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                    @Override
                    public void onShowImg(String imgPath, ImageView imageView, int position, int type) {
                        // The viewer starts from the tapped thumbnail and position, does not loop
                        // past the ends, and loads images through ImageLoader.
                        PopMediaView popupView = new PopMediaView(mContext)
                                .setSrcView(imageView, position)
                                .setImageUrls(list)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setXPopupImageLoader(new ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int position) {
                                // When the viewer moves to another item, its source view switches
                                // to the grid's thumbnail at that position; if the grid returns
                                // null, the previous source view is kept.
                                ImageView img = gridView.getImageView(position);
                                if (img != null) {
                                    popupView.updateSrcView(img);
                                }
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        new XPopup.Builder(mContext)
                                .popupType(PopupType.ImageViewer)
                                .asCustom(popupView)
                                .show();
                    }
                });
            } else {
                gridView.setVisibility(View.GONE);
            }
            pjnrTv.setText(bean.getContent() + "");
            pjTv.setText(bean.getZh_star() + "分");
            gradeLabelView.setGradeView(bean.getZh_star());
            timeTv.setText(bean.getReply_at() + "");
            dianzanTv.setText(bean.getLike_num() + "");
            // Only 0 means not liked; any other is_like value shows the liked icon, and a tap then
            // sends an unlike.
            if (bean.getIs_like() == 0) { //未喜爱
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
            } else {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, mContext, 0);
            }
            dianzanTv.setOnClickListener(e -> {
                // The shake runs before the login check, so it plays even when no user is logged
                // in and the handler returns without a request.
                ViewAnimationUtil.shakeMove(dianzanTv);
                if (!AccountUtil.isLoginAndJumpLogin(mContext)) return;
                if (bean.getIs_like() == 0) {
                    // The bean changes only on a success callback with status 200; other statuses
                    // and errors leave the count and icon as they were. For example, a like_num of
                    // 5 becomes 6 and is_like becomes 1.
                    CommonApiServer.getInstance().appraiseLike(mContext, 1, bean.getId() + "", new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(1);
                                bean.setLike_num(bean.getLike_num() + 1);
                                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                                dianzanTv.setText(bean.getLike_num() + "");
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                        }
                    });
                } else {
                    // Unlike sends type "1" and the comment id as appraise_id in a request body;
                    // on status 200 the count drops by one, for example from 6 back to 5.
                    BodyParam param = new BodyParam();
                    param.type = 1 + "";
                    param.appraise_id = bean.getId() + "";
                    CommonApiServer.getInstance().appraiseUnLike(mContext, param, new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(0);
                                bean.setLike_num(bean.getLike_num() - 1);
                                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
                                dianzanTv.setText(bean.getLike_num() + "");
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                        }
                    });
                }
            });
            cmtotalTv.setText(bean.getReply_num() + "");
            // The course name is written when non-null; otherwise the text is cleared.
            if (bean.getCourse_name() != null)
                categoryTv.setText(bean.getCourse_name() + "");
            else
                categoryTv.setText("");
            // Each tag string is wrapped, together with the whole bean, into AutoLabelData; with
            // no tags the label view is hidden so that a reused row does not keep earlier labels.
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                labelView.setVisibility(View.VISIBLE);
                List<AutoLabelData> list = new ArrayList<>();
                for (int i = 0; i < bean.getTags().size(); i++) {
                    AutoLabelData data = new AutoLabelData(bean.getTags().get(i), bean);
                    list.add(data);
                }
                labelView.setFlexLayout(list, R.layout.item_home_list_label, null);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

}
