/*
 * Tests the CommonSDKAdapter and DeviceProxy calls that MainActivity relies on, reading script
 * lines from the ConchJNI log and activity effects from Robolectric's shadows. It covers the init
 * flag on resume and pause, version and language lookup, restarting the app, and permission
 * requests, where permissions already granted are answered at once and the rest wait for
 * onRequestPermissionsResult.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.draleza.sdk.CommonSDKAdapter;
import com.draleza.sdk.DeviceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static List<String> ranJs() {
        List<String> js = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) js.add(item.msg);
        return js;
    }

    @Test
    public void resumeAndPauseTellTheJsOnlyOnceInit() {
        // setup() ends with resume, which produces the OnResume line before pause adds OnPause.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        // Each script first checks that nativeSdk exists, so a call made before the game's JS
        // defines it does nothing and does not throw.
        assertEquals(List.of(
                "RunJS: if (typeof nativeSdk !== 'undefined') { nativeSdk.deviceProxy.OnResume(); }",
                "RunJS: if (typeof nativeSdk !== 'undefined') { nativeSdk.deviceProxy.OnPause(); }"), ranJs());

        // With init set to false, neither call runs any script, so the count stays at two.
        CommonSDKAdapter.GetInstance().onResume(false, controller.get());
        CommonSDKAdapter.GetInstance().onPause(false, controller.get());
        assertEquals(2, ranJs().size());
    }

    @Test
    public void appVersionAndLanguage() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Locale before = Locale.getDefault();
        // The language comes from the default locale, so FRANCE gives "fr". The default applies to
        // the whole JVM, so the finally block restores it for later tests.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("1.0.0", DeviceProxy.GetAppVersion());
            assertEquals("fr", DeviceProxy.GetLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void restartAppStartsTheLauncherInANewTask() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceProxy.RestartApp();
        // Robolectric records started activities instead of launching them, so this returns the
        // restart intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("demo.MainActivity", started.getComponent().getClassName());
        assertEquals("reboot", started.getStringExtra("REBOOT"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // ShadowProcess records the kill without ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void requestPermissionAnswersGrantedAtOnceAndAsksForTheRest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only CAMERA is granted beforehand, so it is the only permission answered synchronously.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> results = new ArrayList<>();
        CommonSDKAdapter.GetInstance().RequestPermission(new String[] {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION},
                (permission, result) -> results.add(permission + "=" + result));
        assertEquals(List.of(Manifest.permission.CAMERA + "=true"), results);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Permissions not yet granted are asked for in one request with code 1, in the order they
        // were passed.
        assertEquals(1, request.requestCode);
        String[] asked = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(asked, request.requestedPermissions);

        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(1, asked, answers);
        // The second delivery adds no entries, so the list holds exactly one answer per
        // permission.
        activity.onRequestPermissionsResult(1, asked, answers);
        assertEquals(List.of(Manifest.permission.CAMERA + "=true", Manifest.permission.RECORD_AUDIO + "=true",
                Manifest.permission.ACCESS_FINE_LOCATION + "=false"), results);
    }
}
