// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package f2;

import android.content.Context;

/** Native-ad listener; no ad ever arrives. */
public class c_2 {
    public c_2(Context context) {
    }
}
