/*
 * Shows one banner page of categories as a grid. After filling the grid, it resizes the enclosing
 * ConvenientBanner to the grid height plus 35 dp. Tapping a cell passes the CategorysData as the
 * serializable extra "category" and opens AgencyListActivity for categories judged third-level, or
 * PinDaoListActivity otherwise.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.evdafen.activity.AgencyListActivity;
import com.evdafen.activity.PinDaoListActivity;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;
import com.evdafen.util.DPUtil;
import com.evdafen.widget.AntGridView;

import java.util.List;

public class CategoriesHolderView extends Holder<List<CategorysData>> {
    private AntGridView antGridView;
    private Context mContext;
    /**
     * Every page writes this banner's height, so the page updated last decides it.
     */
    ConvenientBanner banner;

    public CategoriesHolderView(Context context, View itemView, ConvenientBanner mConvenientBanner) {
        super(itemView);
        this.mContext = context;
        this.banner = mConvenientBanner;
    }

    @Override
    protected void initView(View itemView) {
        antGridView = (AntGridView) itemView.findViewById(R.id.categorys_gradview);
    }

    @Override
    public void updateUI(List<CategorysData> data) {
        antGridView.setAdapter(new GridViewAdapter(data));
        // The height is read after a 10 ms post. If the grid has not been laid out yet, it reads 0
        // and the banner becomes only 35 dp high. For example, if 35 dp converts to 105 px and the
        // grid is 300 px high, the banner becomes 405 px.
        antGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = antGridView.getHeight();
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = DPUtil.dip2px(35, mContext) + height;
                banner.setLayoutParams(layoutParams);
            }
        }, 10);

    }

    private class GridViewAdapter extends BaseAdapter {
        List<CategorysData> lists;
        LayoutInflater layoutInflater;

        public GridViewAdapter(List<CategorysData> lists) {
            this.lists = lists;
            this.layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids do not tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored, so cells are
            // never recycled.
            View v = layoutInflater.inflate(R.layout.item_categort_pindao, null, false);
            CategorysData bean = lists.get(position);
            TextView name_san = (TextView) v.findViewById(R.id.name_san);
            name_san.setText("" + bean.getName());
            ImageView category_iv = (ImageView) v.findViewById(R.id.category_img);

            Glide.with(mContext)
                    .load(bean.getFull_icon()+"!ys-60")
                    .fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz)
                    .into(category_iv);

            v.setOnClickListener(e -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("category",bean);
                // The click reads the bean captured for this cell, so each cell opens its own
                // category.
                boolean third = isThirdCategory(bean.getCates(),bean.getCate_id());
                if(third){
                    Intent intent = new Intent(mContext, AgencyListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, PinDaoListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            return v;
        }
    }


    /**
     * Returns false only when cate_id equals c1 or c2, and true otherwise, whether it matches c3
     * or nothing at all. For example, with c1=1, c2=2 and c3=3, an id of 2 gives false and an id
     * of 9 gives true.
     */
    private boolean isThirdCategory(CategorysData.CatesBean cates, int cate_id){
        if (cate_id == cates.getC1()){
            return false;
        }

        if(cate_id == cates.getC2()){
            return false;
        }

        if(cate_id == cates.getC3()){
            return true;
        }

        return true;
    }

}
