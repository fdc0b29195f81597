/*
 * Dismiss handler for the scan image dialog; it takes the adapter and does nothing on close.
 */
package app.history;

import android.content.DialogInterface;

public class ScanImageDismissListener implements DialogInterface.OnDismissListener {
    public ScanImageDismissListener(ScanHistoryAdapter adapter) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
