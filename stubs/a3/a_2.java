// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package a3;

import android.app.Activity;
import android.content.Context;

import r2.e_2;
import r2.i_2;

/** Interstitial ad: every load hands over a blank ad, which the user closes at once. */
public class a_2 {
    public i_2 callback;

    /**
     * Answers synchronously and always with an ad; the mobile-ads SDK loads asynchronously and can
     * fail.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.c();
        callback.a();
    }
}
