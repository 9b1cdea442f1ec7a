/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. No share target exists here (a share ends in onError); a user-info
   request completes with this device's identity on the platform (see UMShareAPI). */
package com.umeng.socialize;

/** Settings of the share API. */
public class UMShareConfig {

    private boolean mNeedAuthOnGetUserInfo;

    /** True asks the platform for a fresh sign-in on each user-info request. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
        return this;
    }
}
