/*
 * Shows a list of comments about teachers, one row per CommentBean, and handles liking, unliking
 * and appending a comment from each row. onCreateViewHolder inflates a row and marks its holder
 * non-recyclable. The holder's onBindViewHolder fills text, rating, tags and a media grid from the
 * bean, then attaches click handlers. These handlers call CommonApiServer and update the bean and
 * views in the callbacks. The isCanClick flag is shared by all rows, so while one like or unlike
 * request is pending, every like button in the list ignores taps.
 */
package com.evdafen.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentedTeacherAdapter extends BaseRecyclerViewAdapter<CommentBean> {
    /**
     * Serves as the Context for inflation, Glide, toasts, network calls and the media popup.
     */
    Activity mContext;
    /**
     * Set to false when a like or unlike request starts, and back to true in both its success and
     * error callbacks; taps in between are dropped. Because it is an adapter field, it gates every
     * row at once.
     */
    AtomicBoolean isCanClick = new AtomicBoolean(true);

    public CommentedTeacherAdapter(Activity context) {
        mContext = context;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commented_teacher, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // With recycling off, a holder is not handed to another bean. Views that are set only in
        // some branches (tags, media grid, status-3 styling) therefore do not carry values over
        // from another row.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    class ViewHolder extends BaseRecyclerViewHolder<CommentBean> {
        //机构名
        @BindView(R.id.c_t_name)
        TextView jgnameTv;
        //评价的老师
        @BindView(R.id.teacher_name)
        TextView tnameTv;
        //名称
        @BindView(R.id.item_aokjd)
        TextView nameTv;
        @BindView(R.id.item_pj)
        TextView pjTv;
        @BindView(R.id.time_item)
        TextView timeTv;
        @BindView(R.id.home_list_autolabelview)
        AutoLabelView labelView;

        @BindView(R.id.btg_content)
        TextView mBtgTv;
        @BindView(R.id.nrpj_container)
        View mNrpjView;
        //内容
        @BindView(R.id.content)
        ReadMoreTextView pjnrTv;
        //头像
        @BindView(R.id.item_tx)
        ImageView imageView;

        //评分星级
        @BindView(R.id.grader)
        AutoLabelView gradeLabelView;

        //附带图片
        @BindView(R.id.ant_gridview)
        GridImageView gridView;
        //点赞
        @BindView(R.id.aopis)
        TextView dianzanTv;
        //评论
        @BindView(R.id.paaa)
        TextView cmtotalTv;
        //追加评论
        @BindView(R.id.xzp)
        TextView xzpTv;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs CommentedTeacherAdapter$ViewHolder_ViewBinding, so every
            // @BindView field is set before onBindViewHolder reads it.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CommentBean bean, int position) {
            Glide.with(mContext).load(bean.getAvatar() + "!ys-60").fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim).into(imageView);
            // Concatenating with "" turns each value, including numbers, into the String that
            // setText takes.
            tnameTv.setText(bean.getTeacher_name() + "");
            nameTv.setText(bean.getUser_name() + "");
            jgnameTv.setText(bean.getAgency_name() + "");
            pjTv.setText(bean.getZh_star() + "分");
            timeTv.setText(bean.getReply_at() + "");


            // A null or empty tag list leaves labelView untouched. Otherwise each tag becomes an
            // AutoLabelData that carries the bean, laid out with item_home_list_label.
            if (bean.getTags() != null) {
                if (bean.getTags().size() > 0) {
                    List<AutoLabelData> list = new ArrayList<>();
                    for (int j = 0; j < bean.getTags().size(); j++) {
                        list.add(new AutoLabelData(bean.getTags().get(j), bean));
                    }
                    labelView.setFlexLayout(list, R.layout.item_home_list_label, null);
                }
            }
            pjnrTv.setText(bean.getContent() + "");

            // Each album entry becomes a MediaImageInfo. Type 1 keeps its path plus the suffix and
            // an empty third value. Any other type is stored as type 2, with its cover plus the
            // suffix as the image and the bare path as the third value. A null or empty album
            // leaves the grid untouched.
            if (bean.getAppraise_albmus() != null) {
                if (bean.getAppraise_albmus().size() > 0) {
                    List<MediaImageInfo> list = new ArrayList<>();
                    for (int j = 0; j < bean.getAppraise_albmus().size(); j++) {
                        AppraiseAlbmusBean appraiseAlbmusBean = bean.getAppraise_albmus().get(j);
                        if (appraiseAlbmusBean.getType() == 1) {
                            list.add(new MediaImageInfo(1, appraiseAlbmusBean.getPath() + "!ys-60", ""));
                        } else {
                            list.add(new MediaImageInfo(2, appraiseAlbmusBean.getCover() + "!ys-60", appraiseAlbmusBean.getPath()));
                        }
                    }
                    int size;
                    // The count given to setImages is capped at 3, but the list keeps every item.
                    // For example, 5 entries give size 3 and 2 entries give size 2. The viewer
                    // below pages through the full list.
                    if (list.size() > 3) {
                        size = 3;
                    } else {
                        size = list.size();
                    }
                    gridView.setImages(list, size);
                    gridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                        @Override
                        public void onShowImg(String url, ImageView imageView, int position, int type) {
                            // The viewer opens at the tapped position over the whole media list
                            // and does not wrap around at either end.
                            PopMediaView simpleImageViewer = new PopMediaView(mContext)
                                    .setSrcView(imageView, position)
                                    .setImageUrls(list)
                                    .isInfinite(false)
                                    .isShowPlaceholder(false)
                                    .setXPopupImageLoader(new ImageLoader());
                            // When the viewer moves to another item, its source view is swapped
                            // for the grid's ImageView at that position. If the grid returns null,
                            // the previous source view is kept.
                            simpleImageViewer.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                                @Override
                                public void onSrcUpdate(PopMediaView popupView, int position) {
                                    ImageView iv = gridView.getImageView(position);
                                    if (iv != null) popupView.updateSrcView(iv);
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            new XPopup.Builder(mContext)
                                    .popupType(PopupType.ImageViewer)
                                    .asCustom(simpleImageViewer)
                                    .show();
                        }


                    });
                }
            }
            dianzanTv.setText(bean.getLike_num() + "");
            cmtotalTv.setText(bean.getReply_num() + "");
            gradeLabelView.setGradeView(bean.getZh_star());

            // is_like 0 picks the _no icon, and any other value picks the liked icon. This matches
            // the branch the click handler takes below.
            if (bean.getIs_like() == 0) {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
            } else {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, mContext, 0);
            }
            dianzanTv.setText(bean.getLike_num() + "");

            dianzanTv.setOnClickListener(e -> {
                // A tap is dropped while any row's request is pending. The shake only plays for
                // accepted taps, because it comes after this check.
                if (!isCanClick.get()) {
                    return;
                }
                ViewAnimationUtil.shakeMove(dianzanTv);
                isCanClick.set(false);
                // The branch follows the bean's current is_like, which the success callbacks flip,
                // so successive taps alternate. For example, with is_like 0 and like_num 7, a
                // successful like sets is_like to 1 and shows 8. The next tap sends an unlike,
                // which brings the count back to 7.
                if (bean.getIs_like() == 0) {
                    CommonApiServer.getInstance().appraiseLike(mContext, 2, bean.getId() + "", new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            // Only status 200 changes the bean and views, but the flag is reset
                            // either way so the button works again.
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(1);
                                bean.setLike_num(bean.getLike_num() + 1);
                                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                                dianzanTv.setText(bean.getLike_num() + "");
                            }
                            isCanClick.set(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isCanClick.set(true);
                        }
                    });
                } else {
                    BodyParam bodyParam = new BodyParam();
                    bodyParam.type = "1";
                    bodyParam.appraise_id = bean.getId() + "";
                    CommonApiServer.getInstance().appraiseUnLike(mContext, bodyParam, new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(0);
                                bean.setLike_num(bean.getLike_num() - 1);
                                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
                                dianzanTv.setText(bean.getLike_num() + "");
                            }
                            isCanClick.set(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isCanClick.set(true);
                        }
                    });
                }
            });


            xzpTv.setOnClickListener(e -> {
                // On status 200 the button is hidden, and a CODE_REFRESH_COMMENTEDTEACHER event
                // with a null payload is posted on the default EventBus. Other codes toast the
                // server message, and errors toast a fixed failure text.
                CommonApiServer.getInstance().commentZhuip(mContext, 2, bean.getId() + "", new CommonApiServer.OnCallback() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        if (result.getStatus_code() == 200) {
                            Toast.makeText(mContext, "追评成功", Toast.LENGTH_SHORT).show();
                            xzpTv.setVisibility(View.GONE);
                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDTEACHER, null));
                        } else {
                            Toast.makeText(mContext, "追评失败：" + result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "追评失败", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            /**常规评价
             */
            if (bean.getReview_status() == 0) {
                // Statuses 0 and 2 show the comment container and hide the append button, and
                // status 1 does the reverse. Status 3 also shows the container, but sets mBtgTv to
                // a fixed notice in #FF2D2D and swaps the container background. Any other status
                // leaves these views untouched.
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
            } else if (bean.getReview_status() == 1) {
                xzpTv.setVisibility(View.VISIBLE);
                mNrpjView.setVisibility(View.GONE);
            } else if (bean.getReview_status() == 2) {
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
            } else if (bean.getReview_status() == 3) {
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
                mBtgTv.setText("您的评价含有违规内容，审核未通过...");
                mBtgTv.setTextColor(Color.parseColor("#FF2D2D"));
                mNrpjView.setBackgroundResource(R.drawable.shape_pj_btg);
            }

            /**追评评价
             */
            if (bean.getIs_append() > 0) {
                // This block runs after the status block and can override it. A positive is_append
                // always hides xzpTv, so the button shows only when review_status is 1 and
                // is_append is 0 or less. For example, status 1 with is_append 1 is shown above
                // and hidden here.
                xzpTv.setVisibility(View.GONE);
            } else {
                if (bean.getReview_status() == 1) {
                    xzpTv.setVisibility(View.VISIBLE);
                }

            }
        }

    }
}
