/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model;

/** Told the outcome of a request: whether it worked, its result and its code. */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
