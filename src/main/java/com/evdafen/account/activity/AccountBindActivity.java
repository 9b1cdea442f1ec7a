/*
 * Shows which of QQ, WeChat and Weibo are linked to the signed-in account, and lets the user link,
 * unlink or close the account. loadAccountDetail fetches the account into mUser, and
 * showBindStates restyles the three buttons from its flags. Every link reply and every successful
 * unlink reloads the account this way. Linking starts a Umeng authorization whose result comes
 * back through onActivityResult into authListener, which passes the platform tokens to
 * bindAccount. Unlinking asks for confirmation and then calls unbindAccount. The overflow button
 * opens a one-item menu that leads to a confirm dialog and then to zhuxiao, which clears the
 * stored login locally and closes all activities.
 */
package com.evdafen.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.AppManager;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.download.DownloadService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountBindActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.bd_webo)
    SuperTextView mWeiBoTv;

    @BindView(R2.id.bd_qq)
    SuperTextView mQQTv;

    @BindView(R2.id.bd_wechat)
    SuperTextView mWechatTv;
    @BindView(R2.id.more_setting)
    ImageButton mZhuxiaoIb;

    /**
     * Holds the last account reply that had status 200 and non-null data. It stays null before the
     * first such reply and is never cleared here, so a failed reload keeps the previous state.
     */
    AccountData mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.account_bind_layout);
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f).init();
        mToolbar.setNavigationOnClickListener(e -> finish());
        // Until this reply sets mUser, the buttons keep their layout styling and binding taps do
        // nothing, because showBindStates and the click branches return on a null mUser.
        loadAccountDetail();
    }


    /**
     * A platform flag above zero counts as linked; zero or a negative value gets the unlinked
     * style.
     */
    private void showBindStates(){
        if(mUser == null){
            return;
        }

        // For example, an is_qq of 1 gives a white fill with a grey stroke of width 1, while 0
        // gives a yellow fill with a yellow stroke.
        if(mUser.getIs_qq() > 0){
            mQQTv.setText("已绑定");
            mQQTv.setSolid(Color.WHITE);
            mQQTv.setStrokeColor(Color.parseColor("#DDDDDD"));
            mQQTv.setStrokeWidth(1);
        }else{
            mQQTv.setText("去绑定");
            mQQTv.setSolid(Color.parseColor("#FFDB00"));
            mQQTv.setStrokeColor(Color.parseColor("#FFDB00"));
        }


        if(mUser.getIs_wechat() > 0){
            mWechatTv.setText("已绑定");
            mWechatTv.setSolid(Color.WHITE);
            mWechatTv.setStrokeColor(Color.parseColor("#DDDDDD"));
            mWechatTv.setStrokeWidth(1);
        }else{
            mWechatTv.setText("去绑定");
            mWechatTv.setSolid(Color.parseColor("#FFDB00"));
            mWechatTv.setStrokeColor(Color.parseColor("#FFDB00"));
        }

        if(mUser.getIs_weibo() > 0){
            mWeiBoTv.setText("已绑定");
            mWeiBoTv.setSolid(Color.WHITE);
            mWeiBoTv.setStrokeColor(Color.parseColor("#DDDDDD"));
            mWeiBoTv.setStrokeWidth(1);
        }else{
            mWeiBoTv.setText("去绑定");
            mWeiBoTv.setSolid(Color.parseColor("#FFDB00"));
            mWeiBoTv.setStrokeColor(Color.parseColor("#FFDB00"));
        }
    }

    @OnClick({R2.id.bd_wechat,R2.id.bd_webo, R2.id.bd_qq,R2.id.more_setting})
    public void onViewClicked(View view) {
        // This is fetched before the id check, so the more_setting branch gets it too, though only
        // the three platform branches use it.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        int viewId = view.getId();
        // Each platform branch follows the same rule: nothing happens unless isLoginAndJumpLogin
        // returns true and mUser is loaded. Then a positive flag leads to an unlink confirmation,
        // and any other value leads to a Umeng authorization.
        if (viewId == R.id.bd_wechat) {
            if(AccountUtil.isLoginAndJumpLogin(this)){
                if(mUser != null){
                    if(mUser.getIs_wechat() > 0){
                        //去解绑
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        // The lambda runs only when the user accepts, and it uses the same
                        // "wechat" type string that authListener sends when linking.
                        builder.asConfirm("提示", "您确定要解除绑定微信吗?", () -> {
                            unbindAccount("wechat");
                        }).show();
                    }else{
                        //bindWechat
                        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
            }

        } else if (viewId == R.id.bd_webo) {
            if(AccountUtil.isLoginAndJumpLogin(this)){
                if(mUser != null){
                    if(mUser.getIs_weibo() > 0){
                        //去解绑
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        builder.asConfirm("提示", "您确定要解除绑定微博吗?", () -> {
                            LoadDialog.show(this);
                            unbindAccount("weibo");
                        }).show();
                    }else{
                        //bindWeibo
                        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                    }
                }
            }

        } else if (viewId == R.id.bd_qq) {
            if(AccountUtil.isLoginAndJumpLogin(this)){
                if(mUser != null){
                    if(mUser.getIs_qq() > 0){
                        //去解绑
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        builder.asConfirm("提示", "您确定要解除绑定QQ吗?", () -> {
                            LoadDialog.show(this);
                            unbindAccount("qq");
                        }).show();
                    }else{
                        //bindQQ
                        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                    }
                }
            }

        } else if (viewId == R.id.more_setting){
            // The menu has no shadow background, is anchored to the overflow button and has one
            // entry, so onSelect ignores position and text.
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasShadowBg(false);
            builder.atView(mZhuxiaoIb)
                    .asAttachList(new String[]{"注销账号"},
                            new int[]{R.mipmap.icon_zhuxiao},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // zhuxiao runs only from onCancel; onConfirm leaves the
                                    // account as it is.
                                    new XPopup.Builder(mContext).asCustom(new DialogPop(mContext,"确定要注销账号吗？",
                                            "账号注销后，您在优学至上的全部信息将无法找回","仍要注销", "我点错了", new DialogPop.OnDialogClickCallback() {
                                        @Override
                                        public void onCancel() {
                                            zhuxiao();
                                        }

                                        @Override
                                        public void onConfirm() {

                                        }
                                    })).show();
                                }
                            })
                    .show();
        }

    }

    /**
     * One listener serves all three platforms, and the SHARE_MEDIA argument tells onComplete which
     * keys to read from the map.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // This loading dialog stays up until the account reload in bindAccount replies, or until a
            // network error.
            LoadDialog.show(AccountBindActivity.this);
            if (share_media == SHARE_MEDIA.WEIXIN) {
                final String type = "wechat";
                // WeChat sends its "openid" with an empty unionid; a key missing from the map
                // yields a null argument.
                final String access_token = map.get("accessToken");
                final String openid = map.get("openid");
                bindAccount(type, access_token, openid, "");
            } else if (share_media == SHARE_MEDIA.QQ) {

                final String type = "qq";
                final String access_token = map.get("accessToken");
                final String openid = map.get("openid");
                // QQ is the only platform that sends a unionid.
                final String unionid = map.get("unionid");
                bindAccount(type, access_token, openid, unionid);

            } else if (share_media == SHARE_MEDIA.SINA) {

                final String type = "weibo";
                final String access_token = map.get("accessToken");
                // Weibo's "uid" goes in the openid slot, with an empty unionid.
                final String uid = map.get("uid");
                bindAccount(type, access_token, uid, "");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel only close the loading dialog; mUser and the buttons stay as they
            // were.
            LoadDialog.dismiss(mContext);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LoadDialog.dismiss(mContext);
        }
    };

    /**
     * The call returns at once; the request runs on a new thread and its reply is handled on the
     * main thread.
     */
    private void bindAccount(String type, String access_token, String openid, String unionid) {
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.bingAccount(type, access_token, openid, unionid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The account is reloaded whatever the status, so the buttons follow the
                    // server's state and that reload's reply closes the loading dialog.
                    loadAccountDetail();
                    if(result.getStatus_code() == 200){

                        ToastUtil.getInstance().showImageSuccessToast(this,"绑定成功");
                    }else {
                        showToast("绑定失败：" + result.getMessage());
                    }
                }, e -> {
                    // On a network error the account is not reloaded, so the dialog is closed here
                    // instead.
                    LoadDialog.dismiss(this);

                    showToast("网络异常：" + e.getMessage());
                });
    }

    /**
     * The account is reloaded only on status 200. The loading dialog is closed by that reload, or
     * here on any other status or a network error.
     */
    private void unbindAccount(String type) {
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);

        apiService.unBingAccount(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.getStatus_code() == 200){
                        loadAccountDetail();
                        ToastUtil.getInstance().showImageSuccessToast(this,"解绑成功");

                    }else {
                        LoadDialog.dismiss(mContext);
                        showToast("解除绑定失败：" + result.getMessage());
                    }
                }, e -> {

                    LoadDialog.dismiss(mContext);
                    showToast("解除绑定失败：" + e.getMessage());
                });
    }

    /**
     * This runs from onCreate, after every bind reply and after each successful unbind, and its
     * reply is where the loading dialog normally closes.
     */
    private void loadAccountDetail(){
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.loadAccountDetail()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    // The dialog is dismissed before the status check, so a non-200 reply or null
                    // data also closes it and leaves mUser and the buttons unchanged.
                    LoadDialog.dismiss(this);
                    if(result.getStatus_code() == 200 && result.getData()!= null){
                        mUser = result.getData();
                        showBindStates();
                    }
                },e->{
                    LoadDialog.dismiss(this);
                    showToast("网络异常：" + e.getMessage());
                });
    }


    private void zhuxiao(){
        // Both services are stopped before the login data is cleared.
        stopService(new Intent(this, LoadDataService.class));
        stopService(new Intent(this, DownloadService.class));
        // The token becomes an empty string and the login flag false in preferences; nothing in
        // this method contacts the server.
        PreferencesUtils.putString(getApplicationContext(), Constants.SP_TOKEN, "");
        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN,false);
        // AppManager removes every activity it tracks, and finish then closes this one as well.
        AppManager.getInstance().removeAllActivity();
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's authorization flow returns its result through this activity, and this forwarding
        // is what delivers it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
