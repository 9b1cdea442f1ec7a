package com.evdafen.widget.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdafen.business.R;
import com.evdafen.data.AgencyDetailTopBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a course's picture/video slider: count cards over the banners (repeated when
 * count is larger), each a SliderCard; a tap on a card goes to the given listener.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderCard> {

    private final List<AgencyDetailTopBanner> mContent;
    private final int mCount;
    private final View.OnClickListener mListener;
    private final Context mContext;
    private final List<SliderCard> mCards = new ArrayList<>();

    public SliderAdapter(List<AgencyDetailTopBanner> content, int count, View.OnClickListener listener, Context context) {
        mContent = content;
        mCount = count;
        mListener = listener;
        mContext = context;
    }

    @Override
    public SliderCard onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_slider_card, parent, false);
        view.setOnClickListener(mListener);
        SliderCard card = new SliderCard(view, mContext);
        mCards.add(card);
        return card;
    }

    @Override
    public void onBindViewHolder(SliderCard holder, int position) {
        holder.setContent(mContent.get(position % mContent.size()));
    }

    @Override
    public void onViewRecycled(SliderCard holder) {
        holder.clearContent();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * The video a card has been playing, or "" when none has played yet.
     */
    public String getPlayUrl() {
        for (SliderCard card : mCards) {
            if (!TextUtils.isEmpty(card.getCurPlayurl())) {
                return card.getCurPlayurl();
            }
        }
        return "";
    }
}
