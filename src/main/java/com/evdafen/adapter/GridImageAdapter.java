package com.evdafen.adapter;

import android.content.Context;

import com.luck.picture.lib.adapter.GridImageVideoAdapter;

/**
 * The picked-pictures grid without videos: GridImageVideoAdapter's picture cells and "add
 * picture" cell, leaving out its "add video" cell (always the last one, as no video is set).
 */
public class GridImageAdapter extends GridImageVideoAdapter {

    /**
     * Told when the "add picture" cell is tapped.
     */
    public interface onAddPicClickListener extends GridImageVideoAdapter.onAddPicClickListener {
        @Override
        default void onAddVideoClick() {
        }
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() - 1;
    }
}
