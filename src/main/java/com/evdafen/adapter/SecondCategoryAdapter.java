package com.evdafen.adapter;

import android.content.Context;

import com.evdafen.base.data.CategorysData;

import java.util.List;

/**
 * The home page's second grid of categories (those after the first four); the same tiles as
 * MainCategoryAdapter.
 */
public class SecondCategoryAdapter extends MainCategoryAdapter {

    public SecondCategoryAdapter(List<CategorysData> datas, Context context) {
        super(datas, context);
    }
}
