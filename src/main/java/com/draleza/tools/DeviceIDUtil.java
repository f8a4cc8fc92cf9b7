package com.draleza.tools;

import android.app.Activity;
import android.provider.Settings;

import com.draleza.sdk.DeviceProxy;

/**
 * Reads the device's id and hands it to DeviceProxy.OnGetDeviceId.
 */
public class DeviceIDUtil {
    public void getDeviceId(Activity activity) {
        // The value goes to DeviceProxy unchanged, null included.
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceProxy.OnGetDeviceId(id);
    }
}
