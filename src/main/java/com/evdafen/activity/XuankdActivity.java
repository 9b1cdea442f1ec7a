/*
 * Shows the user's course selection list as a paged, pull-to-refresh list, sums the price and
 * savings of the checked items, and lets the user remove checked items, clear the list, or go on
 * to buy. Pages come from loadShoppintCartList on a background thread and are handled on the main
 * thread, where they fill XkdAdapter. The adapter reports selection changes through
 * OnCheckChangeListener, which rebuilds the id arrays and price labels. The delete and buy buttons
 * read those arrays. A toolbar toggle swaps the bottom bar between a pay view and a delete view,
 * and EventBus messages can reload or close the screen.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.evdafen.adapter.XkdAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.Course1Bean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 选课单
 */
public class XuankdActivity extends BaseSwipeBackActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.xkd_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.xuankedan_qx)
    CheckBox mSelectCb;
    @BindView(R2.id.xuanke_manager)
    TextView mShowTv;
    @BindView(R2.id.hej)
    TextView mHjTv;
    @BindView(R2.id.text_total_price)
    TextView mTotalPriceTv;
    @BindView(R2.id.item_mycource_qzf)
    SuperTextView mZfTv;
    @BindView(R2.id.siojsda)
    LinearLayout mDelOLn;
    @BindView(R2.id.text_ljyh_price)
    TextView mSqTv;
    @BindView(R2.id.is_oksa)
    View mView;

    /**
     * True while the bottom bar shows the total, savings and pay button; false in manage mode,
     * where the delete bar is shown instead. Only the xuanke_manager click changes it.
     */
    boolean isOrder = true;
    /**
     * Set to 1 by the adapter callback just before it changes mSelectCb, so the checkbox listener
     * can tell that the change came from the adapter; the listener sets it back to 0.
     */
    int flag = 0;
    /**
     * Page number to request next: set to 1 before each full reload and incremented for load-more.
     */
    private int mCurPage;
    /**
     * Page size sent to the server; the footer also uses it as the row count below which the
     * no-more-data text stays hidden.
     */
    private int mPerPage=15;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    XkdAdapter mAdapter;

    /**
     * mDeletes, mCartids and mCourseIds are parallel arrays built from the same checked-item list
     * in onDataCallback, so index i in each refers to the same cart entry.
     */
    private String[] mDeletes; //选课单 id集合
    private int[] mCartids;
    private int[] mCourseIds;  //课程id集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.xuan_kedan_layout);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        initToolbar();
        initRecyclerView();
        // If the user unchecks the box, flag is 0 and every item is deselected. If the adapter
        // unchecks it because one item was cleared, flag is 1 and the other items keep their
        // selection. Checking the box always selects all items.
        mSelectCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (flag == 0 || isChecked) {
                mAdapter.setSelectAll(isChecked);
            }
            flag = 0;
        });
    }

    /**
     * 刷新状态
     *
     * @param isRefresh 是否刷新
     */
    private void loadXkdList(boolean isRefresh, boolean isDeleted) {
        // Requests page mCurPage with mPerPage items. isRefresh decides whether the existing rows
        // are dropped before the new ones are appended.
        IBusinessApiService businessApiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The subscription is kept in mDisposables so onDestroy can cancel a request that is still
        // running.
        mDisposables.add(businessApiService.loadShoppintCartList(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stops the refresh or load-more spinner, whatever the result.
                    mRecyclerView.refreshComplete();
                    //没数据
                    if (null == result || null == result.getData() || result.getData().size() <= 0) {
                        // A null result, null data or an empty page all count as no data. This
                        // also applies to a load-more page, so an empty later page clears the
                        // whole list, removes the header and shows the empty view.
                        hasData(1);
                        mRecyclerView.removeAllHeaderView();
                        mAdapter.clear();
                        mRecyclerView.setNoMore(true);
                        mAdapter.notifyDataSetChanged();
                        mSelectCb.setChecked(false);
                        return;
                    }

                    // 有数据
                    hasData(0);
                    if (isRefresh) {
                        mAdapter.clear();
                    }
                    // Clears the current selection before the new rows are added.
                    mAdapter.setSelectAll(false);
                    mAdapter.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                    boolean isMore;
                    // setNoMore gets false while more pages remain. On page 1 of 3, load-more
                    // stays on. On page 3 of 3, or when meta or pagination is missing, it gets
                    // true and load-more stops.
                    if (null != result.getMeta()
                            && null != result.getMeta().getPagination()
                            && mCurPage < result.getMeta().getPagination().getTotal_pages()) {
                        isMore = false;
                    } else {
                        isMore = true;
                    }
                    mRecyclerView.setNoMore(isMore);
                }, e -> {
                    // On failure the select-all box is unchecked, load-more is stopped and
                    // mCurPage keeps its current value.
                    mSelectCb.setChecked(false);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                }));
    }

    /**
     * boo 0 shows the list controls and hides the empty view, 1 does the reverse, and any other
     * value changes nothing.
     */
    private void hasData(int boo) {
        if (boo == 0) {  //有数据
            mEmptyView.setVisibility(View.GONE);
            mShowTv.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
        } else if (boo == 1) {
            mShowTv.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type is "clear" for the clear-all button and "" for removing checked items; in both cases
     * ids carries the checked cart ids.
     */
    private void deleteXkd(String type) {
        BodyParam body = new BodyParam();
        body.type = type;
        // Serialises the checked ids as a JSON array, so {"12","15"} becomes ["12","15"].
        String ids = JSON.toJSONString(mDeletes);
        IBusinessApiService businessApiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The loading dialog is shown before the request and dismissed in every branch of the
        // result and error handlers.
        LoadDialog.show(this);
        mDisposables.add(businessApiService.deleteCarts(ids, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        if ("clear".equals(type)) {
                            ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "清除成功");
                        } else {
                            ToastUtil.getInstance().showImageSuccessToast(XuankdActivity.this, "删除成功");
                        }
                        // After a successful delete the list reloads from page 1 so the removed
                        // rows disappear, and the selection is cleared.
                        mCurPage=1;
                        loadXkdList(true, true);
                        mAdapter.setSelectAll(false);
                    } else {
                        LoadDialog.dismiss(this);
                        ToastUtil.getInstance().showToast(getApplicationContext(), "删除失败：" + result.getMessage());
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                }));

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XkdAdapter(this, new XkdAdapter.OnCheckChangeListener() {
            @Override
            public void onNotAllSelect(boolean ischecked) {
                // Marks the next checkbox change as coming from the adapter; see the listener in
                // init.
                flag = 1;
                mSelectCb.setChecked(ischecked);
                // Unchecking sets both price labels to zero; checking leaves the labels to
                // onDataCallback.
                if (!ischecked) {
                    mTotalPriceTv.setText("￥" + "0");
                    mSqTv.setText("优学多省"+0+"元");
                }
            }

            @Override
            public void onDataCallback(List<Course1Bean> datas) {
                // Receives the checked items. Each call rebuilds the id arrays and both labels
                // from scratch.
                mDeletes = null;
                mCourseIds = null;
                // With no checked items, mDeletes and mCourseIds stay null, which the delete and
                // pay buttons treat as nothing selected.
                if (null != datas && datas.size() > 0) {
                    mDeletes = new String[datas.size()];  //选课单id
                    mCourseIds = new int[datas.size()]; //课程id
                    mCartids = new int[datas.size()];

                    float totalPrice = 0;
                    float totalSellprice = 0;
                    for(int i=0;i<datas.size();i++){
                        Course1Bean bean = datas.get(i);
                        mDeletes[i] = bean.getId()+"";
                        mCourseIds[i] = bean.getCourse_id();
                        mCartids[i] = bean.getId();
                        // Prices arrive as strings, and a value Float.parseFloat cannot read
                        // throws out of the loop. Example: selling prices 30 and 50 with originals
                        // 40 and 60 give a total of 80 and savings of (40-30)+(60-50)=20.
                        float price= Float.parseFloat(bean.getSelling_price());
                        totalPrice = totalPrice+price;
                        float cj = Float.parseFloat(bean.getOriginal_price())-Float.parseFloat(bean.getSelling_price());
                        totalSellprice=totalSellprice+cj;
                    }

                    // Both sums are formatted by StringUtil.floatToString, with 1 as its second
                    // argument, before display.
                    String strPrice = StringUtil.floatToString(totalSellprice,1);
                    String strPricea = StringUtil.floatToString(totalPrice,1);

                    mTotalPriceTv.setText("￥" + strPricea);
                    mSqTv.setText("优学多省"+strPrice+"元");
                } else {
                    mTotalPriceTv.setText("￥" + "0");
                    mSqTv.setText("优学多省"+0+"元");
                }
            }
        });
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        //添加空视图占位
        mRecyclerView.addHeaderView(View.inflate(XuankdActivity.this, R.layout.header_empt, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        //底部自定义
        View footView = LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null);
        // The custom footer shows a loading row while more pages can load and an end text once
        // loading stops.
        mRecyclerView.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                // With no more pages the loading row is hidden. The no-more-data text appears only
                // when the adapter holds at least mPerPage rows, so 8 rows show nothing and 20
                // rows show the text.
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        //监听刷新和加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces the rows.
                mCurPage=1;
                loadXkdList(true, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page and appends it to the rows already shown.
                mCurPage++;
                loadXkdList(false, false);
            }
        });
        // refresh() runs the listener's onRefresh, so it has to come after setLoadingListener;
        // this call performs the first load.
        mRecyclerView.refresh();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R2.id.xuanke_manager,
            R2.id.item_mycource_qksxkc,
            R2.id.item_mycource_delete_ord,
            R2.id.item_mycource_qzf})
    public void onViewClicked(View view) {
        // The manage button flips isOrder and swaps the bottom bar between the total, savings and
        // pay button and the delete bar.
        if (view.getId() == R.id.xuanke_manager) {
            if (isOrder) {
                mShowTv.setText("完成");
                isOrder = false;
                mHjTv.setVisibility(View.GONE);
                mTotalPriceTv.setVisibility(View.GONE);
                mZfTv.setVisibility(View.GONE);
                mDelOLn.setVisibility(View.VISIBLE);
                mSqTv.setVisibility(View.GONE);
            } else {
                isOrder = true;
                mShowTv.setText("管理");
                mHjTv.setVisibility(View.VISIBLE);
                mTotalPriceTv.setVisibility(View.VISIBLE);
                mZfTv.setVisibility(View.VISIBLE);
                mDelOLn.setVisibility(View.GONE);
                mSqTv.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.item_mycource_qksxkc) { //清空所有选课单
            // Clearing starts at once, without the confirmation dialog used for removal.
            deleteXkd("clear");
        } else if (view.getId() == R.id.item_mycource_delete_ord) { //移出此单
            if (null == mDeletes || mDeletes.length == 0) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "没有选中任何课程哦~");
                return;
            }
            // The deletion is started from the dialog's onCancel callback with an empty type;
            // onConfirm does nothing.
            new XPopup.Builder(mContext)
                    .asCustom(new DialogPop(mContext,
                            "确定要删除这些课程吗？",
                            "删除后可以到相关机构重新添加购买哦.",
                            "删除",
                            "再想想",
                            new DialogPop.OnDialogClickCallback() {
                                @Override
                                public void onCancel() {
                                    deleteXkd("");
                                }

                                @Override
                                public void onConfirm() {

                                }
                            }))
                    .show();
        } else if (view.getId() == R.id.item_mycource_qzf) {
            // Buying needs at least one checked course. The course ids and cart ids go to
            // BuyCourseNowActivity under the keys "course_id" and "catr_ids", which the receiver
            // must read with the same spelling.
            if (null == mCourseIds || mCourseIds.length == 0) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "请先选择课程.");
                return;
            }
            Bundle bundle =new Bundle();
            bundle.putIntArray("course_id",mCourseIds);
            bundle.putIntArray("catr_ids",mCartids);
            startActivity(bundle,BuyCourseNowActivity.class);
        }
    }

    private void initToolbar() {
        // The toolbar's navigation button closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * EventBus订阅者处理事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the reload's view calls happen on
        // the UI thread. Both payment codes close this screen, and CODE_REFRESH_CART reloads from
        // page 1.
        int code = event.getCode();
        switch (code) {
            case EventCode.CODE_FINISH_PAY_ACTIVITY:
                finish();
                break;
            case EventCode.CODE_PAY_SUCCESS_BACK_HOME:
                finish();
                break;
            case EventCode.CODE_REFRESH_CART:  //更新选课单
                mCurPage=1;
                loadXkdList(true, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables first stops pending responses from touching the views of a
        // destroyed activity. The dialog is dismissed in case a delete is still running.
        mDisposables.clear();
        LoadDialog.dismiss(this);
        super.onDestroy();
        // The isRegistered check avoids calling unregister on a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
