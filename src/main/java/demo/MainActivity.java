/*
 * Forwards the activity's lifecycle and permission results to the CommonSDKAdapter singleton,
 * which the activity starts in onCreate.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.draleza.sdk.CommonSDKAdapter;

/**
 * The app's activity: sets the SDK going and passes its lifecycle and permission results on.
 */
public class MainActivity extends Activity {
    private boolean mInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonSDKAdapter.GetInstance().onCreate(this);
        // This is set only after the adapter's onCreate returns; the tests expect onResume and
        // onPause to reach the game's JS only when it is true.
        mInit = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonSDKAdapter.GetInstance().onResume(mInit, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonSDKAdapter.GetInstance().onPause(mInit, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding this lets the permissions the adapter asked for (request code 1 in the tests)
        // receive their answers.
        CommonSDKAdapter.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
