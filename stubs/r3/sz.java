// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

/** Wraps a native-ad listener for the loader builder. */
public class sz {
    public sz(f2.c_2 listener) {
    }
}
