/*
 * Drives rewarded video ads through AdMobAdProxy and reads the outcome from the script lines
 * logged under ConchJNI. In the RewardedAd used here, loads fill and shows finish at once, and
 * work posted to the main looper runs only when the test idles it. This lets a test show an ad
 * after its preload has run, or before.
 */
package com.draleza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draleza.config.GlobalConfig;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdProxyTest {
    private static final String SUCCESS = "RunJS: nativeSdk.adMobAdProxy.ShowVideoResult('success')";

    private static long results(String line) {
        // Only exact matches are counted, so other script lines, such as the OnResume call from
        // setup(), are left out.
        return ShadowLog.getLogsForTag("ConchJNI").stream().filter(item -> item.msg.equals(line)).count();
    }

    @Test
    public void watchedAdSucceedsAndTheNextPreloadedAdPlaysToo() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AdMobAdProxy.ShowVideoAd("coin", 10, "player1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results(SUCCESS));

        AdMobAdProxy.ShowVideoAd("coin", 10, "player1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results(SUCCESS));
    }

    @Test
    public void showDuringPreloadPlaysOnceLoadedAndASecondShowIsDropped() {
        // The activity is created without resume and the looper is not idled, so the preload has
        // not run when both shows arrive.
        Robolectric.buildActivity(MainActivity.class).create();
        AdMobAdProxy.ShowVideoAd("coin", 10, "player1");
        AdMobAdProxy.ShowVideoAd("coin", 10, "player1");
        assertEquals(1, ShadowLog.getLogsForTag("AdMobAdProxy").size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results(SUCCESS));
        // The one success is the only script line: the second show yields no result at all, and
        // with no resume there is no OnResume line.
        assertEquals(1, ShadowLog.getLogsForTag("ConchJNI").size());
    }

    @Test
    public void debugToastShowsTheJsOnlyWhileEnabled() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AdMobAdProxy.ShowVideoAdResult("error3");
        assertNull(ShadowToast.getLatestToast());
        GlobalConfig.EnableDebug = true;
        try {
            AdMobAdProxy.ShowVideoAdResult("error3");
            assertEquals("nativeSdk.adMobAdProxy.ShowVideoResult('error3')", ShadowToast.getTextOfLatestToast());
        } finally {
            // The flag is static and outlives this test, so it is switched off even if the
            // assertion fails.
            GlobalConfig.EnableDebug = false;
        }
    }
}
