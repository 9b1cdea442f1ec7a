/*
 * Shows one live course plan. It reads the agency and course ids from the launching intent and
 * builds a two-page pager (plan list and course details) with a tab strip. It then fetches the
 * plan detail and fills the header views and both pages from it. The fetched plan is kept in
 * mPlanBean, which the contact, share and subscribe buttons read, so those buttons do nothing
 * until the fetch has succeeded. Subscribe and unsubscribe switch the subscribe button between its
 * two looks and keep the plan's subscribe flag in step, so the next tap makes the other call.
 */
package com.evdafen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.Constants;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.fragment.AgencyLiveDetailFragment;
import com.evdafen.fragment.AgencyLivePlanFragment;
import com.evdafen.im.IMManager;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LivePlanDetailActivity extends BaseSwipeBackActivity
{

	@BindView(R2.id.cent_title)
	TextView mTitleTv;
	@BindView(R2.id.cover_ima)
	ImageView mCoverIv;
	@BindView(R2.id.category)
	TextView mCategoryTv;

	@BindView(R2.id.agency_name)
	TextView mLiveNameTv;
	@BindView(R2.id.agency_icon)
	ImageView mLogoIv;
	@BindView(R2.id.agency_name_title)
	TextView mAgencyNameTv;
	@BindView(R2.id.dingyue)
	TextView mDingyueTv;
	@BindView(R2.id.org_top_root_sw)
	ScrollableLayout mScrolllayout;
	@BindView(R2.id.my_asset_magic_indicator)
	MagicIndicator mIndicator;
	@BindView(R2.id.my_asset_viewpager)
	ViewPager mViewPager;

	@BindView(R2.id.contact_agency)
	TextView mContactTv;
	@BindView(R2.id.join_live_room)
	TextView mJoinLiveRoomTv;

	@BindView(R2.id.toolbar)
	Toolbar mToolbar;
	@BindView(R2.id.share)
	ImageButton mShareIb;

	public String mAgencyName;

	public String mAgencyId;

	public String mAgencyLogo;

	/**
	 * Course id from the "courseid" extra; it is the id for the detail request, the room id handed
	 * to the player and the subscribe target.
	 */
	private String mCourseId;

	/**
	 * Maps tab index to its title view, filled as the indicator builds each title; changeState
	 * walks keys 0 to size-1, so indices must stay contiguous.
	 */
	private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();

	private String mPlanid;

	/**
	 * The two pager pages, reused from the fragment manager when the activity is recreated,
	 * otherwise created in initPager.
	 */
	AgencyLivePlanFragment mSzmxFragment;

	AgencyLiveDetailFragment mTxjdFragment;

	/**
	 * Null until loadAgencyDetail succeeds; every click handler that reads it checks for null
	 * first.
	 */
	public BLiveCourseBean mPlanBean;

	private final CompositeDisposable mDisposables = new CompositeDisposable();

	@Override
	protected void onDestroy()
	{
		// Cancels a pending detail request so its callback cannot touch the views of a destroyed
		// activity.
		mDisposables.clear();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		handleStatusBar();

		setContentView(R.layout.live_plan_detail_layout);

		// Must follow setContentView, because the bindings look the views up in the content just
		// set.
		ButterKnife.bind(this);

		mToolbar.setNavigationOnClickListener(e -> finish());

		initView();

		// Runs after initView, so both fragments exist when the response hands them the plan; a
		// page whose view the pager has not made yet shows it when the view is made.
		loadAgencyDetail();
	}

	private void initView()
	{

		Bundle bundle = getIntent().getExtras();

		// Without extras every id stays null, and the string concatenations below turn a null id
		// into the text "null".
		if (bundle != null)
		{

			mAgencyName = bundle.getString("agencyname");
			mAgencyId = bundle.getString("orgid");
			mAgencyLogo = bundle.getString("logo");
			mCourseId = bundle.getString("courseid");
			mPlanid = bundle.getString("planid");
		}
		// Replaced below once initPager has created the first page's fragment; initPager must run
		// between these two calls.
		mScrolllayout.getHelper().setCurrentScrollableContainer(mViewPager);

		initPager();

		mScrolllayout.getHelper().setCurrentScrollableContainer(mSzmxFragment);

		mContactTv.setOnClickListener(e -> {

			// The IM contact id is read before the login check; a logged-in user without one gets
			// a token-expired toast.
			String imuserid = PreferencesUtils.getString(this, Constants.SP_IM_CONTACTID);

			if (AccountUtil.isLoginAndJumpLogin(this))
			{
				if (TextUtils.isEmpty(imuserid))
				{
					ToastUtil.getInstance().showToast(this, "token过期，请重新登录");
				}
				else
				{
					if (mPlanBean != null)
					{
						if (mPlanBean.getAgency() != null)
						{
							// The chat target is the agency IM user from the fetched plan, so the
							// tap does nothing before the plan loads or when it has no agency.
							String agency_im_id = mPlanBean.getAgency().getIm_user_id();
							// 跳转聊天
							IMManager.startChartCustom(this, agency_im_id, "" + mAgencyId, "", mAgencyName, "");
						}
					}
				}
			}

		});
		mJoinLiveRoomTv.setOnClickListener(e -> {
			Bundle bund = new Bundle();
			bund.putString("roomid", "" + mCourseId);
			bund.putString("agencyid", "" + mAgencyId);

			startActivity(bund, LivePlayerActivity.class);
		});
		mShareIb.setOnClickListener(e -> {

			// Sharing runs only on Android 8.0 and above; on older versions the tap does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				if (mPlanBean != null && mPlanBean.getAgency() != null)
				{
					String agencyName = mPlanBean.getAgency().getName();
					int agencyId = mPlanBean.getAgency_id();
					// NO_WRAP keeps a line break out of the URL. The replacements give the
					// URL-safe alphabet, so an encoding of "ab+/" becomes "ab-_" while any '='
					// padding stays. getBytes uses the platform default charset.
					String encodStr = Base64.encodeToString(agencyName.getBytes(), Base64.NO_WRAP);
					String srImgeUrl = "https://static.example/static/other/zbfx.jpg?x-oss-process=image/auto-orient,1/quality,q_90/watermark,size_48,y_60,g_south,color_262626,text_" + encodStr.replaceAll("/", "_").replaceAll("\\+", "-");

					ShareUtil.showBottomSheetForLive(this, ShareUtil.ShareTYPE.LIVE, srImgeUrl, mPlanBean.getTitle(), mCourseId + "", agencyId + "", "2");
				}
			}

		});
		// A flag of 1 means subscribed and leads to unsubscribe; any other value, including the 2
		// written by unSubsScribe, leads to subscribe.
		mDingyueTv.setOnClickListener(e -> {
			// 订阅接口
			if (mPlanBean == null)
			{
				return;
			}
			if (mPlanBean.getIs_subscribe() == 1)
			{

				unSubsScribe(mCourseId + "");
			}
			else
			{

				subsScribe(mCourseId + "");
			}
		});

	}


	/**
	 * Pager adapter over a fixed fragment list; titles must be index-parallel to the fragments,
	 * because getPageTitle reads titles[position].
	 */
	public class YxViewPagerAdapter extends FragmentPagerAdapter
	{

		private List<Fragment> fragments;
		private String[] titles;

		public YxViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles)
		{
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titles[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// pages are kept, never destroyed
		}
	}


	private void initPager()
	{

		final String[] titles = new String[]{" 直播计划 ", " 课程详情 "};

		// After recreation, FragmentPagerAdapter reattaches the restored fragments by tag and
		// never calls getItem for them. Reusing those instances makes setPlan reach the pages that
		// are actually shown.
		for (Fragment f : getSupportFragmentManager().getFragments())
		{
			if (f instanceof AgencyLivePlanFragment) mSzmxFragment = (AgencyLivePlanFragment) f;
			else if (f instanceof AgencyLiveDetailFragment) mTxjdFragment = (AgencyLiveDetailFragment) f;
		}
		if (mSzmxFragment == null) mSzmxFragment = AgencyLivePlanFragment.getInstance();

		if (mTxjdFragment == null) mTxjdFragment = AgencyLiveDetailFragment.getInstance();

		List<Fragment> lists = new ArrayList<>();
		lists.add(mSzmxFragment);
		lists.add(mTxjdFragment);

		YxViewPagerAdapter adapter = new YxViewPagerAdapter(getSupportFragmentManager(), lists, titles);

		// With two pages, a limit of 1 keeps both pages alive at once.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(adapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// Bolds the new tab, then points the scrollable layout at the visible page's
				// scroll container so header scrolling follows that page.
				changeState(position);

				if (position == 0)
				{
					mScrolllayout.getHelper().setCurrentScrollableContainer(mSzmxFragment);
				}
				else if (position == 1)
				{
					mScrolllayout.getHelper().setCurrentScrollableContainer(mTxjdFragment);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});


		mIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setScrollPivotX(0.99f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter()
		{
			@Override
			public int getCount()
			{
				return lists == null ? 0 : lists.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index)
			{
				ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setText(titles[index]);
				simplePagerTitleView.setNormalColor(Color.parseColor("#262626"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#FF00B2A4"));
				simplePagerTitleView.setTextSize(16);

				// CommonNavigator builds titles in index order, so when index 0 is built it is the
				// only entry and changeState(0) can bold it straight away.
				mTabs.put(index, simplePagerTitleView);

				if (index == 0)
				{
					changeState(index);
				}
				simplePagerTitleView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Bolds at once on tap. Re-tapping the current tab fires no
						// onPageSelected, so this line alone keeps it bold.
						simplePagerTitleView.getPaint().setFakeBoldText(true);
						mViewPager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context)
			{
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
				indicator.setColors(Color.parseColor("#FF00B2A4"));
				// In MATCH_EDGE mode the line spans the title's edges, inset by 10dp on each side.
				indicator.setXOffset(UIUtil.dip2px(context, 10));
				indicator.setRoundRadius(10);
				return indicator;
			}
		});
		mIndicator.setNavigator(commonNavigator);

		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// The padding insets the divider between the two titles by 35dp at both ends.
		titleContainer.setDividerPadding(UIUtil.dip2px(this, 35));

		// Makes the indicator follow the pager's scrolling and selection.
		ViewPagerHelper.bind(mIndicator, mViewPager);
	}


	/**
	 * Clears fake bold on every tab, then sets it on index; index must already be in mTabs, or the
	 * lookup returns null.
	 */
	private void changeState(int index)
	{

		// 如果是选择的 改变其值

		for (int i = 0; i < mTabs.size(); i++)
		{

			SimplePagerTitleView textview = mTabs.get(i);

			textview.getPaint().setFakeBoldText(false);
		}

		SimplePagerTitleView textview = mTabs.get(index);

		textview.getPaint().setFakeBoldText(true);

	}


	// 详情接口
	@SuppressLint("CheckResult")
	private void loadAgencyDetail()
	{
		Log.e("JODPAD", "id= " + mCourseId);
		// The request runs on a new thread and delivers on the main thread; keeping it in
		// mDisposables lets onDestroy cancel it.
		mDisposables.add(RRetrofit.getInstance(this)
				.getApiService(IBusinessApiService.class)
				.getPlanCourseDetail(mCourseId,"0")
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {

					// A null result or null data leaves the header and pages unfilled, and errors
					// are only logged.
					if (result != null && result.getData() != null)
					{
						mPlanBean = result.getData();
						// 设置数据
						mSzmxFragment.setPlan(mPlanBean);

						mTxjdFragment.setPlan(mPlanBean);

						if (mPlanBean.getAgency() != null)
						{
							// Agency name and logo from the response override the values taken
							// from the intent extras.
							mAgencyName = mPlanBean.getAgency().getName();
							mAgencyLogo = mPlanBean.getAgency().getLogo_full_url();
						}
						Glide.with(mContext).load(mPlanBean.getCover_path() + "!ys-60").into(mCoverIv);
						mCategoryTv.setText(mPlanBean.getC3_text() + "");
						mLiveNameTv.setText(mPlanBean.getTitle() + "");

						Glide.with(mContext).load(mAgencyLogo + "!ys-60").into(mLogoIv);

						mAgencyNameTv.setText(mAgencyName + "");
						mTitleTv.setText(mAgencyName + "");

						// 表示已订阅
						if (mPlanBean.getIs_subscribe() == 1)
						{
							// Subscribed look: left drawable removed (-1), filled background,
							// white text; subsScribe sets the same look.
							mDingyueTv.setText("已订阅");
							ViewUtil.changeDrawable(mDingyueTv, -1, this, 0);
							mDingyueTv.setBackgroundResource(R.drawable.shape_had_subs);
							mDingyueTv.setTextColor(Color.WHITE);
						}
						else
						{
							mDingyueTv.setText("订阅");
							ViewUtil.changeDrawable(mDingyueTv, R.mipmap.subadd_icon, this, 0);
							mDingyueTv.setBackgroundResource(R.drawable.shape_sdsah_diset);
							mDingyueTv.setTextColor(Color.BLACK);
						}
					}

				}, e -> Log.e("ERROR", "出错了:" + e.toString())));

	}


	//订阅接口
	@SuppressLint("CheckResult")
	private void subsScribe(String id)
	{
		// The dialog is dismissed on success, on any status and on error.
		LoadDialog.show(this);
		RRetrofit.getInstance(this)
				.getApiService(IBusinessApiService.class)
				.subscribe(id)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					LoadDialog.dismiss(this);
					// Only status 200 changes the state; any other status leaves the button as it
					// was.
					if (result != null && result.getStatus_code() == 200)
					{

						// mPlanBean is non-null here because the click handler returns early
						// without it.
						mPlanBean.setIs_subscribe(1);
						mDingyueTv.setText("已订阅");
						ViewUtil.changeDrawable(mDingyueTv, -1, this, 0);
						mDingyueTv.setBackgroundResource(R.drawable.shape_had_subs);
						mDingyueTv.setTextColor(Color.WHITE);

					}
				}, e -> LoadDialog.dismiss(this));

	}

	@SuppressLint("CheckResult")
	private void unSubsScribe(String id)
	{

		LoadDialog.show(this);
		RRetrofit.getInstance(this)
				.getApiService(IBusinessApiService.class)
				.unSubscribe(id)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {

					LoadDialog.dismiss(this);

					if (result != null && result.getStatus_code() == 200)
					{
						// 2 is written for unsubscribed; any value other than 1 makes the next tap
						// subscribe.
						mPlanBean.setIs_subscribe(2);
						mDingyueTv.setText("订阅");
						ViewUtil.changeDrawable(mDingyueTv, R.mipmap.subadd_icon, this, 0);
						mDingyueTv.setBackgroundResource(R.drawable.shape_sdsah_diset);
						mDingyueTv.setTextColor(Color.BLACK);
					}
				}, e -> LoadDialog.dismiss(this));

	}

}
