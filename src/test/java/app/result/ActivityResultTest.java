/*
 * Wraps a result code and an optional Intent in an ActivityResult, writes it to a Parcel, reads it
 * back through CREATOR and compares the toString. The checks show that RESULT_OK and
 * RESULT_CANCELED print by name, any other code prints as a number, and a missing Intent prints as
 * null.
 */
package app.result;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {

    String roundTrip(int resultCode, Intent data) {
        Parcel parcel = Parcel.obtain();
        new ActivityResult(resultCode, data).writeToParcel(parcel, 0);
        // Rewinds the parcel to where writing began; without it, createFromParcel would start
        // reading after the written data.
        parcel.setDataPosition(0);
        return ActivityResult.CREATOR.createFromParcel(parcel).toString();
    }

    @Test
    public void parcelKeepsCodeAndData() {
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=Intent { act=done }}", roundTrip(Activity.RESULT_OK, new Intent("done")));
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", roundTrip(Activity.RESULT_CANCELED, null));
        assertEquals("ActivityResult{resultCode=7, data=null}", roundTrip(7, null));
    }
}
