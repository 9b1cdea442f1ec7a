package com.evdafen.common.eventbus;

/**
 * Description: EventBus payload; code is one of EventCode, data is optional.
 */
public class MessageEvent<T> {
    private final int code;
    private final T data;

    public MessageEvent(int code, T data) {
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
