package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.draleza.sdk.AdMobAdProxy;
import com.draleza.sdk.DeviceProxy;
import com.draleza.sdk.FacebookProxy;
import com.draleza.sdk.NotifyProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: boots MainActivity and makes the calls that the game's JS makes through the
 * LayaAir runtime, printing the Android log so that what the JS would receive shows on the console.
 * Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        // Logs go to the console, where the stubs' output shows what the JS would receive.
        ShadowLog.stream = System.out;
        // The activity is created and resumed, as it is when the game's JS calls in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
        MainActivity activity = controller.get();

        AdMobAdProxy.ShowVideoAd("coin", 10, "player1");
        // Running the posted ad work lets its result reach the log.
        shadowOf(Looper.getMainLooper()).idle();

        FacebookProxy.logGameLevelFinish(3, 1, 2);
        FacebookProxy.logAchieveLevelEvent("12");

        // The device's part: its id.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The id comes back through the ExportJavaFunction log, not as a return value.
        DeviceProxy.GetDeviceId();
        Log.i("StartExample", "GetAppVersion: " + DeviceProxy.GetAppVersion());
        Log.i("StartExample", "GetLanguage: " + DeviceProxy.GetLanguage());

        NotifyProxy.AddNotify(7, "Energy full", "Come back and play", System.currentTimeMillis() + 60000L);
        // The time printed is the wall-clock ms passed to AddNotify.
        Log.i("StartExample", "AddNotify: next alarm at "
                + shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());

        // Pausing adds the OnPause script to the output.
        controller.pause();
    }
}
