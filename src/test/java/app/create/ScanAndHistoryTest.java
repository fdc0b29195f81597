/*
 * Robolectric tests of Scanner3's scan and history screens. scan() registers a camera, opens the
 * scanner from the menu and feeds it a frame showing the text as a QR code, which stores a
 * ScanHistory row and opens the result screen. The tests check the result screen's actions, Back
 * handling driven by the stored counter, the history list in both hosts, and the intent each kind
 * of stored text starts. decode() reads back the QR image a view shows, so the drawn code is
 * checked against the text it came from.
 */
package app.create;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvelio.qecodereader.qrcodegenertator.HistoryActivity;
import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.history.ScanActionListener;
import model.HistoryItem;
import scanner.ScanFragmentTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAndHistoryTest {
    static final String URL = "http://example.com/a";

    @Test
    public void scanIsStoredAndShownWithItsActions() throws Exception {
        // The scan leaves the result screen in mainmenuFragment, showing the barcode format and
        // the text.
        Scanner3Activity activity = scan(URL);
        View screen = activity.findViewById(R.id.mainmenuFragment);
        assertEquals("QR_CODE " + URL, text(screen, R.id.type_scan_result) + " " + text(screen, R.id.text_url));
        // Decoding the shown image gives the scanned text back, so the image was drawn from that
        // text.
        assertEquals(URL, decode(activity.findViewById(R.id.scan_result_image)));

        activity.findViewById(R.id.scan_share).performClick();
        // Share starts a chooser, and the share intent itself is in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is checked: the shared text ends with a newline and the URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + URL));
        activity.findViewById(R.id.scan_copy).performClick();
        assertEquals(URL, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.scan_open).performClick();
        assertEquals(URL, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.back_btn).performClick();
        // Back on the result screen returns to the scanner.
        assertTrue(shown(activity) instanceof ScanFragment);
    }

    @Test
    public void menuOpensEachScreenAndBackLeadsAsTheCounterSays() {
        // Robolectric reports no cameras unless one is added, and the scanner opens camera 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<Scanner3Activity> controller = Robolectric.buildActivity(Scanner3Activity.class).setup();
        Scanner3Activity activity = controller.get();
        int[] buttons = {R.id.menu_scan, R.id.menu_create, R.id.menu_history};
        Class<?>[] screens = {ScanFragment.class, CreateFragment.class, HistoryFragment.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertSame(screens[i], shown(activity).getClass());
            // Each screen writes a nonzero counter, and Back from it returns to the menu.
            activity.onBackPressed();
            assertSame(MainMenuFragment.class, shown(activity).getClass());
        }
        // Back on the menu, where counter is 0, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Recreated on another screen, it keeps that screen.
        activity.findViewById(R.id.menu_history).performClick();
        // The history screen is restored by recreation rather than replaced by the menu.
        assertSame(HistoryFragment.class, shown(controller.recreate().get()).getClass());
    }

    @Test
    public void historyListsScansAndCallsOrAsksForCallPermission() throws Exception {
        Scanner3Activity activity = scan("tel:123");
        activity.showFragment(new HistoryFragment());
        idle();
        RecyclerView list = activity.findViewById(R.id.history_recycler);
        // One scan gives exactly one row, since each test has its own database.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("tel:123", text(row, R.id.data));
        assertFalse(text(row, R.id.datetxt).isEmpty());
        assertEquals("tel:123", decode(row.findViewById(R.id.imageview)));
        row.findViewById(R.id.imageview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // HistoryActivity reads the same database and shows the same row.
        list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.history_recycler);
        assertEquals("tel:123", text(list.getChildAt(0), R.id.data));

        row.performClick();
        // The first tap lacks CALL_PHONE, so it requests it with code 123, as in
        // CreateFragmentTest.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(activity).clearNextStartedActivities();
        // With the permission granted, the same row starts an ACTION_CALL for its number.
        row.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:123", call.getAction() + " " + call.getDataString());
    }

    @Test
    public void openSearchesPlainTextAndRowsActOnTheirData() throws Exception {
        Scanner3Activity activity = scan("hello");
        activity.findViewById(R.id.scan_open).performClick();
        // Open on plain text starts a search for it; an https text is opened as is.
        assertEquals("https://www.google.com.pk/search?q=hello", shadowOf(activity).getNextStartedActivity().getDataString());
        Scanner3Activity secure = scan("https://a.b");
        secure.findViewById(R.id.scan_open).performClick();
        assertEquals("https://a.b", shadowOf(secure).getNextStartedActivity().getDataString());
        HistoryFragment fragment = new HistoryFragment();
        activity.showFragment(fragment);
        idle();
        // Each case holds the expected action and data separated by one space; the data part also
        // becomes the row's text.
        String[] cases = {Intent.ACTION_SENDTO + " mailto:a@b.c", Intent.ACTION_VIEW + " sms:123", Intent.ACTION_VIEW + " " + URL, Intent.ACTION_VIEW + " https://a.b"};
        for (String c : cases) {
            HistoryItem item = new HistoryItem();
            item.data = c.split(" ")[1];
            // The listener is given no context and clicked with no view, so it reaches the
            // activity only through the fragment in the callback.
            new ScanActionListener(null, new HistoryFragment.ScanActionCallback(fragment), item).onClick(null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(c, intent.getAction() + " " + intent.getDataString());
        }
        // With no SMS app, an sms row does nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clearNextStartedActivities();
        HistoryItem sms = new HistoryItem();
        sms.data = "sms:123";
        new ScanActionListener(null, new HistoryFragment.ScanActionCallback(fragment), sms).onClick(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Scans a camera frame showing text as a QR code, from the menu. */
    static Scanner3Activity scan(String text) throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Scanner3Activity activity = Robolectric.buildActivity(Scanner3Activity.class).setup().get();
        activity.findViewById(R.id.menu_scan).performClick();
        // The frame is fed to the scanner's view through the helper in ScanFragmentTest, which
        // makes handleResult run.
        ScanFragmentTest.showFrame(((ScanFragment) shown(activity)).scannerView, text);
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object shown(Scanner3Activity activity) {
        idle();
        // Idles first so pending fragment transactions have run before the container is read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainmenuFragment);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Reads the QR code an image view shows. */
    static String decode(ImageView view) throws Exception {
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels become luminance, HybridBinarizer turns them black and white, and
        // QRCodeReader throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
