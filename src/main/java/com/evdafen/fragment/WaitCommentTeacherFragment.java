/*
 * Shows a paged list of teachers still waiting for a comment, fetched from the business API ten
 * entries per request. Pull-to-refresh sets the page to 1 and replaces the adapter's contents.
 * Load-more advances the page and appends to them. A MessageEvent with the wait-comment refresh
 * code runs the same reload as pull-to-refresh. The fragment registers with the default EventBus
 * when its layout id is requested and unregisters in onDestroy, which also clears the shared
 * instance.
 */
package com.evdafen.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.WaitCommentTeacherAdapter;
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

/**
 * Desc 待评论老师列表
 */

public class WaitCommentTeacherFragment extends BaseFragment {
  /**
   * Shared instance handed out by getInstance; onDestroy resets it only while it still points at
   * the destroyed fragment.
   */
  private static WaitCommentTeacherFragment mInstance = null;
  @BindView(R.id.home_fragment_comunity_list)
  XRecyclerView mRecyclerView;
  @BindView(R.id.empty)
  View mEmptyView;
  @BindView(R.id.error_view)
  View mErrorView;

  /**
   * One-based page sent with each request; onLoadMore increments it before loading, and refresh
   * paths reset it to 1.
   */
  private int mCurPage = 1;
  private final int mPerPage = 10;
  WaitCommentTeacherAdapter mAdapter;

  public static WaitCommentTeacherFragment getInstance() {
    if (mInstance == null) {
      mInstance = new WaitCommentTeacherFragment();
    }
    return mInstance;
  }

  /**
   * Registration happens here, before views exist; the isRegistered check keeps repeated calls
   * from registering the same subscriber twice.
   */
  @Override protected int setLayoutResourceID() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return R.layout.wait_comment_layout;
  }

  @Override protected void setUpView() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new WaitCommentTeacherAdapter(getActivity());
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empty_white, null));
    //设置刷新样式
    mRecyclerView.setRefreshProgressStyle(3);
    mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    mRecyclerView.setLoadingMoreProgressStyle(17);
    mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null),
      new CustomFooterViewCallBack() {
        @Override public void onLoadingMore(View yourFooterView) {

        }

        @Override public void onLoadMoreComplete(View yourFooterView) {

        }

        // When no more data exists, e.g. 7 items (fewer than one page of 10), the "no more" text
        // is hidden too, so a short list ends without a footer; at 10 or more items it is shown.
        @Override public void onSetNoMore(View footView, boolean noMore) {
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
      @Override public void onRefresh() {
        mCurPage = 1;
        loadComment(true);
      }

      @Override public void onLoadMore() {
        mCurPage += 1;
        loadComment(false);
      }
    });

    // Triggers onRefresh, so the first load requests page 1 with isRefresh true.
    mRecyclerView.refresh();

    mAdapter.setOnItemClickListener((organizationBean, position) -> {
    });
  }

  /**
   * isRefresh decides whether the adapter is cleared before adding the page; it is also passed to
   * the status helper that toggles the empty and error views.
   */
  private void loadComment(boolean isRefresh) {
    IBusinessApiService service =
      RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
    service.lotNotCommentTeacherList(mCurPage, mPerPage)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> {
        // Stops the refresh spinner on every successful response, before the data is checked.
        mRecyclerView.refreshComplete();
        BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
        if (result != null && result.getData() != null && result.getData().size() > 0) {
          if (isRefresh) {
            mAdapter.clear();
          }
          mAdapter.addAll(result.getData());
          mAdapter.notifyDataSetChanged();
          // With total_pages 3, pages 1 and 2 keep load-more enabled and page 3 turns it off.
          if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
            mRecyclerView.setNoMore(true);
          } else {
            mRecyclerView.setNoMore(false);
          }
        } else {
          // 没有任何数据
          mRecyclerView.setNoMore(true);
        }
      }, e -> {
        // A failed request goes through the same view-status helper with a null result, and
        // load-more stays off until a later refresh.
        BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
        showToast("网络异常，稍后再试");
        printLog("加载课程列表loadOrgDetailKclb失败： " + e.toString());
        mRecyclerView.refreshComplete();
        mRecyclerView.setNoMore(true);
      });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    if (event.getCode() == EventCode.CODE_REFRESH_WAITCOMMENT) {
      // Other screens post this event to make the list reload from page 1.
      mCurPage = 1;
      loadComment(true);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Leaves a newer shared instance in place if one was created after this fragment.
    if (mInstance == this) {
      mInstance = null;
    }
  }
}
