// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r2;

/** Full-screen ad callbacks: a() dismissed, b(error) failed to show, c() shown. */
public abstract class i_2 {
    public abstract void a();

    public abstract void b(a_2 adError);

    public abstract void c();
}
