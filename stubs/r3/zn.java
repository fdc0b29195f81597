// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

/** Ad request built from yn. */
public class zn {
    public zn(yn builder) {
    }
}
