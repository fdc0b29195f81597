// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r2;

/** Error of an ad that failed to load; b is its message. */
public class j_2 {
    public String b;
}
