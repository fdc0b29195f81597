// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package s;

import android.util.Log;

/** Ad SDK log. */
public class a_2 {
    public static void g(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
