// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package com.google.android.gms.common.internal;

/** Argument checks. */
public class b_2 {
    public static void e(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
