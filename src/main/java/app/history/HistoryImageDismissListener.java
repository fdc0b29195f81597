/*
 * Dismiss handler for the image dialog; it takes the adapter but does nothing on close.
 */
package app.history;

import android.content.DialogInterface;

public class HistoryImageDismissListener implements DialogInterface.OnDismissListener {
    public HistoryImageDismissListener(HistoryAdapter adapter) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
