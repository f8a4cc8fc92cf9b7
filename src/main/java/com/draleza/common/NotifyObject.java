package com.draleza.common;

/**
 * One local notification's data; type is its id and firstTime is in System.currentTimeMillis() time.
 */
public class NotifyObject {
    public int type;
    public String title;
    public String subText;
    public String content;
    public String param;
    /**
     * Boxed, yet NotifyByAlarm unboxes it, so it must be set before scheduling.
     */
    public Long firstTime;
    public String activityClass;
}
