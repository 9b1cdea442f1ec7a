/*
 * Shows the signed-in user's own replies and comments as a paged list with pull-to-refresh and
 * load-more, and lets the user delete an entry or open its post. initRecyclerView wires the list,
 * and its refresh and load-more callbacks set mCurPage before calling loadQuanziList. That method
 * fetches page mCurPage of mPerPage items and either replaces or appends to the adapter's
 * contents. A successful delete and a CODE_REFRESH_TIEZI event from EventBus both reset to page 1
 * and reload. A user who is not logged in gets the not-logged-in view, whose login button opens
 * the login screen through ARouter.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.user.DialogLoginPop;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.adapter.MyRepliPostAdapter;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.data.TieziRepyBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps one shared instance in a static field; getInstance returns that same object on every call
 * once it exists, until it is destroyed.
 */
public class MyRepliesFragment extends BaseFragment {
    private static MyRepliesFragment mInstance;

    @BindView(R2.id.xrecyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R2.id.no_data)
    TextView mNoDataView;

    @BindView(R2.id.not_login_con)
    View mNotLogin;

    /**
     * Page number to request next, starting at 1; refresh, deletes and the refresh event reset it
     * to 1, and load-more increments it before loading.
     */
    private int mCurPage = 1;
    /**
     * Page size sent to the server, and also the item count the footer uses to decide whether to
     * show its no-more-data text.
     */
    private final int mPerPage = 15;
    MyRepliPostAdapter mAdapter;

