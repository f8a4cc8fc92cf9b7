package com.draleza.tools;

import android.content.Context;
import android.widget.Toast;

import com.draleza.config.GlobalConfig;

/**
 * Debug output: shows a short Toast only while GlobalConfig.EnableDebug is on.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        // The flag is read on every call, so turning it on or off takes effect at once.
        if (!GlobalConfig.EnableDebug) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
