// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

/** Holder of the shared client provider b. */
public class rl {
    public static final rl f = new rl();

    public final pl b = new pl();
}
