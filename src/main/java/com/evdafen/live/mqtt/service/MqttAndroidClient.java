package com.evdafen.live.mqtt.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The app's MQTT client (danmaku, likes and room state of live rooms): Paho's MqttAsyncClient with
 * in-memory persistence, whose callbacks and listeners are handed to the main thread of the given
 * context, as an Android client delivers them.
 */
public class MqttAndroidClient {
    private static final String TAG = "MqttAndroidClient";

    private final MqttAsyncClient mClient;
    private final Handler mMainHandler;

    public MqttAndroidClient(Context context, String serverUri, String clientId) {
        try {
            mClient = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("bad MQTT server or client id: " + serverUri, e);
        }
        mMainHandler = new Handler(context.getMainLooper());
    }

    /** Connection events and messages without a topic listener, on the main thread. */
    public void setCallback(MqttCallback callback) {
        mClient.setCallback(callback == null ? null : new MainThreadCallback(callback));
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener)
            throws MqttException {
        return mClient.connect(options, userContext, onMain(listener));
    }

    public boolean isConnected() {
        return mClient.isConnected();
    }

    /** How messages published while disconnected are kept until the connection is back. */
    public void setBufferOpts(DisconnectedBufferOptions options) {
        mClient.setBufferOpts(options);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener)
            throws MqttException {
        return mClient.subscribe(topic, qos, userContext, onMain(listener));
    }

    /** Messages of this topic go to the listener, on the main thread. */
    public IMqttToken subscribe(String topic, int qos, IMqttMessageListener listener) throws MqttException {
        return mClient.subscribe(topic, qos, (t, message) -> mMainHandler.post(() -> deliver(listener, t, message)));
    }

    /** Drops the connection without waiting for messages in flight and releases the client; it cannot be used again. */
    public void close() {
        try {
            if (mClient.isConnected()) {
                mClient.disconnectForcibly(0, 1000);
            }
            mClient.close();
        } catch (MqttException e) {
            Log.e(TAG, "closing the client failed", e);
        }
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return mClient.unsubscribe(topic);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        return mClient.publish(topic, message);
    }

    private IMqttActionListener onMain(IMqttActionListener listener) {
        if (listener == null) {
            return null;
        }
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                mMainHandler.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                mMainHandler.post(() -> listener.onFailure(token, exception));
            }
        };
    }

    /** A listener's failure is logged; it does not break the connection. */
    private static void deliver(IMqttMessageListener listener, String topic, MqttMessage message) {
        try {
            listener.messageArrived(topic, message);
        } catch (Exception e) {
            Log.e(TAG, "message listener of " + topic + " failed", e);
        }
    }

    private class MainThreadCallback implements MqttCallbackExtended {
        private final MqttCallback mCallback;

        MainThreadCallback(MqttCallback callback) {
            mCallback = callback;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (mCallback instanceof MqttCallbackExtended) {
                mMainHandler.post(() -> ((MqttCallbackExtended) mCallback).connectComplete(reconnect, serverURI));
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            mMainHandler.post(() -> mCallback.connectionLost(cause));
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            mMainHandler.post(() -> deliver(mCallback::messageArrived, topic, message));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            mMainHandler.post(() -> mCallback.deliveryComplete(token));
        }
    }
}
