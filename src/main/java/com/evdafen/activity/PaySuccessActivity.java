/*
 * Shows the paid amount after a payment and, below it, a paged list of nearby organizations loaded
 * from the business API. onCreate reads the amount and id from the intent extras, sets up the list
 * through initOrgRecyclerView, then asks loadNearByOrganization for the first page with clearing
 * on. Later pages come from the list's load-more callback, which advances mCurpage and then calls
 * the same loader, so mCurpage is the state both paths share. Two buttons leave the screen: one
 * posts a back-home event, the other opens the order list.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.ScrollableLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the startActivity(Bundle, Class) and handleStatusBar helpers inherited from its base
 * activity.
 */
public class PaySuccessActivity extends BaseSwipeBackActivity {


    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.xrecycler_view)
    XRecyclerView mOrgListRecyclerView;
    @BindView(R2.id.org_top_root_sw)
    ScrollableLayout mScrollableLayout;
    @BindView(R2.id.view_bgr)
    View mBgrView;
    @BindView(R2.id.zfje_pay)
    TextView mZfjeTv;
    private MoreInterestingAdapter mOrganAdapter;
    /**
     * 1-based page number sent with each list request. It is advanced before every load-more and
     * stepped back when that load-more fails.
     */
    private int mCurpage = 1;
    /**
     * Page size sent with every list request, paired with mCurpage.
     */
    private final int PER_PAGE = 10;
    private String ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.pay_success_layout);
        // Binding must follow setContentView because it looks up the annotated views in the
        // inflated layout; every @BindView field is null before this line.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener((view)->finish());
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String monery = bundle.getString("monery");
            ID=bundle.getString("id");
            // A missing amount extra still prints, because string concatenation turns a null value
            // into the text null.
            mZfjeTv.setText("￥" + monery);
        }
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mOrgListRecyclerView);

        initOrgRecyclerView();
        // The first load replaces the adapter contents and uses the coordinates held on the
        // application class.
        loadNearByOrganization(true, 0, BaseAppication.lat, BaseAppication.lng);
    }

    /**
     * Sets up the footer, paging and item clicks for the organization list; it must run before the
     * first load, because that load writes into mOrganAdapter.
     */
    private void initOrgRecyclerView() {
        mOrganAdapter = new MoreInterestingAdapter(this);
        View footer = View.inflate(this, R.layout.recycler_footer, null);
        mOrgListRecyclerView.setFootView(footer, new CustomFooterViewCallBack() {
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
                AVLoadingIndicatorView view = footView.findViewById(R.id.loadmore_loading);
                if (noMore) {
                    nodataView.setVisibility(View.VISIBLE);
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pull-to-refresh is off, so only load-more triggers further requests and the empty
        // onRefresh is not reached by a pull.
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrgListRecyclerView.setAdapter(mOrganAdapter);
        // Item clicks pass the organization id as a string under the orgid key.
        mOrganAdapter.setOnItemClickListener((organizationBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", organizationBean.getId() + "");
            startActivity(bundle, AgencyDetailActivity.class);
        });

        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances the page before the request so loadNearByOrganization sends the next
                // one; after the first page, mCurpage becomes 2 and the call asks for page 2 of 10
                // items. The error path undoes this step.
                ++mCurpage;
                HashMap<String, String> param = new HashMap<String, String>();
                int total = mCurpage * PER_PAGE;
                param.put("yxzs0017_01", total + "");
                // clear is false, so the new items are appended to those already shown.
                loadNearByOrganization(false, 0, BaseAppication.lat, BaseAppication.lng);
            }
        });

        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Widening to float first keeps the division from truncating; with currentY 150
                // and maxY 300 the factor is 0.5, so the background is half transparent and
                // becomes fully transparent at maxY.
                float xcurrenyY = currentY;
                float factor = (xcurrenyY / maxY);
                mBgrView.setAlpha(1 - factor);
            }
        });
    }

    /**
     * Requests page mCurpage of PER_PAGE organizations and applies the result on the main thread;
     * clear chooses between replacing and appending, and ord is forwarded unchanged. Longitude is
     * passed before latitude in the API call.
     */
    private void loadNearByOrganization(boolean clear, int ord, double lat, double lng) {
        IBusinessApiService apiService = RRetrofit.getInstance(PaySuccessActivity.this)
                .getApiService(IBusinessApiService.class);
        apiService.loadOrgList(ord, "0", "0", "0", lng, lat, mCurpage, PER_PAGE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((organizationsDataBeanBasicResponse) -> {
                    if (organizationsDataBeanBasicResponse.getStatus_code() == 200) {
                        if (clear) {
                            mOrganAdapter.clear();
                        }
                        mOrganAdapter.addAll(organizationsDataBeanBasicResponse.getData());
                        mOrganAdapter.notifyDataSetChanged();
                        // Stops paging once the current page reaches the server's page count; with
                        // total_pages 3, page 3 sets no-more and page 2 leaves load-more open.
                        if (mCurpage >= organizationsDataBeanBasicResponse.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                        } else {
                            mOrgListRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A non-200 status also stops further load-more.
                        mOrgListRecyclerView.setNoMore(true);
                    }
                }, (throwable) -> {
                    // Only a failed load-more steps the page back, so the next attempt asks for
                    // the same page again; a failed first load leaves mCurpage at 1.
                    if (!clear) {
                        --mCurpage;
                    }
                    // Resets the footer's loading state so another load-more can start.
                    mOrgListRecyclerView.loadMoreComplete();
                });
    }

    @OnClick({R2.id.back_home, R2.id.ckdd})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_home) {
            // Posts the back-home code with no payload for registered subscribers, then closes
            // this screen.
            EventBus.getDefault().post(new MessageEvent<Object>(EventCode.CODE_PAY_SUCCESS_BACK_HOME, null));
            finish();
        } else if (view.getId() == R.id.ckdd) {
            Bundle bundle = new Bundle();
            // Opens the order list with type 1, then closes this screen.
            bundle.putInt("type", 1);
            startActivity(bundle, MyOrdersActivity.class);
            finish();
        }
    }
}
