// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

import android.os.RemoteException;

/** Native-ad loader builder. */
public class hm {
    public void m2(sz listener) throws RemoteException {
    }

    public go b() throws RemoteException {
        return new go(new ho());
    }
}
