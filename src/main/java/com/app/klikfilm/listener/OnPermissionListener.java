/*
 * Single callback that receives a boolean result for a permission request.
 */
package com.app.klikfilm.listener;

public interface OnPermissionListener {
    void onResultPermission(boolean isOk);
}
