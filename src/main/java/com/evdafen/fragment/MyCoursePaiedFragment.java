/*
 * Shows the order list requested with type 1 as a paged, pull-to-refresh list, with row taps to an
 * order detail screen and a per-row action that branches on sale status. setUpView configures the
 * XRecyclerView, and its refresh and load-more callbacks reset or advance mCurPage before calling
 * loadOrderList. loadOrderList fetches off the main thread and, on the main thread, replaces or
 * extends the adapter rows, updates the empty and error views and sets the footer's no-more state.
 * It subscribes to no bus events, so it reloads only through its own refresh and load-more paths.
 * getInstance shares one instance until onDestroy clears it.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.activity.MyCourseAdapter;
import com.evdafen.activity.OrderDetailActivity;
import com.evdafen.activity.SqkfActivity;
import com.evdafen.activity.SqtkActivity;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.data.MyOrderBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCoursePaiedFragment extends BaseFragment {
    private static MyCoursePaiedFragment mInstance;
    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.error_view)
    View mErrorView;
    MyCourseAdapter mAdapter;
    /**
     * This is the 1-based page the next request asks for. onRefresh resets it to 1, and onLoadMore
     * increments it before loading.
     */
    private int mCurPage = 1;
    /**
     * The page size sent with each request, also the item count at which the footer's no-more-data
     * label appears.
     */
    private final int mPerPage = 15;

    /**
     * Lazily created shared instance. Later calls return the same object until it is destroyed,
     * so the page counter and adapter persist across uses.
     */
    public static MyCoursePaiedFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyCoursePaiedFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only while it still refers to this object, so a newer shared
        // instance is kept.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.my_cource_payed;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empt, null));
        mAdapter = new MyCourseAdapter(getActivity(),1);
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
                // When paging stops, the footer is hidden and the label shows only for at least
                // mPerPage items. For example, 7 rows keep the label hidden, while 30 rows show
                // it.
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
                // Refresh starts over at page 1 and asks loadOrderList to replace the rows.
                mCurPage = 1;
                loadOrderList(true,2);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so loadOrderList asks for the next
                // page.
                mCurPage++;
                loadOrderList(false,2);
            }
        });
        // This triggers onRefresh for the first load, so the list fills on setup.
        mRecyclerView.refresh();
        // A row tap opens OrderDetailActivity with type 1, the child order id and the bean under
        // "bean".
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("id", bean.getOrder_child_id() + "");
            bundle.putSerializable("bean", bean);
            startActivity(bundle, OrderDetailActivity.class);
        });
        mAdapter.setOnClickListener(new MyCourseAdapter.OnClickListener() {
            @Override
            public void onTuikuan(MyOrderBean bean) {
              // A sale_status of 2 opens SqtkActivity with only the child order id. Any other
              // status opens SqkfActivity with that id plus the agency id.
              if (bean.getSale_status()==2){
                  //申请退款
                  Bundle bundle = new Bundle();
                  bundle.putString("id",bean.getOrder_child_id()+"");
                  startActivity(bundle,SqtkActivity.class);
              }else {
                  Bundle bundle = new Bundle();
                  bundle.putString("id",bean.getOrder_child_id()+"");
                  bundle.putString("agencyid",bean.getAgency_id());
                  startActivity(bundle, SqkfActivity.class);
              }
            }
        });
    }

    /**
     * 加载订单列表 1.已经购买  2.待支付
     */
    private void loadOrderList(boolean isRefresh,int type) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request is made on a new thread and its result is observed on the main thread, where
        // the views below are changed.
        service.loadOrderList(1,mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The spinner stops before anything else, on every successful response.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    // Rows change only for a non-empty page. For example, a load-more returning 0
                    // items keeps the current rows and just stops paging.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Once mCurPage reaches total_pages, load-more is switched off. With
                        // total_pages 4, page 3 keeps it on and page 4 turns it off.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A null or empty page clears the rows shown only on refresh, and always
                        // stops paging.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // On error, the empty and error views get a null result, the spinner stops and
                    // paging ends. A toast is shown and the error is logged.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

}
