/*
 * Shows the organization's album images in a two-column staggered grid with pull to refresh. Each
 * load fills the adapter and, in the same order, mThumbViewInfoList, so a grid position also
 * indexes the full-screen viewer's list. Tapping an item opens that viewer at the tapped position
 * and gives it the on-screen image view as its source. The viewer's listener keeps that source
 * view in step with the image it shows. The shared instance is dropped on destroy.
 */
package com.evdafen.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.activity.AgencyMediaAlbumActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AgencyPpjsBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgencyImageFragment extends BaseFragment {

  private static AgencyImageFragment mInstance;
  @BindView(R2.id.image_recyclerview) XRecyclerView mRecyclerView;

  private int mCurPage = 1;
  private final int mPerPage = 10;
  private ImageAdapter mAdapter;
  /**
   * Viewer entries built from each item's path plus "!ys", the same URL the grid cell loads; they
   * are cleared and appended together with the adapter's items, so index i matches adapter item i.
   */
  List<MediaImageInfo> mThumbViewInfoList = new ArrayList<>();

  /**
   * Returns one shared instance, created on the first call and reused until it is destroyed.
   */
  public static AgencyImageFragment getInstance() {
    if (mInstance == null) {
      mInstance = new AgencyImageFragment();
    }
    return mInstance;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mInstance == this) {
      mInstance = null;
    }
  }

  /**
   * Returns null when the item at that position is not currently laid out, for example when it has
   * scrolled off screen.
   */
  private ImageView findSrcView(int position) {
    // The refresh header takes adapter position 0, so item n is laid out at n + 1.
    View item = mRecyclerView.getLayoutManager().findViewByPosition(position + 1);
    return item == null ? null : (ImageView) item.findViewById(R.id.item_image_img);
  }

  @Override protected int setLayoutResourceID() {
    return R.layout.agency_image_layout;
  }

  @Override protected void setUpView() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    mAdapter = new ImageAdapter(getActivity());

    mRecyclerView.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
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
      // images are listed; with noMore false the loading row shows and the label hides.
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
        // Refresh restarts at page 1 and makes loadKcsp clear both the grid items and the viewer
        // list.
        mCurPage = 1;
        loadKcsp(true);
      }

      @Override public void onLoadMore() {
        // The page is raised before loading and existing items are kept.
        mCurPage++;
        loadKcsp(false);
      }
    });

    // The position given here indexes mThumbViewInfoList, which is valid because that list is kept
    // in adapter order.
    mAdapter.setOnItemClickListener(new OnItemClickListener<AgencyPpjsBean>() {
      @Override public void onClick(AgencyPpjsBean agencyPpjsBean, int position) {

        ImageView srcView = null;
        // A source view is found only if the tapped item is laid out; otherwise srcView stays
        // null.
        srcView = findSrcView(position);

        // srcView may be null here when the tapped row is not laid out.
        PopMediaView popupView = new PopMediaView(getActivity()).setSrcView(srcView, position)
            .setImageUrls(mThumbViewInfoList)
            .isInfinite(false)
            .isShowPlaceholder(false)
            .setXPopupImageLoader(new ImageLoader());

        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
          // When the viewer moves to another image, the source view is replaced only if that
          // item is laid out.
          @Override public void onSrcUpdate(PopMediaView popupView, int position) {
            ImageView srcView = null;
            srcView = findSrcView(position);
            // If the newly shown item is off screen, the viewer keeps its previous source view.
            if (srcView != null) {
              popupView.updateSrcView(srcView);
            }
          }

          @Override public void onDismiss() {

          }
        });

        // The custom view is shown through XPopup as an image viewer popup.
        new XPopup.Builder(getActivity()).popupType(PopupType.ImageViewer)
            .asCustom(popupView)
            .show();
      }
    });
    //开始刷新
    mRecyclerView.refresh();
  }

  /**
   * Fetches the organization's albums on a new thread and applies them on the main thread; the
   * spinner stops whether the call succeeds or fails.
   */
  private void loadKcsp(boolean isRefresh) {
    IBusinessApiService businessApiService =
        RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);

    businessApiService.loadAgencyAlbums(AgencyMediaAlbumActivity.mOrgid)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {

          mRecyclerView.refreshComplete();
          // Clearing happens before the result check, so a refresh that returns no data leaves
          // both the grid items and the viewer list empty.
          if (isRefresh) {
            mAdapter.clear();
            mThumbViewInfoList.clear();
          }
          if (result != null && result.getData() != null && result.getData().size() > 0) {
            mAdapter.addAll(result.getData());
            mAdapter.notifyDataSetChanged();

            // Appended in the same order as addAll, so viewer entry i matches adapter item i.
            for (AgencyPpjsBean be : result.getData()) {
              mThumbViewInfoList.add(new MediaImageInfo(1, be.getPath() + "!ys", ""));
            }
          }
        }, e -> {
          // On failure the items already shown and the viewer list are left as they were.
          mRecyclerView.refreshComplete();
          printLog("加载品牌介绍列表loadPpjsList失败： " + e.toString());
        });
  }

  /**
   * An inner class, so its ViewHolder can reach mContext for inflating and image loading.
   */
  public class ImageAdapter extends BaseRecyclerViewAdapter<AgencyPpjsBean> {
    Context mContext;

    public ImageAdapter(Context context) {
      mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each row is inflated from item_image without a parent.
      return new ViewHolder(View.inflate(mContext, R.layout.item_image, null));
    }

    class ViewHolder extends BaseRecyclerViewHolder<AgencyPpjsBean> {

      @BindView(R2.id.item_image_img) ImageView imageView;

      ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }

      /**
       * Loads the path with "!ys" appended, the same URL the viewer gets, and shows the default
       * icon while loading.
       */
      @Override public void onBindViewHolder(AgencyPpjsBean bean, int position) {
        Glide.with(mContext)
            .load(bean.getPath() + "!ys")
            .fallback(R.mipmap.icon_default_sz)
            .placeholder(R.mipmap.icon_default_sz)
            .into(imageView);
      }
    }
  }
}
