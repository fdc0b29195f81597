/*
 * Extends the shared camera scanner with what Scanner3 needs. On creation it records counter 1. On
 * each decoded result, handleResult inserts a ScanHistory row with the text, a formatted time and
 * a drawn QR image, then opens ScanResultFragment with the text and barcode format as arguments.
 */
package app.create;

import android.content.ContentValues;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.qr.QrCodeSaver;
import app.qr.ScanResultFragment;
import db.DatabaseHelper;

/**
 * The camera screen of scanner.ScanFragment inside Scanner3Activity. A scan is stored as a
 * ScanHistory row, drawn as a QR code, and shown in ScanResultFragment. Writes counter 1.
 */
public class ScanFragment extends scanner.ScanFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the scanner view is built, so a Back press from this screen reads 1.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("counter", 1).commit();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void handleResult(Result rawResult) {
        String result = rawResult.getText();
        // A fresh helper per scan; the insert opens a writable database on it.
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        dbHelper.database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Values are keyed by column name, so the insert does not depend on column order, unlike
        // the positional reads in HistoryFragment.
        values.put("result", result);
        // Day, month abbreviation, four-digit year and 12-hour time with an AM/PM marker, in the
        // default locale; tests only check the day-month-year part.
        values.put("date", new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
        // The stored image is drawn again from the decoded text, not taken from the camera frame,
        // so decoding it gives back the same text.
        values.put("image", QrCodeSaver.drawQrCode(result));
        dbHelper.database.insert("ScanHistory", null, values);

        Bundle arguments = new Bundle();
        arguments.putString("result", result);
        // The format's enum name, for example QR_CODE for a QR scan.
        arguments.putString("type_scan", rawResult.getBarcodeFormat().toString());
        Fragment fragment = new ScanResultFragment();
        fragment.setArguments(arguments);
        ((Scanner3Activity) getActivity()).showFragment(fragment);
    }
}
