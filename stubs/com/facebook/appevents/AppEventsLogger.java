// Stand-in for the Facebook SDK's App Events (its service can't be reached, and nothing may leave
// the machine): each event is written to the Android log, with its parameters in key order.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * A null parameters Bundle throws here; the SDK accepts null.
     */
    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder line = new StringBuilder(eventName);
        for (String key : new TreeSet<>(parameters.keySet())) {
            line.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i("AppEventsLogger", line.toString());
    }
}
