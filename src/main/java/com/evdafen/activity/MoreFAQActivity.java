/*
 * Lists the frequently asked questions of one organisation in a list with pull-to-refresh and
 * load-more, ten items per request. mCurPage holds the page number: refresh resets it to 1, and
 * load-more raises it before the call and lowers it again if that page comes back empty or fails.
 * Reaching the last page reported by the response turns load-more off, and refresh turns it back
 * on. Nothing is set up or loaded unless the intent carries extras.
 */
package com.evdafen.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.FAQAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MoreFAQActivity extends BaseSwipeBackActivity
{

	@BindView(R2.id.toolbar)
	Toolbar mToolbar;

	@BindView(R2.id.recycler_view)
	XRecyclerView mRecyclerView;

	FAQAdapter mAdapter;

	private String mAgnecId;

	/**
	 * 1-based number of the page being requested.
	 */
	private int mCurPage = 1;

	private final CompositeDisposable mDisposables = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		handleStatusBar();

		setContentView(R.layout.more_faq_layout);

		ButterKnife.bind(this);

		mToolbar.setNavigationOnClickListener(e -> finish());

		Bundle bundle = getIntent().getExtras();

		if (bundle != null)
		{
			mAgnecId = bundle.getString("orgid");

			// Without extras the list is never set up and nothing is loaded.
			initRecyclerView();

			LoadDialog.show(this);

			loadCjwdLists(true, mAgnecId);
		}


	}

	private void initRecyclerView()
	{

		mAdapter = new FAQAdapter(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.setRefreshProgressStyle(3);
		mRecyclerView.setLoadingMoreProgressStyle(17);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
		{
			@Override
			public void onRefresh()
			{
				mCurPage = 1;
				// Turns load-more back on after the last page turned it off.
				mRecyclerView.setLoadingMoreEnabled(true);
				loadCjwdLists(true, mAgnecId);

			}

			@Override
			public void onLoadMore()
			{
				mCurPage++;
				loadCjwdLists(false, mAgnecId);
			}
		});

		mRecyclerView.setLimitNumberToCallLoadMore(2);
	}


	// 加载常见问题列表
	@SuppressLint("CheckResult")
	private void loadCjwdLists(boolean isRefresh, String orgid)
	{

		IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);

		mDisposables.add(service.loadFAQBean(orgid, mCurPage, 10)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					// An empty page counts as no more content.
					if (result != null && result.getData() != null && result.getData().size() > 0)
					{
						if (isRefresh)
						{
							// Refresh replaces the list only when data arrives; an empty refresh
							// keeps the old items.
							mAdapter.clear();
						}
						mAdapter.addAll(result.getData());
						mAdapter.notifyDataSetChanged();

						// With total_pages 3, loading page 3 gives 3 >= 3 and load-more turns off.
						if (mCurPage >= result.getMeta().getPagination().getTotal_pages())
						{
							mRecyclerView.setLoadingMoreEnabled(false);
						}

					}
					else
					{
						if (!isRefresh)
						{
							// Rolls the page back so the next load-more asks for the same page
							// again: an empty page 4 returns mCurPage to 3.
							mCurPage--;
						}
						ToastUtil.getInstance().showToast(this, "没有更多内容");
					}

					// Both are called whichever action started the load, so any running spinner
					// stops.
					mRecyclerView.loadMoreComplete();
					mRecyclerView.refreshComplete();

					// Dismisses the dialog shown for the first load; later loads make the same
					// call.
					LoadDialog.dismiss(this);

				}, e -> {
					if (!isRefresh)
					{
						mCurPage--;
					}
					ToastUtil.getInstance().showToast(this, "加载失败");

					mRecyclerView.loadMoreComplete();
					mRecyclerView.refreshComplete();

					LoadDialog.dismiss(this);
				}));
	}

	@Override
	protected void onDestroy()
	{
		// Cancels a pending request so its callback cannot touch destroyed views.
		mDisposables.clear();
		super.onDestroy();
	}
}
