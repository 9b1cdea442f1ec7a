package com.evdafen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evdafen.account.activity.AddBabyInfoActivity;
import com.evdafen.account.activity.FeedbackActivity;
import com.evdafen.account.activity.JoinedOrgActivity;
import com.evdafen.account.activity.MyReCodeActivity;
import com.evdafen.account.activity.MySubsLiveActivity;
import com.evdafen.account.activity.MyTimeTableActivity;
import com.evdafen.account.activity.SettingActivity;
import com.evdafen.account.activity.UserProfileActivity;
import com.evdafen.activity.MyCommentActivity;
import com.evdafen.activity.MyFocusActivity;
import com.evdafen.activity.MyOrdersActivity;
import com.evdafen.activity.XuankdActivity;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.business.R;
import com.evdafen.common.Constants;
import com.evdafen.common.adapter.FragmentViewPagerAdapter;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.post.activity.CircleListActivity;
import com.evdafen.post.activity.QuanziSearchActivity;
import com.evdafen.post.fragment.LookAroundFragment;
import com.evdafen.post.fragment.MyCircleFragment;
import com.evdafen.post.fragment.QuanziMineFragment;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.yxtest.ui.activity.YxTestINtroduceActivity;
import com.evdafen.yxtest.ui.activity.YxTestINtroduceNewActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen (route /main/activity, and the launcher). Bottom tabs: home (HomeFragment), circle
 * (the look-around and followed-circles feeds, plus all circles and search), my circle
 * (QuanziMineFragment) and mine (the account and the screens nothing else opens). Starts
 * LoadDataService, and after a logout opens the login screen again.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_HOME = "main_home";
    private static final String TAG_MY_CIRCLE = "main_my_circle";

    /** The rows of the mine tab: text, screen, and whether the screen needs a login. */
    private static final int[] MINE_TEXTS = {
            R.string.main_mine_timetable, R.string.main_mine_orders, R.string.main_mine_cart,
            R.string.main_mine_focus, R.string.main_mine_comments, R.string.main_mine_lives,
            R.string.main_mine_promo, R.string.main_mine_babies, R.string.main_mine_yxtest,
            R.string.main_mine_yxtest_age, R.string.main_mine_join_org, R.string.main_mine_feedback,
            R.string.main_mine_settings};
    private static final Class<?>[] MINE_SCREENS = {
            MyTimeTableActivity.class, MyOrdersActivity.class, XuankdActivity.class,
            MyFocusActivity.class, MyCommentActivity.class, MySubsLiveActivity.class,
            MyReCodeActivity.class, AddBabyInfoActivity.class, YxTestINtroduceNewActivity.class,
            YxTestINtroduceActivity.class, JoinedOrgActivity.class, FeedbackActivity.class,
            SettingActivity.class};
    /** The assessment intros, the agency application, feedback and settings ask for a login themselves. */
    private static final boolean[] MINE_NEEDS_LOGIN = {
            true, true, true,
            true, true, true,
            true, true, false,
            false, false, false,
            false};

    private View mCirclePage;
    private ViewPager mCirclePager;
    private RadioGroup mCircleTabs;
    private View mMinePage;
    private TextView mAccountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // categories, hot words, report reasons, and the account and babies when logged in
        ContextCompat.startForegroundService(this, new Intent(this, LoadDataService.class));
        // the live rooms' MQTT connection, made before a room opens
        ContextCompat.startForegroundService(this, new Intent(this, com.evdafen.live.mqtt.service.StartMqttService.class));

        initCirclePage();
        initMinePage();
        ImmersionBar.setTitleBar(this, findViewById(R.id.main_circle_bar), mAccountTv);

        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabs.check(R.id.main_tab_home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Shows the page of a tab; a fragment is added the first time its tab is shown. */
    private void showTab(int tabId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment home = fm.findFragmentByTag(TAG_HOME);
        Fragment myCircle = fm.findFragmentByTag(TAG_MY_CIRCLE);
        if (tabId == R.id.main_tab_home && home == null) {
            home = HomeFragment.getInstance();
            transaction.add(R.id.main_container, home, TAG_HOME);
        }
        if (tabId == R.id.main_tab_my_circle && myCircle == null) {
            myCircle = QuanziMineFragment.getInstance();
            transaction.add(R.id.main_container, myCircle, TAG_MY_CIRCLE);
        }
        showOrHide(transaction, home, tabId == R.id.main_tab_home);
        showOrHide(transaction, myCircle, tabId == R.id.main_tab_my_circle);
        transaction.commitNow();

        if (tabId == R.id.main_tab_circle && mCirclePager.getAdapter() == null) {
            List<Fragment> feeds = new ArrayList<>();
            feeds.add(LookAroundFragment.getInstance());
            feeds.add(MyCircleFragment.getInstance());
            String[] titles = {getString(R.string.main_circle_look_around), getString(R.string.main_circle_followed)};
            mCirclePager.setAdapter(new FragmentViewPagerAdapter(fm, feeds, titles));
        }
        mCirclePage.setVisibility(tabId == R.id.main_tab_circle ? View.VISIBLE : View.GONE);
        mMinePage.setVisibility(tabId == R.id.main_tab_mine ? View.VISIBLE : View.GONE);
    }

    private static void showOrHide(FragmentTransaction transaction, Fragment fragment, boolean show) {
        if (fragment == null) {
            return;
        }
        if (show) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
    }

    /** The circle tab: two feeds in a pager, switched by the tabs above it or by swiping. */
    private void initCirclePage() {
        mCirclePage = findViewById(R.id.main_circle_page);
        mCirclePager = findViewById(R.id.main_circle_pager);
        mCircleTabs = findViewById(R.id.main_circle_tabs);
        mCircleTabs.setOnCheckedChangeListener((group, checkedId) ->
                mCirclePager.setCurrentItem(checkedId == R.id.main_circle_followed ? 1 : 0));
        mCirclePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCircleTabs.check(position == 1 ? R.id.main_circle_followed : R.id.main_circle_look_around);
            }
        });
        findViewById(R.id.main_circle_all).setOnClickListener(v -> startActivity(CircleListActivity.class));
        findViewById(R.id.main_circle_search).setOnClickListener(v -> startActivity(QuanziSearchActivity.class));
    }

    /** The mine tab: the account row, then one row per screen. */
    private void initMinePage() {
        mMinePage = findViewById(R.id.main_mine_page);
        mAccountTv = findViewById(R.id.main_mine_account);
        mAccountTv.setOnClickListener(v -> {
            if (AccountUtil.isLoginAndJumpLogin(this)) {
                startActivity(UserProfileActivity.class);
            }
        });
        showAccount();

        LinearLayout list = findViewById(R.id.main_mine_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < MINE_SCREENS.length; i++) {
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(MINE_TEXTS[i]);
            Class<?> screen = MINE_SCREENS[i];
            boolean needsLogin = MINE_NEEDS_LOGIN[i];
            row.setOnClickListener(v -> {
                if (!needsLogin || AccountUtil.isLoginAndJumpLogin(this)) {
                    startActivity(screen);
                }
            });
            list.addView(row);
        }
    }

    /** Back from a screen that changed the account (the profile posts its event before it stores the account). */
    @Override
    protected void onResume() {
        super.onResume();
        showAccount();
    }

    /** The logged-in user's name (or phone), else the login prompt. */
    private void showAccount() {
        AccountData account = AccountUtil.isLogin(this)
                ? JSON.parseObject(PreferencesUtils.getString(this, Constants.SP_KEY_ACCOUNT), AccountData.class) : null;
        if (account == null) {
            mAccountTv.setText(R.string.main_mine_login);
        } else {
            mAccountTv.setText(TextUtils.isEmpty(account.getUsername()) ? account.getMobile() : account.getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case EventCode.CODE_REFRESH_USERPROFILE1:
                // the profile changed: LoadDataService reloads the stored account (event 100)
                EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_USERPROFILE, null));
                // and the mine tab shows it, as on 116
            case EventCode.CODE_FINISH_BINDTEL:
                showAccount();
                break;
            case EventCode.APP_LOGOUT:
                // every screen is closed: log in again, then come back here (login_module 0)
                Bundle bundle = new Bundle();
                bundle.putInt("login_module", 0);
                ARouter.getInstance().build("/login/activity").with(bundle).navigation();
                break;
            default:
                break;
        }
    }
}
