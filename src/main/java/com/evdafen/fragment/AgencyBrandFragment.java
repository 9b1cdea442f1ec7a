/*
 * Shows a pull-to-refresh list of videos for the organization whose id is in
 * AgencyMediaAlbumActivity.mOrgid. setUpView builds the list and triggers a refresh, and the
 * refresh listener resets the page and calls loadPpjsList. That load runs on a new thread and
 * applies its result on the main thread. It then replaces or appends adapter items and sets the
 * no-more state, which the footer callback turns into footer visibility. Lifecycle hooks pass
 * resume and pause to GSYVideoManager and release all videos on destroy.
 */
package com.evdafen.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.activity.AgencyMediaAlbumActivity;
import com.evdafen.adapter.VideoListAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgencyBrandFragment extends BaseFragment {

  /**
   * Holds the instance getInstance hands out; onDestroy clears it only when it still points at the
   * fragment being destroyed.
   */
  private static AgencyBrandFragment mInstance;

  @BindView(R2.id.home_fragment_comunity_list)
  XRecyclerView mRecyclerView;
  /**
   * Created in initRecyclerView; the footer callback reads its item count, so the no-more state
   * must not be set before setUpView runs.
   */
  VideoListAdapter mAdapter;
  /**
   * Threshold for the "no more data" label: with no more pages, 7 items hide the label, while 10
   * or more show it.
   */
  private final int mPerPage =10;
  /**
   * Set to 1 by each refresh and raised by each load-more; loadPpjsList compares it with
   * total_pages to decide whether more pages remain.
   */
  private int mCurPage=1;

  public AgencyBrandFragment() {
  }

  /**
   * Returns one shared instance, created on the first call and reused until it is destroyed.
   */
  public static AgencyBrandFragment getInstance() {
    if (mInstance == null) {
      mInstance = new AgencyBrandFragment();
    }
    return mInstance;
  }

  @Override protected int setLayoutResourceID() {
    return R.layout.ppjs_fragment_layout;
  }

  @Override protected void setUpView() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    mAdapter = new VideoListAdapter(getMContext());

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setPullRefreshEnabled(true);
    mRecyclerView.setLoadingMoreEnabled(false);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setRefreshProgressStyle(3); //设置下拉刷新样式
    mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    mRecyclerView.setLoadingMoreProgressStyle(17);

    View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
    mRecyclerView.setFootView(footerView, new CustomFooterViewCallBack() {
      @Override public void onLoadingMore(View yourFooterView) {
      }

      @Override public void onLoadMoreComplete(View yourFooterView) {
      }

      // With noMore true the loading row hides and the label shows only when at least mPerPage
      // items are listed; with noMore false the loading row shows and the label hides.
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
    // The refresh() call below fires onRefresh, so the first load goes through the same path as a
    // pull-down.
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        mCurPage  =1;
        // Passing true makes loadPpjsList clear existing items before adding the new ones.
        loadPpjsList(true);
      }

      @Override public void onLoadMore() {
        // The page is raised before loading, so the pagination check compares the page just
        // requested; passing false keeps the items already shown.
        mCurPage++;
        loadPpjsList(false);
      }
    });

    //开始刷新
    mRecyclerView.refresh();
  }


  /**
   * Each outcome, success or failure, first releases all videos and stops the refresh spinner,
   * then updates the list or shows an error toast.
   */
  private void loadPpjsList(boolean isRefresh){
    IBusinessApiService businessApiService = RRetrofit.getInstance(getActivity())
        .getApiService(IBusinessApiService.class);
    businessApiService.loadAgencyPpjs(AgencyMediaAlbumActivity.mOrgid)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result->{
          GSYVideoManager.releaseAllVideos();
        mRecyclerView.refreshComplete();
          // A null result, null data or an empty list all clear the list and mark no more, whether
          // the call came from a refresh or a load-more.
          if (result == null||result.getData()==null||result.getData().size()<=0){
            mRecyclerView.removeAllHeaderView();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(true);
          }else{
            // Only a refresh clears; a load-more appends to what is already shown.
            if (isRefresh){
              mAdapter.clear();
            }
            mAdapter.addAll(result.getData());
            mAdapter.notifyDataSetChanged();
            //判断是否已是最后一页
            if (result.getMeta()!=null&&result.getMeta().getPagination()!=null&&
                mCurPage<result.getMeta().getPagination().getTotal_pages()){
              // More pages remain only when meta and pagination are present and the current page
              // is below total_pages: page 2 of 3 sets noMore false, while page 3 of 3 or missing
              // meta sets it true.
              mRecyclerView.setNoMore(false);
            }else{
              mRecyclerView.setNoMore(true);
            }
          }

        },e->{
          GSYVideoManager.releaseAllVideos();
          mRecyclerView.refreshComplete();
          // On failure the items already shown stay, but the list is marked as having no more and
          // a network error toast is shown.
          mRecyclerView.setNoMore(true);
          showToast("网络异常，稍后再试");
          printLog("获取品牌视频列表失败: "+e.toString());
        });
  }


  @Override  public void onResume() {
    super.onResume();
    // Playback pauses and resumes along with the fragment.
    GSYVideoManager.onResume();
  }

  @Override  public void onPause() {
    super.onPause();
    GSYVideoManager.onPause();
  }

  @Override  public void onDestroy() {
    super.onDestroy();
    GSYVideoManager.releaseAllVideos();
    if (mInstance == this) {
      mInstance = null;
    }
  }




}
