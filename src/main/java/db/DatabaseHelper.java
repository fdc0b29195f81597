/*
 * Opens the QRCodes database at version 1. onCreate makes its two tables only when the database
 * file is first created. Callers open the database themselves and keep it in the public database
 * field.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the created codes (CreateQR) and the scans (ScanHistory). Callers read select * by
 * position, so the column order below is part of the contract.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Not set by this class; each caller assigns it from getReadableDatabase or
     * getWritableDatabase before querying.
     */
    public SQLiteDatabase database;
    public Context context;

    public DatabaseHelper(Context context) {
        // Name and version fix the file that is opened; onCreate runs only when that file does not
        // yet exist.
        super(context, "QRCodes", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CreateQR: 1 title, 2 Type, 3 result, 4 image, 5 date
        db.execSQL("CREATE TABLE CreateQR(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, Type TEXT, result TEXT, image BLOB, date TEXT)");
        // ScanHistory: 1 result, 2 date, 3 image
        db.execSQL("CREATE TABLE ScanHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, result TEXT, date TEXT, image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
