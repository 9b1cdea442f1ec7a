/*
 * Shows PoiItem search results in a recycler list. Each row gets a title, a joined address line
 * and an optional distance. When a keyword has been set, its occurrences are highlighted in both
 * the title and the address. The keyword is adapter-wide state that every holder reads when it
 * binds.
 */
package com.evdafen.location.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.location.R;
import com.evdafen.util.LogUtil;
import com.evdafen.util.StringUtil;

public class AddressListAdapter extends BaseRecyclerViewAdapter<PoiItem> {
    Context mContext;
    /**
     * An empty string means no highlighting until setKeyword supplies a term.
     */
    String keyword="";
    public AddressListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the layout params of the row's root are not applied from
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_address, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<PoiItem> {
        @BindView(R.id.item_address_title)
        TextView titleTv;
        @BindView(R.id.item_address_add)
        TextView addressTv;
        @BindView(R.id.item_address_distance)
        TextView distanceTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(PoiItem data, int position) {
            String logLine = data.getTitle()+"-"+data.getAdName()+"-"+data.getSnippet()+"-"+data.getCityName()+"-"+data.getAdCode()+"-"+data.getBusinessArea();
            LogUtil.e("AdkopsaD", logLine);
            SpannableString nameSpan;
            // Highlighting needs both a keyword and a non-empty title, because StringUtil builds
            // the span from the title text.
            if (!TextUtils.isEmpty(keyword)&&!TextUtils.isEmpty(data.getTitle())){
                nameSpan = StringUtil.getHighLightKeyWord(Color.parseColor("#3486FF"),data.getTitle(),keyword);
                titleTv.setText(nameSpan);
            }else {
                // Concatenating with the empty string turns a null title into the text "null"
                // rather than passing null to setText.
                titleTv.setText("" + data.getTitle());
            }
            StringBuilder address = new StringBuilder();
            // Builds the line as city, then district, business area and snippet, each prefixed
            // with "-" and skipped when empty. For example, "Hangzhou", "Xihu", an empty area and
            // "1 Road" give "Hangzhou-Xihu-1 Road".
            address.append(data.getCityName());
            if(!TextUtils.isEmpty(data.getAdName())){
                address.append("-" + data.getAdName());
            }
            if(!TextUtils.isEmpty(data.getBusinessArea())){
                address.append("-" + data.getBusinessArea());
            }
            if(!TextUtils.isEmpty(data.getSnippet())){
                address.append("-" + data.getSnippet());
            }
            if (!TextUtils.isEmpty(keyword)){
                // The address uses Color.BLUE, while the title uses the #3486FF shade.
                nameSpan = StringUtil.getHighLightKeyWord(Color.BLUE,address.toString(),keyword);
                addressTv.setText(nameSpan);
            }else {
                addressTv.setText(address.toString());
            }
            // A distance of -1 hides the field and removes its space. Any other value is formatted
            // by StringUtil.calDistance.
            if(data.getDistance()!=-1) {
                String distance = StringUtil.calDistance(data.getDistance());
                distanceTv.setText(distance);
                distanceTv.setVisibility(View.VISIBLE);
            }else {
                distanceTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the keyword. Rows already on screen show it when they are next bound.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
}
