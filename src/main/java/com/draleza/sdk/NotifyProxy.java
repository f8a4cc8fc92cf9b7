/*
 * Schedules, cancels and clears timed notifications through NotifyUtil, starting AlarmService in
 * onCreate, which must run before the other methods.
 */
package com.draleza.sdk;

import android.app.Activity;

import com.draleza.common.AlarmService;
import com.draleza.common.NotifyObject;
import com.draleza.common.NotifyUtil;

public class NotifyProxy {
    private static Activity mContext;

    public static void onCreate(Activity c) {
        mContext = c;
        AlarmService.StartService(mContext);
    }

    /**
     * 增加定时通知
     */
    public static void AddNotify(int id, String title, String content, Long firstTime) {
        NotifyObject obj = new NotifyObject();

        // The id is stored as the notification type; RemoveNotify takes the same int as its id.
        obj.type = id;
        obj.title = title;
        obj.subText = "";
        obj.content = content;
        obj.param = "";
        obj.firstTime = firstTime;
        // The notification is tied to the activity class named by this string; the subtitle and
        // param are left empty.
        obj.activityClass = "demo.MainActivity";

        NotifyUtil.NotifyByAlarm(mContext, obj);
    }

    /**
     * 移除定时通知
     */
    public static void RemoveNotify(int id) {
        NotifyUtil.RemoveNotify(mContext, id);
    }

    /**
     * 清除所有定时通知
     */
    public static void ClearNotify() {
        NotifyUtil.ClearNotify(mContext);
    }
}
