/*
 * Checks that tapping the start view on IntiativeActivity always ends at STARTINGACTIVITY, both
 * with the interstitial ad left in place and with it cleared. The camera permission is asked for
 * only when it has not been granted beforehand.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntiativeActivityTest {

    /**
     * Builds the activity through setup, so everything that runs on create, start and resume has
     * run before the click. The returned shadow holds the permission request and the started
     * intent for the test to read.
     */
    private ShadowActivity tapStart(boolean withAd) {
        IntiativeActivity activity = Robolectric.buildActivity(IntiativeActivity.class).setup().get();
        if (!withAd) {
            // The field is static, so clearing it after setup drops the ad the activity holds and
            // sends the tap down the no-ad branch.
            IntiativeActivity.interstitialAd = null;
        }
        activity.findViewById(R.id.start).performClick();
        return shadowOf(activity);
    }

    @Test
    public void startPassesTheAdThenAsksForCameraAndOpensHome() {
        // With the ad kept, a3.a_2.d calls the shown and dismissed callbacks inside the click, so
        // the permission request and the next screen are both recorded before this returns.
        ShadowActivity splash = tapStart(true);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                splash.getLastRequestedPermission().requestedPermissions);
        Intent next = splash.getNextStartedActivity();
        assertEquals(STARTINGACTIVITY.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startWithoutAdAndCameraGrantedOpensHomeWithoutAsking() {
        // Granting CAMERA on the application before the activity is built lets its permission
        // check pass, so no request is recorded and the last requested permission stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity splash = tapStart(false);
        assertNull(splash.getLastRequestedPermission());
        Intent next = splash.getNextStartedActivity();
        assertEquals(STARTINGACTIVITY.class.getName(), next.getComponent().getClassName());
    }
}
