// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r2;

import android.content.Context;

import r3.cl;
import r3.go;

/** Native-ad loader: context, request mapper and the loader that takes the request. */
public class d_2 {
    public final cl a;
    public final Context b;
    public final go c;

    public d_2(Context context, go loader, cl mapper) {
        b = context;
        c = loader;
        a = mapper;
    }
}
