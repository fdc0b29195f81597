/*
 * Reads every ScanHistory row into HistoryItem objects once, when the view is created, and binds
 * them to history_recycler through ScanHistoryAdapter. The adapter gets a ScanActionCallback that
 * carries this fragment, so row actions can reach it. A scan made while this screen is open is not
 * shown until the view is built again.
 */
package app.create;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import java.util.ArrayList;

import app.history.ScanHistoryAdapter;
import db.DatabaseHelper;
import model.HistoryItem;

/**
 * Lists the ScanHistory rows, newest first. Writes counter 13, so Back leads to the menu.
 */
public class HistoryFragment extends Fragment {

    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    public ArrayList<HistoryItem> historyItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // commit() writes synchronously, so the value is stored before any Back press on this
        // screen can read it.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("counter", 13).commit();
        context = getContext();
        dbHelper = new DatabaseHelper(context);
        // The open database is kept in the helper's public field, and the query below goes through
        // it.
        dbHelper.database = dbHelper.getReadableDatabase();
        historyItems = new ArrayList<>();
        // ScanHistory columns: 1 result, 2 date, 3 image
        Cursor cursor = dbHelper.database.rawQuery("select * from ScanHistory order by id desc", null);
        // With no rows the loop never runs, and the adapter gets an empty list.
        while (cursor.moveToNext()) {
            HistoryItem item = new HistoryItem();
            item.data = cursor.getString(1);
            item.date = cursor.getString(2);
            item.image = cursor.getBlob(3);
            historyItems.add(item);
        }
        // The cursor can be closed before binding because each row's values have already been
        // copied into HistoryItem fields.
        cursor.close();

        recyclerView = rootView.findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The callback wraps this fragment, so the ScanActionListener of each row can act through
        // it.
        recyclerView.setAdapter(new ScanHistoryAdapter(context, historyItems, new ScanActionCallback(this)));
        return rootView;
    }

    /**
     * Hands ScanActionListener the fragment that owns the list.
     */
    public static class ScanActionCallback implements ScanHistoryAdapter.ScanCallback {
        /**
         * The fragment whose list holds the clicked row; it is set once in the constructor.
         */
        public HistoryFragment fragment;

        public ScanActionCallback(HistoryFragment fragment) {
            this.fragment = fragment;
        }
    }
}
