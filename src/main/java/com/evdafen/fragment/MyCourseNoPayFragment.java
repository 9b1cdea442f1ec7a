/*
 * Shows the order list requested with type 2 as a paged, pull-to-refresh list, and routes row taps
 * and bus events to the order detail and payment-result screens. setLayoutResourceID registers the
 * fragment on the default EventBus, and onDestroyView unregisters it. setUpView configures the
 * XRecyclerView, whose refresh and load-more callbacks reset or advance mCurPage and then call
 * loadOrderList. Each response is fetched on a new thread and handled on the main thread, where it
 * changes the adapter rows, the empty and error views and the footer's no-more state. The page
 * counter and adapter live on one static instance that getInstance hands out until onDestroy
 * clears it.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.activity.OrderDetailActivity;
import com.evdafen.activity.PaySuccessActivity;
import com.evdafen.adapter.WaitPayAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseNoPayFragment extends BaseFragment {
    private static MyCourseNoPayFragment mInstance;
    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.error_view)
    View mErrorView;
    WaitPayAdapter mAdapter;
    /**
     * This is the 1-based page the next request asks for. Refresh paths set it back to 1, and
     * onLoadMore increments it before loading, so the first load-more after a refresh asks for
     * page 2.
     */
    private int mCurPage = 1;
    /**
     * The page size sent to the server. onSetNoMore also uses it as the threshold for showing the
     * no-more-data label.
     */
    private final int mPerPage = 15;

    /**
     * Lazily created shared instance. Every later call returns the same object until it is
     * destroyed, so the page counter and adapter carry over between uses.
     */
    public static MyCourseNoPayFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyCourseNoPayFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only while it still points at this object, so destroying a stale
        // copy leaves a newer shared instance in place.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        // Registration is tied to the layout lookup. The isRegistered check stops a repeated call
        // on the same instance from registering twice, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.my_cource_nopay;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in setLayoutResourceID, so bus events stop arriving
        // once the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empt, null));
        mAdapter = new WaitPayAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        //设置刷新样式
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(foot, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                //正在加载更多
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                //加载更多完成
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                // When paging stops, the loading footer is hidden. The no_more_data label shows
                // only if the adapter holds at least mPerPage items: 9 items keep it hidden, while
                // 15 or more show it. When paging resumes, the label is hidden and the footer is
                // shown.
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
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
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, and the true flag makes loadOrderList
                // replace the rows rather than append to them.
                mCurPage = 1;
                loadOrderList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so loadOrderList asks for the page
                // after the last one requested.
                mCurPage++;
                loadOrderList(false);
            }
        });
        // This starts the first load through onRefresh, so the list fills without the user
        // pulling.
        mRecyclerView.refresh();
        // A row tap opens OrderDetailActivity with type 2, the order id as a string and the whole
        // bean under "nopaybean".
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("id", bean.getId() + "");
            bundle.putSerializable("nopaybean", bean);
            startActivity(bundle, OrderDetailActivity.class);
        });
    }

    /**
     * 加载订单列表 1.已经购买  2.待支付
     */
    private void loadOrderList(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request is subscribed on a new thread and observed on the main thread, so both
        // callbacks below may touch views.
        service.loadWaitPayOrderList(2, mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh spinner is stopped first, whatever the response holds.
                    mRecyclerView.refreshComplete();
                    // The refresh flag and the raw result, possibly null, go to BasicResponseUtil
                    // to set the empty and error views before the rows change.
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        // A refresh clears the old rows before adding new ones, while load-more
                        // only appends.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the current page reaches total_pages. For example,
                        // with total_pages 3, page 2 keeps load-more on and page 3 turns it off.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A null or empty page stops paging; on refresh it also clears the rows
                        // already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // On any error, null is passed as the result, paging is switched off and a
                    // toast is shown. The existing rows stay as they are.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event codes other than the three below are ignored.
        switch (event.getCode()) {
            case EventCode.CODE_REFRESH_NO_PAYORDER:
                //刷新列表
                mCurPage = 1;
                loadOrderList(true);
                break;
            // The reload only subscribes here, and its result is delivered on the main thread
            // after this handler returns. The adapter's total price and uuid read below are
            // therefore still the values from before the reload.
            case EventCode.CODE_FINISH_PAY_ACTIVITY:
                mCurPage = 1;
                loadOrderList(true);
                //支付成功
                Bundle bundle1 = new Bundle();
                bundle1.putString("monery", "" + mAdapter.getTotalPrice());
                bundle1.putString("id", mAdapter.getUuid());
                startActivity(bundle1, PaySuccessActivity.class);
                break;
            // This opens the order detail for the adapter's stored id with type 2, without passing
            // a bean.
            case EventCode.CODE_FINISH_WECHAT_NO_PAY:
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getId());
                bundle.putInt("type", 2);
                startActivity(bundle, OrderDetailActivity.class);
                break;
        }
    }
}
