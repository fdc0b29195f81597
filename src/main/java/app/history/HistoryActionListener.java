/*
 * Handles a tap on a row of the created-codes history list by opening an app for that row's stored
 * data. The adapter builds one listener per bound row and passes in the row's item and the list
 * callback. onClick reaches the owning CreateFragment through that callback and picks a branch by
 * the item's type text. A Phone row places a call once the call permission is held, an Email row
 * opens a send-to intent, a Message row opens the messaging viewer, and a URL row opens a browser.
 * Any other type does nothing.
 */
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
import app.create.CreateFragment;
import model.CreateQrItem;
import app.qr.StorageInit;

public class HistoryActionListener implements View.OnClickListener{

    /**
     * Must be a CreateFragment.HistoryActionCallback when a tap arrives, because onClick casts it
     * to reach the fragment; any other implementation throws ClassCastException.
     */
    public final HistoryAdapter.HistoryCallback callback;
    /**
     * The item captured when the row was bound; its type picks the branch and its data becomes the
     * intent URI.
     */
    public final CreateQrItem item;

    public HistoryActionListener(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter.HistoryCallback callback, CreateQrItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // the callback is an inner class of the fragment that owns the list
        CreateFragment fragment = ((CreateFragment.HistoryActionCallback)callback).fragment;
        // Type matching is exact and case-sensitive, so a type of "phone" or "PHONE" reaches no
        // branch and the tap is ignored.
        if (item.type.equals("Phone")) {
            // Without the permission, this click only asks for it and places no call.
            if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                String data = item.data;
                // The stored data becomes the call URI as-is, with no scheme added, so it must
                // already be a dialable URI such as tel:123.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(data));
                if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    // NEW_TASK lets startActivity launch the call even when fragment.context is
                    // not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.context.startActivity(intent);
                }
            } else {
                // Request code 123 identifies this request when the permission result comes back
                // to the fragment.
                fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 123);
            }
        } else if (item.type.equals("Email")) {
            Context context = fragment.context;
            StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
            String data = item.data;
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(data));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignored when no app can handle the address
            }
        } else if (item.type.equals("Message")) {
            Context context = fragment.context;
            StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
            String data = item.data;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.setData(Uri.parse(data));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignored when no app can handle the message
            }
        } else if (item.type.equals("URL")) {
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
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught, so the toast appears only when no
                // activity can open the view intent.
                Toast.makeText(context,
                        "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }
    }
}
