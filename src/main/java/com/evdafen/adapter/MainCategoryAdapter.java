/*
 * Builds one tile per list entry, showing the entry's name and its icon loaded through Glide. The
 * row count and the items read straight from the caller's list on each call.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;

import java.util.List;

/**
 * The home page's category tiles (icon over name) for a GridView. It shows the list it was given,
 * so a caller refills that list and calls notifyDataSetChanged; the caller handles the clicks.
 */
public class MainCategoryAdapter extends BaseAdapter {

    /**
     * The list is stored by reference and not copied. Changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    private final List<CategorysData> mDatas;
    private final LayoutInflater mInflater;
    private final Context mContext;

    public MainCategoryAdapter(List<CategorysData> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused when the GridView offers one. The name and icon are set again
        // below, so a reused tile does not keep old content.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_categort_pindao, parent, false);
        CategorysData bean = mDatas.get(position);
        TextView nameTv = view.findViewById(R.id.name_san);
        // Concatenating with "" makes a null name show as the text "null".
        nameTv.setText("" + bean.getName());
        ImageView iconIv = view.findViewById(R.id.category_img);
        // Loads the icon address with "!ys-60" appended, and shows the default icon until the
        // image arrives.
        Glide.with(mContext)
                .load(bean.getFull_icon() + "!ys-60")
                .fallback(R.mipmap.icon_default_sz)
                .placeholder(R.mipmap.icon_default_sz)
                .into(iconIv);
        return view;
    }
}
