// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

import android.content.Context;

/** Makes the native-ad loader builder for an ad unit. */
public class ol {
    public ol(pl clientProvider, Context context, String adUnitId, fx adapterCreator) {
    }

    public hm d(Context context, boolean remote) {
        return new hm();
    }
}
