/*
 * Generic single-method callback that receives one handled value of type T.
 */
package com.evdafen.common.db.helper;

public interface HandleCallback<T> {
    void onHandled(T param);
}
