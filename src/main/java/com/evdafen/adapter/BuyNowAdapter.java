/*
 * Shows Course1Bean items as purchase rows with agency, course, prices, discount, lessons and the
 * chosen child name. The BaByBean list set through setBabyList is shared by every row and by the
 * bottom popup. When that list has entries, binding a row stores its first entry in the course as
 * the default. Tapping the child name opens AddBabyActivity if the list is empty, and otherwise
 * opens BottomPopView, where picking an entry updates the row text and the course's BaByBean.
 * mPopWindow holds the last popup shown, so the popup's add-child button can close it.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.account.activity.AddBabyActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.BaByBean;
import com.evdafen.data.Course1Bean;

import java.util.HashMap;
import java.util.List;

public class BuyNowAdapter extends BaseRecyclerViewAdapter<Course1Bean> {
    Context mContext;
    /**
     * Stays null until setBabyList runs; that method stores the caller's list reference, not a
     * copy.
     */
    private List<BaByBean> mBabylist;
    /**
     * Set on every child-name tap that opens a popup, so it always refers to the most recently
     * shown one.
     */
    BasePopupView mPopWindow;
    public BuyNowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_buy_now_xkd, null);
        BuyNowAdapter.ViewHolder mViewHolder = new BuyNowAdapter.ViewHolder(v);
        return mViewHolder;
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their old child text until they
     * are bound again.
     */
    public void setBabyList(List<BaByBean> babylist){
        mBabylist = babylist;
    }

    class ViewHolder extends BaseRecyclerViewHolder<Course1Bean> {
        @BindView(R2.id.item_xkd_name)
        TextView mNameTv;
        @BindView(R2.id.item_xkd_child_cname)
        TextView nameTv;
        @BindView(R2.id.item_xkd_child_type)
        SuperTextView typeTv;
        @BindView(R2.id.item_xkd_child_fl)
        SuperTextView categoryTv;
        @BindView(R2.id.item_xkd_child_address)
        TextView addressTv;
        @BindView(R2.id.org_detail_jg)
        TextView newPriceTv;
        @BindView(R2.id.baby_name)
        TextView babyNameTv;
        @BindView(R2.id.zk)
        TextView zkTv;
        @BindView(R2.id.kcsj)
        TextView sellPriceTv;
        @BindView(R2.id.zkjg)
        TextView zhjgTv;
        @BindView(R2.id.item_ks)
        TextView ksTv;
        @BindView(R2.id.image_cover)
        ImageView coverIv;
        @BindView(R2.id.id_play_btn)
        ImageView playBtn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(Course1Bean course, int position) {
            String name;
            if (TextUtils.isEmpty(course.getAgency_name())) {
                name = "暂无名称";
            } else {
                name = course.getAgency_name();
            }
            mNameTv.setText(name);



            // Entry 0 is the default choice, and it is written into the course on every bind,
            // replacing an earlier popup choice when the row rebinds. With no list, babyNameTv
            // keeps whatever text it already had.
            if(null != mBabylist && mBabylist.size() > 0){
                babyNameTv.setText(""+mBabylist.get(0).getName());
                course.setBaByBean(mBabylist.get(0));
            }

            // Values are concatenated exactly as the getters return them; for example, original
            // 200, discount 8 and discount amount 40 display as "￥200", "8折" and "-40".
            sellPriceTv.setText("￥"+course.getOriginal_price());
            zkTv.setText(course.getPlatform_discount()+"折");
            zhjgTv.setText("-"+course.getPlatform_discount_price());
            newPriceTv.setText("￥"+course.getSelling_price());

            String cname;
            if (TextUtils.isEmpty(course.getCourse_name())) {
                cname = "暂无";
            } else {
                cname = course.getCourse_name();
            }
            nameTv.setText(cname);

            // Type 1 means trial and type 2 means regular course; any other value leaves typeTv
            // with its previous text.
            if(course.getType() == 1){
                typeTv.setText("试听课");
            }else if(course.getType() == 2){
                typeTv.setText("正式课");
            }

            String cat;
            if (TextUtils.isEmpty(course.getCategory_tag())) {
                cat = "未知";
            } else {
                cat = course.getCategory_tag();
            }

            categoryTv.setText(cat);

            addressTv.setText(""+course.getAddress());

            ksTv.setText(course.getLesson()+"课时");

            // The listener reads mBabylist when the tap happens, not when the row is bound, so a
            // list set after binding is still honoured.
            babyNameTv.setOnClickListener(e->{
                if(null == mBabylist || mBabylist.size() == 0){
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("yxzs0032_01", "1");
                    mContext.startActivity(new Intent(mContext, AddBabyActivity.class));
                }else{
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("yxzs0032_01", "0");
                   mPopWindow =  new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(new BottomPopView(babyNameTv,course,mContext))
                            .show();
                }
            });


            // Without a cover, the image and the play button keep their earlier state. With a
            // cover, the play button is hidden only when the type is exactly "image"; any other
            // type, including null, shows it.
            if (course.getCover() != null) {
                Glide.with(mContext)
                        .load(course.getCover().getPath()+"!ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(coverIv);

                if("image".equals(course.getCover().getType())){
                    playBtn.setVisibility(View.GONE);
                }else {
                    playBtn.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * A bottom sheet listing every child. It keeps the tapped TextView and the row's course so
     * that a selection can update both.
     */
    private class BottomPopView extends BottomPopupView {
        TextView mTextView;
        Course1Bean course;
        public BottomPopView(TextView textView, Course1Bean course1Bean, Context context) {
            super(context);
            mTextView = textView;
            course = course1Bean;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_buy_now_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = (ImageButton) findViewById(R.id.close);
            LinearLayout flexboxLayout = (LinearLayout) findViewById(R.id.flexbox_layout_root);
            TextView titleTv = (TextView) findViewById(R.id.title);
            titleTv.setText("报名信息");

            TextView addBaby = (TextView) findViewById(R.id.add_babyinfo);
            close.setOnClickListener(e -> {
                dismiss();
            });

            // Starts AddBabyActivity, then dismisses mPopWindow, which is the popup from the
            // latest tap and is normally this one.
            addBaby.setOnClickListener(e -> {
                mContext.startActivity(new Intent(mContext, AddBabyActivity.class));

                if(null != mPopWindow){
                    mPopWindow.dismiss();
                }
            });

            // Adds one row per child in list order. Tapping a row shows that name, stores that
            // BaByBean in the course and closes the sheet.
            for (int i = 0; i < mBabylist.size(); i++) {
                final View view = View.inflate(mContext, R.layout.item_call, null);
                final BaByBean itemBean = mBabylist.get(i);
                TextView textView = (TextView) view.findViewById(R.id.item_call_tv);
                textView.setText("" + itemBean.getName());
                flexboxLayout.addView(view);
                view.setOnClickListener(e -> {
                    mTextView.setText(itemBean.getName());
                    course.setBaByBean(itemBean);
                    dismiss();
                });
            }
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 45% of the window height; for example, a 2000 px window gives at
            // most 900 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }

}
