package app.history;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.create.HistoryFragment;
import model.HistoryItem;
import app.qr.StorageInit;

public class ScanActionListener implements View.OnClickListener{

    /**
     * Must be a HistoryFragment.ScanActionCallback when a tap arrives, or the cast in onClick
     * throws ClassCastException.
     */
    public final ScanHistoryAdapter.ScanCallback callback;
    public final HistoryItem item;

    public ScanActionListener(ScanHistoryAdapter.ScanViewHolder holder, ScanHistoryAdapter.ScanCallback callback, HistoryItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // the callback is an inner class of the fragment that owns the list
        HistoryFragment fragment = ((HistoryFragment.ScanActionCallback)callback).fragment;
        // Matching is done on the scanned data itself, so "tel:123" places a call while "TEL:123"
        // is ignored.
        if (item.data.startsWith("tel:")) {
            // Without the permission, this click only asks for it and places no call.
            if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                String data = item.data;
                // The data already starts with tel:, so it is parsed straight into the call URI.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(data));
                if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    // NEW_TASK lets the call start even when fragment.context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.context.startActivity(intent);
                }
            } else {
                // Request code 123 identifies this permission request when the result comes back
                // to the fragment.
                fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 123);
            }
        } else if (item.data.startsWith("mailto:")) {
            Context context = fragment.context;
            StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
            String data = item.data;
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(data));
            try {
                // If no mail app is installed, the tap has no visible effect, because the
                // exception below is swallowed.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignored when no app can handle the address
            }
        } else if (item.data.startsWith("sms:")) {
            Context context = fragment.context;
            StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
            String data = item.data;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.setData(Uri.parse(data));
            try {
                // If no messaging app is installed, the tap has no visible effect.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignored when no app can handle the message
            }
        } else if (item.data.startsWith("http://") || item.data.startsWith("https://")) {
            Context context = fragment.context;
            StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
            String data = item.data;
            try {
                // anything that is not an http or https link is searched for instead
                if (!data.contains("http://") && !data.contains("https://")) {
                    data = "https://www.google.com.pk/search?q=" + Uri.encode(data);
                    Log.d("TAGG", data);
                }
                Uri uri = Uri.parse(data);
                // ACTION_VIEW on an http or https URI opens a browser when one is installed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is handled here; the toast tells the user that no
                // app could take the link.
                Toast.makeText(context,
                        "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }
    }
}
