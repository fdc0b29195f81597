/*
 * Turns text into a QR code PNG and stores it, with a title, a type and a formatted timestamp, as
 * a row of the CreateQR table. saveQrCode first calls the static drawQrCode, then formats the
 * current time and inserts all five values inside one transaction on the helper's writable
 * database. The constructor sets the formatter and helper that saveQrCode relies on, so an
 * instance is only usable after it runs.
 */
package app.qr;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import db.DatabaseHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QrCodeSaver {

    public Context context;
    public SimpleDateFormat dateFormat;
    public DatabaseHelper dbHelper;

    public QrCodeSaver(Context context){
        // Formats as two-digit day, abbreviated month name, four-digit year and a 12-hour clock
        // with an AM/PM marker; month and marker text follow the default locale.
        this.dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }


    public void saveQrCode(String result, String title, String type) {
        // Can be null when encoding fails; the null array is still put into the image column
        // below.
        byte[] img_byte = drawQrCode(result);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String tempDate = dateFormat.format(date);
        try {
            // Stores the writable handle in the helper's shared field, so later users of
            // dbHelper.database see this same handle.
            dbHelper.database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            dbHelper.database.beginTransaction();
            values.put("title", title);
            values.put("Type", type);
            values.put("result", result);
            values.put("image", img_byte);
            values.put("date", tempDate);
            // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing, so
            // such a failure never reaches the catch.
            dbHelper.database.insert("CreateQR", null, values);
            dbHelper.database.setTransactionSuccessful();
            dbHelper.database.endTransaction();
        } catch (Exception e) {
            // Any exception from opening or writing only shows a short toast; nothing is rethrown
            // to the caller.
            Toast.makeText(dbHelper.context, "Error in adding time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws text as a 400x400 PNG QR code, or gives null when zxing cannot encode it.
     */
    public static byte[] drawQrCode(String result) {
        byte[] img_byte;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // The matrix can come back wider than requested when the code needs more modules,
            // which is why the real size is read back from it.
            BitMatrix bitMatrix = writer.encode(result, BarcodeFormat.QR_CODE, 400, 400, null);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Row-major layout where pixel (x, y) sits at y * width + x; a 400x400 matrix gives
            // 160000 entries.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set bits become opaque black and clear bits opaque white, so the PNG has no
                    // transparent pixels.
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 is ignored and the image is not
            // degraded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            img_byte = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
            // Any encoding or bitmap failure is logged and turned into a null result instead of an
            // exception.
            img_byte = null;
        }
        return img_byte;
    }
}
