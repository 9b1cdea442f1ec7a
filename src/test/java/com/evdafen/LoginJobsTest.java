/*
 * Drives the account screens end to end under Robolectric against the base class's stub HTTP
 * server. Each test checks both the UI and the server's store. Tests tap real views, walk the
 * multi-screen login through codeStep, passwordStep and logInWithSmsCode, and turn the app's
 * started intents into live activities with launchStarted or waitForStarted. SMS codes are read
 * back from the server's stub inbox endpoint. The profile tests go through openProfile, which also
 * starts LoadDataService by hand and keeps it in mService. stopService later destroys that service
 * and takes mSettings off the event bus, so neither keeps listening into the next test.
 */
package com.evdafen;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.AttachMobileActivity;
import com.evdafen.account.activity.AttachMobileVercodeActivity;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.account.activity.LoginDialogActivity;
import com.evdafen.account.activity.LoginNextActivity;
import com.evdafen.account.activity.PasswordLoginActivity;
import com.evdafen.account.activity.SetUserProfileActivity;
import com.evdafen.account.activity.SettingActivity;
import com.evdafen.account.activity.UserProfileActivity;
import com.evdafen.business.R;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.widget.datepick.wheelview.WheelView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by SMS code or password, third-party login, session expiry, first-login and edited profile. */
public class LoginJobsTest extends JobTestBase {

    /** The seeded parent (seed.json): password 123456. */
    private static final String PARENT = "13800000000";
    /**
     * Failure message for the final assertion of the SMS-login tests. logInWithSmsCode only
     * records whether the submit button was enabled, and the test asserts it last, so the rest of
     * the login flow is checked before this.
     */
    private static final String CODE_FITS = "the code step's login button is enabled by the code the SMS gave"
            + " (LoginNextActivity takes 4 characters; Store.issueSmsCode makes 6 digits)";

    /** The data service run for a test; it listens on the app-wide event bus until destroyed. */
    private LoadDataService mService;
    /** The main screen openProfile() opened. */
    private MainActivity mMain;
    /** SettingActivity registers with the event bus and never leaves it; dropped after the test. */
    private SettingActivity mSettings;

    /** Not through ServiceController (its lifecycle calls idle the main thread, see JobTestBase.launch). */
    @After
    public void stopService() {
        // Only tests that went through openProfile have mService. Its onCreate and onStartCommand
        // were called directly, so onDestroy must be called directly too, or it keeps listening on
        // the bus.
        if (mService != null) {
            mService.onDestroy();
        }
        // Only the WeChat test sets mSettings. Its registration is checked first, so the
        // unregister call is made only for a screen that is still on the bus.
        if (mSettings != null && EventBus.getDefault().isRegistered(mSettings)) {
            EventBus.getDefault().unregister(mSettings);
        }
    }

    // ---- SMS code ----

