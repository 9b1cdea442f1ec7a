/*
 * Shows a two-pane category browser: top-level categories in a horizontal menu and, in a
 * RecyclerView, the second-level categories of every top-level one grouped in order, each row
 * carrying a grid of its own children. Data is read from the local category table. When that read
 * is empty or fails, loadCourseCategory fetches the tree from the API, replaces the table with it
 * and then builds the same two panes. initRightMenu flattens the groups into rows and records
 * where each group starts, so two index maps link menu taps to scroll targets and the scroll
 * position back to the menu selection. The isClickMenu and move flags coordinate programmatic
 * scrolling with the scroll listener.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.CategoryBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.db.dao.ICategoryDao;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.HorizontalMenuView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The views below are bound in onCreate, while the adapter and layout manager exist only after
 * initRightMenu has run.
 */
public class CategorysActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.menu_view)
    HorizontalMenuView mMenuView;

    @BindView(R2.id.right_list)
    RecyclerView mRecyclerView;

    /**
     * Replaced by a fresh, empty adapter on each initRightMenu call, and null before the first
     * one.
     */
    CategoryAdapter mAdaptrer;

    /**
     * Created in initRightMenu; scollToPosition and the scroll listener both read it, so they rely
     * on the right list being set up first.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Maps a menu position to the adapter row where that group's children start: with groups of 3
     * and 2 children it holds {0→0, 1→3}.
     */
    private HashMap<Integer, Integer> mMenuToRowMap = new HashMap<>();
    /**
     * The reverse of mMenuToRowMap, keyed only by group-start rows: {0→0, 3→1} for the same example. A
     * group with no children shares its start row with the next group, and the later group wins
     * here.
     */
    private HashMap<Integer, Integer> mRowToMenuMap = new HashMap<>();

    /**
     * Views are bound before initLeftMenu, because its callbacks write to mMenuView and
     * mRecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.categorys_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        initLeftMenu();
    }

    /**
     * Target row of the last scollToPosition call, read by onScrolled when move is set.
     */
    int index;
    /**
     * Set when the target row lay below the visible range, so onScrolled must finish the top
     * alignment once smoothScrollToPosition has brought the row on screen.
     */
    boolean move;

    /**
     * Scrolls so the given adapter row ends at the top. With rows 4 to 9 visible, index 6 is on
     * screen, so child 6-4=2 is measured and the list scrolls by its top offset. Index 12 first
     * scrolls until the row appears and leaves the alignment to onScrolled.
     */
    public void scollToPosition(final int index) {
        this.index = index;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(index);
        } else if (index <= lastItem) {
            // 当要置顶的项已经在显示的列表中时
            int top = mRecyclerView.getChildAt(index - firstItem).getTop();
            // The child's top is its distance from the list's top edge, so scrolling by that
            // amount brings the row flush with the top.
            mRecyclerView.smoothScrollBy(0,top);
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(index);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * True while a menu tap drives the scroll, so onScrolled does not change the menu selection
     * during that animation; cleared when scrolling goes idle.
     */
    boolean isClickMenu;

    /**
     * Reads the top-level categories (parent id 0) on the io thread and fills the menu on the main
     * thread. The right list is built only when there are some; otherwise the API load runs
     * instead.
     */
    private void initLeftMenu() {
        DatabaseCreator.getInstance(this).getAgencyCategoryDao().getCategorys(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CategoryBean> categories) {
                        LogUtil.e(CategorysActivity.class, "有数据：" + JSON.toJSONString(categories));
                        // A null or empty result, like an error, falls back to loadCourseCategory.
                        if (categories != null && categories.size() != 0) {
                            mMenuView.setListData(categories);
                            mMenuView.setOnCheckListener((position, bean) -> {
                                // Taps are ignored until initRightMenu has filled mMenuToRowMap.
                                if (mMenuToRowMap.containsKey(position)) {
                                    int targetRow = mMenuToRowMap.get(position);
                                    isClickMenu = true;
                                    scollToPosition(targetRow);
                                }
                            });
                            // initRightMenu queries the database again on its own rather than
                            // reusing categories.
                            initRightMenu();
                        }else{
                            loadCourseCategory();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadCourseCategory();
                        LogUtil.e(CategorysActivity.class, "出错了：" + e.toString());
                    }
                });
    }

    /**
     * Installs a fresh adapter with a footer and adds the scroll listener, then flattens the
     * second-level categories of every top-level category into one row list.
     */
    private void initRightMenu() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdaptrer = new CategoryAdapter();

        View footerView = View.inflate(this, R.layout.category_list_footer, null);
        mAdaptrer.addFooterView(footerView);
        mRecyclerView.setAdapter(mAdaptrer);
        // The listener keeps the menu in step with hand scrolling and completes the deferred
        // alignment from scollToPosition.
        mRecyclerView.addOnScrollListener(reOnScrollListener);

        // Both index maps are built on the io thread while the list is flattened and copied into
        // the fields on the main thread when the rows reach the adapter.
        HashMap<Integer, Integer> menuToRow = new HashMap<>();
        HashMap<Integer, Integer> rowToMenu = new HashMap<>();
        DatabaseCreator.getInstance(this)
                .getAgencyCategoryDao().getCategorys(0)
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    List<CategoryBean> resultList = new ArrayList<>();
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            CategoryBean bean = result.get(i);
                            List<CategoryBean> list = DatabaseCreator.getInstance(this).getAgencyCategoryDao().getCategorysObs(bean.getId());

                            // Taking resultList.size() before addAll marks the group start: for
                            // groups of 3 and 2 children, group 0 starts at row 0 and group 1 at
                            // row 3. An empty group records the same row as the next group.
                            menuToRow.put(i, resultList.size());
                            rowToMenu.put(resultList.size(), i);

                            resultList.addAll(list);
                        }

                    }
                    return resultList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CategoryBean> resultList) {
                        LogUtil.e(CategorysActivity.class, "二级列表：" + JSON.toJSONString(resultList));
                        // The fields are filled only here, so menu taps do nothing until the rows
                        // exist.
                        mMenuToRowMap.putAll(menuToRow);
                        mRowToMenuMap.putAll(rowToMenu);
                        // The adapter was created empty in initRightMenu, so these rows become its
                        // whole data set, with the footer after them.
                        mAdaptrer.addData(resultList);
                        mAdaptrer.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the rows and both maps stay empty, so menu taps have no
                        // effect.
                        LogUtil.e(CategorysActivity.class, "二级列表出错了：" + e.toString());
                    }
                });
    }

    RecyclerView.OnScrollListener reOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Going idle ends any menu-driven scroll, so later hand scrolling updates the menu
            // again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isClickMenu = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int fistVisbleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Only group-start rows are keys, so the selection changes just when a group's first
            // row becomes the top visible row.
            if (mRowToMenuMap.containsKey(fistVisbleItemPosition)) {
                if(!isClickMenu){
                    int position = mRowToMenuMap.get(fistVisbleItemPosition);
                    mMenuView.setSelect(position);
                }
            }

            // Second step of scollToPosition for targets below the screen. The flag is cleared
            // first so the adjustment happens once, and this scroll call fires onScrolled again.
            if (move) {
                move = false;
                //获取置顶项在当前屏幕的位置，
                //index是记录的要置顶项在RecyclerView中的位置
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // n is the target's index among the attached children. Outside 0 to childCount-1
                // the row is not laid out, and nothing is done.
                int n = index - manager.findFirstVisibleItemPosition();
                int childCound = recyclerView.getChildCount();
                if (n >= 0 && n < childCound) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recyclerView.getChildAt(n).getTop();
                    //将RecyclerView移动到此位置
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }
    };


    /**
     * Binds one second-level category per row: its name, a link to its channel list, and a grid of
     * its children that is queried on each bind.
     */
    public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public CategoryAdapter() {
            super(R.layout.category_adapter_layout);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, CategoryBean data) {
            viewHolder.setText(R.id.c_name, "" + data.getName());
            viewHolder.itemView.setTag(data.getPid());


            TextView pindaoTv = viewHolder.getView(R.id.jump_pindao);
            // The channel screen receives the row's id as both cate_id and c3, and its parent id
            // as c2.
            pindaoTv.setOnClickListener(e -> {
                CategorysData cdata = new CategorysData();
                CategorysData.CatesBean catesBean = new CategorysData.CatesBean();
                catesBean.setC2(data.getPid());
                catesBean.setC3(data.getId());
                cdata.setCate_id(data.getId());
                cdata.setCates(catesBean);
                cdata.setCate_name(data.getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("category", cdata);
                startActivity(bundle, PinDaoListActivity.class);
            });


            AntGridView gridView = viewHolder.getView(R.id.ant_grid_view);
            // A recycled row's grid is cleared first and tagged with this category id, so the
            // onSuccess check can tell whether the row still shows this category when the result
            // arrives.
            gridView.setAdapter(null);
            gridView.setTag(data.getId());
            // A database query starts on every bind, including rebinds of a row already shown.
            DatabaseCreator.getInstance(CategorysActivity.this)
                    .getAgencyCategoryDao().getCategorys(data.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<CategoryBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<CategoryBean> list) {
                            LogUtil.e(CategorysActivity.class, "三级列表有数据：" + JSON.toJSONString(list));
                            // An empty or null result leaves the grid empty; a result for a
                            // category the row no longer shows is dropped.
                            if (list != null && list.size() > 0 && Objects.equals(gridView.getTag(), data.getId())) {
                                gridView.setAdapter(new GridViewAdapter(list));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(CategorysActivity.class, "三级列表出错了：" + e.toString());
                        }
                    });
        }
    }

    /**
     * Adapts a fixed list of third-level categories to a grid; each cell shows a name and icon and
     * opens AgencyListActivity.
     */
    private class GridViewAdapter extends BaseAdapter {

        LayoutInflater layoutInflater;
        List<CategoryBean> lists;

        public GridViewAdapter(List<CategoryBean> lists) {
            this.lists = lists;
            layoutInflater = LayoutInflater.from(CategorysActivity.this);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0, so the grid has no distinct item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.item_categort_right, null);
            CategoryBean bean = lists.get(position);
            TextView textView = view.findViewById(R.id.name_san);
            textView.setText(bean.getName() + "");
            ImageView iconView = view.findViewById(R.id.category_img);
            Glide.with(CategorysActivity.this).load(bean.getIcon_url() + "!ys-60").into(iconView);
            // Unlike the channel link in CategoryAdapter, this sets no cate_id, only c2, c3 and
            // the name.
            view.setOnClickListener(e -> {
                CategorysData data = new CategorysData();
                CategorysData.CatesBean catesBean = new CategorysData.CatesBean();
                catesBean.setC2(bean.getPid());
                catesBean.setC3(bean.getId());
                data.setCates(catesBean);
                data.setCate_name(bean.getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("category", data);
                startActivity(bundle, AgencyListActivity.class);
            });
            return view;
        }
    }


    /**
     * Fetches the category tree from the API on a new thread. On a 200 status with data, the local
     * table is cleared and refilled before the main thread builds the menu and the right list, so
     * initRightMenu's database reads see the new rows.
     */
    private void loadCourseCategory() {
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadCourseCategoryList(true)
                .subscribeOn(Schedulers.newThread())
                .map(result -> {
                    if (result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {

                        DatabaseCreator.getInstance(this)
                                .getAgencyCategoryDao()
                                .clearTable();

                        doInsert(result.getData(),DatabaseCreator.getInstance(this).getAgencyCategoryDao());
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The condition is checked again on the main thread; any other response leaves
                    // both panes empty without a log line.
                    if (result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {

                        mMenuView.setListData(result.getData());
                        mMenuView.setOnCheckListener((position, bean) -> {
                            // mMenuToRowMap keys run from 0 to size-1, so this check matches the
                            // containsKey check in initLeftMenu.
                            if(mMenuToRowMap.size() > position){
                                int targetRow = mMenuToRowMap.get(position);
                                isClickMenu = true;
                                scollToPosition(targetRow);
                            }
                        });
                        initRightMenu();


                    }
                }, e -> {
                    LogUtil.e(CategorysActivity.class, "出错了：" + e.toString());
                });
    }

    /**
     * Inserts one level, then recurses into every node with non-empty children, so the whole tree
     * lands in one table with each parent inserted before its children.
     */
    private void doInsert(List<CategoryBean> list , ICategoryDao dao){
        dao.insert(list);
        for (int i = 0; i < list.size(); i++) {
            CategoryBean bean = list.get(i);
            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                doInsert(bean.getChildren(),dao);
            }
        }
    }
}
