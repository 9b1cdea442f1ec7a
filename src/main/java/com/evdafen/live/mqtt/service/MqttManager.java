/*
 * Holds one MQTT client and a connected flag in static fields, shared by the whole process;
 * StartMqttService writes both after connect attempts and on teardown, and other code reads them.
 */
package com.evdafen.live.mqtt.service;

public class MqttManager {
    public static MqttAndroidClient getMqttClient() {
        return sMqttClient;
    }

    public static void setMqttClient(MqttAndroidClient mqttClient) {
        sMqttClient = mqttClient;
    }

    public static void setIsConnected(boolean isConnected) {
        sIsConnected = isConnected;
    }

    public static boolean isConnected() {
        return sIsConnected;
    }

    private static MqttAndroidClient sMqttClient;
    private static boolean sIsConnected = false;

}
