/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. No share target exists here (a share ends in onError); a user-info
   request completes with this device's identity on the platform (see UMShareAPI). */
package com.umeng.socialize.bean;

/** The platforms a share or a sign-in goes to. */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
