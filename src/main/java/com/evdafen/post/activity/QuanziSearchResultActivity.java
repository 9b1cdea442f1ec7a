/*
 * Shows search results for one keyword, passed in by the search screen under "leyword". Circles
 * that match fill a header list above a two-column staggered grid of matching posts. Both searches
 * share the current page number and a page size of 15. Pull-to-refresh resets the page to 1 and
 * reloads both, and load-more advances the page and queries both again. Post results replace the
 * adapter on a fresh load and are appended otherwise, and the footer's no-more state follows the
 * pagination total. All requests sit in one CompositeDisposable that onDestroy disposes.
 */
package com.evdafen.post.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.adapter.DIscoverFavoriteListAdapter;
import com.evdafen.post.data.SearchQuanziBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.widget.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class QuanziSearchResultActivity extends BaseSwipeBackActivity {

    @BindView(2131427882)

    TextView mTitleTv;


    @BindView(2131427972)
    Toolbar mToolbar;

    @BindView(2131428064)
    XRecyclerView mRecyclerView;

    DIscoverFavoriteListAdapter  mAdapter;

    private String mKeyWord;

    /**
     * Page number shared by both searches; it starts at 1, grows only through onLoadMore and is
     * reset by refresh.
     */
    private int mCurPage = 1;
    private final int mPerPage = 15;

    /**
     * Container inside the inflated header that searchQuanzi fills; it stays null until
     * initRecyclerView runs.
     */
    LinearLayout mQuanziCon;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar( );

        setContentView(R.layout.quanzi_search_result_layout);
        ButterKnife.bind(this);

        // The toolbar's navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener((v)->{
                finish();
        });
        init();

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is set up: the list is never initialised and no search runs.
        if (bundle != null) {
            mKeyWord = bundle.getString("leyword");
            // The title shows the keyword between curly quotes, for example “abc”.
            mTitleTv.setText("“"+mKeyWord+"”");
            initRecyclerView();
            // First fresh load of both result kinds at page 1.
            searchQuanzi(true);
            searchTiezi(true);
        }
    }

    private void initRecyclerView() {

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new DIscoverFavoriteListAdapter(this);
        // Two columns with vertical scrolling.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        View headView = LayoutInflater.from(this).inflate(R.layout.header_search_quanzi,null);
        mQuanziCon = headView.findViewById(R.id.search_header_list);
        // The header carries the circle list above the post grid.
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);

        //　更改加载更多的脚布局
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer, null),  new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            // When paging ends, the loading footer is hidden and the no-more note appears only if
            // at least one full page (15 posts) is loaded: 8 posts hide the note, 30 show it.
            // While more pages remain, the note is hidden and the footer is shown.
            @Override
            public void onSetNoMore(View footView, boolean done) {

                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (done) {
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
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){
            @Override
            public void onRefresh() {
                //数据请求
                mCurPage = 1;
                // Refresh restarts at page 1 and replaces the post list.
                searchTiezi(true);
                searchQuanzi(true);
            }

            @Override
            public void onLoadMore() {
                //数据请求
                mCurPage += 1;
                // Load-more asks for the next page of both kinds; posts are appended, but the
                // circle header is rebuilt from whatever that page returns.
                searchTiezi(false);
                searchQuanzi(false);
            }
        });

        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((item,position)->{
            // 显示详情页
            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi",item);
            // hadImg tells the detail screen whether the post has a cover; it is true whenever
            // getCover() is non-null.
            bundle.putBoolean("hadImg", item.getCover() == null ? false : true);
            startActivity(bundle, PostDetailActivity.class);
        });
    }

    /**
     * Loads one page of posts for the keyword. refreshComplete runs on both success and failure,
     * so the pull or load indicator always stops; an empty or failed response marks that there are
     * no more pages.
     */
    private void searchTiezi(boolean fresh) {

        IPostApiService service = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        mDisposables.add(service.searchForTiezi("tz",mKeyWord, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsp)->{

                    mRecyclerView.refreshComplete();
                    if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0 ) {
                        if (fresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(rsp.getData());

                        // Example: with 3 total pages, pages 1 and 2 keep load-more enabled and
                        // page 3 sets no more.
                        if (mCurPage >= rsp.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        mRecyclerView.setNoMore(true);
                    }

                }, (e)->{
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                }));
    }
    /**
     * Fetches circles for the keyword at the current page and redraws the header list from scratch
     * on each non-empty response. An empty or failed response leaves the previous list, and the
     * fresh flag is not read.
     */
    private void searchQuanzi(boolean fresh) {

        IPostApiService service = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        mDisposables.add(service.searchForQuanzi("circle",mKeyWord, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsp)->{
                    if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0 ) {

                        // 显示数据
                        mQuanziCon.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (int i = 0; i < rsp.getData().size(); ++i) {
                            SearchQuanziBean bean = rsp.getData().get(i);
                            View view = inflater.inflate(R.layout.item_search_forquanzi,null);

                            RoundImageView img = view.findViewById(R.id.item_search_icon);
                            TextView title = view.findViewById(R.id.item_search_title);
                            TextView con = view.findViewById(R.id.item_search_view);

                            title.setText("" + bean.getName());
                            // The stats line joins the post, favorite and view counts, each
                            // followed by its label.
                            con.setText(bean.getPost_count() + "发帖 · "+bean.getFocus_count() + "收藏 · "+bean.getView_count()+"浏览");
                            // Glide shows the default icon while the image loads and when the
                            // model is null.
                            Glide.with(mContext)
                                    .load(bean.getImages() + "!ys-60")
                                    .fallback(R.mipmap.icon_default_sz)
                                    .placeholder(R.mipmap.icon_default_sz)
                                    .into(img);

                            mQuanziCon.addView(view);

                            // The listener captures this iteration's bean, so each row opens its
                            // own circle under "quanziid".
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("quanziid","" + bean.getId());
                                    startActivity(bundle, QuanziActivity.class);
                                }
                            });
                        }
                    }

                }, (e)->{}));
    }


    @Override
    protected void onDestroy() {
        // dispose() cancels all pending requests; unlike clear(), it also disposes any
        // subscription added afterwards.
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick({2131427862, 2131427972})
    public void onViewClicked(View view) {
        // Only a view whose id equals R.id.search reopens the search screen and closes this one;
        // any other bound id does nothing here.
        if (view.getId() == R.id.search) {
            startActivity(QuanziSearchActivity.class);
            finish();
        }
    }
}
