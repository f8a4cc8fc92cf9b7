/*
 * Checks that DeviceProxy.GetDeviceId reads the device's ANDROID_ID and sends it to the JS through
 * ExportJavaFunction.CallBackToJS.
 */
package com.draleza.tools;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.draleza.sdk.DeviceProxy;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceIDUtilTest {
    @Test
    public void deviceIdGoesBackToTheJs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A known id is written first, and the callback is expected to carry it unchanged under
        // the method name GetDeviceId.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        DeviceProxy.GetDeviceId();
        assertEquals("CallBackToJS: com.draleza.sdk.DeviceProxy.GetDeviceId = a1b2c3d4e5f60718",
                ShadowLog.getLogsForTag("ExportJavaFunction").get(0).msg);
    }
}
