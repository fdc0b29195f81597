// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

import android.content.Context;

/** Turns an ad request into the form the loader takes. */
public class cl {
    public static final cl a = new cl();

    public zn a(Context context, zn request) {
        return request;
    }
}
