/*
 * Robolectric tests that drive the account screens (settings and logout, about and terms, phone
 * change, password setting, social bindings, baby add, edit and delete) against the test server
 * and check both the views and the records in server.store. A test signs in, then openMine opens
 * the main screen and runs the LoadDataService it started, waiting until the account reaches the
 * Room database. openSettings and openBabies open screens from the mine tab, and openSettings also
 * records each settings screen so the @After method can unregister it from the event bus. The SMS
 * helpers request a code, then type whatever the given function derives from the server's issued
 * code. Real codes pass and shifted ones are refused.
 */
package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.AboutActivity;
import com.evdafen.account.activity.AccountBindActivity;
import com.evdafen.account.activity.AddBabyActivity;
import com.evdafen.account.activity.AddBabyInfoActivity;
import com.evdafen.account.activity.AttachMobileVercodeActivity;
import com.evdafen.account.activity.FwtkActivity;
import com.evdafen.account.activity.FwtkSecondActivity;
import com.evdafen.account.activity.FwtkWebViewActivity;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.account.activity.SetPasswordActivity;
import com.evdafen.account.activity.SettingActivity;
import com.evdafen.account.activity.TiePhoneActivity;
import com.evdafen.account.activity.TiePhoneNextActivity;
import com.evdafen.account.activity.TiePhoneNextCoudeActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.widget.datepick.wheelview.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and logout, binding a phone and setting a password, social account bindings, babies. */
public class SettingsBabiesJobsTest extends JobTestBase {
    /**
     * Phone of the account most tests sign in with, using password "123456". The store holds it as
     * users id 1, which is why the phone and password assertions read byId("users", 1).
     */
    private static final String PARENT = "13800000000";

    private ServiceController<LoadDataService> mService;
    /** SettingActivity registers with the event bus and never leaves it; dropped after the test. */
    private final List<Activity> mSettings = new ArrayList<>();

    /**
     * Runs after every test, whether it passed or failed, so a leftover service or bus subscriber
     * does not reach the next test.
     */
    @After
    public void stopServiceAndSettings() {
        // not through the controller: its destroy() idles the main thread, which the home page's refresh header keeps busy
        if (mService != null) {
            // Calls the service's own onDestroy so its shutdown code runs without idling the
            // looper.
            mService.get().onDestroy();
        }
        // Covers each settings screen opened in the test, since one test can open more than one.
        for (Activity settings : mSettings) {
            // Only screens still on the bus are unregistered.
            if (EventBus.getDefault().isRegistered(settings)) {
                EventBus.getDefault().unregister(settings);
            }
        }
    }

    // ---- settings ----

