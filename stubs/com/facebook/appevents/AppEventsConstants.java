// Stand-in for the Facebook SDK's App Events (its service can't be reached): plain event and parameter names.
package com.facebook.appevents;

/**
 * The values differ from the SDK's fb_-prefixed names.
 */
public class AppEventsConstants {
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "CompletedRegistration";
    public static final String EVENT_NAME_COMPLETED_TUTORIAL = "CompletedTutorial";
    public static final String EVENT_NAME_ACHIEVED_LEVEL = "AchievedLevel";
    public static final String EVENT_PARAM_REGISTRATION_METHOD = "registration_method";
    public static final String EVENT_PARAM_CONTENT = "content";
    public static final String EVENT_PARAM_CONTENT_ID = "content_id";
    public static final String EVENT_PARAM_SUCCESS = "success";
    public static final String EVENT_PARAM_LEVEL = "level";
}
