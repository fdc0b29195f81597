/*
 * getDate builds a SimpleDateFormat from the given pattern and a DatabaseHelper for the context,
 * and returns nothing.
 */
package app.qr;

import android.content.Context;

import db.DatabaseHelper;

import java.text.SimpleDateFormat;

public final class StorageInit {
    public static void getDate(String pattern, Context context){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        DatabaseHelper dbHelper = new DatabaseHelper(context);
    }
}
