/*
 * Runs the camera barcode scanner and, for each decoded code, alerts the user, saves the scan to
 * the history database, shows it in a DetailFragment and may copy it to the clipboard. Flash,
 * autofocus, camera id and the chosen format indices are held in fields. They start from
 * SharedPreferences in onCreate, are replaced by saved instance state when present, and change
 * through the options menu and the two dialogs. onResume and updateFormats apply them to the
 * scanner view. The camera starts in onResume and stops in onPause, and also before the camera
 * selector is shown.
 */
package scanner;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScanFragment extends Fragment implements ZXingScannerView.ResultHandler, FormatDialogFragment.FormatListener, CameraSelectorDialog.CameraSelectionListener {


    public ZXingScannerView scannerView;
    public boolean flashOn;
    public boolean autoFocus;

    /**
     * Stays -1 unless the "invert" preference picks the front camera. The value is passed
     * unchanged to startCamera.
     */
    public int cameraId = -1;

    public SharedPreferences prefs;


    /**
     * Indices into ZXingScannerView.ALL_FORMATS. A null or empty list means every format, because
     * updateFormats expands it.
     */
    public ArrayList<Integer> selectedFormats;

    public void dismissDialog(String tag) {
        // This does nothing when no fragment has the tag; a match must be a DialogFragment or
        // the cast throws.
        DialogFragment fragment = (DialogFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public ScanHost host;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        getActivity().setTitle(R.string.app_name);
        setHasOptionsMenu(true);
        prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        // Preferences store flags as "y"/"n" strings. A missing "invert" counts as no, and a
        // missing "focus" counts as yes.
        if (prefs.getString("invert", "n").equals("y"))
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        else
            cameraId = -1;

        if (prefs.getString("focus", "y").equals("y"))
            autoFocus = true;
        else
            autoFocus = false;

        // A recreated fragment takes back what onSaveInstanceState kept.
        if (savedInstanceState != null) {
            // Saved values override those just read from preferences.
            flashOn = savedInstanceState.getBoolean("FLASH_STATE");
            autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE");
            selectedFormats = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");
            cameraId = savedInstanceState.getInt("CAMERA_ID");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_camera_selector:
                // The camera is stopped before the selector opens. The dialog receives the current
                // id and this fragment as its listener.
                scannerView.stopCamera();
                CameraSelectorDialog cameraSelector
                        = new CameraSelectorDialog();
                cameraSelector.cameraId = cameraId;
                cameraSelector.listener = this;
                cameraSelector.show(getActivity().getSupportFragmentManager(), "camera_selector");
                return true;
            case R.id.menu_auto_focus:
                autoFocus = !autoFocus;
                if (autoFocus) {
                    item.setTitle(R.string.auto_focus_on);
                } else {
                    item.setTitle(R.string.auto_focus_off);
                }
                scannerView.setAutoFocus(autoFocus);
                return true;
            case R.id.menu_formats:
                FormatDialogFragment formatSelector = new FormatDialogFragment();
                ArrayList<Integer> selectedFormats = this.selectedFormats;

                if (selectedFormats == null) {
                    selectedFormats = new ArrayList<>();
                }

                // The dialog gets a copy, so ticks made before Cancel never reach selectedFormats.
                // OK hands the copy back, and updateFormats applies it.
                formatSelector.selectedIndices
                        = new ArrayList<>(selectedFormats);

                formatSelector.listener = this;
                formatSelector.show(getActivity().getSupportFragmentManager(),
                        "format_selector");
                return true;
            case R.id.action_filter:
                // Toggles flash, mirrors the state in the item title and applies it to the scanner
                // at once.
                flashOn = !flashOn;
                if (flashOn) {
                    item.setTitle(R.string.flash_on);
                } else {
                    item.setTitle(R.string.flash_off);
                }
                scannerView.setFlash(flashOn);
                return true;
        }

        // Unhandled items return false so other handlers can take them.
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void handleResult(Result rawResult) {
        rawResult.getBarcodeFormat().equals("QR_CODE");
        // Beep, vibration and the preference write are best-effort: any exception here is
        // swallowed, so the scan is still saved and shown.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Ringtone r = RingtoneManager.getRingtone(getActivity().getApplicationContext(), notification);
            String beepValue = prefs.getString("beep", "y");
            if (beepValue.equals("y"))
                r.play();

            String vibrateValue = prefs.getString("vib", "y");
            if (vibrateValue.equals("y")) {
                Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("b", "0");
            // commit writes synchronously, unlike apply.
            editor.commit();

        } catch (Exception e) {
        }
        List<ScanResult> contactList = new ArrayList<ScanResult>();


        String scannedResult;
        if (rawResult.getText().contains("http://") || rawResult.getText().contains("https://")) {
            scannedResult = "URL";
        } else
            scannedResult = "Text";

        // Stored as formatted text: day, short month name, year and 24-hour time.
        String date = new SimpleDateFormat("d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());


        contactList.add(new ScanResult(scannedResult, rawResult.getText(), rawResult.getBarcodeFormat().toString(), date, " "));
        HistoryDatabase db = new HistoryDatabase(getActivity());

        // A new helper is made for each scan, and the connection from getWritableDatabase is
        // closed right after the single insert.
        SQLiteDatabase db2 = db.getWritableDatabase();
        // Inserting the scan


        ScanResult barcodeResult = contactList.get(0);
        ContentValues values = new ContentValues();
        values.put("date", barcodeResult.date);
        values.put("name", barcodeResult.name);
        // Column names do not match the fields: content goes into mrp and format into srp,
        // following the table made in HistoryDatabase.
        values.put("mrp", barcodeResult.content);
        values.put("srp", barcodeResult.format);
        values.put("img", barcodeResult.img);

        // Inserting Row
        db2.insert("contacts", null, values);
        db2.close(); // Closing database connection


        // add a new details fragment
        DetailFragment nextFrag = new DetailFragment(new ScanResult(scannedResult, rawResult.getText(), rawResult.getBarcodeFormat().toString(), date, " "));

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment holds R.id.layout, this one included, with the scan's
        // details. Nothing is added to the back stack.
        transaction.replace(R.id.layout, nextFrag);
        transaction.commit();


        String contentValue = prefs.getString("copy", "y");

        // Copying is on unless the "copy" preference holds something other than "y".
        if (contentValue.equals("y")) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(rawResult.getText());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment pauses and dismisses any dialog shown under
        // these tags.
        scannerView.stopCamera();
        dismissDialog("scan_results");
        dismissDialog("format_selector");
    }

    // Restart the camera with the current settings
    @Override
    public void onResume() {
        super.onResume();
        // Handler, camera, flash and focus are all set again on every resume, since onPause
        // stopped the camera.
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocus);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void updateFormats() {
        ArrayList<BarcodeFormat> formatsList = new ArrayList<BarcodeFormat>();
        ArrayList<Integer> selectedIndices = selectedFormats;
        // A missing or empty selection is expanded to every index, 0 to n-1 for n formats, and
        // stored back into selectedFormats.
        if (selectedIndices == null ||
                selectedIndices.isEmpty()) {
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size();
                 i++) {
                selectedFormats.add(i);
            }
        }
        // Each index must lie within ALL_FORMATS, or get throws.
        for (int index : selectedFormats) {
            formatsList.add(ZXingScannerView.ALL_FORMATS.get(index));
        }

        // Before the view exists, only selectedFormats is updated. onCreateView calls this method
        // again to apply it.
        if (scannerView != null) {
            scannerView.setFormats(formatsList);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the context does not implement ScanHost.
        if (context instanceof ScanHost) {
            host = (ScanHost) context;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menuuu, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The scanner view is kept across view recreation and serves as this fragment's whole
        // view.
        if (scannerView == null) {
            scannerView = new ZXingScannerView(getActivity());
        }
        prefs.getString("add", "0").equals("0");
        //initialize formats
        updateFormats();
        getActivity();


        View lt = LayoutInflater.from(getActivity()).inflate(R.layout.mycustom_toast, null);
        TextView toastTV = (TextView) lt.findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "FFF_Tusj.ttf");
        toastTV.setTypeface(font);


        return scannerView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These four keys are the ones onCreate reads back when the fragment is recreated.
        outState.putBoolean("FLASH_STATE", flashOn);
        outState.putBoolean("AUTO_FOCUS_STATE", autoFocus);
        outState.putIntegerArrayList("SELECTED_FORMATS", selectedFormats);
        outState.putInt("CAMERA_ID", cameraId);
    }

    /**
     * Empty marker: an attaching context that implements it becomes host.
     */
    public interface ScanHost {


    }


}
