// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r2;

/** Error of an ad that failed to show. */
public class a_2 {
}
