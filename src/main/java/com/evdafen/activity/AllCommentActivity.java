/*
 * Shows a paged list of comments for either a course (comment_type 0) or a teacher (comment_type
 * 1), with a header of tappable label chips that filter the list. onCreate reads the extras,
 * builds the pull-to-refresh list and then loads the labels for the chosen type. When labels
 * arrive, the first chip is clicked in code, which sets the filter fields (type, isFixed, tagId)
 * and reloads page 1. Refresh, load-more and chip taps all share mCurPage and those filter fields,
 * and every subscription is held in mDisposables until onDestroy disposes it.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.adapter.CourseCommentListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.business.R;
import com.evdafen.data.AppraiseLabel;
import com.evdafen.data.CommentBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表页面（课程评价 / 老师评价）
 */
public class AllCommentActivity extends BaseSwipeBackActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * These header views are looked up in initRecyclerView from the separately inflated header,
     * because they are not part of the activity layout that ButterKnife binds.
     */
    FlexboxLayout mChipGroup;
    ImageView mMoreIv;

    CourseCommentListAdapter mAdapter;
    String mOrgid;
    private String mTeacherId;

    /**
     * Past this count, chips stay hidden until the more icon is tapped. When the server returns
     * this many labels or fewer, the icon is hidden.
     */
    private int MAX_LABEL_NUM = 10;//超过10个展示更多
    /**
     * Filled by the label loaders and read again by the more toggle to re-render the chips.
     */
    List<AppraiseLabel> labelList = new ArrayList<>();
    private int type;
    String mCourseId = "";
    /**
     * One-based page index. It is reset to 1 on refresh and on a chip tap, and incremented on
     * load-more.
     */
    private int mCurPage = 1;
    private int mPerPage = 10;
    /**
     * Stays -1 until a chip is clicked, so any request made before the labels arrive sends -1 with
     * the default type and isFixed of 0.
     */
    private int tagId = -1;
    private int isFixed;
    /**
     * Kept so that a re-rendered chip with the same name is shown selected again after the list is
     * expanded or collapsed.
     */
    private String curTagName;
    /**
     * Picks which label and comment endpoints are used. Any value other than 0 or 1 loads nothing.
     */
    private int mType = 0;  //0 课程评价页面 1 老师评价页面
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The latest comment request, kept so that the next request can cancel it.
     */
    private Disposable mCommentDisposable;
    /**
     * Set only by the teacher label loader, on success even when the list is empty. It is read
     * only by the teacher comment loader.
     */
    private boolean mLabelsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.all_comment_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        Bundle bundle = getIntent().getExtras();
        // Without extras, the list is never set up and no request is made.
        if (bundle != null) {
            mOrgid = bundle.getString("orgid");
            mTeacherId = bundle.getString("teacherid");
            mCourseId = bundle.getString("courseid");
            mType = bundle.getInt("comment_type");

            // The list must be initialised before the label request so that mChipGroup and mMoreIv
            // exist when the label callback uses them.
            initRecyclerView();
            if (mType == 0) {
                loadCourseLabelList();
            } else if (mType == 1) {
                loadTeacherLabelList();
            }
        }
    }

    private void initRecyclerView() {
        // The header is added as an XRecyclerView header view, so the chips scroll together with
        // the comments.
        View header = View.inflate(this, R.layout.header_all_comment, null);
        mChipGroup = (FlexboxLayout) header.findViewById(R.id.chip_group);
        mMoreIv = (ImageView) header.findViewById(R.id.more_label);
        mAdapter = new CourseCommentListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setAdapter(mAdapter);

        //下拉类型
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        //上拉类型
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null);
        // A custom footer where only onSetNoMore does any work.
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
                // With no more pages, the end marker shows only when the adapter holds at least
                // mPerPage items. For example, 4 comments with mPerPage 10 hide it, while 10 or
                // more show it. The loading root is hidden in both cases.
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {  //还有更多
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and passes true, so the adapter is cleared before
                // the new page is added.
                mCurPage = 1;
                if (mType == 0) {
                    loadCourseCommentList(true);
                } else if (mType ==1){
                    loadTeacherCommentList(true);
                }

            }

            @Override
            public void onLoadMore() {
                // Load-more moves to the next page and passes false, so the results are appended.
                mCurPage += 1;
                if (mType == 0) {
                    loadCourseCommentList(false);
                } else if (mType ==1){
                    loadTeacherCommentList(false);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<CommentBean>() {
            @Override
            public void onClick(CommentBean commentBean, int position) {
                // Both types open the same detail screen with the same extras. The numeric ids are
                // turned into strings with + "".
                if (mType == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("agencyid", mOrgid);
                    bundle.putString("courseid", commentBean.getCourse_id() + "");
                    bundle.putString("commentid", commentBean.getId() + "");
                    startActivity(bundle, CommentCourseDetailActivity.class);
                } else if (mType == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("agencyid", mOrgid);
                    bundle.putString("courseid", commentBean.getCourse_id() + "");
                    bundle.putString("commentid", commentBean.getId() + "");
                    startActivity(bundle, CommentCourseDetailActivity.class);

                }

            }
        });
        // Starts onRefresh at once, loading page 1 with the current filter. Each label callback
        // calls refresh again once the chips exist.
        mRecyclerView.refresh();
        // Expanding renders every label, and collapsing renders the first MAX_LABEL_NUM again.
        // Passing false keeps the toggle from clicking the first chip or reloading comments.
        mMoreIv.setOnClickListener(e -> {
            if (!isExpend) {
                isExpend = true;
                mMoreIv.setImageResource(R.mipmap.icon_more_pjlabel_up);
                setLabelData(labelList, labelList.size(), false);
            } else {
                setLabelData(labelList, MAX_LABEL_NUM, false);
                mMoreIv.setImageResource(R.mipmap.icon_more_pjlabel);
                isExpend = false;

            }
        });
    }

    /**
     * True while all labels are shown, and flipped by the more icon.
     */
    private boolean isExpend = false;

    //设置label 展示
    private void setLabelData(List<AppraiseLabel> list, int limit, boolean isNeedLoadNow) {
        mChipGroup.removeAllViews();
        int count = Math.min(limit, list.size());
        for (int i = 0; i < count; i++) {
            View rooview = View.inflate(this, R.layout.item_chip, null);
            TextView chip = (TextView) rooview.findViewById(R.id.item_chip_tv);
            AppraiseLabel item = list.get(i);
            chip.setText(item.getName() + "");
            // A tap clears the selection on chips already in the group, selects this chip, copies
            // its filter fields, resets to page 1 and reloads, replacing any pending comment
            // request.
            chip.setOnClickListener(e -> {
                changeState();
                chip.setSelected(true);
                type = item.getType();
                isFixed = item.getIs_fixed();
                tagId = item.getTag_id();
                curTagName = item.getName();
                mCurPage = 1;
                if (mType == 0) {
                    loadCourseCommentList(true);
                } else if (mType ==1) {
                    loadTeacherCommentList(true);
                }
            });
            // 这里是加载默认的第一个item的数据
            if (i == 0 && isNeedLoadNow) {
                chip.performClick();
            }
            // 如果选中后又重新展示
            if (item.getName().equals(curTagName)) {
                chip.setSelected(true);
            }
            mChipGroup.addView(rooview);
        }
    }

    /**
     * Clears the pressed and selected state on every chip currently in the group.
     */
    private void changeState() {
        int count = mChipGroup.getChildCount();
        for (int j = 0; j < count; j++) {
            View chipView = mChipGroup.getChildAt(j);
            TextView tmpTv = (TextView) chipView.findViewById(R.id.item_chip_tv);
            tmpTv.setPressed(false);
            tmpTv.setSelected(false);
        }
    }

    /**
     * The request runs on a new thread and its result on the main thread. LoadDialog is dismissed
     * on both success and error. A non-empty result shows the more icon only above MAX_LABEL_NUM
     * (11 labels show it, 10 hide it), renders the chips with the first one auto-selected, and
     * then refreshes.
     */
    private void loadCourseLabelList() {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadCourseLabelList(mOrgid, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (result.getData().size() <= MAX_LABEL_NUM) {
                            mMoreIv.setVisibility(View.GONE);
                        } else {
                            mMoreIv.setVisibility(View.VISIBLE);
                        }
                        labelList.addAll(result.getData());
                        //默认最多展示 MAX_LABEL_NUM 个label
                        setLabelData(labelList, MAX_LABEL_NUM, true);
                        // This refresh calls the comment loader again, which cancels the load
                        // started by the performClick and reloads page 1 with the first label's
                        // filter.
                        mRecyclerView.refresh();
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                }));
    }

    /**
     * Works like the course label loader, but marks mLabelsLoaded before checking the result, so
     * an empty label list is still recorded.
     */
    private void loadTeacherLabelList() {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadTeacherCommentLabelList(mOrgid, mTeacherId, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    mLabelsLoaded = true;
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (result.getData().size() <= MAX_LABEL_NUM) {
                            mMoreIv.setVisibility(View.GONE);
                        } else {
                            mMoreIv.setVisibility(View.VISIBLE);
                        }
                        labelList.addAll(result.getData());

                        setLabelData(labelList, MAX_LABEL_NUM, true);
                        mRecyclerView.refresh();
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                }));
    }

    /**
     * Requests one page of course comments using mCurPage, mPerPage and the current filter fields.
     */
    private void loadCourseCommentList(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        // Removing the earlier request from the composite disposes it, so a response from an older
        // page or filter is no longer delivered.
        if (mCommentDisposable != null) mDisposables.remove(mCommentDisposable);
        mCommentDisposable = service.loadOrgDetailComment(mOrgid, mCourseId, mCurPage, mPerPage, type, isFixed, tagId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stops the pull indicator first, on both success and error.
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        // A refresh replaces the items, while load-more appends to them.
                        if (isRefresh) mAdapter.clear();
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // The last page stops load-more. For example, page 3 of 3 calls
                        // setNoMore(true), and page 2 of 3 keeps it open. The request sends
                        // mPerPage as the page size.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // An empty page clears the items only on refresh. An empty load-more page
                        // keeps the items already shown and closes load-more.
                        if (isRefresh) mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }
                }, e -> {
                    // On error the items are left untouched and load-more is closed.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                });
        mDisposables.add(mCommentDisposable);
    }

    private void loadTeacherCommentList(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        if (mCommentDisposable != null) mDisposables.remove(mCommentDisposable);
        // Unlike the course request, this one is keyed by mTeacherId alone, without mOrgid.
        mCommentDisposable = service.loadTeacherCommentList( mTeacherId, mCurPage, mPerPage, type, isFixed, tagId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) mAdapter.clear();
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // An empty teacher result drops the label header once the labels came back empty.
                        if (mLabelsLoaded && labelList.isEmpty()) mRecyclerView.removeAllHeaderView();
                        if (isRefresh) mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }
                }, e -> {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                });
        mDisposables.add(mCommentDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels any pending label or comment request, and any later add
        // to it is disposed at once.
        GSYVideoManager.releaseAllVideos();
        mDisposables.dispose();
    }
}
