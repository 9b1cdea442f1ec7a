package com.evdafen.base.permission;

/**
 * Result of checkAndRequestPermission: isGrant is true when every asked permission is granted;
 * permission is the first one refused (or the first one asked when all are granted).
 */
public interface IPermissionCallback {
    void callBack(boolean isGrant, String permission);
}
