/*
 * Lists CourseBean rows for choosing a course. Every row shows the agency name given at
 * construction, plus the course image, name, visit count, address, distance, star grade, category,
 * a struck-through old price, the current price and the course type. The row whose id equals the
 * courseId passed in gets a light grey card, and every other row gets a white card, so the current
 * choice stands out.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.CourseBean;
import com.evdafen.util.StrUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;

public class ChoiseCourseListAdapter extends BaseRecyclerViewAdapter<CourseBean> {
    Context mContext;
    /**
     * The id of the course to highlight; it is compared with each row's getId() during binding.
     */
    private int courseId;
    private String orgName;

    public ChoiseCourseListAdapter(Context context, int course_id, String orgName) {
        this.mContext = context;
        this.courseId = course_id;
        this.orgName = orgName;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_choice_kc, null);
        return new ChoiseCourseListAdapter.ViewHolder(v);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CourseBean> {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_home_org_name)
        TextView orgNameTv;
        @BindView(R.id.item_home_org_imgurl)
        RoundImageView iconIv;
        @BindView(R.id.home_item_pjcost)
        TextView kcmcTv;
        @BindView(R.id.laiguoduosr)
        TextView lgrsrTv;
        @BindView(R.id.kclx)
        SuperTextView kclxTv;
        @BindView(R.id.category)
        SuperTextView kcflTv;
        @BindView(R.id.grade)
        AutoLabelView gradeView;
        @BindView(R.id.zhpf)
        TextView zhpfTv;
        @BindView(R.id.item_home_org_address)
        TextView addressTv;
        @BindView(R.id.home_distance)
        TextView distanceTv;
        @BindView(R.id.real_price)
        TextView newPriceTv;
        @BindView(R.id.org_price)
        TextView orgPriceTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CourseBean course, int position) {
            String name;
            if (TextUtils.isEmpty(course.getAgency_name())) {
                name = "暂无名称";
            } else {
                name = course.getAgency_name();
            }
            // The constructor's orgName is used for every row; if it is null, string concatenation
            // shows the text "null".
            orgNameTv.setText(""+orgName);

            // Without a cover, iconIv shows the default image.
            if(course.getCover()!=null){
                Glide.with(mContext)
                        .load(course.getCover().getPath()+"!ys-60")
                        .placeholder(R.mipmap.icon_banner_defa)
                        .into(iconIv);
            } else {
                // Clearing cancels any image load still pending from a recycled row, so it cannot
                // overwrite the default image.
                Glide.with(mContext).clear(iconIv);
                iconIv.setImageResource(R.mipmap.icon_banner_defa);
            }

            String cname;
            if (TextUtils.isEmpty(course.getName())) {
                cname = "暂无";
            } else {
                cname = course.getName();
            }
            kcmcTv.setText(cname);

            // For example, an order count of 12 shows "12人来过".
            lgrsrTv.setText("" + course.getOrder_num() + "人来过");

            String address = StrUtil.addressDetail(course);
            addressTv.setText(address);


            String distance = StringUtil.calDistance(course.getDistance());
            distanceTv.setText(distance);

            gradeView.setGradeView(course.getZh_star());

            String category;
            if (TextUtils.isEmpty(course.getCategory_tag())) {
                category = "暂无分类";
            } else {
                category = course.getCategory_tag();
            }

            kcflTv.setText(category);

            // 原价
            orgPriceTv.setText("￥" + StringUtil.strConvert(""+course.getDeleted_price()));
            // The strike-through flag is added to the paint's existing flags.
            orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 现价
            String xjg = "";
            // The current price comes from getOriginal_price; when that is empty, only "￥" is
            // shown.
            if (!TextUtils.isEmpty(course.getOriginal_price())) {
                xjg = course.getOriginal_price();
            }
            newPriceTv.setText("￥" + xjg);

            // The style is applied for every type, while the text below is set only for types 1
            // and 2; any other type keeps its previous label and review text.
            StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), kclxTv, course.getType());
            // For type 2, the lesson count is appended; for example, 5 reviews and 10 lessons show
            // "5人评价   10课时".
            if (course.getType() == 1) {
                kclxTv.setText("试听课");
                zhpfTv.setText("" + course.getAppraise_num() + "人评价");
            } else if (course.getType() == 2) {
                kclxTv.setText("正式课");
                zhpfTv.setText("" + course.getAppraise_num() + "人评价" + "   " + course.getLesson() + "课时");
            }

            // Both branches set a colour, so a recycled card never keeps the highlight from an
            // earlier row.
            if (course.getId() == courseId) {
                cardView.setCardBackgroundColor(Color.parseColor("#F3F5F9"));
            }else{
                cardView.setCardBackgroundColor(Color.WHITE);
            }

        }

    }

}