    public static MyRepliesFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyRepliesFragment();
        }

        return mInstance;
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only while it still points at this object, so a newer
        // instance created after this one keeps its place.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.wdhfa_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroyView
        // unregisters, so the next setUpView registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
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

        // The adapter must exist before setAdapter below and before the footer callback reads its
        // item count.
        mAdapter = new MyRepliPostAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        View emptyHeader = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null);
        mRecyclerView.addHeaderView(emptyHeader);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footerView, new CustomFooterViewCallBack() {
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
                // With noMore the footer root is hidden, and the no-more text is shown only when
                // the adapter holds at least mPerPage items; with 10 items and mPerPage 15 it
                // stays hidden, and with 30 it shows.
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
                // A pull-down always restarts from page 1; loadQuanziList(true) then replaces the
                // list instead of appending.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // mCurPage is advanced before the request, so loadQuanziList fetches the next page
                // and compares that number against the total page count.
                mCurPage++;
                loadQuanziList(false);
            }

        });

        // Must come after setLoadingListener, because XRecyclerView's refresh calls the listener's
        // onRefresh, which makes the first page load of the screen.
        mRecyclerView.refresh();

        mAdapter.setOnDeleteOnClick(new MyRepliPostAdapter.OnDeleteClick() {
            @Override
            public void onDelete(TieziRepyBean bean) {
                new XPopup.Builder(getActivity())
                        .asCustom(new DialogLoginPop(getActivity(), getString(R.string.login_pop_title), "评论删除以后就无法再恢复哦", "立即删除", "再想想", new DialogLoginPop.OnDialogClickCallback() {
                            @Override
                            public void onCancel() {
                                // The delete runs from the dialog's onCancel callback, while
                                // onConfirm does nothing; the bean's type picks the endpoint, and
                                // a type other than reply or comment deletes nothing.
                                if ("reply".equals(bean.getType())) {
                                    deleteCommentRepy(bean);
                                } else if ("comment".equals(bean.getType())) {
                                    deleteComment(bean);
                                }
                            }

                            @Override
                            public void onConfirm() {

                            }
                        })).show();
            }
        });

        mAdapter.setOnItemClickListener((bean, position) -> {

            CircleTieziBean circleTieziBean = new CircleTieziBean();

            // Items whose post_info is null ignore the click; otherwise only circle id, post id
            // and post status are copied into a new CircleTieziBean, sent with type 1 and hadImg
            // true when the post has a cover.
            if (bean.getPost_info() != null) {
                circleTieziBean.setCircle_id(bean.getPost_info().getCircle_id());
                circleTieziBean.setId(bean.getPost_id());
                circleTieziBean.setPost_status(bean.getPost_info().getPost_status());

                Bundle bundle = new Bundle();
                bundle.putSerializable("tiezi", circleTieziBean);
                bundle.putInt("type", 1);
                bundle.putBoolean("hadImg", bean.getPost_info().getCover() != null);
                startActivity(bundle, PostDetailActivity.class);
            }
        });
    }

    private void loadQuanziList(final boolean isRefresh) {
        // Without a login no request is made: the not-logged-in view is shown, the refresh spinner
        // is stopped and load-more is turned off.
        if (!AccountUtil.isLogin(getActivity())) {
            mNotLogin.setVisibility(View.VISIBLE);
            mRecyclerView.refreshComplete();
            mRecyclerView.setNoMore(true);
            return;
        }

        RRetrofit.getInstance(getActivity().getApplicationContext())
                .getApiService(IPostApiService.class)
                .loadMyRepyList(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Called first so the refresh header stops in both the data and the empty
                    // branch.
                    mRecyclerView.refreshComplete();
                    // A null or empty page stops paging; on a refresh it also clears the whole
                    // list and shows the empty text, while a load-more keeps the earlier pages.
                    if (result != null &&
                            result.getData() != null &&
                            result.getData().size() > 0) {
                        showEmpty(false);
                        if (isRefresh) {
                            mAdapter.clear();
                        }

                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();

                        // result.getMeta() is only read when the page has data; on page 3 of 3
                        // total pages load-more turns off, and on page 2 of 3 it stays on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        if (isRefresh) {
                            showEmpty(true);
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, e -> {
                    // Any failure, whether on refresh or load-more, shows the empty text, stops
                    // the spinner and turns off further load-more.
                    showEmpty(true);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    /**
     * Shows the empty text with its fixed message, or hides it when data arrived.
     */
    private void showEmpty(boolean isShow) {
        if (isShow) {
            mNoDataView.setText("还没有收藏任何帖子哦");
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread (ThreadMode.MAIN), so it can touch the views; only
        // CODE_REFRESH_TIEZI reloads, from page 1.
        if(event.getCode() == EventCode.CODE_REFRESH_TIEZI) {
            mCurPage = 1;
            loadQuanziList(true);
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(TieziRepyBean bean) {
        // A null bean makes no request.
        if (bean == null) {
            return;
        }
        RRetrofit.getInstance(getActivity().getApplicationContext())
                .getApiService(IPostApiService.class)
                .delteCommentForCDN("" + bean.getId(), "" + bean.getPost_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // With status code 200 the whole list is reloaded from page 1 rather than
                    // removing the row locally; any other status leaves the list as it is with no
                    // message, and a network error only shows a toast.
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getStatus_code() == 200) {
                        mCurPage = 1;
                        loadQuanziList(true);
                        ToastUtil.getInstance().showImageSuccessToast(BaseAppication.getInstance(), "删除成功");
                    }
                }, e -> {
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    /**
     * 删除评论回复
     */
    public void deleteCommentRepy(TieziRepyBean bean) {
        if (bean == null) {
            return;
        }
        // Same flow as deleteComment but through the reply endpoint, which gets the bean's id as
        // both its first and third argument.
        RRetrofit.getInstance(getActivity().getApplicationContext())
                .getApiService(IPostApiService.class)
                .deleteCommentRepyForCDN("" + bean.getId(), "" + bean.getPost_id(), "" + bean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getStatus_code() == 200) {
                        mCurPage = 1;
                        loadQuanziList(true);
                        ToastUtil.getInstance().showImageSuccessToast(BaseAppication.getInstance(), "删除成功");
                    }
                }, e -> {
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    @OnClick(R2.id.goto_login)
    public void onViewClicked(View view) {
        // The binding class wires only the goto_login view to this method, so this check passes
        // for every click it receives.
        if (view.getId() == R.id.goto_login) {
            Bundle bundle = new Bundle();
            // login_module 1 is passed to the login activity in the route's extras.
            bundle.putInt("login_module", 1);
            ARouter.getInstance()
                    .build("/login/activity")
                    .with(bundle)
                    .navigation();
        }
    }
}
