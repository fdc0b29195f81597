package com.ixvelio.qecodereader.qrcodegenertator.scanner1;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixvelio.qecodereader.qrcodegenertator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scanner.DetailFragment;
import scanner.ScanFragment;

@RunWith(RobolectricTestRunner.class)
public class Scanner1ActivityTest {

    @Test
    public void hostsTheScannerThatAScanReplacesWithItsDetail() {
        Scanner1Activity activity = Robolectric.buildActivity(Scanner1Activity.class).setup().get();
        ScanFragment scanner = (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout);
        assertSame(activity, scanner.host);
        scanner.handleResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.layout);
        assertTrue(shown instanceof DetailFragment);
    }
}
