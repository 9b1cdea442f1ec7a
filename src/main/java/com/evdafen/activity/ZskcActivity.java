/*
 * Shows one organisation's course categories as swipeable tabs, each holding a list of courses.
 * onCreate reads the organisation id and name from the intent extras and requests the categories.
 * A non-empty reply drives initPager, which inflates one page per category and links a
 * MagicIndicator tab strip to the ViewPager. When the pager builds a page, MyAdapter tags it with
 * the category id and calls initRecyclerView. That method sets up the page's list once, caches it
 * by id, and then reloads its courses through loadOrgDetailKclb. Tapping a course opens
 * CourseDetailActivity.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.CourceListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.data.CourseTypeBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ZskcActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_view_pager)
    ViewPager discoverViewPager;
    /**
     * Page-size threshold that only the list footer reads: with 15, a list holding fewer than 15
     * items hides the no-more-data note.
     */
    private int mPerPage = 15;
    String mOrgId,mOrgName;
    /**
     * Holds one XRecyclerView per category id, so a page that is destroyed and rebuilt reuses its
     * already configured list instead of setting it up again.
     */
    private HashMap<String,XRecyclerView> mRecyclerviews = new HashMap<>();
    private HashMap<String,Integer> mCurPages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.zskc_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e->
                finish());
        // Without extras, both fields stay null, and null is then passed as the organisation id in
        // every request.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mOrgId = bundle.getString("orgid");
            mOrgName = bundle.getString("orgname");
        }
        loadCourseCategories(mOrgId);
    }
    private void loadCourseCategories(String orgid){
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The request runs on a new thread, and the result is observed on the main thread, so
        // initPager can touch views safely from the callback.
        service.loadCourseCategories(orgid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty category list leaves the pager without an adapter, so the
                    // screen shows no tabs and no message; only a failed request shows a toast.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        initPager(result.getData());
                    }
                }, throwable -> {
                    Toast.makeText(this, "课程分类加载失败", Toast.LENGTH_SHORT).show();
                });
    }
    /**
     * 初始化pager
     */
    private void initPager( final List<CourseTypeBean> titleDatas) {
        // Page views are created up front, one per category in the same order, so page index i
        // always matches titleDatas.get(i) in both the pager and the tab adapter.
        ArrayList<View> lists = new ArrayList<>();
        for(int i=0;i<titleDatas.size();i++){
            View view = View.inflate(this, R.layout.zskc_item_view, null);
            lists.add(view);
        }
        //设置适配器
        MyAdapter adapter = new MyAdapter(this, lists,titleDatas);
        // Pages within three positions of the current one stay attached; a page pushed out of that
        // range is destroyed, and it reloads its courses when it is instantiated again.
        discoverViewPager.setAdapter(adapter);
        //设置缓存数量
        discoverViewPager.setOffscreenPageLimit(3);
        //magicindicator的初始化
        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from the page views, which equals the title count because
                // initPager builds exactly one view per title.
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index).getName());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_black_e));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setOnClickListener(view ->
                        //通过ViewPager和MagicIndicator结合，当MagicIndicator的某个项目点击时，切换ViewPager
                        discoverViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setXOffset(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(10);
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        discoverMagicIndicator.setNavigator(commonNavigator);
        //通过ViewPager和MagicIndicator结合，当ViewPager的某个项目滑动时，切换MagicIndicator
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);
    }
    private void initRecyclerView(View view) {
        // The tag is the category id that instantiateItem sets just before this call. It serves
        // both as the map key and as the typeId sent with the course request, so category ids must
        // be distinct.
        String id = view.getTag().toString();
        XRecyclerView mRecyclerview = mRecyclerviews.get(id);
        // This setup runs only the first time a category's page is built; later calls skip
        // straight to the reload at the end.
        if(mRecyclerview == null){
            mRecyclerview = view.findViewById(R.id.zskc_item_view_recyclerview);
            mRecyclerview.setPullRefreshEnabled(false);//取消刷新头部
            mRecyclerviews.put(id,mRecyclerview);
            mCurPages.put(id,0);
            CourceListAdapter mAdapter = new CourceListAdapter(this, 2);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(mAdapter);
            mRecyclerview.setRefreshProgressStyle(3);
            mRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
            mRecyclerview.setLoadingMoreProgressStyle(17);
            View footer = LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null);
            // The footer callback only adjusts visibility, and only when the list reports a change
            // to its no-more state.
            mRecyclerview.setFootView(footer, new CustomFooterViewCallBack() {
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
                    if (noMore) {
                        // For example, with 8 courses loaded the no-more-data note stays hidden,
                        // while with 20 it is shown; in both cases the loading footer root is
                        // hidden.
                        if (mAdapter.getItemCount() < mPerPage) {
                            nodataView.setVisibility(View.GONE);
                        }else {
                            nodataView.setVisibility(View.VISIBLE);
                        }
                        root.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.GONE);
                        root.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Opens the course detail screen with the organisation id and name from the intent,
            // plus the tapped course's id converted to a string.
            mAdapter.setOnItemClickListener((bean, position) -> {
                HashMap<String, String> param = new HashMap<>();
                param.put("yxzs0028_01", bean.getType()+"");
                param.put("yxzs0028_02", bean.getId()+"");
                param.put("yxzs0028_03", bean.getAgency_id()+"");
                Bundle bundle = new Bundle();
                bundle.putString("orgid", mOrgId);
                bundle.putString("cource_id", bean.getId() + "");
                bundle.putString("orgname", mOrgName);
                startActivity(bundle, CourseDetailActivity.class);
            });
        }
        // Runs on every instantiation, not just the first, with isRefresh true, so the list is
        // reloaded from the server whenever its page is rebuilt.
        loadOrgDetailKclb(mOrgId,true,id,(CourceListAdapter)mRecyclerview.getAdapter());
    }
    /**
     * Fetches the course list for one category and feeds it to that page's adapter; with isRefresh
     * true the old rows are cleared first, and with false the new rows are appended.
     */
    private void loadOrgDetailKclb(String orgid,boolean isRefresh,final String typeId, final CourceListAdapter adapter) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.loadZskcList(orgid, "200",2,typeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty reply changes nothing, so the previous rows stay on screen;
                    // the clear happens only when new data has arrived.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if(isRefresh){
                            adapter.clear();
                        }
                        adapter.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    Toast.makeText(this, "课程列表加载失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 自定义适配器
     */
    public class MyAdapter extends PagerAdapter {
        private Context context;
        /**
         * Holds the views inflated by initPager for the activity's lifetime; each one is
         * reattached to the container when its page is instantiated again.
         */
        private ArrayList<View> list;
        private List<CourseTypeBean> titles;   //页名集合

        public MyAdapter(Context context, ArrayList<View> list, List<CourseTypeBean> titleDatas) {
            this.context = context;
            this.list = list;
            this.titles = titleDatas;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view  = list.get(position);
            // The tag must be set before initRecyclerView runs, because that method reads it as
            // the category id.
            view.setTag(titles.get(position).getId()+"");
            container.addView(view);
            initRecyclerView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but leaves it in the list and its XRecyclerView
            // in the map, so the same view and adapter return on the next instantiateItem.
            container.removeView(list.get(position));
        }


        //获取页名
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getName();
        }
    }
}
