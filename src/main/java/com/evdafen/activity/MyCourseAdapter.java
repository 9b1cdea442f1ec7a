/*
 * Fills each row of a paid-course order list from a MyOrderBean: order time, payment or refund
 * status, course, baby, address, price, category, lesson count and cover. The adapter type chosen
 * at construction decides which status text shows and whether the refund button appears. Taps on
 * that button go to the OnClickListener set on the adapter, which is read at click time.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.MyOrderBean;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewUtil;

public class MyCourseAdapter extends BaseRecyclerViewAdapter<MyOrderBean> {

    Context mContext;
    /**
     * List mode: 1 shows every order as paid with the refund button; 2 shows the refund state from
     * order_status_color and hides the button; other values set neither.
     */
    private int type;
    public MyCourseAdapter(Context context,int type){
        mContext=context;
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(mContext, R.layout.item_mycource_layout,null);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerViewHolder<MyOrderBean>{
        @BindView(R.id.createtime)
        TextView ddsjTv;
        @BindView(R.id.yzf)
        TextView zfztTv;
        @BindView(R.id.cover)
        ImageView coverIv;
        @BindView(R.id.id_play_btn)
        ImageView playIb;
        @BindView(R.id.cource_name)
        TextView kcmcTv;
        @BindView(R.id.my_courecycler_realj)
        TextView priceTv;
        @BindView(R.id.kclx)
        SuperTextView labelTv;
        @BindView(R.id.category)
        SuperTextView categoryTv;
        @BindView(R.id.ks)
        TextView ksTv;
        @BindView(R.id.address)
        TextView addressTv;
        @BindView(R.id.babyname)
        TextView babyTv;
        @BindView(R.id.item_sqtk)
        TextView sqtkTv;
        /**
         * The refund button's layout text, captured before any bind changes it, so a recycled row
         * can restore it when the sale status is neither 2 nor 3.
         */
        private CharSequence sqtkText;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            sqtkText = sqtkTv.getText();
        }

        @Override
        public void onBindViewHolder(MyOrderBean data, int position) {
            ddsjTv.setText("订单生成时间："+data.getCreated_at());
            if(type == 1){
                zfztTv.setText("已支付");
                zfztTv.setTextColor(Color.parseColor("#fff43b39"));
                sqtkTv.setVisibility(View.VISIBLE);
            }else if(type == 2){
                // Status color 2 shows refund in progress in red, 3 shows processed in dark grey,
                // and 4 or any other value shows refunded in teal.
                if(data.getOrder_status_color() == 2){
                    zfztTv.setText("退款中");
                    zfztTv.setTextColor(Color.parseColor("#f43b39"));
                }else if(data.getOrder_status_color() == 3){
                    zfztTv.setText("已处理");
                    zfztTv.setTextColor(Color.parseColor("#333333"));
                }else if(data.getOrder_status_color() == 4 ){
                    zfztTv.setText("已退款");
                    zfztTv.setTextColor(Color.parseColor("#00b2a4"));
                }else {
                    zfztTv.setText("已退款");
                    zfztTv.setTextColor(Color.parseColor("#00b2a4"));
                }
                sqtkTv.setVisibility(View.GONE);
            }
            kcmcTv.setText(""+data.getCourse_name());
            String babyname;
            // TextUtils.isEmpty is true for both null and empty text, so either one shows the
            // placeholder; the same check guards the address and category below.
            if (TextUtils.isEmpty(data.getBaby_name())) {
                babyname = "暂无宝宝信息";
            } else {
                babyname = data.getBaby_name();
            }
            babyTv.setText(babyname);
            // Sex value 1 gets one icon, and every other value gets the other.
            if(data.getBaby_sex() == 1){
                ViewUtil.changeDrawable(babyTv, R.mipmap.icon_iaoks,mContext,0);
            }else {
                ViewUtil.changeDrawable(babyTv, R.mipmap.icon_n_bnabyv,mContext,0);
            }
            String address ;
            if(TextUtils.isEmpty(data.getCourse_address())){
                address = "暂无地址信息";
            }else {
                // Joins the main address with its detail text, with no separator between them.
                address = data.getCourse_address()+data.getCourse_address_info();
            }
            addressTv.setText(address);
            priceTv.setText("￥"+data.getPayment_price());
            String ctype;
            if(TextUtils.isEmpty(data.getCourse_category())){
                ctype = "暂无分类";
            }else {
                ctype = data.getCourse_category();
            }
            labelTv.setText(ctype);
            // Styling by course type runs after the text is set, and applies to the label that
            // shows the category or its placeholder.
            StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(),labelTv,data.getCourse_type());
            // Unlike the label above, this view shows the raw category with no placeholder.
            categoryTv.setText(""+data.getCourse_category());
            ksTv.setText(data.getLesson()+"课时");
            // With no cover, the fallback image shows and the play icon is hidden.
            if(data.getCover()!= null){
                // The cover path gets a fixed suffix before loading; the default image shows while
                // the load runs and when the model is null.
                Glide.with(mContext)
                        .load(data.getCover().getPath() + "!ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(coverIv);
                // Only a cover of type image hides the play icon; any other cover type shows it.
                if("image".equals(data.getCover().getType())){
                    playIb.setVisibility(View.GONE);
                }else {
                    playIb.setVisibility(View.VISIBLE);
                }
            }else {
                // Loading a null model shows the fallback image and replaces whatever the recycled
                // row displayed before.
                Glide.with(mContext)
                        .load((String) null)
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(coverIv);
                playIb.setVisibility(View.GONE);
            }
            // Only sale status 2 or 3 changes the button text. Other values show the text from
            // the layout.
            if(data.getSale_status() == 2){
                sqtkTv.setText("申请退款");
            }else if(data.getSale_status() == 3){
                sqtkTv.setText("申请售后");
            }else {
                sqtkTv.setText(sqtkText);
            }
            // The listener is looked up at tap time, so a listener set after binding still
            // receives clicks; with none set, taps do nothing.
            sqtkTv.setOnClickListener(e->{
                if(listener!=null){
                    listener.onTuikuan(data);
                }
            });
        }
    }


    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
    OnClickListener listener;
    /**
     * Callback for the refund or after-sale button, given the order of the tapped row.
     */
    public interface OnClickListener{
         void onTuikuan(MyOrderBean orderBean);
    }
}
