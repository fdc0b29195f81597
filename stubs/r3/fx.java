// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

/** Mediation adapter creator. */
public class fx {
}
