/*
 * Shows followed courses, one row per CourseBean, and lets the user unfollow a course from its
 * row. onCreateViewHolder inflates the row and wraps it in a ViewHolder, whose constructor binds
 * the child views. onBindViewHolder fills those views from the bean and sets the follow button's
 * click handler. That handler animates the button and opens a popup whose onCancel callback calls
 * unFavoriteCourse. unFavoriteCourse sends the request off the main thread; on a 200 status it
 * posts a refresh event and shows a toast.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.CourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StrUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class GzCourceListAdapter extends BaseRecyclerViewAdapter<CourseBean> {


    /**
     * Shared by the adapter and every holder for inflation, image loading, the popup, the API
     * client and toasts.
     */
    Context mContext;

    public GzCourceListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached here. The root layout
        // attributes of the item layout are not resolved against the RecyclerView.
        View itemView = View.inflate(mContext, R.layout.item_gz_course, null);
        return new ViewHolder(itemView);
    }

    /**
     * This is an inner class, so each holder reads the adapter's mContext and calls its
     * unFavoriteCourse.
     */
    class ViewHolder extends BaseRecyclerViewHolder<CourseBean> {


        /**
         * The annotations use R2 ids because they need constant values. The binding class looks up
         * the same views through R.id.
         */
        @BindView(R2.id.item_home_org_name)
        TextView orgNameTv;
        @BindView(R2.id.favorited)
        ImageButton favoriteTv;
        @BindView(R2.id.item_home_org_imgurl)
        RoundImageView iconIm;
        @BindView(R2.id.home_item_pjcost)
        TextView courseNameTv;
        @BindView(R2.id.kclx)
        SuperTextView kclxTv;
        @BindView(R2.id.category)
        SuperTextView kcflTv;
        @BindView(R2.id.grade)
        AutoLabelView mPfav;
        @BindView(R2.id.pjfs)
        TextView mPjfsTv;
        @BindView(R2.id.item_home_org_address)
        TextView locationTv;
        @BindView(R2.id.home_distance)
        TextView distanceTv;
        @BindView(R2.id.real_price)
        TextView newPriceTv;
        @BindView(R2.id.org_price)
        TextView orgPriceTv;
        @BindView(R2.id.home_list_autolabelview)
        AutoLabelView mAutoLaer;

        ViewHolder(View view) {
            super(view);
            // Fills every annotated field at once, so all of them are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CourseBean data, int position) {

            // The strike-through flag is added to the paint's existing flags. It runs on
            // every bind, so recycled rows get it too.
            orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            orgNameTv.setText((TextUtils.isEmpty(data.getAgency_name()) ? "暂无" : data.getAgency_name()));
            // The suffix is appended to the album URL as it stands. The placeholder image shows
            // until Glide delivers the loaded image into iconIm.
            Glide.with(mContext).load(data.getCourse_albmus() + "!ys-60")
                    .placeholder(R.mipmap.icon_banner_defa)
                    .into(iconIm);
            courseNameTv.setText((TextUtils.isEmpty(data.getCourse_name()) ? "暂无" : data.getCourse_name()));
            kcflTv.setText(TextUtils.isEmpty(data.getCategory_text()) ? "暂无分类" : data.getCategory_text());
            // When the type text is empty, the view is cleared, so a recycled holder does not
            // keep the earlier row's type.
            if (!TextUtils.isEmpty(data.getCourse_type_mean())) {
                kclxTv.setText(data.getCourse_type_mean());
            } else {
                kclxTv.setText("");
            }
            // The grade is set only when a star value is present. getAppraise() must not be null,
            // and the text must parse as a float: "4.5" becomes 4.5f, while non-numeric text makes
            // parseFloat throw.
            if (!TextUtils.isEmpty(data.getAppraise().getZh_star())) {
                mPfav.setGradeView(Float.parseFloat(data.getAppraise().getZh_star()));
            }
            // A missing lesson count becomes "0". For example, 12 ratings and no lessons read
            // "12人评价   0课时".
            String course_lesson = TextUtils.isEmpty(data.getCourse_lesson()) ? "0" : data.getCourse_lesson();
            mPjfsTv.setText(data.getAppraise_num() + "人评价" + "   " + course_lesson + "课时");
            newPriceTv.setText("￥" + data.getSelling_price());
            orgPriceTv.setText("￥" + data.getOriginal_price());
            locationTv.setText(StrUtil.addressDetail(data));
            distanceTv.setText(StringUtil.calDistance(data.getDistance()));
            // setOnClickListener replaces any earlier listener, so a recycled row's button always
            // acts on the course bound to it last.
            favoriteTv.setOnClickListener(v ->
            {
                ViewAnimationUtil.scaleWorkstage(favoriteTv);
                new XPopup.Builder(mContext).asCustom(new DialogPop(mContext,
                        "温馨提示",
                        "确定要取消关注该课程吗？",
                        "取消关注",
                        "再想想",
                        new DialogPop.OnDialogClickCallback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                // The unfollow request is sent from onCancel, while onConfirm does
                                // nothing. The numeric id is turned into a string by
                                // concatenation.
                                unFavoriteCourse(data.getCourse_id() + "");
                            }
                        })).show();

            });

        }
    }

    /**
     * 取消关注课程
     *
     * @param cource_id
     */
    final void unFavoriteCourse(String cource_id) {

        BodyParam bodyParam = new BodyParam();
        bodyParam.course_id = cource_id;
        // The request is subscribed on a new thread and observed on the main thread, so the event
        // post and the toast run on the UI thread.
        RRetrofit.getInstance(mContext).getApiService(IBusinessApiService.class).unFavoriteCourseForCDN(cource_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicResponse ->
                {
                    // Only status 200 counts as success. The delete-refresh code is posted so
                    // subscribers handling it can refresh, and a toast confirms the unfollow.
                    if (basicResponse.getStatus_code() == 200) {
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_DELETE_REFRESH_FAVORITE_COURSE, null));
                        Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
                    }
                }, throwable ->
                {
                });
    }

}
