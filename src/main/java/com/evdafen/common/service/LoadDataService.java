/*
 * Keeps a local database and stored preferences filled with data fetched from the remote API while
 * the service runs in the foreground. Each start command re-runs the fetches: the child list,
 * account, teacher label and course label loads run only when both a token and an account string
 * are stored, while the category, search keyword and report reason loads run every time. Each load
 * is an RxJava chain that runs the request and its database writes on a new thread, and writes
 * only when the response status is 200. EventBus messages, subscribed from onCreate until
 * onDestroy, re-run the account or child load on demand.
 */
package com.evdafen.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evdafen.common.Constants;
import com.evdafen.common.R;
import com.evdafen.common.data.CategoryBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.db.dao.ICategoryDao;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.network.ICommonApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.util.PreferencesUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadDataService extends Service {

    /**
     * Tag passed to LogUtil by the error handlers of the load chains.
     */
    private final String EduLogTAG = LoadDataService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // The check keeps the same service instance from being registered on the bus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs first, so the foreground notification is posted before any load starts.
        startForegroundNotification();
        String token = PreferencesUtils.getString(LoadDataService.this, Constants.SP_TOKEN);
        String account = PreferencesUtils.getString(LoadDataService.this, Constants.SP_KEY_ACCOUNT);
        // TextUtils.isEmpty treats both null and zero-length as missing, so if either stored value
        // is absent the four user-bound loads are skipped.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(account)) {
            loadBabyList();
            loadAccountDetail();
            loadTeacherLabelBeans();
            loadCourseLabels();
        }
        // These three loads don't depend on the stored token or account and run on every start
        // command.
        loadCourseCategory();
        loadOtherSearch();
        loadJbly();

        // All loads are asynchronous, so this returns before any response arrives.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Delivered on the main thread, but each load only subscribes, so the network and database
     * work still run on new threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any other event code is ignored.
        switch (messageEvent.getCode()) {
            case EventCode.CODE_REFRESH_USERPROFILE://账户信息
                loadAccountDetail();
                break;
            case EventCode.CODE_REFRESH_BABYINFO://孩子信息
                loadBabyList();
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service works only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to this
        // instance.
        EventBus.getDefault().unregister(this);
        // Passing true also removes the notification posted by startForegroundNotification.
        stopForeground(true);
    }

    private void loadBabyList() {
        // Both subscribeOn and observeOn use new threads, so the result lambda and its database
        // writes run off the main thread.
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class)
                .loadBabyList().subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        // A 200 response with a null or empty list still clears the table, so the
                        // local child list ends up empty; a non-200 status leaves the table as it
                        // was.
                        if (result.getData() != null && result.getData().size() > 0) {
                            DatabaseCreator.getInstance(LoadDataService.this).getBabyDao().clearTable();
                            DatabaseCreator.getInstance(LoadDataService.this).getBabyDao().insert(result.getData());
                        } else {
                            DatabaseCreator.getInstance(LoadDataService.this).getBabyDao().clearTable();
                        }
                    }
                }, error -> {
                    LogUtil.e(EduLogTAG, "加载宝宝信息失败：" + error.toString());
                });
    }

    private void loadAccountDetail() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class)
                .loadAccountDetail()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    // The account is saved twice: as JSON under the same preference key that
                    // onStartCommand checks, and as the only row of the account table after it is
                    // cleared.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        PreferencesUtils.putString(LoadDataService.this, Constants.SP_KEY_ACCOUNT, JSON.toJSONString(result.getData()));
                        DatabaseCreator.getInstance(LoadDataService.this).getAccountDao().clearTable();
                        DatabaseCreator.getInstance(LoadDataService.this).getAccountDao().insert(result.getData());
                    }
                }, error -> {
                    LogUtil.e(EduLogTAG, "加载登录账户信息失败：" + error.toString());
                });
    }

    private void loadCourseLabels() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class).loadCommentCourseLabels(1, 100)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    // Inserts without clearing the table first; what happens to existing rows
                    // depends on the DAO's insert.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        DatabaseCreator.getInstance(LoadDataService.this).getCourseLabelDao().insert(result.getData());
                    }
                }, error -> {
                    LogUtil.e(EduLogTAG, "加载课程评价标签失败：" + error.toString());
                });
    }

    private void loadTeacherLabelBeans() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class).loadCommentTeacherLabelBeans(1.0, 100.0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        // Like the course labels, these rows are inserted without a prior clear.
                        DatabaseCreator.getInstance(LoadDataService.this).getTeacherLabelDao().insert(result.getData());
                    }
                }, error -> {
                    LogUtil.e(EduLogTAG, "加载教师评价标签失败：" + error.toString());
                });
    }

    private void loadOtherSearch() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class).loadDjdzs()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        // Results of loadDjdzs are stored through the hot search DAO, again
                        // without clearing it first.
                        DatabaseCreator.getInstance(LoadDataService.this).getHotSearchDao().insert(result.getData());
                    }
                }, error -> {
                    LogUtil.e(EduLogTAG, "大家都在搜关键字获取失败：" + error.toString());
                });
    }

    private void loadCourseCategory() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class).loadCourseCategoryList(true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    // The whole response is serialized and logged before the status check, so
                    // failed responses are logged as well.
                    String data = JSON.toJSONString(result);
                    LogUtil.i(LoadDataService.class, "获取数据：" + data);
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        // The table is cleared once here rather than inside doInsert, because
                        // doInsert recurses and clearing there would erase the levels it already
                        // inserted.
                        DatabaseCreator.getInstance(LoadDataService.this).getAgencyCategoryDao().clearTable();
                        doInsert(result.getData(), DatabaseCreator.getInstance(LoadDataService.this).getAgencyCategoryDao());
                    }
                }, error -> {
                });
    }

    /**
     * Inserts the whole list first, then recurses into each bean that has children, flattening the
     * tree into one table. For [A with children A1 and A2, B] the insert order is A, B, then A1,
     * A2; the recursion goes as deep as the tree.
     */
    private void doInsert(List<CategoryBean> beans, ICategoryDao dao) {
        dao.insert(beans);
        for (int i = 0; i < beans.size(); i++) {
            CategoryBean temp = beans.get(i);
            if (temp.getChildren() != null && temp.getChildren().size() > 0) {
                doInsert(temp.getChildren(), dao);
            }
        }
    }

    public void loadJbly() {
        RRetrofit.getInstance(LoadDataService.this).getApiService(ICommonApiService.class).loadJubaoList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        // Clearing before the insert replaces the stored report reasons with
                        // exactly the server's list.
                        DatabaseCreator.getInstance(LoadDataService.this).getComplainReasonDao().clearTable();
                        DatabaseCreator.getInstance(LoadDataService.this).getComplainReasonDao().insert(result.getData());
                    }
                }, error -> {
                });
    }

    private void startForegroundNotification() {
        // On versions below O the notification carries only the small icon and no channel.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_foreground);
        // Notification channels exist only from Android O onwards; the same channel id is created
        // again on each start and then attached to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("my_channel_01", "优学至上", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("my_channel_01");
        }
        Notification notification = builder.build();
        // The notification id passed to startForeground must be non-zero.
        startForeground(111, notification);
    }

    private void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "my_channel_01";
        //创建 通道的名称
        CharSequence name = "优学至上";
        //创建 通道的描述
        String description = "优学至上";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建一个具有优先级的通道
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            //将频道的描述传递给指定的内容
            mChannel.setDescription(description);
            // 配置通知 LED
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置振动是否启用
            mChannel.enableVibration(true);
            //设置振动模式
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //在系统中创建频道
            mNotificationManager.createNotificationChannel(mChannel);

            String CHANNEL_ID = "my_channel_01";
            Notification notification = new Notification.Builder(this)
                    .setContentTitle("New Message")
                    .setContentText("You've received new messages.")
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setChannelId(CHANNEL_ID)
                    .build();

            startForeground(1, notification);
        }
    }
}
