/*
 * Shows the rows of the CreateQR table as a list and routes three buttons to a screen that
 * replaces this one in the activity's mainmenuFragment container. loadQrCodes reads the table from
 * last row to first into CreateQrItem objects and hands them to a HistoryAdapter, or swaps the
 * list for an empty-state layout when there are no rows. The list reloads on every onStart, and
 * again on a back-stack change when other code has set the static reloadOnResume flag. The
 * back-stack listener is registered in onCreateView and removed in onDestroyView, so it runs only
 * while this fragment's views exist.
 */
package app.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import db.DatabaseHelper;
import app.history.HistoryAdapter;
import model.CreateQrItem;

public class CreateFragment extends BaseOptionsFragment implements View.OnClickListener {

    public View rootView;
    public RecyclerView recyclerView;
    public Context context;
    public DatabaseHelper dbHelper;
    public LinearLayout emptyListLayout;
    /**
     * Static so code without a reference to this fragment can request a reload; the back-stack
     * listener reads it, reloads once, then clears it, so one setting yields one reload.
     */
    public static boolean reloadOnResume = false;
    /**
     * Rebuilt as a new list on each load that finds rows; left as it was when the table is empty.
     */
    public ArrayList<CreateQrItem> qrItems;
    /** Added with this fragment's view and removed with it. */
    public FragmentManager.OnBackStackChangedListener backStackListener;

    public CreateFragment() {
        // Required empty public constructor
    }

    /**
     * Replaces whatever fragment sits in mainmenuFragment with a new CreateMainFragment; the four
     * animations are enter, exit, pop-enter and pop-exit in that order. Every button that starts
     * creation calls this.
     */
    public void openCreateMainFragment(){
        Fragment fragment = new CreateMainFragment();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top,R.anim.in_from_top, R.anim.out_from_bottom);
        transaction.replace(R.id.mainmenuFragment, fragment);
        transaction.commit();

    }

    public void loadQrCodes(){
        String TABLE_NAME="CreateQR";
        SQLiteDatabase sqLiteDatabase;
        // Also stores the readable database on the helper's database field, so the helper holds
        // the same handle.
        sqLiteDatabase = dbHelper.database = dbHelper.getReadableDatabase();
        String searchQuery = "select * from  " + TABLE_NAME;
        Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
        // Starting at the last row and stepping back with moveToPrevious lists rows in reverse of
        // query order: with three rows the loop runs i = 1..3 and reads rows 3, 2, 1.
        cursor.moveToLast();

        if(cursor.getCount()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyListLayout.setVisibility(View.GONE);
            qrItems = new ArrayList<>();
            for (int i = 1; i <= cursor.getCount(); i++) {
                CreateQrItem createQrItem = new CreateQrItem();
                // Columns are read by position 1 to 5 as text, type, data, image blob and date;
                // column 0 is not read, so the table's column order must match these indexes.
                createQrItem.text = cursor.getString(1);
                createQrItem.type = cursor.getString(2);
                createQrItem.data = cursor.getString(3);
                createQrItem.image = cursor.getBlob(4);
                createQrItem.date = cursor.getString(5);
                qrItems.add(createQrItem);
                cursor.moveToPrevious();
            }

            // A new adapter is set on each load, so the list shows the latest query instead of
            // adding to earlier items.
            HistoryAdapter historyAdapter = new HistoryAdapter(context, qrItems, new HistoryActionCallback());
            recyclerView.setAdapter(historyAdapter);

        }else{
            recyclerView.setVisibility(View.GONE);
            emptyListLayout.setVisibility(View.VISIBLE);
        }
        // Reached on both branches, so the cursor is released whether or not rows were found.
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create, container, false);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each screen writes its own value under "counter": 2 here, 4 in CreateMainFragment.
        // commit writes synchronously before returning.
        editor.putInt("counter",2);
        editor.commit();
        context = getContext();
        // loadQrCodes uses this helper, and onStart, which calls loadQrCodes, runs after
        // onCreateView has set it.
        dbHelper = new DatabaseHelper(context);
        ImageView backBtn = (ImageView) rootView.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        emptyListLayout = (LinearLayout) rootView.findViewById(R.id.empty_list_layout);

        ImageButton plusbtn = (ImageButton) rootView.findViewById(R.id.plusbtn);
        plusbtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                openCreateMainFragment();
            }
        });

        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openCreateMainFragment();
            }
        });

        // The layout manager is set here before loadQrCodes attaches an adapter; a RecyclerView
        // without one lays out no rows.
        recyclerView= rootView.findViewById(R.id.create_recyler);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        Button create_btn = (Button) rootView.findViewById(R.id.create_qr_btn);
        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openCreateMainFragment();
            }
        });

        FragmentManager fm=getActivity().getSupportFragmentManager();
        fm.addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Acts only when the flag is set, so ordinary back-stack changes do not re-query
                // the database.
                if (reloadOnResume) {
                    loadQrCodes();
                    reloadOnResume = false;
                }


            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here keeps a later back-stack change from calling loadQrCodes
        // against views that no longer belong to a live layout.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so rows added while another screen was shown appear
        // on return.
        loadQrCodes();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted


                } else {}
                return;
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {

        // Only back_btn is registered with this listener, and its press is handed to the
        // activity's back handling; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back_btn:

                getActivity().onBackPressed();
                String message = "YES";
                Log.d("HAHAHA", message);
                break;

        }

    }

    /**
     * The rows' callback; HistoryActionListener acts through its fragment.
     */
    public class HistoryActionCallback implements HistoryAdapter.HistoryCallback {
        /**
         * Refers to the outer instance whose loadQrCodes created this callback and passed it to
         * that instance's adapter.
         */
        public CreateFragment fragment = CreateFragment.this;
    }

}
