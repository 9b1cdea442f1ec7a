/*
 * Lists the posts the signed-in user has favorited in a two-column staggered list, fetched 15 at a
 * time from loadFavoritePostList. setUpView builds the list and registers with EventBus.
 * Pull-to-refresh and load-more share mCurPage and both call loadQuanziList, which fills mAdapter
 * on the main thread and toggles the empty text through showEmpty. A CODE_REFRESH_TIEZI event
 * reloads the list from page 1. Without a login, paging stops and a login prompt is shown.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.adapter.DIscoverFavoriteListAdapter;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.network.IPostApiService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuanziFavoriteFragment extends BaseFragment {
    /**
     * One shared instance; getInstance hands out this same object until it is destroyed.
     */
    private static MyQuanziFavoriteFragment mInstance;
    @BindView(R2.id.xrecyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R2.id.no_data)
    TextView mNoDataView;

    @BindView(R2.id.not_login_con)
    View mNotLogin;
    DIscoverFavoriteListAdapter mAdapter;
    /**
     * Page that loadQuanziList asks for next. It is reset to 1 by onRefresh and
     * CODE_REFRESH_TIEZI, and increased by onLoadMore before each call.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with each request. It is also the item count below which onSetNoMore keeps
     * the no-more label hidden.
     */
    private final int mPerPage = 15;

    /**
     * 使用getInstance()来获取实例，避免多次实例化
     **/
    public static MyQuanziFavoriteFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyQuanziFavoriteFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        // Only the instance held in mInstance clears it, so destroying a copy the system rebuilt
        // leaves the shared object in place.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.wdsca_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
        // EventBus rejects registering the same subscriber twice, so the check keeps setUpView
        // from failing. onDestroyView removes the registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new DIscoverFavoriteListAdapter(getMContext());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        View emptyHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null);
        mRecyclerView.addHeaderView(emptyHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                // When paging ends, the footer row is hidden and the no-more label appears only
                // for a full page or more. With mPerPage 15, 6 items keep the label hidden and 15
                // show it.
                View rootView = footView.findViewById(R.id.root_footer);
                View noMoreView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        noMoreView.setVisibility(View.GONE);
                    } else {
                        noMoreView.setVisibility(View.VISIBLE);
                    }
                    rootView.setVisibility(View.GONE);
                } else {
                    noMoreView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and replaces the list contents.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the call so the request asks for the page after the last one
                // loaded.
                mCurPage++;
                loadQuanziList(false);

            }
        });
        // The listener must already be set, since refresh() passes to onRefresh to load the first
        // page.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi", bean);
            bundle.putInt("type", 1);
            // hadImg is true whenever getCover() is non-null, even if the cover is empty.
            bundle.putBoolean("hadImg", !(bean.getCover() == null));
            startActivity(bundle, PostDetailActivity.class);
        });
    }

    private void loadQuanziList(boolean refreshing) {
        // Without a login, the prompt is shown, the spinner is stopped and load-more is switched
        // off, so no request goes out.
        if(!AccountUtil.isLogin(getActivity())){
            mNotLogin.setVisibility(View.VISIBLE);
            mRecyclerView.refreshComplete();
            mRecyclerView.setNoMore(true);
            return;
        }
        mNotLogin.setVisibility(View.GONE);
        IPostApiService service = RRetrofit.getInstance(getActivity().getApplicationContext()).getApiService(IPostApiService.class);
        Observable<BasicResponse<List<CircleTieziBean>>> observable = service.loadFavoritePostList(
                mCurPage, mPerPage);
        // Runs the request on a new thread and handles the results on the main thread, where the
        // views and the adapter may be changed.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // A missing or empty page clears the list on a refresh; during a load-more
                    // the earlier pages stay.
                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        if (refreshing) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            showEmpty(true);
                        }
                        mRecyclerView.setNoMore(true);
                        return;
                    } else {
                        showEmpty(false);
                    }
                    if (refreshing) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();

                    // Load-more stays on only while the requested page is below total_pages. Page
                    // 1 of 4 keeps it on; page 4 of 4 turns it off.
                    if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.setNoMore(false);
                    }

                }, throwable -> {
                    // On failure, the empty text is shown and paging is switched off until the
                    // next refresh.
                    showEmpty(true);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

    /**
     * Sets the empty-state text each time it is shown, then makes it visible. Hiding it leaves the
     * text unchanged.
     */
    private void showEmpty(boolean isShow){
        if(isShow){
            mNoDataView.setText("还没有收藏任何帖子哦");
            mNoDataView.setVisibility(View.VISIBLE);
        }else{
            mNoDataView.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only CODE_REFRESH_TIEZI is handled; it resets to page 1 and replaces the list. Any other
        // code is ignored.
        if(messageEvent.getCode()== EventCode.CODE_REFRESH_TIEZI){
            mCurPage = 1;
            loadQuanziList(true);
        }
    }


    @OnClick(R2.id.goto_login)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // goto_login is the only view bound here, so every click passes the check and opens the
        // login route with login_module 1.
        if (viewId== R.id.goto_login) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_module",1);
            ARouter.getInstance().build("/login/activity").with(bundle).navigation();
        }
    }
}
