/*
 * Shows one scanned result: it reads the result text and scan type from the fragment's arguments,
 * displays them, and loads the stored image of the first ScanHistory row whose result matches.
 * Button clicks then share the text through a chooser, copy it to the clipboard, open it as a link
 * or as a web search, or go back. onCreateView fills resultValue and registers this fragment as
 * the listener, so onClick depends on it having run first.
 */
package app.qr;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import db.DatabaseHelper;

public class ScanResultFragment extends Fragment implements View.OnClickListener {
    public TextView resultText, typeText;
    public Button shareButton, openButton, copyButton;
    public ImageView backButton;
    public String scanType, resultValue;
    public Bundle arguments;
    public View rootView;
    public ImageView resultImage;
    public DatabaseHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_result, container, false);
        // Overwrites the "counter" preference with the fixed value 14 each time the view is built;
        // commit writes synchronously on the calling thread.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("counter", 14).commit();
        this.arguments = getArguments();
        this.dbHelper = new DatabaseHelper(getContext());

        // Arguments must have been set on the fragment; with none, getArguments gives null and
        // this call throws.
        this.resultValue = arguments.getString("result");
        this.scanType = arguments.getString("type_scan");

        this.resultText = (TextView) rootView.findViewById(R.id.text_url);
        this.typeText = (TextView) rootView.findViewById(R.id.type_scan_result);


        this.shareButton = (Button) rootView.findViewById(R.id.scan_share);
        this.copyButton = (Button) rootView.findViewById(R.id.scan_copy);
        this.openButton = (Button) rootView.findViewById(R.id.scan_open);
        this.backButton = (ImageView) rootView.findViewById(R.id.back_btn);
        this.resultImage = (ImageView)rootView.findViewById(R.id.scan_result_image);

        this.typeText.setText(this.scanType);
        this.resultText.setText(this.resultValue);

        // Also stores the readable handle in the helper's shared database field.
        SQLiteDatabase database = dbHelper.database = dbHelper.getReadableDatabase();
        Bitmap bitmap = null;
        // String.valueOf turns a null result into the text "null", so the query then matches only
        // rows holding that literal text instead of failing on a null bind.
        Cursor cursor = database.rawQuery("select * from  ScanHistory where result=?",
                new String[]{String.valueOf(this.resultValue)});
        // column 3 holds the stored image of the scan
        if (cursor != null && cursor.moveToFirst()) {
            bitmap = BitmapFactory.decodeByteArray(cursor.getBlob(3), 0, cursor.getBlob(3).length);
        }
        cursor.close();

        // When no row matched or the bytes could not be decoded, the layout's default image stays
        // in place.
        if (bitmap!=null){
            resultImage.setImageBitmap(bitmap);
        }

        this.shareButton.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        return rootView;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_share: {
                Context context = getContext();
                StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
                Intent intentSend = new Intent(Intent.ACTION_SEND);
                intentSend.setType("text/plain");
                intentSend.putExtra(Intent.EXTRA_SUBJECT, "QR Code Scanner");
                // The shared text is a newline, "Product Url", a blank line and then the result;
                // for a result "abc" it is "\nProduct Url\n\nabc".
                intentSend.putExtra(Intent.EXTRA_TEXT, "\nProduct Url\n" + "\n" + this.resultValue);
                context.startActivity(Intent.createChooser(intentSend, "choose one"));
                break;
            }

            case R.id.scan_copy:
                ClipboardManager clipboardManager;
                ClipData clipData;
                // Needs the fragment to be attached, since getActivity supplies the clipboard
                // service.
                clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("url_scan", this.resultValue);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;

            case R.id.scan_open: {
                Context context = getContext();
                StorageInit.getDate("dd-MMM-yyyy hh:mm a", context);
                String urlOpen = this.resultValue;
                String strUrl = "https://www.google.com.pk/search?q=";

                if (!urlOpen.contains("http://") && !urlOpen.contains("https://")) {
                    urlOpen = strUrl + Uri.encode(urlOpen);
                    Log.d("TAGG", urlOpen);
                }
                Uri uriUrl;
                try {
                    // Uri.parse does not validate the text, so the only failure handled here is
                    // the ActivityNotFoundException from startActivity.
                    uriUrl = Uri.parse(urlOpen);
                    Intent intentOpen = new Intent(Intent.ACTION_VIEW, uriUrl);
                    context.startActivity(intentOpen);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No application can handle this request."
                            + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            }
            case R.id.back_btn:
                // Hands the press to the activity, which pops the back stack or finishes just as
                // the system back key would.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }
}
