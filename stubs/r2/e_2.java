// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r2;

/** Ad request, built from its builder. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
