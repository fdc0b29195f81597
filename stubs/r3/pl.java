// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

/** Client provider. */
public class pl {
}
