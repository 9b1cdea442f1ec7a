package com.evdafen.live.data;

/**
 * An EventBus message of the live module: a code and its payload (code 1: an MQTT message
 * arrived).
 */
public class EventMsg<T> {
    private final int code;
    private final T data;

    public EventMsg(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
