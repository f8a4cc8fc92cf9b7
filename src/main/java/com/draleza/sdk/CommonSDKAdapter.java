/*
 * Starts the SDK proxies and forwards lifecycle calls to them through one shared instance, and
 * runs runtime permission requests whose answers go to per-permission listeners. RequestPermission
 * registers the listener under each permission, answers at once where no prompt is needed, and
 * sends the rest to the system with request code 1. onRequestPermissionsResult must be called with
 * that system result to answer the prompted ones. Listener lists are emptied after each answer, so
 * a listener hears once per request.
 */
package com.draleza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonSDKAdapter {
    private static CommonSDKAdapter mInstance = null;

    /**
     * Created on the first call and reused by every later call.
     */
    public static CommonSDKAdapter GetInstance() {
        if(mInstance == null) {
            mInstance = new CommonSDKAdapter();
        }
        return mInstance;
    }

    private Activity mContext;
    /**
     * Maps a permission name to the listeners still waiting for its answer; emptied lists stay in
     * the map.
     */
    private HashMap<String, ArrayList<CheckPermissionSingleListener>> ListenerDic = new HashMap<>();

    public void onCreate(Activity context) {
        // Stored for permission checks and prompts, so onCreate must run before RequestPermission.
        mContext = context;

        FacebookProxy.onCreate(context);
        AdMobAdProxy.onCreate(context);
        DeviceProxy.onCreate(context);
        NotifyProxy.onCreate(context);
    }

    public void AppOnCreate(Application application) {
    }

    public void onResume(boolean init, Context context) {
        DeviceProxy.onResume(init, context);
    }

    public void onPause(boolean init, Context context) {
        DeviceProxy.onPause(init, context);
    }

    /**
     * 请求获取权限
     * @param permissions 请求权限列表
     * @param listener 单个权限申请回调
     */
    public void RequestPermission(String[] permissions, CheckPermissionSingleListener listener) {
        ArrayList<String> arrayList;
        ArrayList<CheckPermissionSingleListener> list;

        for(int i = 0; i < permissions.length; ++i) {
            String p = permissions[i];

            //将回调函数加入 Map 字典中
            if(ListenerDic.containsKey(p)) {
                list = ListenerDic.get(p);
                // A listener is stored once per permission even if the same permission is
                // requested again before an answer arrives.
                if(!list.contains(listener)) {
                    list.add(listener);
                }
            }
            else {
                list = new ArrayList<>();
                list.add(listener);
                ListenerDic.put(p, list);
            }
        }

        // 获取 应用的 targetSdkVersion
        int targetSdkVersion = Build.VERSION_CODES.M;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // callback false
            for(int i = 0; i < permissions.length; ++i) {
                String p = permissions[i];
                list = ListenerDic.get(p);
                for(CheckPermissionSingleListener l : list) {
                    l.OnResult(p, false);
                }
                list.clear();
            }
            return;
        }

        // Runtime permissions apply from Android M (API 23) on: granted ones are answered true
        // immediately and only the rest are prompted. Example: with CAMERA listed twice and
        // already granted, the first pass answers and empties its list, and the second finds the
        // list empty and calls nothing.
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            arrayList = new ArrayList<>();
            for(int i = 0; i < permissions.length; ++i) {
                String p = permissions[i];
                if(ContextCompat.checkSelfPermission(mContext, p) == PackageManager.PERMISSION_GRANTED) {
                    // 已授权过此权限
                    list = ListenerDic.get(p);
                    for(CheckPermissionSingleListener l : list) {
                        l.OnResult(p, true);
                    }
                    list.clear();
                }
                else {
                    // 未授权过此权限
                    arrayList.add(p);
                }
            }
            if(arrayList.size() > 0) {
                // All ungranted permissions go into a single prompt; when none are left, no prompt
                // is shown.
                ActivityCompat.requestPermissions(mContext, arrayList.toArray(new String[0]), 1);
            }

        } else {
            // targetSdkVersion 低于 23 不需要运行时请求权限，直接默认成功，callback
            for(int i = 0; i < permissions.length; ++i) {
                String p = permissions[i];
                list = ListenerDic.get(p);
                for(CheckPermissionSingleListener l : list) {
                    l.OnResult(p, true);
                }
                list.clear();
            }
        }
    }

    /**
     * 处理权限请求结果，回调并清空对应权限的监听
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results carrying the code used in RequestPermission are handled; grantResults is
        // read at the same index as its permission.
        if(requestCode == 1) {
            for(int i = 0; i < permissions.length; ++i) {
                String p = permissions[i];
                if (ListenerDic.containsKey(p)) {
                    ArrayList<CheckPermissionSingleListener> list = ListenerDic.get(p);
                    for(CheckPermissionSingleListener l : list) {
                        l.OnResult(p, grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                    list.clear();
                }
            }
        }
    }
}
