/*
 * Runs Scanner1Activity with its ScanFragment against two fake cameras and pushes synthetic
 * preview frames that contain a generated QR code through the scanner. The first test checks what
 * one scan produces: the saved history row, the detail texts and icon, the clipboard, and the
 * share, SMS, mail and web actions, including a web-search fallback and a detail that survives
 * recreation. The second test drives the toolbar menu: camera selector, auto focus, flash and
 * format dialogs, the saved instance state, and a scan after switching cameras. The camera opens
 * on its own thread, so helpers poll for it while idling the main looper.
 */
package scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.hardware.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.*;
import com.google.zxing.common.*;
import com.google.zxing.qrcode.*;
import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.ixvelio.qecodereader.qrcodegenertator.scanner1.Scanner1Activity;

import me.dm7.barcodescanner.core.*;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    ActivityController<Scanner1Activity> controller;
    Scanner1Activity activity;
    ScanFragment fragment;

    @Before
    public void setUp() {
        // Registers a rear camera (facing 0) and a front camera (facing 1), so the selector lists
        // two entries and ids 0 and 1 can both open.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        controller = Robolectric.buildActivity(Scanner1Activity.class).setup();
        activity = controller.get();
        fragment = (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    <T> T view(String field) {
        // Reads a private field of the fragment's scanner view by reflection.
        return ReflectionHelpers.getField(fragment.scannerView, field);
    }

    // The view opens its camera on its own thread.
    static CameraWrapper camera(ZXingScannerView view) throws Exception {
        // Tries up to 200 times, 10 ms apart (about two seconds), idling the main looper between
        // tries so that work posted back from the camera thread runs. It returns null if the
        // wrapper never appears.
        for (int i = 0; i < 200 && ReflectionHelpers.getField(view, "mCameraWrapper") == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return ReflectionHelpers.getField(view, "mCameraWrapper");
    }

    /** Hands the view's camera an NV21 frame showing text as a centred QR code. */
    public static void showFrame(ZXingScannerView view, String text) throws Exception {
        Camera camera = camera(view).mCamera;
        ((CameraPreview) ReflectionHelpers.getField(view, "mPreview")).showCameraPreview();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luminance plane followed by half as many chroma bytes; for
        // example, a 640x480 preview needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21
        // Every byte is set to 255, so the luminance plane starts all white.
        Arrays.fill(frame, (byte) 255);
        // The code is a square one third of the preview height, and at is the index of its
        // top-left pixel in the luminance plane; for 640x480, n = 160 and at = 160*640 + 240 =
        // 102640.
        int n = size.height / 3, at = (size.height - n) / 2 * size.width + (size.width - n) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, n, n);
        for (int y = 0; y < n; y++)
            for (int x = 0; x < n; x++)
                if (qr.get(x, y)) frame[at + y * size.width + x] = 0;
        // Delivers the frame as if the camera had produced it; idle then runs anything the scan
        // posted to the main looper.
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    /**
     * Returns the latest dialog overall, which can be an older one when the item opens none; the
     * auto focus and flash taps ignore the result for that reason.
     */
    AlertDialog tap(int id) {
        menu().performIdentifierAction(id, 0);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Checks the list item first and then presses the button, so OK and Cancel act on the choice
     * just made.
     */
    void choose(AlertDialog dialog, int item, int button) {
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void scanSavesRowShowsDetailCopiesAndActs() throws Exception {
        assertSame(activity, fragment.host);
        showFrame(fragment.scannerView, "http://a.b");

        // The row's name is the detected type, mrp the scanned text and srp the format, with the
        // same date the screen shows.
        assertEquals("URL http://a.b QR_CODE " + text(R.id.txtdate), DatabaseUtils.stringForQuery(new HistoryDatabase(activity).getReadableDatabase(),
                "SELECT name||' '||mrp||' '||srp||' '||date FROM contacts", null));
        assertEquals("URL http://a.b", text(R.id.txtname) + " " + text(R.id.textView));
        assertEquals(R.drawable.link, shadowOf(((ImageView) activity.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
        assertEquals("http://a.b", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // SMS carries the text at the end of its body; share and mail go through a chooser whose
        // wrapped intent has the text at the end, typed message/rfc822 for mail and text/plain for
        // share.
        assertTrue(click(R.id.sms).getStringExtra("sms_body").endsWith(" http://a.b"));
        for (int id : new int[]{R.id.share, R.id.mail}) {
            Intent chosen = click(id).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(id == R.id.mail ? "message/rfc822" : "text/plain", chosen.getType());
            assertTrue(chosen.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://a.b"));
        }
        // With no activity check in place, web opens the scanned text itself as the URI.
        assertEquals("http://a.b", click(R.id.web).getDataString());
        // When no app opens it, web searches for it.
        Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/search?q=http%3A%2F%2Fa.b"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(search, ShadowResolveInfo.newResolveInfo("", "browser", "browser.A"));
        // checkActivities(true) makes startActivity fail for any intent with no registered
        // handler, so only the search intent registered just above can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(search.getData(), click(R.id.web).getData());
        // With no SMS app, SMS does nothing.
        assertNull(click(R.id.sms));

        // A secure link is a URL too, and its detail outlives the activity.
        setUp();
        showFrame(fragment.scannerView, "https://a.b");
        // recreate destroys the activity and builds a new one, and the detail texts still show the
        // https scan.
        activity = controller.recreate().get();
        assertEquals("URL https://a.b", text(R.id.txtname) + " " + text(R.id.textView));
    }

    @Test
    public void menuSwitchesCameraFocusFlashAndFormats() throws Exception {
        // Waits for the first camera to open before opening the selector.
        camera(fragment.scannerView);
        AlertDialog dialog = tap(R.id.menu_camera_selector);
        assertEquals("[Rear Facing, Front Facing]", Arrays.toString(shadowOf(dialog).getItems()));
        // Picking the front camera and pressing OK restarts the scanner on camera id 1.
        choose(dialog, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, camera(fragment.scannerView).mCameraId);
        dialog = tap(R.id.menu_camera_selector);
        // The dialog opens with the current camera checked.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // Cancel discards the newly checked rear camera, so cameraId stays 1.
        choose(dialog, 0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, fragment.cameraId);
        // Cancel starts the stopped camera again with the old id.
        assertEquals(1, camera(fragment.scannerView).mCameraId);

        tap(R.id.menu_auto_focus);
        tap(R.id.action_filter);
        // Each tap flips one setting, so both the menu titles and the view's mAutofocusState and
        // mFlashState fields show the new values.
        assertEquals("Auto focus off Flash on", menu().findItem(R.id.menu_auto_focus).getTitle() + " " + menu().findItem(R.id.action_filter).getTitle());
        assertEquals("false true", view("mAutofocusState") + " " + view("mFlashState"));

        List<BarcodeFormat> all = ZXingScannerView.ALL_FORMATS;
        // AZTEC is shown checked, so a tap unchecks it.
        choose(tap(R.id.menu_formats), 0, AlertDialog.BUTTON_POSITIVE);
        // Unchecking index 0 leaves ALL_FORMATS without its first entry.
        assertEquals(all.subList(1, all.size()), fragment.scannerView.getFormats());
        ArrayList<Integer> selected = fragment.selectedFormats;
        choose(tap(R.id.menu_formats), 1, AlertDialog.BUTTON_NEGATIVE);
        // Cancel keeps the very same list object, not just a list with equal contents.
        assertSame(selected, fragment.selectedFormats);

        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        // Saved state holds the four settings under these keys, the formats as an integer list.
        assertEquals("false true 1 " + selected, state.getBoolean("AUTO_FOCUS_STATE") + " " + state.getBoolean("FLASH_STATE") + " " + state.getInt("CAMERA_ID") + " " + state.getIntegerArrayList("SELECTED_FORMATS"));

        fragment.selectedFormats = new ArrayList<>();
        fragment.updateFormats();
        // An empty selection falls back to all formats rather than to none.
        assertEquals(all, fragment.scannerView.getFormats());

        // So does Back, and the camera scans.
        tap(R.id.menu_camera_selector).onBackPressed();
        idle();
        assertEquals(1, camera(fragment.scannerView).mCameraId);
        showFrame(fragment.scannerView, "t");
        // A plain non-URL text shows under the type Text.
        assertEquals("Text t", text(R.id.txtname) + " " + text(R.id.textView));
    }
}