    @Test
    public void smsLoginFromTheMineTabShowsTheAccount() throws Exception {
        // Signed out here, so the account row on the mine tab shows the sign-in label instead of a
        // user name.
        MainActivity main = openMine();
        TextView account = main.findViewById(R.id.main_mine_account);
        assertEquals("登录 / 注册", account.getText().toString());
        // While signed out, tapping the account row shows a login prompt on the main screen
        // instead of opening the profile. That prompt's confirm button is what starts
        // LoginActivity.
        account.performClick();
        assertTrue(loginPromptShows(main));
        main.findViewById(R.id.dialog_confirm).performClick();
        LoginActivity login = launchStarted(LoginActivity.class);

        // Entering from the main screen gives the code step login_module 1. The loop below relies
        // on that value: no further screen is expected after success.
        LoginNextActivity next = codeStep(login, PARENT);
        assertEquals(1, next.getIntent().getIntExtra("login_module", -1));
        // The click on submit happens whether or not the button was enabled. The enabled state is
        // only remembered here and asserted at the end.
        boolean codeFits = logInWithSmsCode(next, PARENT);
        // A successful login closes the whole login stack, so both the code step and the phone
        // screen must be finishing.
        waitFor("both login screens to close", () -> next.isFinishing() && login.isFinishing());

        // The token saved in preferences must resolve on the server to the seeded parent's row.
        // This shows the token was issued by this login.
        String token = PreferencesUtils.getString(app, Constants.SP_TOKEN);
        assertEquals(PARENT, server.store.userForToken(token).getString("mobile"));
        assertTrue(AccountUtil.isLogin(app));
        waitFor("the mine tab's account row", () -> "测试家长".equals(account.getText().toString()));
        // login_module 1: back to where the user was; a known phone has its profile already
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            // Drains every intent started since the login. An intent with a component would be a
            // screen or service the app opened, so only component-less ones are tolerated.
            assertNull("nothing but the home page's location request", started.getComponent());
        }
        // Polls the server's devices table until a row for user 1 appears.
        // Integer.valueOf(1).equals returns false rather than failing for rows with no user_id.
        waitFor("the device report", () -> !server.store.where("devices",
                d -> Integer.valueOf(1).equals(d.getInteger("user_id"))).isEmpty());
        assertTrue(CODE_FITS, codeFits);
    }

    /** A phone the server does not know gets an account at its first SMS login, then the profile setup. */
    @Test
    public void firstSmsLoginOfANewPhoneOpensTheProfileSetup() throws Exception {
        // This number is not in the seed data, so the server creates a user for it at the first
        // SMS login. The default name checked below ends in the number's last four digits, 0007.
        String phone = "13700000007";
        // Launched directly with a bare intent, so the login screen carries no login_module extra
        // from a caller.
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        LoginNextActivity next = codeStep(login, phone);
        boolean codeFits = logInWithSmsCode(next, phone);
        waitFor("the code step to close", next::isFinishing);

        // A new account goes on to profile setup, and the new user travels in the intent extras as
        // a Serializable AccountData.
        SetUserProfileActivity setup = launchStarted(SetUserProfileActivity.class);
        AccountData user = (AccountData) setup.getIntent().getExtras().getSerializable("user");
        assertEquals(phone, user.getMobile());
        assertEquals("用户0007", JSON.parseObject(PreferencesUtils.getString(app, Constants.SP_KEY_ACCOUNT)).getString("username"));
        // Exactly one users row for the phone, so requesting the code and logging in did not each
        // create an account.
        assertEquals(1, server.store.where("users", u -> phone.equals(u.getString("mobile"))).size());

        View male = setup.findViewById(R.id.nan_iv);
        View female = setup.findViewById(R.id.nv_iv);
        // The two sex markers exclude each other: choosing female makes nv_iv VISIBLE and nan_iv
        // INVISIBLE.
        setup.findViewById(R.id.click_nv).performClick();
        assertEquals(View.VISIBLE, female.getVisibility());
        assertEquals(View.INVISIBLE, male.getVisibility());
        assertTrue(CODE_FITS, codeFits);
    }

    // ---- password; login_module 0 ----

    @Test
    public void passwordLoginAfterALogoutOpensTheMainScreen() {
        // Starts signed in on the mine tab. Posting APP_LOGOUT on the bus leads the app to start
        // LoginActivity with login_module 0. With that value, success goes to MainActivity rather
        // than back to the caller.
        MainActivity main = openMine();
        EventBus.getDefault().post(new MessageEvent<>(EventCode.APP_LOGOUT, null));
        LoginActivity login = launchStarted(LoginActivity.class);
        assertEquals(0, login.getIntent().getIntExtra("login_module", -1));
        // The code step's password link opens the password screen for the same phone, and that
        // screen must show the phone.
        PasswordLoginActivity password = passwordStep(codeStep(login, PARENT));
        assertTrue(shows(password, PARENT));

        // the password goes in the request body, out of the URL that server logs and proxies keep
        List<String> queries = new ArrayList<>();
        // Replaces the stub server's /api/login context through reflection on its private http
        // field. The wrapper records each request's raw query, then passes the exchange to the
        // server's own private exchange method, so the login still succeeds.
        HttpServer http = ReflectionHelpers.getField(server, "http");
        http.createContext("/api/login", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            ReflectionHelpers.callInstanceMethod(server, "exchange", ClassParameter.from(HttpExchange.class, exchange));
        });
        ((EditText) password.findViewById(R.id.login_next_input)).setText("123456");
        password.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the password screen to close", password::isFinishing);
        // Exactly one login request reached the server, and its query must not carry the typed
        // password.
        assertEquals(1, queries.size());
        assertFalse(queries.get(0), queries.get(0).contains("123456"));
        // login_module 0 makes the next started intent MainActivity.
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("测试家长", JSON.parseObject(PreferencesUtils.getString(app, Constants.SP_KEY_ACCOUNT)).getString("username"));
        // The user id is kept in preferences as the string "1", the seeded parent's id.
        assertEquals("1", PreferencesUtils.getString(app, Constants.SP_KEY_USERID));
        waitFor("the mine tab's account row", () -> shows(main.findViewById(R.id.main_mine_account), "测试家长"));
    }

    // ---- error paths of the SMS-code and password logins ----

    @Test
    public void wrongCodeBadPhoneWrongPasswordAndAnAccountWithoutPasswordStaySignedOut() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        LoginNextActivity next = codeStep(login, PARENT);
        next.findViewById(R.id.login_next_requestcode).performClick();
        waitFor("the code to be sent", () -> server.store.smsCodeFor(PARENT) != null);
        // A code is requested first so a real one exists, then a different guess is typed. The
        // guess is 0000, or 1111 if the real code begins with 0000, so it can never match.
        String wrong = server.store.smsCodeFor(PARENT).startsWith("0000") ? "1111" : "0000";
        ((EditText) next.findViewById(R.id.login_next_input)).setText(wrong);
        next.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the wrong-code toast", () -> "登录失败：验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code the code step stays open.
        assertFalse(next.isFinishing());

        // a number of 11 characters that is no phone number: the server sends nothing, the button comes back
        LoginNextActivity bad = codeStep(login, "21234567890");
        // After the server refuses the number, the request button must be enabled again with its
        // original label, so the user can ask again.
        TextView request = bad.findViewById(R.id.login_next_requestcode);
        request.performClick();
        waitFor("the refused-code toast", () -> "获取验证码失败：手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request.isEnabled());
        assertEquals("获取验证码", request.getText().toString());

        // Goes back to the first code step, which is still open for the seeded parent, and tries a
        // wrong password there.
        PasswordLoginActivity password = passwordStep(next);
        passwordLogin(password, "654321");
        // the seeded account opened through WeChat has no password; an unknown phone has no account
        passwordLogin(passwordStep(codeStep(login, "13900000002")), "123456");
        passwordLogin(passwordStep(codeStep(login, "13711112222")), "123456");
        // None of the refusals left anything behind: the app is not logged in and no token was
        // stored.
        assertFalse(AccountUtil.isLogin(app));
        assertNull(PreferencesUtils.getString(app, Constants.SP_TOKEN));
    }

    // ---- third-party login ----

    /**
     * A WeChat account no user holds asks for a phone and its SMS code, is bound to that phone's new user and signs
     * in; after a logout in the settings the same WeChat account signs in directly, back to the main screen.
     */
    @Test
    public void weChatLoginBindsANewPhoneThenSignsInDirectly() throws Exception {
        // This number is not in the seed, so binding creates a new user whose default name ends in
        // 0033.
        String phone = "13700000033";
        MainActivity main = openMine();
        TextView account = main.findViewById(R.id.main_mine_account);
        account.performClick();
        assertTrue(loginPromptShows(main));
        main.findViewById(R.id.dialog_confirm).performClick();
        LoginActivity login = launchStarted(LoginActivity.class);
        // No user holds this WeChat account yet, so the app asks for a phone to bind instead of
        // signing in.
        login.findViewById(R.id.login_wechat).performClick();

        // waitForStarted skips any other intents started meanwhile. No token may be stored before
        // the binding finishes.
        AttachMobileActivity attach = launch(AttachMobileActivity.class, waitForStarted(AttachMobileActivity.class));
        assertNull(PreferencesUtils.getString(app, Constants.SP_TOKEN));
        ((EditText) attach.findViewById(R.id.attach_mobile_tel_et)).setText(phone);
        attach.findViewById(R.id.attach_mobile_submit).performClick();
        AttachMobileVercodeActivity vercode = launchStarted(AttachMobileVercodeActivity.class);
        assertTrue(shows(vercode, phone));
        vercode.findViewById(R.id.login_next_requestcode).performClick();
        waitFor("the code-sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) vercode.findViewById(R.id.ver_code_et)).setText(sms(phone));
        vercode.findViewById(R.id.login_next_login_submit).performClick();
        // All three screens finish once the bound login succeeds: the code step, the phone step
        // and the login screen.
        waitFor("the login screens to close", () -> vercode.isFinishing() && attach.isFinishing() && login.isFinishing());

        List<JSONObject> users = server.store.where("users", u -> phone.equals(u.getString("mobile")));
        assertEquals(1, users.size());
        // is_wechat 1 marks the new user as bound, and the token stored on the device must resolve
        // to that same row.
        assertEquals(1, users.get(0).getIntValue("is_wechat"));
        assertEquals(users.get(0), server.store.userForToken(PreferencesUtils.getString(app, Constants.SP_TOKEN)));
        waitFor("the mine tab's account row", () -> "用户0033".equals(account.getText().toString()));

        // The settings row is found by its visible text. The screen is kept in mSettings so
        // stopService can take it off the event bus.
        viewShowing(main.findViewById(R.id.main_mine_list), "设置").performClick();
        mSettings = launchStarted(SettingActivity.class);
        mSettings.findViewById(R.id.exit).performClick();
        // The exit button opens a confirmation. The test polls until a view showing the exit text
        // appears in the settings window, then taps it.
        waitFor("the logout question", () -> viewShowing(mSettings.getWindow().getDecorView(), "退出") != null);
        viewShowing(mSettings.getWindow().getDecorView(), "退出").performClick();
        assertFalse(AccountUtil.isLogin(app));
        // After the logout the app starts LoginActivity again. This time the WeChat account is
        // already bound, so one tap signs in and MainActivity starts.
        LoginActivity again = launch(LoginActivity.class, waitForStarted(LoginActivity.class));
        again.findViewById(R.id.login_wechat).performClick();
        waitFor("the login screen to close", again::isFinishing);
        assertNotNull(waitForStarted(MainActivity.class));
        assertTrue(AccountUtil.isLogin(app));
        assertEquals(users.get(0), server.store.userForToken(PreferencesUtils.getString(app, Constants.SP_TOKEN)));
        // Still one user for the phone: the second WeChat login reuses the bound row instead of
        // creating another.
        assertEquals(1, server.store.where("users", u -> phone.equals(u.getString("mobile"))).size());
    }

    // ---- edit the profile ----

    @Test
    public void editProfileFromTheMineTab() throws Exception {
        // openProfile signs in, waits for the account to reach the local database, and opens the
        // profile showing the seeded values.
        UserProfileActivity profile = openProfile();
        EditText name = profile.findViewById(R.id.name_et);
        EditText signature = profile.findViewById(R.id.gxqm_et);
        EditText birthday = profile.findViewById(R.id.choice_sr);
        assertEquals("陪孩子一起成长", signature.getText().toString());
        assertEquals("1988-05-20", birthday.getText().toString());
        assertEquals(R.id.nv, ((RadioGroup) profile.findViewById(R.id.sex_rg)).getCheckedRadioButtonId());
        // The counter shows the signature's length against a 15-character limit; the seeded
        // signature has 7 characters.
        assertTrue(shows(profile, "个性签名  (7/15)"));

        // An empty name is refused on the device with a toast, and the screen stays open.
        name.setText("");
        profile.findViewById(R.id.save_up).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("豆豆妈妈");
        signature.setText("爱画画的一家");
        ((RadioGroup) profile.findViewById(R.id.sex_rg)).check(R.id.nan);
        // the birthday from the date wheels: 1990-6-1
        frame();
        // The frame calls around the tap let the date dialog open and lay out before its wheels
        // are looked up in the window's decor view.
        birthday.performClick();
        frame();
        // The year wheel's index comes from the current year: 60 - (thisYear - 1990). With
        // thisYear 2030 that is 60 - 40 = 20, so index 60 is the current year itself. Month item 5
        // gives June and day item 0 gives the 1st, which is the expected 1990-6-1.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ((WheelView) profile.getWindow().getDecorView().findViewById(R.id.year)).setCurrentItem(60 - (thisYear - 1990));
        ((WheelView) profile.getWindow().getDecorView().findViewById(R.id.month)).setCurrentItem(5);
        ((WheelView) profile.getWindow().getDecorView().findViewById(R.id.day)).setCurrentItem(0);
        // The dialog's set button writes the chosen date without zero padding, unlike the seeded
        // 1988-05-20.
        profile.getWindow().getDecorView().findViewById(R.id.set).performClick();
        assertEquals("1990-6-1", birthday.getText().toString());

        // Saving sends the edited profile, and the screen finishes once the server has accepted
        // it.
        profile.findViewById(R.id.save_up).performClick();
        waitFor("the profile to close", profile::isFinishing);
        JSONObject stored = server.store.byId("users", 1);
        assertEquals("豆豆妈妈", stored.getString("username"));
        assertEquals("爱画画的一家", stored.getString("signatures"));
        // The nan radio button is stored on the server as sex 1.
        assertEquals(1, stored.getIntValue("sex"));
        assertEquals("1990-6-1", stored.getString("birthday"));
        // The account JSON kept in preferences is rewritten with the new name, so it is polled
        // until it contains it.
        waitFor("the stored account", () -> PreferencesUtils.getString(app, Constants.SP_KEY_ACCOUNT).contains("豆豆妈妈"));

        // the main screen has the account table reloaded on the save's event 101; reopened, the profile shows it
        waitFor("the edited account in the database", () -> storedAccounts().stream().anyMatch(a -> "豆豆妈妈".equals(a.getUsername())));
        // A second profile screen is opened from the main screen that openProfile kept in mMain.
        mMain.findViewById(R.id.main_mine_account).performClick();
        UserProfileActivity again = launchStarted(UserProfileActivity.class);
        waitFor("the profile's new name", () -> "豆豆妈妈".equals(((EditText) again.findViewById(R.id.name_et)).getText().toString()));
        assertEquals("爱画画的一家", ((EditText) again.findViewById(R.id.gxqm_et)).getText().toString());
        assertEquals("1990-6-1", ((EditText) again.findViewById(R.id.choice_sr)).getText().toString());
        assertEquals(R.id.nan, ((RadioGroup) again.findViewById(R.id.sex_rg)).getCheckedRadioButtonId());
    }

    // ---- session expired ----

    /** The token expires while the profile is open: saving gets 401, the network layer opens the login dialog. */
    @Test
    public void expiredSessionOpensTheLoginDialog() throws Exception {
        // Starts signed in with the profile open, then drops the token on the server only. The
        // device still holds it and sends it with the save.
        UserProfileActivity profile = openProfile();
        server.store.dropToken(PreferencesUtils.getString(app, Constants.SP_TOKEN));
        ((EditText) profile.findViewById(R.id.name_et)).setText("豆豆妈妈");
        profile.findViewById(R.id.save_up).performClick();

        // The refused save starts LoginDialogActivity. The profile stays open and the server's
        // username is unchanged.
        LoginDialogActivity dialog = launch(LoginDialogActivity.class, waitForStarted(LoginDialogActivity.class));
        assertFalse(profile.isFinishing());
        assertEquals("测试家长", server.store.byId("users", 1).getString("username"));
        assertFalse(dialog.isFinishing());
        assertTrue(shows(dialog, "登录已过期") && shows(dialog, "去登录"));
        // Confirming finishes the dialog at once and starts LoginActivity. Here login_module 1
        // sits inside a Bundle extra named bundle, not in a direct int extra.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getBundleExtra("bundle").getInt("login_module"));
    }

    // ---- helpers ----

    /** The main screen on its mine tab. */
    private MainActivity openMine() {
        // Switches tabs by checking the tab's radio button, then runs one frame so the mine tab's
        // views are in place.
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        frame();
        return main;
    }

    /**
     * Signed in, the main screen's data service (started as the main screen asks) stores the account;
     * then the mine tab's account row opens the profile.
     */
    private UserProfileActivity openProfile() throws Exception {
        // Signs in before the main screen opens, so its first load already has a user.
        signIn(PARENT, "123456");
        MainActivity main = openMine();
        mMain = main;
        // Drains started services until it reaches LoadDataService, dropping any others. If
        // LoadDataService was never started, service ends as null and the assertion reports it.
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null
                && !LoadDataService.class.getName().equals(service.getComponent().getClassName())) {
            // other services the screen started
        }
        assertNotNull("the main screen starts LoadDataService", service);
        // Built by Robolectric with the same intent the main screen sent. onCreate and
        // onStartCommand (start id 1) are then called by hand.
        mService = Robolectric.buildService(LoadDataService.class, service).get();
        mService.onCreate();
        mService.onStartCommand(service, 0, 1);
        // The service writes the account into the Room table, and the profile screen needs it
        // there before it opens.
        waitFor("the account in the database", () -> !storedAccounts().isEmpty());
        main.findViewById(R.id.main_mine_account).performClick();
        UserProfileActivity profile = launchStarted(UserProfileActivity.class);
        EditText name = profile.findViewById(R.id.name_et);
        waitFor("the profile's name", () -> "测试家长".equals(name.getText().toString()));
        return profile;
    }

    /** The account table's rows, read off the main thread (Room refuses it). */
    private List<AccountData> storedAccounts() {
        // The rows come back through an AtomicReference. If the join is interrupted, the interrupt
        // flag is restored and the method may return null.
        AtomicReference<List<AccountData>> rows = new AtomicReference<>();
        Thread read = new Thread(() -> rows.set(DatabaseCreator.getInstance(app).getAccountDao().getAllCounts().blockingGet()));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return rows.get();
    }

    /** Types the phone on the login screen and goes on to the code step. */
    private LoginNextActivity codeStep(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.login_input_tel)).setText(phone);
        // For the typed number the submit button must already be enabled. The code step it opens
        // must show that number.
        View submit = login.findViewById(R.id.login_input_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        LoginNextActivity next = launchStarted(LoginNextActivity.class);
        assertTrue(shows(next, phone));
        return next;
    }

    /**
     * Opens the password screen from the code step's password link.
     */
    private PasswordLoginActivity passwordStep(LoginNextActivity next) {
        next.findViewById(R.id.login_next_passwordlogin).performClick();
        return launchStarted(PasswordLoginActivity.class);
    }

    /** A refused password: the server's message, the screen stays. */
    private void passwordLogin(PasswordLoginActivity password, String text) {
        // Resets toasts first, so an earlier identical refusal cannot satisfy the wait below.
        ShadowToast.reset();
        ((EditText) password.findViewById(R.id.login_next_input)).setText(text);
        password.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the refused-password toast", () -> "登录失败：手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
    }

    /**
     * Asks for a code, reads the "SMS" and logs in with it; whether the login button was enabled for that code
     * (the screen takes exactly 4 characters) is returned and checked at the end of the test.
     */
    private boolean logInWithSmsCode(LoginNextActivity next, String phone) throws Exception {
        // Waits for the app's code-sent toast, so the server has issued the code before the inbox
        // is read.
        next.findViewById(R.id.login_next_requestcode).performClick();
        waitFor("the code-sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = sms(phone);
        ((EditText) next.findViewById(R.id.login_next_input)).setText(code);
        View submit = next.findViewById(R.id.login_next_login_submit);
        // Read before the click. The click's effect is what the caller waits for, while the
        // enabled state is returned for the final check.
        boolean enabled = submit.isEnabled();
        submit.performClick();
        return enabled;
    }

    /** The code last sent to a phone, read from the server's SMS inbox. */
    private String sms(String phone) throws Exception {
        // The stub inbox answers with JSON holding the code under data.code; the phone goes into
        // the query string as it is.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/stub/sms?phone=" + phone);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The \A delimiter makes Scanner.next return the whole response body as one token.
            return JSON.parseObject(in.useDelimiter("\\A").next()).getJSONObject("data").getString("code");
        }
    }

    /** Runs the main thread until the app has started an activity of the class (others started meanwhile are passed). */
    private Intent waitForStarted(Class<?> cls) {
        // Each poll drains every started intent, so non-matching ones are consumed and discarded.
        // Intents without a component are skipped.
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(cls.getSimpleName() + " to start", () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }
}
