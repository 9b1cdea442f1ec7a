/*
 * Runs MQTT as a started foreground service. Each start command shows the notification and then
 * rebuilds the client, using the server address and credentials stored in shared preferences. It
 * connects with automatic reconnect and a persistent session. After a successful connect it
 * enables an outgoing buffer and hands the client to MqttManager. Topics subscribed through
 * subscribeToTopic have their JSON payloads parsed into MessageContent and posted on EventBus as
 * code-1 events. Every status line goes into one builder that is never cleared, so each log line
 * prints the whole history so far.
 */
package com.evdafen.live.mqtt.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.sina.helper.MD5;
import com.evdafen.live.data.EventMsg;
import com.evdafen.live.data.MessageContent;
import com.evdafen.live.util.DeviceUtil;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartMqttService extends Service {
    /**
     * Replaced in initMqtt by the stored value, or by the string resource when no value is stored.
     */
    String serverUri = "";
    String groupId = "GID_danmu";
    String clientId = "";
    /**
     * Static so that a later initMqtt, even from a new service instance, can close the previous
     * client before creating a new one.
     */
    private static MqttAndroidClient mqttAndroidClient;
    StringBuilder sb = new StringBuilder();
    @Override
    public IBinder onBind(Intent intent) {

        // Returns null, so the service can only be started and cannot be bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if a subscriber registers twice, so the check guards against repeated
        // onCreate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is posted before connecting, so the service is already in the
        // foreground while the network work starts.
        startForegroundNotification();

        // Every start command runs this, so starting the service again drops the old client and
        // reconnects from scratch.
        initMqtt();

        return super.onStartCommand(intent, flags, startId);
    }

    private void initMqtt(){
        serverUri = getSharedPreferences("qua.edu", Context.MODE_PRIVATE).getString("mqtt_server_uri", getString(com.evdafen.live.R.string.mqtt_server_uri));
            SharedPreferences sp = getSharedPreferences("qua.edu", Context.MODE_PRIVATE);
        String macAddress = DeviceUtil.getMac(this);
            // The id is the group id, a separator, a fixed tag and the MD5 hex of the MAC address.
            // The same device therefore keeps the same id, which lets the broker resume the
            // session kept by cleanSession false.
            clientId = groupId + "@@@" + "yxzs" + MD5.hexdigest(macAddress);
        Log.e("StartMqttService","clientId= "+clientId+"\n");
        // The old client is closed first so its connection does not outlive the reference that is
        // about to be overwritten.
        if (mqttAndroidClient != null) {
            mqttAndroidClient.close();
        }
        mqttAndroidClient = new MqttAndroidClient(getApplicationContext(), serverUri, clientId);
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean b, String s) {
                // Paho passes true when this completion comes from an automatic reconnect, and
                // false for the first connect.
                if (b) {
                    sb.append("正在重新连接中..." + "\n");
                } else {
                    sb.append("连接中..." + "\n");
                }
                Log.e("StartMqttService"," "+sb.toString()+"\n");
            }

            @Override
            public void connectionLost(Throwable throwable) {
                // Clears the shared flag while the connection is down; automatic reconnect keeps
                // retrying in the background.
                MqttManager.setIsConnected(false);
                Log.e("StartMqttService"," "+sb.toString()+"\n");
            }

            // Left empty because messages on subscribed topics go to the per-subscription listener
            // registered in subscribeToTopic.
            @Override
            public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            }
        });
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setAutomaticReconnect(true);
            mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // Both credentials default to an empty string when no value is stored.
        String name = sp.getString("sp_key_mqttname", "");
        String password = sp.getString("sp_key_mqttnpassword", "");
       Log.e("StartMqttService","name= "+name+"\n");
            mqttConnectOptions.setUserName(name);
            mqttConnectOptions.setPassword(password.toCharArray());
        try {
            mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {

                    // The buffer is set only after the first successful connect. Up to 100
                    // publishes made while disconnected are held in memory only. Because
                    // deleteOldestMessages is false, a full buffer rejects new publishes instead
                    // of dropping old ones.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);

                    // Other code sees this client through MqttManager only after a connect has
                    // succeeded.
                    MqttManager.setMqttClient(mqttAndroidClient);
                    MqttManager.setIsConnected(true);
                    sb.append("mqtt连接成功."+"\n");
                    Log.e("StartMqttService"," "+sb.toString()+"\n");
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    MqttManager.setIsConnected(false);
                    sb.append("mqtt连接失败：" + throwable.getMessage()+" ----- "+ iMqttToken.getTopics()+"\n");
                    Log.e("StartMqttService"," "+sb.toString()+"\n");
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void startForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(com.evdafen.live.R.drawable.ic_launcher_foreground);
        // From Android O a notification needs a channel; creating a channel whose id already
        // exists does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("my_channel_01", "优学至上", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("my_channel_01");
        }
        Notification notification = builder.build();
        // startForeground requires a non-zero notification id.
        startForeground(123, notification);
    }

    /**
     * 订阅某个主题
     *
     * @param topic 主题
     */
    public void subscribeToTopic(String topic) {
        try {
            mqttAndroidClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });

            // This subscription's listener does the real delivery. The payload is decoded with the
            // platform default charset and parsed by fastjson. A payload that fails to parse
            // throws before anything is posted.
            mqttAndroidClient.subscribe(topic, 0, new IMqttMessageListener() {


                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    String msg = new String(message.getPayload());
                        MessageContent messageContent = JSON.parseObject(msg, MessageContent.class);

                        // Code 1 tags a parsed chat message; subscribers switch on this code,
                        // including this service's own onMessageEvent.
                        EventMsg event = new EventMsg<MessageContent>(1,messageContent);
                        EventBus.getDefault().post(event);
                        sb.append("【收到消息了】：" + msg + "\n");
                    Log.e("StartMqttService",topic+" === "+ sb.toString()+"\n");
                }
            });

        } catch (MqttException ex) {
            System.err.println("Exception whilst subscribing");
            Log.e("StartMqttService"," 订阅主题失败了："+ex.getMessage()+"\n");
            ex.printStackTrace();

        }

    }


    /**
     * 发送消息给某个主题
     *
     * @param publishTopic    主题
     * @param publishMessage  消息
     */
    public void publishMessage(String publishTopic, String publishMessage) {

        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(publishMessage.getBytes());
            // A new MqttMessage uses QoS 1 and is not retained. While the client is disconnected,
            // the publish goes into the buffer set up in onSuccess.
            mqttAndroidClient.publish(publishTopic, message);
            if (!mqttAndroidClient.isConnected()) {
            }
        } catch (MqttException e) {
            System.err.println("Error Publishing: " + e.getMessage());
            e.printStackTrace();
            Log.e("StartMqttService"," 发送mqtt消息失败了："+e.getMessage()+"\n");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
        // Code-1 events posted by subscribeToTopic also arrive here and are ignored.
        switch (event.getCode()) {
            case 1:
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the flag is reset here; the static client stays referenced until the next initMqtt
        // closes it.
        MqttManager.setIsConnected(false);
    }
}
