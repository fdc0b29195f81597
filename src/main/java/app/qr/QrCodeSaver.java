package app.qr;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import db.DatabaseHelper;
import f5.a_2;
import f5.j_2;
import n5.b_2;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Renders text as a QR bitmap and stores it, with title, type and timestamp, as one CreateQR row.
 */
public class QrCodeSaver {

    public Context context;
    public SimpleDateFormat dateFormat;
    public DatabaseHelper dbHelper;

    public QrCodeSaver(Context context){
        // Month as short name, 12-hour clock with AM/PM marker, in the default locale.
        this.dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }


    public void saveQrCode(String result, String title, String type) {
        byte[] img_byte;
        j_2 writer = new j_2();
        try {
            b_2 bitMatrix = writer.b(result, a_2.QR_CODE, 400, 400, null);
            int width = bitMatrix.e;
            int height = bitMatrix.f;
            // One int per matrix cell, row-major: cell (x, y) sits at y * width + x, so for width
            // 400, cell (3, 2) is index 803.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Opaque black for set cells, opaque white for the rest.
                    pixels[offset + x] = bitMatrix.b(x, y) ? -16777216 : -1;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            img_byte = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
            // If encoding fails, the row is still inserted with a null image.
            img_byte = null;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String tempDate = dateFormat.format(date);
        DatabaseHelper dbHelper = this.dbHelper;
        try {
            dbHelper.database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            dbHelper.database.beginTransaction();
            values.put("title", title);
            values.put("Type", type);
            values.put("result", result);
            values.put("image", img_byte);
            values.put("date", tempDate);
            dbHelper.database.insert("CreateQR", null, values);
            dbHelper.database.setTransactionSuccessful();
            dbHelper.database.endTransaction();
        } catch (Exception e) {
            // Database failures only show this toast; nothing is rethrown.
            Toast.makeText(dbHelper.context, "Error in adding time", Toast.LENGTH_SHORT).show();
        }
    }
}
