// Stand-in for the LayaAir runtime's Java-to-JS callback (the engine is not rebuilt):
// writes the class, method and value to the Android log.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS: " + cls.getName() + "." + method + " = " + value);
    }
}
