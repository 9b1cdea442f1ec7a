package com.evdafen.im;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.evdafen.im.callback.IMLoginListener;
import com.evdafen.im.callback.UnReadCallback;
import com.evdafen.im.data.ExtraData;
import com.evdafen.im.data.IMLoginInfo;
import com.evdafen.im.event.DemoOnlineStateContentProvider;
import com.evdafen.im.mixpush.DemoMixPushMessageHandler;
import com.evdafen.im.mixpush.DemoPushContentProvider;
import com.evdafen.im.preference.Preferences;
import com.evdafen.im.preference.UserPreferences;
import com.evdafen.im.session.SessionHelper;
import com.evdafen.im.session.provider.MyLocationProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton. Context is kept statically, and initUIKit does nothing until initSDK or
 * init has set it.
 */
public class IMManager {
    public static final String TAG = "IMManager";

    private static IMManager mInstance;

    private static Context mContext;

    public static IMManager getInstance() {
        if (null == mInstance) {
            mInstance = new IMManager();
        }
        return mInstance;
    }

    /**
     * Passing saved credentials lets the SDK log in automatically at startup. With either value
     * missing, getLoginInfo returns null and no auto-login happens. This call is not limited to
     * the main process.
     */
    public static void initSDK(Context context) {
        mContext = context;
        IMCache.setContext(context);
        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK将完成自动登录）
        NIMClient.init(context, getInstance().getLoginInfo(), NimSDKOptionConfig.getSDKOptions(mContext));
    }

    public static void init(Context context) {
        mContext = context;
        // Push handler, pinyin and UIKit setup run only in the main process; other processes skip
        // them.
        if (NIMUtil.isMainProcess(context)) {
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            // 初始化拼音
            PinYin.init(context);
            PinYin.validate();
            // 初始化UIKit模块
            getInstance().initUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        }
    }

    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache keeps the lowercased account, while LoginInfo is built with the account
            // exactly as stored.
            IMCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    public void initUIKit() {
        if (mContext == null) return;
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(mContext, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new MyLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 添加自定义推送文案以及选项，请开发者在各端（Android、IOS、PC、Web）消息发送时保持一致，以免出现通知不一致的情况
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());

        // 添加在线/离线状态提供者。提供了此provider后，开发者可以自定义标识用户的在线状态。
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(mContext) + "/" + "app";
        return options;
    }

    /**
     * The listener may be null. NimUIKit.setAccount runs only on success, after the listener has
     * been told. The failure and exception paths leave the account unset.
     */
    public static void login(String imAccid,String imToken, IMLoginListener listener) {
        NimUIKit.login(new LoginInfo(imAccid, imToken,"YOUR_NIM_APP_KEY"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                if (listener != null) {
                    IMLoginInfo loginInfo = new IMLoginInfo(param.getAccount(),param.getToken(),param.getAppKey());
                    listener.onSuccess(loginInfo);
                }
                LogUtil.e(TAG, "login success");
                NimUIKit.setAccount(imAccid);
            }

            @Override
            public void onFailed(int code) {
                if (listener != null) listener.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                if (listener != null) {
                    listener.onException(exception);
                }
            }
        });
    }

    //登出接口
    public static void logout() {
        // Saving empty strings makes getLoginInfo return null on the next initSDK, so no automatic
        // login follows a logout.
        NimUIKit.logout();
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
    }

    /**
     * The values are stored under fixed keys and handed to SessionHelper before the session opens,
     * so they are present when the chat starts.
     */
    public static void startChartCustom(Context context,String imId,String agencyId,String courseId,String agencyName,String agencyTel){
        com.netease.nim.uikit.impl.preference.UserPreferences.saveString("agencyId",agencyId);
        com.netease.nim.uikit.impl.preference.UserPreferences.saveString("contactId",imId);
        com.netease.nim.uikit.impl.preference.UserPreferences.saveString("courseId",courseId);
        com.netease.nim.uikit.impl.preference.UserPreferences.saveString("agencyName",agencyName);
        com.netease.nim.uikit.impl.preference.UserPreferences.saveString("tel",agencyTel);
        ExtraData extraData = new ExtraData(agencyId,agencyName,courseId,agencyTel);
        SessionHelper.setExtraData(extraData);
        SessionHelper.startP2PSession(context,imId);
    }

    /**
     * 更新用户资料
     */
    public static void updateUserProfile(String name,String iconUrl,String userBirthday) {
        // 更新的资料字段
        final Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        // "!ys" is appended to the icon URL as given; a null iconUrl is sent as the text
        // "null!ys".
        fields.put(UserInfoFieldEnum.AVATAR, iconUrl+"!ys");
        fields.put(UserInfoFieldEnum.Name, name);

        // 更新解口
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        LogUtil.e("IMManager","资料更新了："+code + "  "+name+"   "+iconUrl);
                        if(exception!=null){
                            LogUtil.e("IMManager","资料更新了："+code + "  "+exception.toString());
                        }
                        // Only code 200 counts as success. A success refreshes the cached profile
                        // of IMCache's account, and the refresh result is ignored.
                        if (code == ResponseCode.RES_SUCCESS) {
                            // 成功后，刷新一次本地数据
                            NimUIKit.getUserInfoProvider().getUserInfoAsync(IMCache.getAccount(), new SimpleCallback<NimUserInfo>() {
                                @Override
                                public void onResult(boolean success, NimUserInfo result, int code) {
                                }
                            });
                            LogUtil.e("IMManager", "update userInfo success, update fields count=" + fields.size());
                        } else {
                            if(exception != null) {
                                LogUtil.e("IMManager", "update userInfo failed, exception=" + exception.getMessage());
                            }
                        }
                    }
                });
    }

    private static UnReadCallback mUnReadCallback;
    /**
     * Only one callback is kept; each call replaces it. Passing register=false unregisters the
     * shared observer, but the callback passed in is still stored.
     */
    public static void registerUnReadMsg(UnReadCallback unReadCallback,boolean register) {
        mUnReadCallback = unReadCallback;
        Log.e("UNREADO","开始监听未读消息：");
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
    }

    /**
     * A single static observer is used so the same instance is both registered and unregistered.
     * Counts go to the latest callback, and are dropped when none is set.
     */
    private static Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            Log.e("UNREADO","未读消息数："+unreadCount);
            if(mUnReadCallback!=null){
                mUnReadCallback.onUnRead(unreadCount);
            }
        }
    };
}
