/*
 * Opens the app's SQLite history file and creates its single table the first time the file is
 * made. ScanFragment writes one row into it per scan.
 */
package scanner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDatabase extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "contactsManager";

    public HistoryDatabase(Context context) {
        // Version 1, with the default cursor factory (null).
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }


    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Five TEXT columns and no key. ScanFragment stores the scanned content in mrp and the
        // barcode format in srp.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE contacts("
                + "date"
                + " TEXT,"

                + "name"
                + " TEXT,"

                + "mrp"
                + " TEXT,"
                + "srp"
                + " TEXT,"
                + "img"
                + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
