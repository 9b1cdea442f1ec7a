/*
 * Holds network constants: a key name, the unauthorized status code and a token key.
 */
package com.evdafen.network;

/**
 * 网络请求相关常量管理中心
 *
 */
public class NetConstants {
    public static final String APK_DOWNLOAD_URL = "apk_download_url";
    /**
     * 401
     */
    public static final int CODE_NO_AUTHO = 401;
    public static String SP_TOKEN = "qua.edu.token";
}
