/*
 * Gives the game's JavaScript side device facts, an app restart, and pause and resume notices, all
 * using the Activity stored by onCreate. GetDeviceId only starts the lookup; an id is delivered
 * later through OnGetDeviceId, which returns it to JavaScript under the name GetDeviceId.
 */
package com.draleza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draleza.tools.DeviceIDUtil;

import java.util.Locale;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

public class DeviceProxy {
    private static DeviceIDUtil mDeviceUtil;
    private static Activity mContext;

    public static void onCreate(Activity context) {
        mContext = context;
        mDeviceUtil = new DeviceIDUtil();
    }

    public static void GetDeviceId() {
        mDeviceUtil.getDeviceId(mContext);
    }

    public static void OnGetDeviceId(String id) {
        ExportJavaFunction.CallBackToJS(DeviceProxy.class, "GetDeviceId", id);
    }

    public static void RestartApp() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // The launch intent is started as a new task before the current process is killed, so the
        // app comes back up carrying the REBOOT extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("REBOOT", "reboot");
        mContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String GetAppVersion() {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionName;
        }
        catch (Exception e) {
        }
        // Any failure while reading the package info gives unknown.
        return "unknown";
    }

    public static void onPause(boolean init, Context context) {
        // Nothing is sent until init is true, and the script itself checks that nativeSdk exists
        // before calling it.
        if(!init) return;

        String js = "if (typeof nativeSdk !== 'undefined') { nativeSdk.deviceProxy.OnPause(); }";
        ConchJNI.RunJS(js);
    }

    public static void onResume(boolean init, Context context) {
        if(!init) return;
        String js = "if (typeof nativeSdk !== 'undefined') { nativeSdk.deviceProxy.OnResume(); }";
        ConchJNI.RunJS(js);
    }

    public static String GetLanguage() {
         return Locale.getDefault().getLanguage();
    }
}