    /** Settings show the account's phone and password state; logging out clears the sign-in and the main screen asks for a login. */
    @Test
    public void settingsShowTheAccountAndLogOut() throws Exception {
        signIn(PARENT, "123456");
        MainActivity main = openMine();
        SettingActivity settings = openSettings(main, PARENT);
        // The password row shows the set label because this account already has a password on the
        // server.
        assertEquals("已设置", text(settings, R.id.set_password));
        assertTrue(shows(settings, "清除缓存"));

        // The clear-cache row. Its success is only visible as a toast, hence the wait.
        settings.findViewById(R.id.qlhc).performClick();
        waitFor("the cache-cleared toast", () -> toasted("清除成功"));

        // Exit opens a confirmation popup. The tap on its confirm label is what actually signs
        // out.
        settings.findViewById(R.id.exit).performClick();
        tap(settings, "退出");
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", PreferencesUtils.getString(app, Constants.SP_TOKEN));
        // The default passed is true, so false here proves the login flag was actually written as
        // false, not just missing.
        assertFalse(PreferencesUtils.getBoolean(app, Constants.SP_ISLOGIN, true));
        // The login screen is started by the main screen in reaction to the logout, so its intent
        // is the next one started.
        Intent login = nextStarted();
        assertNotNull("the main screen opens the login screen on event 132", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // login_module 0 is the plain login mode, as opposed to the 2 passwordStep expects from
        // the code step.
        assertEquals(0, login.getExtras().getInt("login_module"));
    }

    /** About checks the server's newest release (up to date, then a newer one in a popup); the terms open their documents. */
    @Test
    public void aboutChecksForUpdatesAndTermsOpenTheirDocuments() throws Exception {
        signIn(PARENT, "123456");
        SettingActivity settings = openSettings(openMine(), PARENT);
        settings.findViewById(R.id.setting_about_youxue).performClick();
        AboutActivity about = launchStarted(AboutActivity.class);
        // The version line is shown without any server call.
        assertTrue(shows(about, "当前版本  1.10.1"));
        about.findViewById(R.id.check_update).performClick();
        // The store has no newer release yet, so the first check ends in the up-to-date toast.
        waitFor("the up-to-date toast", () -> toasted("已经是最新版本啦"));

        // A release with a higher version code than the installed build, so the second check finds
        // an update. The download URL is relative to the test server.
        JSONObject release = JSON.parseObject("{\"type\":1,\"app_version\":\"1.11.0\",\"version_code\":76,\"force_update\":0,"
                + "\"download_url\":\"/download/evdafen-1.11.0.apk\",\"update_content\":\"宝贝信息支持相册\"}");
        server.store.insert("app_versions", release);
        // Lets the insert settle before the second check is sent.
        frame();
        about.findViewById(R.id.check_update).performClick();
        waitFor("the update popup", () -> shows(about, "宝贝信息支持相册"));
        assertTrue(shows(about, "1.11.0"));
        // Dismisses the popup without updating. The popup must then disappear.
        tap(about, "以后再说");
        waitFor("the popup to close", () -> !shows(about, "宝贝信息支持相册"));

        settings.findViewById(R.id.fwtk_layout).performClick();
        FwtkActivity terms = launchStarted(FwtkActivity.class);
        RecyclerView groups = terms.findViewById(R.id.recycler_viwe);
        assertEquals("基础规则", rowTexts(groups).get(0));
        // The terms list has six groups, with the basic-rules group first.
        assertEquals(6, groups.getAdapter().getItemCount());
        // Uses the RecyclerView overload, which waits for the row to be laid out before clicking.
        tapRow(groups, "机构管理");
        FwtkSecondActivity group = launchStarted(FwtkSecondActivity.class);
        assertTrue(shows(group, "机构管理"));
        tapRow(group.findViewById(R.id.recycler_viwe), "机构收录说明");
        FwtkWebViewActivity document = launchStarted(FwtkWebViewActivity.class);
        assertTrue(shows(document, "机构收录说明"));
    }

    // ---- phone and password ----

    /** A bound phone is changed by proving the old number with its code, then the new one with its code. */
    @Test
    public void changeThePhoneWithSmsCodes() throws Exception {
        signIn(PARENT, "123456");
        SettingActivity settings = openSettings(openMine(), PARENT);
        settings.findViewById(R.id.tie_mobile).performClick();
        TiePhoneNextCoudeActivity verify = launchStarted(TiePhoneNextCoudeActivity.class);
        // The verify screen shows the bound number it will send the code to.
        assertTrue(shows(verify, PARENT));
        // Reads the code the server issued for the old number, so the real code is typed.
        typeCode(verify, PARENT, R.id.login_next_vcode, server.store::smsCodeFor);
        verify.findViewById(R.id.login_next_login_submit).performClick();

        // waitStarted, not launchStarted, because the number screen starts only after the server
        // accepts the code.
        TiePhoneActivity phone = waitStarted(TiePhoneActivity.class);
        EditText number = phone.findViewById(R.id.et_phone);
        waitFor("the current number prefilled", () -> PARENT.equals(number.getText().toString()));
        // Clears the prefilled current number before the new one is typed.
        phone.findViewById(R.id.clear_et).performClick();
        number.setText("13912345678");
        phone.findViewById(R.id.login_next_login_submit).performClick();

        TiePhoneNextActivity bind = launchStarted(TiePhoneNextActivity.class);
        assertTrue(shows(bind, "13912345678"));
        // The new number must be proved with its own code, issued separately from the first one.
        typeCode(bind, "13912345678", R.id.login_next_vcode, server.store::smsCodeFor);
        bind.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the bind to finish", bind::isFinishing);
        assertTrue(toasted("设置成功"));
        // Closing the bind screen also closes the number screen, via the event named in the
        // message.
        assertTrue("event 108 closes the number screen", phone.isFinishing());
        assertEquals("13912345678", text(settings, R.id.tie_mobile));
        // The store record changes too, not only the settings row.
        assertEquals("13912345678", server.store.byId("users", 1).getString("mobile"));
    }

    /** The password is set with a code sent to the phone (after a mismatch is refused), and signs in from then on. */
    @Test
    public void setAPasswordAndLogInWithIt() throws Exception {
        signIn(PARENT, "123456");
        SettingActivity settings = openSettings(openMine(), PARENT);
        SetPasswordActivity password = passwordStep(settings, server.store::smsCodeFor);

        // The repeat differs by one character, so the screen refuses before contacting the server.
        // The store still holds the old password.
        setPasswords(password, "abc12345", "abc12346");
        assertTrue(toasted("两次输入密码不一致"));
        assertEquals("123456", server.store.byId("users", 1).getString("password"));

        setPasswords(password, "abc12345", "abc12345");
        waitFor("the password screen to close", password::isFinishing);
        assertTrue(toasted("密码设置成功"));
        assertEquals("abc12345", server.store.byId("users", 1).getString("password"));
        // Logs in straight at the server: the new password gives 200 and the old one 422, so the
        // change replaced the password rather than adding one.
        assertEquals(200, loginStatus(PARENT, "abc12345"));
        assertEquals(422, loginStatus(PARENT, "123456"));
    }

    /** A wrong SMS code neither opens the number step nor changes the password. */
    @Test
    public void wrongCodesChangeNothing() throws Exception {
        signIn(PARENT, "123456");
        SettingActivity settings = openSettings(openMine(), PARENT);
        settings.findViewById(R.id.tie_mobile).performClick();
        TiePhoneNextCoudeActivity verify = launchStarted(TiePhoneNextCoudeActivity.class);
        // wrongCode shifts the issued code by one, so a code of the right format but wrong value
        // is sent.
        typeCode(verify, PARENT, R.id.login_next_vcode, this::wrongCode);
        verify.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the refusal", () -> toasted("验证失败：验证码错误或已过期"));
        assertFalse(verify.isFinishing());
        // No screen was started, so the number step never opened.
        assertNull(nextStarted());

        // The code step still hands over to the password screen here. The wrong code is turned
        // down only when the password is submitted.
        SetPasswordActivity password = passwordStep(settings, this::wrongCode);
        setPasswords(password, "abc12345", "abc12345");
        // The latest dialog existing and no longer showing marks the server's reply as handled,
        // since no toast or finish is expected on refusal.
        waitFor("the reply", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(password.isFinishing());
        assertEquals("123456", server.store.byId("users", 1).getString("password"));
    }

    // ---- social accounts ----

    /** The bindings come from the server; Weibo binds through its sign-in, WeChat unbinds, and "delete account" signs out. */
    @Test
    public void socialAccountsBindAndUnbind() throws Exception {
        // A second account, stored as users id 3601, whose server record starts with WeChat bound
        // and QQ and Weibo unbound.
        signIn("13800003601", "654321");
        SettingActivity settings = openSettings(openMine(), "13800003601");
        settings.findViewById(R.id.more_setting).performClick();
        AccountBindActivity bind = launchStarted(AccountBindActivity.class);
        waitFor("the bindings", () -> "已绑定".equals(text(bind, R.id.bd_wechat)));
        assertEquals("去绑定", text(bind, R.id.bd_qq));
        assertEquals("去绑定", text(bind, R.id.bd_webo));

        // Tapping an unbound row starts that platform's sign-in. The test ends with the row bound
        // and an openid stored on the server.
        bind.findViewById(R.id.bd_webo).performClick();
        waitFor("the weibo row bound", () -> "已绑定".equals(text(bind, R.id.bd_webo)));
        assertTrue(toasted("绑定成功"));
        assertEquals(1, server.store.byId("users", 3601).getIntValue("is_weibo"));
        assertNotNull(server.store.byId("users", 3601).getString("weibo_openid"));
        // Binding Weibo leaves the QQ row untouched.
        assertEquals("去绑定", text(bind, R.id.bd_qq));

        // Tapping a bound row asks before unbinding. Nothing changes on the server until the
        // confirm tap.
        bind.findViewById(R.id.bd_wechat).performClick();
        waitFor("the unbind question", () -> shows(bind, "您确定要解除绑定微信吗?"));
        tap(bind, "确定");
        waitFor("the wechat row unbound", () -> "去绑定".equals(text(bind, R.id.bd_wechat)));
        assertTrue(toasted("解绑成功"));
        assertEquals(0, server.store.byId("users", 3601).getIntValue("is_wechat"));

        // The account-deletion entry sits behind this screen's more menu, then needs two taps: the
        // entry and the insistence button.
        bind.findViewById(R.id.more_setting).performClick();
        tap(bind, "注销账号");
        tap(bind, "仍要注销");
        assertTrue(bind.isFinishing());
        assertEquals("", PreferencesUtils.getString(app, Constants.SP_TOKEN));
        assertFalse(PreferencesUtils.getBoolean(app, Constants.SP_ISLOGIN, true));
    }

    // ---- babies ----

    /**
     * With no baby the list is empty and the home page prompts to add one; the prompt's baby (refused without a name
     * or a birthday) is listed and the prompt goes; deleting it brings the prompt back.
     */
    @Test
    public void addABabyFromTheHomePromptThenDeleteIt() throws Exception {
        signIn(PARENT, "123456");
        MainActivity main = openMine();
        AddBabyInfoActivity babies = openBabies(main);
        RecyclerView list = babies.findViewById(R.id.add_baby_recyclerview);
        // The add-baby prompt on the main screen's home page. It is shown only while the account
        // has no baby.
        View prompt = main.findViewById(R.id.home_headioe);
        waitFor("the home prompt", () -> prompt.getVisibility() == View.VISIBLE);
        assertTrue(shows(babies, "继续添加宝贝"));
        // babyCount leaves out the list's footer, which is the continue-adding row shown above.
        assertEquals(0, babyCount(list));

        prompt.performClick();
        AddBabyActivity add = launchStarted(AddBabyActivity.class);
        add.findViewById(R.id.commit).performClick();
        // Without a name the screen refuses at once with a toast, so no wait is needed.
        assertTrue(toasted("请填写宝宝姓名"));
        ((EditText) add.findViewById(R.id.add_baby_name)).setText("豆豆");
        ((RadioGroup) add.findViewById(R.id.add_baby_sex)).check(R.id.sex_nv);
        ((EditText) add.findViewById(R.id.lxrxm)).setText("豆豆妈妈");
        // Lets the typed fields and radio choice settle before the second commit.
        frame();
        add.findViewById(R.id.commit).performClick();
        waitFor("a birthday asked for", () -> toasted("请选择出生日期"));
        // The birthday refusal happens before any request: the store has no baby for user 1.
        assertTrue(server.store.where("babies", b -> b.getIntValue("user_id") == 1).isEmpty());

        add.findViewById(R.id.csrq_dk).performClick();
        // find searches the whole window, so it reaches the date picker opened by the birthday
        // row.
        WheelView year = find(add, R.id.year);
        // Moving the year wheel back three items from its start gives a birthday three years ago,
        // which the list later shows as 3 years old.
        year.setCurrentItem(year.getCurrentItem() - 3);
        find(add, R.id.set).performClick();
        // Built without zero padding to match the field. For example, year minus three, month 5
        // and day 9 give "Y-5-9", not "Y-05-09".
        String birthday = LocalDate.now().getYear() - 3 + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth();
        assertEquals(birthday, text(add, R.id.csrq_dk));
        frame();
        add.findViewById(R.id.commit).performClick();
        waitFor("the baby saved", add::isFinishing);
        assertTrue(toasted("添加成功"));
        List<JSONObject> stored = server.store.where("babies", b -> b.getIntValue("user_id") == 1);
        assertEquals(1, stored.size());
        assertEquals("豆豆", stored.get(0).getString("name"));
        // Sex 2 is stored for the sex_nv button checked above.
        assertEquals(2, stored.get(0).getIntValue("sex"));
        assertEquals(birthday, stored.get(0).getString("birthday"));
        // Adding the baby hides the home prompt without reopening the main screen.
        waitFor("the home prompt to go", () -> prompt.getVisibility() == View.GONE);

        // the data service reloads the babies on the screen's event; the list reads them back
        waitFor("the baby in the database", () -> storedBabies().size() == 1);
        // A fresh list screen, which reads the babies the service stored in the database.
        AddBabyInfoActivity again = openBabies(main);
        RecyclerView listed = again.findViewById(R.id.add_baby_recyclerview);
        waitFor("the baby listed", () -> babyCount(listed) == 1);
        // Row texts in view order: name, sex, age, contact.
        assertEquals("豆豆 | 女 | 3岁 | 豆豆妈妈", String.join(" | ", texts(row(listed, 0))));

        // Delete asks first. Only the confirm tap removes the baby from the list and the store.
        row(listed, 0).findViewById(R.id.baby_info_delete).performClick();
        waitFor("the delete question", () -> shows(again, "确定要删除这个宝宝信息吗？"));
        tap(again, "确定");
        waitFor("the list emptied", () -> babyCount(listed) == 0);
        assertTrue(server.store.where("babies", b -> b.getIntValue("user_id") == 1).isEmpty());
        waitFor("the home prompt back", () -> prompt.getVisibility() == View.VISIBLE);
    }

    /** Editing a baby shows its stored contact and phone, and saving the edit keeps them. */
    @Test
    public void editingABabyKeepsItsContact() throws Exception {
        // The baby is put in the store before sign-in, so the first list already loads it. It
        // carries a contact and a phone the edit must keep.
        JSONObject baby = new JSONObject();
        baby.put("user_id", 1);
        baby.put("name", "豆豆");
        baby.put("sex", 2);
        // LocalDate.toString gives a zero-padded ISO date, unlike the birthday typed in the add
        // test.
        baby.put("birthday", LocalDate.now().minusYears(3).toString());
        baby.put("contact", "豆豆妈妈");
        baby.put("phone", "13911112222");
        server.store.insert("babies", baby);
        signIn(PARENT, "123456");
        MainActivity main = openMine();
        AddBabyInfoActivity babies = openBabies(main);
        RecyclerView list = babies.findViewById(R.id.add_baby_recyclerview);
        waitFor("the baby listed", () -> babyCount(list) == 1);

        row(list, 0).findViewById(R.id.baby_info_edit).performClick();
        AddBabyActivity edit = launchStarted(AddBabyActivity.class);
        assertEquals("豆豆妈妈", text(edit, R.id.lxrxm));
        ((EditText) edit.findViewById(R.id.add_baby_name)).setText("豆豆宝");
        frame();
        edit.findViewById(R.id.commit).performClick();
        waitFor("the edit saved", edit::isFinishing);
        List<JSONObject> stored = server.store.where("babies", b -> b.getIntValue("user_id") == 1);
        assertEquals(1, stored.size());
        assertEquals("豆豆宝", stored.get(0).getString("name"));
        assertEquals("豆豆妈妈", stored.get(0).getString("contact"));
        assertEquals("13911112222", stored.get(0).getString("phone"));
    }

    // ---- helpers ----

    /** Signed in, the main screen on its mine tab, with the data service it starts run, the account stored. */
    private MainActivity openMine() {
        // Places the device at the app's own stored coordinates before the main screen starts.
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        Intent service;
        // Drains the started-service queue until LoadDataService. If it never appears, service
        // ends null and the assertion below fails.
        while ((service = shadowOf(app).getNextStartedService()) != null
                && !LoadDataService.class.getName().equals(service.getComponent().getClassName())) {
            // other services the screen started
        }
        assertNotNull("the main screen starts LoadDataService", service);
        // Creates the service and delivers the start intent with flags 0 and start id 1, so its
        // work actually runs in the test.
        mService = Robolectric.buildService(LoadDataService.class, service).create().startCommand(0, 1);
        // The account rows are read through Room off the main thread. Waiting until they exist
        // ensures the mine tab and settings can read the account.
        waitFor("the account in the database", () -> !offMain(() -> DatabaseCreator.getInstance(app).getAccountDao()
                .getAllCounts().blockingGet()).isEmpty());
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        frame();
        return main;
    }

    /**
     * Opens the settings row and waits until its phone row shows the expected number, meaning the
     * account data has loaded.
     */
    private SettingActivity openSettings(MainActivity main, String phone) {
        tapRow(main, "设置");
        SettingActivity settings = launchStarted(SettingActivity.class);
        // Recorded for the @After method, which unregisters it from the event bus.
        mSettings.add(settings);
        waitFor("the phone row", () -> phone.equals(text(settings, R.id.tie_mobile)));
        return settings;
    }

    /**
     * Opens the baby list from the mine tab and lets its first load settle before the caller reads
     * the list.
     */
    private AddBabyInfoActivity openBabies(MainActivity main) {
        tapRow(main, "宝贝信息");
        AddBabyInfoActivity babies = launchStarted(AddBabyInfoActivity.class);
        settle();
        return babies;
    }

    /** Settings' password row, the SMS code step (login_module 2) with the code got from the server, then the password screen. */
    private SetPasswordActivity passwordStep(SettingActivity settings, java.util.function.Function<String, String> code) {
        settings.findViewById(R.id.set_password).performClick();
        AttachMobileVercodeActivity vercode = launchStarted(AttachMobileVercodeActivity.class);
        // The code step is opened in mode 2. The default 0 makes a missing extra fail this check.
        assertEquals(2, vercode.getIntent().getIntExtra("login_module", 0));
        assertTrue(shows(vercode, PARENT));
        typeCode(vercode, PARENT, R.id.ver_code_et, code);
        vercode.findViewById(R.id.login_next_login_submit).performClick();
        return launchStarted(SetPasswordActivity.class);
    }

    /** Asks for a code, waits for the "SMS" and types what the function makes of it. */
    private void typeCode(Activity screen, String phone, int field, java.util.function.Function<String, String> code) {
        // Clears earlier toasts so toasted sees only the one for this request.
        ShadowToast.reset();
        screen.findViewById(R.id.login_next_requestcode).performClick();
        waitFor("the SMS code", () -> toasted("验证码已发送"));
        ((EditText) screen.findViewById(field)).setText(code.apply(phone));
        frame();
    }

    /**
     * The issued code plus one, kept to four digits. For example, "0420" becomes "0421", and
     * "9999" wraps to 10000 % 10000 = 0, giving "0000". It therefore always differs from a numeric
     * code of up to four digits.
     */
    private String wrongCode(String phone) {
        return String.format("%04d", (Integer.parseInt(server.store.smsCodeFor(phone)) + 1) % 10000);
    }

    /**
     * Fills both password fields and confirms. A mismatch is refused by the screen itself.
     */
    private static void setPasswords(SetPasswordActivity screen, String password, String repeat) {
        ((EditText) screen.findViewById(R.id.set_password_paswd)).setText(password);
        ((EditText) screen.findViewById(R.id.set_password_newpassword)).setText(repeat);
        screen.findViewById(R.id.set_password_confirm).performClick();
        frame();
    }

    /** The status of a password login at the server. */
    private int loginStatus(String mobile, String password) throws Exception {
        // Talks to the test server directly, bypassing the app, so the stored password is checked
        // on its own.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form body with type 1 and the mobile and password given.
            out.write(("type=1&mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes the scanner return the whole body as one token. The result
            // is status_code from that JSON body, not the HTTP status.
            return JSON.parseObject(in.useDelimiter("\\A").next()).getIntValue("status_code");
        }
    }

    private List<BaByBean> storedBabies() {
        // Every baby row in the app's Room database, read off the main thread.
        return offMain(() -> DatabaseCreator.getInstance(app).getBabyDao().getAllCounts().blockingGet());
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(Supplier<T> query) {
        AtomicReference<T> result = new AtomicReference<>();
        Thread read = new Thread(() -> result.set(query.get()));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    /** The babies a list shows (its footer left out). */
    private static int babyCount(RecyclerView list) {
        // The adapter's data list excludes the footer row, so the count is babies only.
        return ((AddBabyInfoActivity.BabyAdapter) list.getAdapter()).getData().size();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The unchecked cast lets callers assign to the view type they expect. A wrong type fails at
     * the assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity screen, int id) {
        return (T) screen.getWindow().getDecorView().findViewById(id);
    }

    /** The latest toast, plain or with its own view, says the text. */
    private static boolean toasted(String text) {
        // False until some toast has been shown, for example right after ShadowToast.reset.
        if (ShadowToast.getLatestToast() == null) {
            return false;
        }
        View view = ShadowToast.getLatestToast().getView();
        // Checks the plain toast text first, then the toast's custom view if it has one.
        return text.equals(ShadowToast.getTextOfLatestToast()) || view != null && shows(view, text);
    }

    /** The user taps the visible text (a popup's button, a row) once it shows. */
    private static void tap(Activity screen, String label) {
        // Waits until the label shows, then looks it up again because the wait only reports a
        // boolean.
        waitFor("\"" + label + "\" on screen", () -> viewShowing(screen.getWindow().getDecorView(), label) != null);
        viewShowing(screen.getWindow().getDecorView(), label).performClick();
        // Lets the click's effects run before the caller continues.
        frame();
    }

    /**
     * Searches only the mine list and does not wait, so the mine tab must already be shown.
     */
    private static void tapRow(MainActivity main, String label) {
        viewShowing(main.findViewById(R.id.main_mine_list), label).performClick();
        frame();
    }

    /** Taps the row as laid out in the list (the adapter's item click needs a row the list holds). */
    private static void tapRow(RecyclerView list, String title) {
        // The position comes from rowTexts, and the assertion fails with the title when no row has
        // it.
        int position = rowTexts(list).indexOf(title);
        assertTrue(title, position >= 0);
        // A row off screen has no view holder yet, so the click waits until the list has laid it
        // out.
        waitFor("row " + title + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        frame();
    }

    /**
     * Depth-first text of a view tree in child order. Text is trimmed and empty text skipped, so a
     * row gives only its visible labels.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The next activity the app starts, once it has (the start follows a server reply), launched. */
    private <T extends Activity> T waitStarted(Class<T> cls) {
        // nextStarted is polled inside the wait, and the intent it returns is kept for the class
        // check and the launch.
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(cls.getSimpleName() + " started", () -> {
            started.set(nextStarted());
            return started.get() != null;
        });
        // The first activity started must be the expected class, otherwise the test fails here.
        assertEquals(cls.getName(), started.get().getComponent().getClassName());
        return launch(cls, started.get());
    }
}
