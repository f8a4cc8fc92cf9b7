/*
 * Sends game analytics events to the Facebook app events logger created in onCreate, which must
 * run before any log method. Each method builds a fresh Bundle of parameters, logs it under an
 * event name, and writes a matching line to the Android log. The first three methods use the SDK's
 * standard event and parameter constants; the rest use plain strings for event names and keys.
 */
package com.draleza.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class FacebookProxy {
    private static AppEventsLogger logger;

    public static void onCreate(Context c) {
        // Shared by every log method; a log call made before this runs has no logger to use.
        logger = AppEventsLogger.newLogger(c);
    }

    /**
     * 注册成功
     * @param method 注册方式
     */
    public static void logCompleteRegistrationEvent(String method) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        // Logged as the standard completed-registration event, with the method under the standard
        // registration method key.
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
        Log.i("Facebook", "logCompleteRegistrationEvent: ");
    }

    /**
     * 完成首次教程
     * @param content 第几步
     * @param contentId 序号
     * @param success 是否成功
     */
    public static void logCompleteTutorialEvent(String content, String contentId, int success) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        // success is sent as an int under the standard success key, while content and its id are
        // strings.
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, success);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, params);
        Log.i("Facebook", "logCompleteTutorialEvent: " + content);
    }

    /**
     * 游戏达到等级
     * @param level 等级
     */
    public static void logAchieveLevelEvent(String level) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
        Log.i("Facebook", "logAchieveLevelEvent: " + level);
    }

    public static void logAdClickEvent(String adType) {
        Bundle params = new Bundle();
        // Ad clicks and impressions share the ad_type key and differ only in event name.
        params.putString("ad_type", adType);
        logger.logEvent("AdClick", params);
        Log.i("Facebook", "logAdClickEvent: " + adType);
    }

    public static void logAdImpressionEvent(String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        logger.logEvent("AdImpression", params);
        Log.i("Facebook", "logAdImpressionEvent: " + adType);
    }

    // level,isSuccess,starNum |关卡，成功标志，星星数量
    public static void logGameLevelFinish(int level, int isSuccess, int starNum) {
        Bundle params = new Bundle();
        // All three values are sent as ints, unlike the string parameters of most other custom
        // events here.
        params.putInt("level", level);
        params.putInt("isSuccess", isSuccess);
        params.putInt("starNum", starNum);
        logger.logEvent("logGameLevelFinish", params);
        Log.i("Facebook", "logGameLevelFinish: " + level + " " + isSuccess + " " + starNum);
    }

    // way | 购买方式
    public static void logFirstExchangeGold(String way) {
        Bundle params = new Bundle();
        params.putString("way", way);
        logger.logEvent("logFirstExchangeGold", params);
        Log.i("Facebook", "logFirstExchangeGold: " + way);
    }

    // id | 装备ID
    public static void logBuyEquip(String id) {
        Bundle params = new Bundle();
        params.putString("id", id);
        logger.logEvent("logBuyEquip", params);
        Log.i("Facebook", "logBuyEquip: " + id);
    }

    // id,level | 装备ID 等级
    public static void logEquipEnhance(String id, String level) {
        Bundle params = new Bundle();
        params.putString("id", id);
        // Both the equipment id and its level are sent as strings.
        params.putString("level", level);
        logger.logEvent("logEquipEnhance", params);
        Log.i("Facebook", "logEquipEnhance: " + id + "  " + level);
    }

    // isSuccess,isAi,aiLevel | 成功,是否人机,人机等级
    public static void logArenaResult(String isSuccess, String isAi, String aiLevel) {
        Bundle params = new Bundle();
        // The arena outcome flags arrive as strings and are sent unchanged.
        params.putString("isSuccess", isSuccess);
        params.putString("isAi", isAi);
        params.putString("aiLevel", aiLevel);
        logger.logEvent("logArenaResult", params);
        Log.i("Facebook", "logArenaResult: " + isSuccess + "  " + isAi + " " + aiLevel);
    }

    public static void logFirstEnterClub() {
        Bundle params = new Bundle();
        // An empty Bundle is logged, so this event carries only its name.
        logger.logEvent("logFirstEnterClub", params);
        Log.i("Facebook", "logFirstEnterClub: ");
    }

    public static void logMissionActive(String id) {
        Bundle params = new Bundle();
        params.putString("id", id);
        // Mission activation and completion both send the mission id under the id key and differ
        // only in event name.
        logger.logEvent("logMissionActive", params);
        Log.i("Facebook", "logMissionActive: " + id);
    }

    public static void logMissionComplete(String id) {
        Bundle params = new Bundle();
        params.putString("id", id);
        logger.logEvent("logMissionComplete", params);
        Log.i("Facebook", "logMissionComplete: " + id);
    }
}
