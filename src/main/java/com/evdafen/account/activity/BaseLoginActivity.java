/*
 * Provides the shared phone login flow for screens that extend this activity: requesting an SMS
 * code, and logging in by SMS code or by password. Each request runs on a new thread and delivers
 * its result on the main thread, where the loading dialog, toasts, preferences, the local account
 * table and EventBus events are updated. The SMS path stores the returned user and token in one
 * step. The password path stores the token and then calls loadAccountDetail to fetch and store the
 * full account. On success, both paths upload device info, route to the main activity when the
 * type argument is 0, and finish.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evdafen.account.data.UserBean;
import com.evdafen.account.im.IMUtil;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.RootActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.SystemUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BaseLoginActivity extends RootActivity {
    /**
     * Asks the server to send a login code to phone, without checking the phone for emptiness
     * here. Status 200 shows the server message. Any other status, or a thrown error, shows a
     * failure toast and then calls requestSmsCodeError so a subclass can react.
     */
    public void requestSmsCode(String phone){
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.requestLoginSmsCode(phone).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    if(result.getStatus_code()==200){
                        ToastUtil.getInstance().showToast(BaseLoginActivity.this,result.getMessage());
                    }else{
                        ToastUtil.getInstance().showToast(BaseLoginActivity.this,"获取验证码失败："+result.getMessage());
                        requestSmsCodeError();
                    }
                },error->{
                    ToastUtil.getInstance().showToast(BaseLoginActivity.this,"获取验证码异常："+error.getMessage());
                    requestSmsCodeError();
                });
    }

    /**
     * 请求获取验证码失败，供子类回调
     */
    protected void requestSmsCodeError() {
    }

    /**
     * 验证码登录
     * @param phone -- 手机号
     * @param code -- 验证码
     */
    public void loginForSmsCode(String code, String phone, int intype) {
        // The phone is checked before the code, so when both are empty only the phone prompt
        // shows. No dialog or request starts in either case.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.getInstance().showToast(BaseLoginActivity.this,"请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtil.getInstance().showToast(BaseLoginActivity.this,"请输入验证码");
            return;
        }
        // The dialog is shown only after validation passes, and both the success and error
        // branches below dismiss it.
        LoadDialog.show(this);
        // Sends an empty password together with the code, passing 2 as the last argument where the
        // password path passes 1.
        RRetrofit.getInstance(BaseLoginActivity.this).getApiService(IAccountApiService.class)
                .login(phone, "", code, 2).subscribeOn(Schedulers.newThread())
                .map(new Function<BasicResponse<UserBean>, BasicResponse<UserBean>>() {
                    @Override
                    public BasicResponse<UserBean> apply(BasicResponse<UserBean> response) throws Exception {
                        // Runs on the background thread, before observeOn, so the database work
                        // stays off the main thread. The table is emptied only on status 200 with
                        // data, and gets a user row only when the user is non-null too.
                        if(response!=null&&response.getStatus_code()==200
                                &&response.getData()!=null) {
                            DatabaseCreator.getInstance(BaseLoginActivity.this).getAccountDao().clearTable();
                        }
                        if(response!=null&&response.getStatus_code()==200
                                &&response.getData()!=null
                                &&response.getData().getUser()!=null) {
                            DatabaseCreator.getInstance(BaseLoginActivity.this).getAccountDao().insert(response.getData().getUser());
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    // This runs on the main thread after the map step has already rewritten the
                    // account table.
                    LoadDialog.dismiss(this);
                    if(result.getStatus_code()==200&&result.getData()!=null){
                        // On status 200 with data, the user JSON, token and expiry are saved,
                        // SP_ISLOGIN is set to true and SP_KEY_IS_TOKEN_GQ is reset to false.
                        PreferencesUtils.putString(this, Constants.SP_KEY_ACCOUNT, JSON.toJSONString(result.getData().getUser()));
                        PreferencesUtils.putString(getApplicationContext(),Constants.SP_TOKEN,result.getData().getToken());
                        PreferencesUtils.putString(getApplicationContext(),Constants.SP_EXPIRES_IN,result.getData().getExpires_in());
                        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN, true);
                        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_KEY_IS_TOKEN_GQ, false);
                        // The user id, IM login and IM contact id need a non-null user. Without
                        // one, the token is still saved and the flow carries on.
                        if(result.getData().getUser()!=null) {
                            PreferencesUtils.putString(this,Constants.SP_KEY_USERID,""+result.getData().getUser().getId());
                            IMUtil.login(this,result.getData().getUser().getUser_id(), result.getData().getUser().getUser_sig());
                            PreferencesUtils.putString(getApplicationContext(),Constants.SP_IM_CONTACTID,result.getData().getUser().getUser_id());
                        }
                        // Four data-less events go to the default EventBus so that subscribers
                        // elsewhere can refresh.
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_USERPROFILE, null));
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_USERPROFILE1, null));
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_BABYINFO, null));
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_FINISH_LOGIN, null));
                        // Only an intype of 0 routes to the main activity. Other values just
                        // finish.
                        if(intype==0){
                            ARouter.getInstance().build("/main/activity").navigation();
                        }
                        // A first login with a user opens SetUserProfileActivity with the user
                        // stored as a Serializable under the key user. It is started before
                        // finish, so it is showing when this screen closes.
                        if(result.getData().isIs_first()&&result.getData().getUser()!=null){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("user", result.getData().getUser());
                            startActivity(bundle, SetUserProfileActivity.class);
                        }
                        uploadDeviceInfo();
                        finish();
                    }else{
                        // A non-200 status or missing data keeps the screen open and shows the
                        // server message. The map step left the tables untouched in this case.
                        ToastUtil.getInstance().showToast(this,"登录失败："+result.getMessage());
                    }
                },error->{
                    // Network errors land here, and so does anything thrown by the database calls
                    // in map. The dialog is dismissed, and the message is logged and shown.
                    LoadDialog.dismiss(this);
                    Log.e("DJIOPDA","登录异常："+error.getMessage());
                    ToastUtil.getInstance().showToast(this,"登录异常："+error.getMessage());
                });
    }

    /**
     * 密码登录
     * @param phone
     * @param pwd
     */
    public void loginForPassword(String phone, String pwd, int intype) {
        // Validation mirrors the SMS path: the phone is checked first, then the password, and
        // nothing is sent if either is empty.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.getInstance().showToast(BaseLoginActivity.this,"请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.getInstance().showToast(BaseLoginActivity.this,"请输入密码");
            return;
        }
        LoadDialog.show(this);

        // There is no map step here, so the account table is not touched until loadAccountDetail
        // succeeds.
        RRetrofit.getInstance(BaseLoginActivity.this).getApiService(IAccountApiService.class)
                .login(phone, pwd, "", 1).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // Only the token, expiry, the two flags and the IM contact id are saved here.
                    // The user id, account JSON and IM login come from loadAccountDetail.
                    if(result.getStatus_code()==200&&result.getData()!=null){
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_USERPROFILE, null));
                        PreferencesUtils.putString(getApplicationContext(),Constants.SP_TOKEN,result.getData().getToken());
                        PreferencesUtils.putString(getApplicationContext(),Constants.SP_EXPIRES_IN,result.getData().getExpires_in());
                        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN, true);
                        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_KEY_IS_TOKEN_GQ, false);
                        if(result.getData().getUser()!=null) {
                            PreferencesUtils.putString(getApplicationContext(),Constants.SP_IM_CONTACTID,result.getData().getUser().getUser_id());
                        }
                        // intype is passed on, so the detail step decides whether to route. The
                        // dialog was already dismissed above and is not shown again for this
                        // second request.
                        loadAccountDetail(intype);
                    }else{
                        ToastUtil.getInstance().showToast(this,"登录失败："+result.getMessage());
                    }
                },error->{
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this,"登录异常："+error.getMessage());
                });
    }

    /**
     * Fetches the full account. On status 200 with data, the table is replaced inside map, off the
     * main thread, and then memory, preferences and IM login are updated. Any other status, and
     * any error, does nothing at all, so the screen stays open with no message.
     */
    public void loadAccountDetail(int loginType) {
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.loadAccountDetail()
                .subscribeOn(Schedulers.newThread())
                .map(new Function<BasicResponse<AccountData>, BasicResponse<AccountData>>() {
                    @Override
                    public BasicResponse<AccountData> apply(BasicResponse<AccountData> accountDataBasicResponse) throws Exception {
                        // Runs on the background thread. The table is replaced with getData()
                        // only on status 200 with data.
                        if(accountDataBasicResponse!=null&&accountDataBasicResponse.getStatus_code()==200
                                &&accountDataBasicResponse.getData()!=null) {
                            DatabaseCreator.getInstance(BaseLoginActivity.this).getAccountDao().clearTable();
                            DatabaseCreator.getInstance(BaseLoginActivity.this).getAccountDao().insert(accountDataBasicResponse.getData());
                        }
                        return accountDataBasicResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    LoadDialog.dismiss(this);
                    if(result.getStatus_code()==200&&result.getData()!=null){
                        // The account is kept in memory and saved as JSON under the same
                        // preference key that the SMS path fills with the user object.
                        BaseAppication.mCurAccount = result.getData();
                        PreferencesUtils.putString(this, Constants.SP_KEY_ACCOUNT, JSON.toJSONString(result.getData()));
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_USERPROFILE1, null));
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_BABYINFO, null));
                        PreferencesUtils.putString(this,Constants.SP_KEY_USERID,""+result.getData().getId());
                        PreferencesUtils.putString(getApplicationContext(),Constants.SP_IM_CONTACTID,result.getData().getUser_id());
                        IMUtil.login(this, result.getData().getUser_id(), result.getData().getUser_sig());
                        uploadDeviceInfo();
                        // loginType plays the same role as intype in the login methods: 0
                        // navigates to the main activity before finishing.
                        if(loginType==0){
                            ARouter.getInstance().build("/main/activity").navigation();
                        }
                        finish();
                    }
                },error->{

                });
    }

    /**
     * Sends the brand and model joined by a slash, the MAC, the IMEI, the platform name and the OS
     * version. The response and any error are ignored.
     */
    public void uploadDeviceInfo() {
        // The try block catches anything thrown while reading device values or building the
        // request, so the caller's finish still runs.
        try {
            IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
            String sjcs = SystemUtil.getDeviceBrand() + "/" + SystemUtil.getSystemModel();
            String mac = SystemUtil.getMac(this);

            apiService.uploadMobileInfo(mac, SystemUtil.getIMEI(this), "Android", sjcs,
                    SystemUtil.getSystemVersion())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {

                    }, error -> {

                    });
        } catch (Exception e) {

        }
    }
}
