/*
 * Shows a centered XPopup dialog that lists one evaluation entry. onCreate wires the close button
 * to dismiss the popup, then builds the list, whose adapter receives the bean given to the
 * constructor. The list is static: refresh and load-more are off, so what the user sees is just
 * that one entry, or nothing when the bean is null. The popup's height is capped at a fraction of
 * the window.
 */
package com.evdafen.yxtest.widget;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.EvalColBean;
import com.evdafen.yxtest.ui.adapter.EvalListAdapter;

public class DialogYxTestPop extends CenterPopupView {
    Activity mContext;
    XRecyclerView mRecyclerView;
    EvalListAdapter mAdapter;
    EvalColBean mEvalBean;

    public DialogYxTestPop(Activity context, EvalColBean bean, OnDialogClickCallback callback) {
        super(context);
        mContext = context;
        mEvalBean = bean;
        mCallback = callback;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.yx_test_forbaby_dialog;
    }
    private OnDialogClickCallback mCallback;
    @Override
    protected void onCreate() {
        super.onCreate();
        ImageButton closeIb = (ImageButton) findViewById(R.id.close_yxtest);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrecycler_view) ;
        closeIb.setOnClickListener(e->{
            dismiss();
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Both gestures are disabled, so the refresh header, arrow and progress styles set below
        // never change what the list shows.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // The adapter is created with both the activity and the popup itself.
        mAdapter = new EvalListAdapter(mContext, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // A null bean leaves the list empty; otherwise the new adapter is given one item and told
        // to redraw.
        if (mEvalBean != null){
            mAdapter.add(mEvalBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getMaxHeight() {
        // Example: a 2000-pixel window gives (int)(2000 * 0.8f) = 1600 pixels; the cast drops any
        // fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8f);
    }

    public interface OnDialogClickCallback{
        void onCancel();
        void onConfirm();
    }
}
