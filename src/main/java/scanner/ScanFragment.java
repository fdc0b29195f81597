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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import barcode.BarcodeFormat;
import barcode.BarcodeResult;
import dialog.BaseDialogFragment;
import scanview.ScannerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScanFragment extends Fragment implements ScannerView.ResultHandler, FormatDialogFragment.FormatListener, CameraSelectorDialog.CameraSelectionListener {


    public ScannerView scannerView;
    public boolean flashOn;
    public boolean autoFocus;

    public int cameraId = -1;

    public SharedPreferences prefs;


    public ArrayList<Integer> selectedFormats;

    public void dismissDialog(String tag) {
        // This does nothing when no fragment has the tag; a match must be a BaseDialogFragment or
        // the cast throws.
        BaseDialogFragment fragment = (BaseDialogFragment) n().p()
                .I(tag);
        if (fragment != null) {
            fragment.dismissInternal(false, false);
        }
    }

    public ScanHost host;


    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
        Bundle arguments = this.k_3;
        if (arguments != null) {
            arguments.getString("param1");
            this.k_3.getString("param2");
        }
        n().setTitle(R.string.app_name);
        if (!H) {
            H = true;
            if (L() && !D) {
                x.l();
            }
        }
        prefs = n().getPreferences(Context.MODE_PRIVATE);

        // Preferences hold "y"/"n" strings. Only "y" selects the front camera; otherwise -1 is
        // passed to startCamera.
        if (prefs.getString("invert", "n").equals("y"))
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        else
            cameraId = -1;

        if (prefs.getString("focus", "y").equals("y"))
            autoFocus = true;
        else
            autoFocus = false;

    }

    @Override
    public void X() {
        J = true;
    }

    @Override
    public boolean a0(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_camera_selector:
                // The camera stays stopped until startCamera is called again.
                scannerView.stopCamera();
                CameraSelectorDialog cameraSelector
                        = new CameraSelectorDialog();
                cameraSelector.cameraId = cameraId;
                cameraSelector.listener = this;
                cameraSelector.show(n().p(), "camera_selector");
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

                // The dialog gets a copy, so its checkbox toggles leave this list untouched until
                // OK hands back its own list.
                formatSelector.selectedIndices
                        = new ArrayList<>(selectedFormats);

                formatSelector.listener = this;
                formatSelector.show(n().p(),
                        "format_selector");
                return true;
            case R.id.action_filter:
                flashOn = !flashOn;
                if (flashOn) {
                    item.setTitle(R.string.flash_on);
                } else {
                    item.setTitle(R.string.flash_off);
                }
                scannerView.setFlash(flashOn);
                return true;
        }

        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void handleResult(BarcodeResult rawResult) {
        rawResult.format.equals("QR_CODE");
        // Any exception here is swallowed and skips the rest of this block, but the scan is still
        // saved and shown.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Ringtone r = RingtoneManager.getRingtone(n().getApplicationContext(), notification);
            String beepValue = prefs.getString("beep", "y");
            if (beepValue.equals("y"))
                r.play();

            beepValue = prefs.getString("vib", "y");
            if (beepValue.equals("y")) {
                Vibrator v = (Vibrator) n().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("b", "0");
            editor.commit();

        } catch (Exception e) {
        }
        List<ScanResult> contactList = new ArrayList<ScanResult>();


        String scannedResult;
        if (rawResult.text.contains("http://")) {
            scannedResult = "URL";
        } else
            scannedResult = "Text";

        // Day without leading zero, short month name, year and 24-hour time, in the default
        // locale.
        String date = new SimpleDateFormat("d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());


        contactList.add(new ScanResult(scannedResult, rawResult.text, rawResult.format.toString(), date, " "));
        HistoryDatabase db = new HistoryDatabase(n());

        SQLiteDatabase db2 = db.getWritableDatabase();
        // Inserting the scan


        ScanResult barcodeResult = contactList.get(0);
        ContentValues values = new ContentValues();
        // Column use: mrp holds the scanned text, srp the barcode format and img a single space.
        values.put("date", barcodeResult.date);
        values.put("name", barcodeResult.name);
        values.put("mrp", barcodeResult.content);
        values.put("srp", barcodeResult.srp);
        values.put("img", barcodeResult.img);

        // Inserting Row
        db2.insert("contacts", null, values);
        db2.close(); // Closing database connection


        // add a new details fragment
        DetailFragment nextFrag = new DetailFragment(new ScanResult(scannedResult, rawResult.text, rawResult.format.toString(), date, " "));

        FragmentManager transcation = n().p();
        BackStackRecord transaction = new BackStackRecord(transcation);
        transaction.f(R.id.layout, nextFrag);
        transaction.c();


        String contentValue = prefs.getString("copy", "y");

        if (contentValue.equals("y")) {
            ClipboardManager clipboard = (ClipboardManager) n().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(rawResult.text);
        }
    }

    @Override
    public void b0() {
        J = true;
        scannerView.stopCamera();
        dismissDialog("scan_results");
        dismissDialog("format_selector");
    }

    // Restart the camera with the current settings
    @Override
    public void e0() {
        // The handler is set before the camera starts. Flash and focus are re-applied from the
        // fields, so toggles made earlier survive a stop and restart.
        J = true;
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocus);
    }

    @Override
    public void h0() {
        J = true;
    }

    public void updateFormats() {
        ArrayList<BarcodeFormat> formatsList = new ArrayList<BarcodeFormat>();
        ArrayList<Integer> selectedIndices = selectedFormats;
        // A null or empty selection means every format. It is replaced with the indices 0 to
        // ALL_FORMATS.size() - 1, so an empty choice from the dialog becomes "all".
        if (selectedIndices == null ||
                selectedIndices.isEmpty()) {
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < ScannerView.ALL_FORMATS.size();
                 i++) {
                selectedFormats.add(i);
            }
        }
        for (int index : selectedFormats) {
            // Each stored index must be below ALL_FORMATS.size(), or get throws.
            formatsList.add(ScannerView.ALL_FORMATS.get(index));
        }

        // The view may not exist yet when called from the dialog; the selection is still
        // normalised and applied once the view is built.
        if (scannerView != null) {
            scannerView.setFormats(formatsList);
        }

    }

    @Override
    public void R(Context context) {
        super.R(context);
        if (context instanceof ScanHost) {
            host = (ScanHost) context;
        }
    }


    @Override
    public void U(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menuuu, menu);

    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An existing scanner view is reused rather than recreated.
        if (scannerView == null) {
            scannerView = new ScannerView(n());
        }
        prefs.getString("add", "0").equals("0");
        //initialize formats
        updateFormats();
        n();


        View lt = LayoutInflater.from(n()).inflate(R.layout.mycustom_toast, null);
        TextView toastTV = (TextView) lt.findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(n().getAssets(), "FFF_Tusj.ttf");
        toastTV.setTypeface(font);


        return scannerView;
    }


    @Override
    public void f0(Bundle outState) {
        outState.putBoolean("FLASH_STATE", flashOn);
        outState.putBoolean("AUTO_FOCUS_STATE", autoFocus);
        outState.putIntegerArrayList("SELECTED_FORMATS", selectedFormats);
        outState.putInt("CAMERA_ID", cameraId);
    }

    public interface ScanHost {


    }


}
