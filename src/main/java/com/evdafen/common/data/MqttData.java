package com.evdafen.common.data;

import java.io.Serializable;

/**
 * The reply of the MQTT token request; the app reads no field of it.
 */
public class MqttData implements Serializable {
}
