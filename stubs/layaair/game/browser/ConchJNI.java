// Stand-in for the LayaAir runtime's bridge into the game's JS (the engine is not rebuilt):
// writes each script to the Android log instead of running it.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String js) {
        Log.i("ConchJNI", "RunJS: " + js);
    }
}
