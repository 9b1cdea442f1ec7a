/*
 * Supplies RecyclerView rows for a list of CommentBean, each showing the reviewer, score, tags,
 * review text, up to three media thumbnails, like and reply counts, a like button and a follow-up
 * review button. onCreateViewHolder inflates the row and builds a ViewHolder whose fields
 * ButterKnife fills, and onBindViewHolder then fills those views from one bean. Tapping a
 * thumbnail opens an XPopup media viewer over the bean's whole media list. The like handlers
 * change the bean itself after a 200 response, so the bean is the state shared between binding and
 * the click callbacks.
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
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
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

/**
 * 已点评课程适配器
 */
public class CommentedCourseAdapter extends BaseRecyclerViewAdapter<CommentBean> {

    /**
     * Activity used as the context for inflating rows, Glide requests, toasts, API calls and the
     * media popup.
     */
    Activity mContext;
    public CommentedCourseAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commented_course, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // A non-recyclable holder is not handed to another position, so the visibility, colours
        // and red background set for one bean do not appear on a different row.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    class ViewHolder extends BaseRecyclerViewHolder<CommentBean> {

        @BindView(R2.id.c_t_name)
        TextView jgnameTv;//机构名称
        @BindView(R2.id.item_tx)
        ImageView imageView;//头像
        @BindView(R2.id.item_aokjd)
        TextView nameTv;//名字
        @BindView(R2.id.item_pj)
        TextView pjTv;//评分
        @BindView(R2.id.time_item)
        TextView timeTv;//评价时间
        @BindView(R2.id.home_list_autolabelview)
        AutoLabelView labelView;
        @BindView(R2.id.category)
        TextView courseName;//课程名称
        @BindView(R2.id.content)
        ReadMoreTextView pjnrTv;//评价内容
        @BindView(R2.id.ant_gridview)
        GridImageView gridView;
        @BindView(R2.id.aopis)
        TextView dianzanTv;//点赞
        @BindView(R2.id.paaa)
        TextView cmtotalTv;//评论
        @BindView(R2.id.grader)
        AutoLabelView gradeLabelView;
        @BindView(R2.id.xzp)
        TextView xzpTv;
        @BindView(R2.id.nrpj_container)
        View mNrpjView;
        @BindView(R2.id.btg_content)
        TextView mBtgTv;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields; this must happen before onBindViewHolder touches any of
            // them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CommentBean bean, int position) {
            // Appends a fixed query suffix to the avatar URL; the same mipmap is used as both
            // placeholder and fallback.
            Glide.with(mContext).load(bean.getAvatar()+"?x-oss-process=style/ys-60")
                    .fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim)
                    .into(imageView);
            // Concatenating with an empty string turns any field type into text for setText.
            nameTv.setText(""+bean.getUser_name());
            jgnameTv.setText(""+bean.getAgency_name());
            // The score is the zh_star value followed by the 分 unit; the same value drives
            // gradeLabelView further down.
            pjTv.setText(bean.getZh_star()+"分");
            timeTv.setText(""+bean.getReply_at());
            // The tag row is rebuilt only when the bean has at least one tag, and each tag is
            // paired with the whole bean in its AutoLabelData.
            if(bean.getTags()!=null&&bean.getTags().size()>0){
                List<AutoLabelData> list = new ArrayList<>();
                for(int i=0;i<bean.getTags().size();i++){
                    list.add(new AutoLabelData(bean.getTags().get(i), bean));
                }
                labelView.setFlexLayout(list,R.layout.item_home_list_label,null);
            }
            courseName.setText(""+bean.getCourse_name());
            pjnrTv.setText(""+bean.getContent());
            if(bean.getAppraise_albmus()!=null&&bean.getAppraise_albmus().size()>0){
                List<MediaImageInfo> list = new ArrayList<>();
                for(int i=0;i<bean.getAppraise_albmus().size();i++){
                    AppraiseAlbmusBean b = bean.getAppraise_albmus().get(i);
                    // Type 1 entries become images built from path; any other type is treated as
                    // video, with the cover as thumbnail and path kept as the media address. Both
                    // thumbnails get the same fixed suffix.
                    if(b.getType()==1){
                        list.add(new MediaImageInfo(1, b.getPath()+"!ys-60", "")); // 图片
                    }else{
                        list.add(new MediaImageInfo(2, b.getCover()+"!ys-60", b.getPath())); // 视频封面 !ys-60 || 视频地址
                    }
                }
                // The grid shows at most three cells while list keeps every entry: 5 media items
                // give size 3, and 2 items give size 2.
                int max = 3;
                int size;
                if (list.size() > max) {
                    size = max;
                } else {
                    size = list.size();
                }
                gridView.setImages(list, size);
                gridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                    @Override
                    public void onShowImg(String url, ImageView imageView, int datapos, int type) {
                        // The viewer gets the full list and starts at the tapped datapos, so
                        // entries past the third are in its list even though the grid does not
                        // show them.
                        PopMediaView popMediaView = new PopMediaView(mContext)
                                .setSrcView(imageView, datapos)
                                .setImageUrls(list)
                                .isInfinite(false)
                                .isShowPlaceholder(false) // 不显示占位
                                .setXPopupImageLoader(new ImageLoader());
                        popMediaView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int position) {
                                // When the viewer moves to another position, the source view
                                // follows the matching grid cell; if the grid returns null, the
                                // previous source view is kept.
                                ImageView imageView = gridView.getImageView(position);
                                if (imageView != null) {
                                    popupView.updateSrcView(imageView);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        new XPopup.Builder(mContext)
                                .popupType(PopupType.ImageViewer)
                                .asCustom(popMediaView)
                                .show();
                    }
                });
            }
            dianzanTv.setText(""+bean.getLike_num());
            cmtotalTv.setText(""+bean.getReply_num());
            gradeLabelView.setGradeView(bean.getZh_star());
            // is_like 0 selects icon_like_comment_no; any other value selects icon_like_comment.
            if(bean.getIs_like()==0){
                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_like_comment_no, mContext,0);
            }else{
                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_like_comment, mContext,0);
            }

            xzpTv.setOnClickListener(v->{//追评
                // The follow-up request sends type 1 and the bean id as a string. Only status_code
                // 200 counts as success, and any other code shows the server's message.
                CommonApiServer.getInstance().commentZhuip(mContext, 1, ""+bean.getId(), new CommonApiServer.OnCallback() {
                    @Override
                    public void onSuccess(BasicResponse result) {
                        if (result.getStatus_code() == 200) {
                            Toast.makeText(mContext, "追评成功", Toast.LENGTH_SHORT).show();
                            xzpTv.setVisibility(View.GONE);
                            // On success the button hides at once, and an event with
                            // CODE_REFRESH_COMMENTEDCOURSE is posted on the default EventBus for
                            // its subscribers.
                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                        }else{
                            Toast.makeText(mContext, "追评失败："+result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "追评失败", Toast.LENGTH_SHORT).show();
                    }
                });
            });
            // Statuses 0, 2 and 3 show mNrpjView and hide the follow-up button, and 1 does the
            // reverse. Status 3 also writes the rejection text in red on its own background.
            // Values outside 0 to 3 leave both views as they were.
            if (bean.getReview_status()==0){
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
            }else if (bean.getReview_status()==1){
                xzpTv.setVisibility(View.VISIBLE);
                mNrpjView.setVisibility(View.GONE);
            }else if (bean.getReview_status()==2){
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
            }else  if (bean.getReview_status()==3){
                mNrpjView.setVisibility(View.VISIBLE);
                xzpTv.setVisibility(View.GONE);
                mBtgTv.setText("您的评价含有违规内容，审核未通过...");
                mBtgTv.setTextColor(Color.parseColor("#FF2D2D"));
                mNrpjView.setBackgroundResource(R.drawable.shape_pj_btg);
            }
            // is_append overrides the status: a bean with status 1 and is_append 1 ends with the
            // button hidden, while is_append 0 leaves it shown.
            if(bean.getIs_append()>0){
                xzpTv.setVisibility(View.GONE);
            }else{
                if(bean.getReview_status()==1){
                    xzpTv.setVisibility(View.VISIBLE);
                }
            }
            dianzanTv.setText(""+bean.getLike_num());
            dianzanTv.setOnClickListener(v->{//点赞
                // The shake runs on every tap, before the request and whatever its result.
                ViewAnimationUtil.shakeMove(dianzanTv);
                // is_like is read at tap time, so after a successful like the next tap takes the
                // unlike path.
                if(bean.getIs_like()==0){
                    CommonApiServer.getInstance().appraiseLike(mContext, 1, ""+bean.getId(), new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                // The bean is changed in place before the redraw. For example,
                                // like_num 4 becomes 5 and is_like becomes 1, and a later bind of
                                // the same bean shows these values.
                                bean.setIs_like(1);
                                bean.setLike_num(bean.getLike_num()+1);
                                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_like_comment, mContext,0);
                                dianzanTv.setText(""+bean.getLike_num());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }else{
                    // Unlike sends a BodyParam carrying type "1" and the id as appraise_id,
                    // instead of separate arguments.
                    BodyParam body = new BodyParam();
                    body.type="1";
                    body.appraise_id=""+bean.getId();
                    CommonApiServer.getInstance().appraiseUnLike(mContext, body, new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(0);
                                // Mirrors the like path: like_num 5 drops to 4 and is_like returns
                                // to 0.
                                bean.setLike_num(bean.getLike_num()-1);
                                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_like_comment_no, mContext,0);
                                dianzanTv.setText(""+bean.getLike_num());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            });
        }
    }
    
}
