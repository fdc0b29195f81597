// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

import android.os.RemoteException;

/** Native-ad loader; it delivers nothing. */
public class go {
    public go(ho delegate) {
    }

    /**
     * Empty here, so no native ad ever loads; the SDK's loader sends the request out.
     */
    public void W(zn request) throws RemoteException {
    }
}
