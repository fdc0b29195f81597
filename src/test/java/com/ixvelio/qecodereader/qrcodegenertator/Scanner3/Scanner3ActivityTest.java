/*
 * Runs Scanner3Activity's permission flow with request code 1 for CAMERA and then code 2 for
 * READ_EXTERNAL_STORAGE. The user's answer is fed back as the permission result intent. Denying
 * the camera shows a toast and stops the flow. An empty (cancelled) answer counts as a denied
 * camera and a storage permission that was not granted. Granting the camera moves on to the
 * storage request.
 */
package com.ixvelio.qecodereader.qrcodegenertator.Scanner3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Scanner3ActivityTest {

    @Test
    public void asksCameraThenStorageAndToastsWhenDenied() {
        Scanner3Activity activity = Robolectric.buildActivity(Scanner3Activity.class).setup().get();
        // grant -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; after the denial no further
        // request is started.
        assertEquals(Manifest.permission.CAMERA, answer(activity, 1, -1));
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A cancelled request gives no results: camera counts as denied, storage as not granted.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(Scanner3Activity.class).setup().get();
        // Granting the camera is what triggers the second request, under code 2.
        answer(activity, 1, 0);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answer(activity, 2, 0));
    }

    /** Answers the pending request as the user would. */
    static String answer(Scanner3Activity activity, int code, int grant) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        // Sends the result back to the request's own intent. The two extras carry the names and
        // grant codes that the platform unpacks into the arrays passed to
        // onRequestPermissionsResult.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
        // Only the first name is returned, since each request here carries one permission and one
        // grant value.
        return request.requestedPermissions[0];
    }
}
