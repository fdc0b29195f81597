/*
 * Drives the home screen STARTINGACTIVITY, checking which permissions it asks for and which screen
 * each tile and bottom item starts. Each test builds a new activity through home(), which also
 * drops the intent of the permission request, so getNextStartedActivity afterwards shows only what
 * a click started. The interstitial ad sits in a static field: clearing it after setup forces the
 * no-ad branch, and leaving it in place lets a tap show the ad and load its replacement.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;
import com.ixvelio.qecodereader.qrcodegenertator.scanner1.Scanner1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class STARTINGACTIVITYTest {

    /**
     * Every call builds a new activity, so the permissions it asks for follow the application's
     * grants at the moment it is built.
     */
    private STARTINGACTIVITY home() {
        STARTINGACTIVITY activity = Robolectric.buildActivity(STARTINGACTIVITY.class).setup().get();
        // Drops the permission request's intent, so only taps are read.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    // The class the tap opened, or null when it opened nothing.
    private String opened(STARTINGACTIVITY activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String[] requested(STARTINGACTIVITY activity) {
        // Throws NullPointerException when nothing was asked for, which is why the last check
        // below reads getLastRequestedPermission directly.
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void asksOnlyForTheMissingPermissions() {
        // With nothing granted, both permissions are asked for in this order; each grant trims the
        // array, and once both are granted the request is never made.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                requested(home()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, requested(home()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void tilesWithoutAdOpenTheirScreens() {
        STARTINGACTIVITY activity = home();
        // Cleared after setup, so every tile takes the no-ad branch: second1 and second4 both open
        // Scanner3Activity, and second3 starts nothing.
        STARTINGACTIVITY.interstitialAd = null;
        assertEquals(Scanner3Activity.class.getName(), opened(activity, R.id.second1));
        assertEquals(Scanner1Activity.class.getName(), opened(activity, R.id.second2));
        assertNull(opened(activity, R.id.second3));
        assertEquals(Scanner3Activity.class.getName(), opened(activity, R.id.second4));
        assertEquals(HistoryActivity.class.getName(), opened(activity, R.id.second5));
    }

    @Test
    public void tileWithAdOpensAfterTheAdAndLoadsTheNext() {
        STARTINGACTIVITY activity = home();
        // Setup leaves an ad in the static field. The tap shows it, the ad's callbacks run at
        // once, the screen opens and a fresh ad is loaded, so the field then holds a different
        // object.
        a3.a_2 shown = STARTINGACTIVITY.interstitialAd;
        assertNotNull(shown);
        assertEquals(Scanner1Activity.class.getName(), opened(activity, R.id.second2));
        a3.a_2 next = STARTINGACTIVITY.interstitialAd;
        assertNotNull(next);
        assertNotSame(shown, next);
        // The fifth tile skips the ad and leaves it loaded.
        assertEquals(HistoryActivity.class.getName(), opened(activity, R.id.second5));
        assertSame(next, STARTINGACTIVITY.interstitialAd);
    }

    @Test
    public void bottomItemsOpenTheirScreens() {
        STARTINGACTIVITY activity = home();
        STARTINGACTIVITY.interstitialAd = null;
        // Before any tile is tapped, home opens nothing. The other two items always open the same
        // screens.
        assertNull(opened(activity, R.id.home));
        assertEquals(Scanner3Activity.class.getName(), opened(activity, R.id.navigation_dashboard));
        assertEquals(HistoryActivity.class.getName(), opened(activity, R.id.navigation_notifications));
        // Home repeats the last tile's choice.
        opened(activity, R.id.second2);
        assertEquals(Scanner1Activity.class.getName(), opened(activity, R.id.home));
    }
}
