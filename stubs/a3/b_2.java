// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package a3;

import r2.j_2;

/** Interstitial load callback: a(error) failed, b(ad) loaded. */
public abstract class b_2 {
    public abstract void a(j_2 loadError);

    public abstract void b(Object ad);
}
