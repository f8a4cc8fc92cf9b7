package com.draleza.sdk;

/**
 * Gets one call for each permission, with its grant state.
 */
public interface CheckPermissionSingleListener {
    /**
     * 返回结果
     * @param permission 为 get 到  Manifest.permission
     * @param result true 已授权 , false 未授权
     */
    void OnResult(String permission, boolean result);
}
