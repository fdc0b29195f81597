/*
 * Robolectric tests of Scanner3's create flow, each starting from the created-codes list opened
 * from the menu. The helpers click views and then idle the main looper, so fragment transactions
 * finish before the fragment in mainmenuFragment is checked. reopenList inserts rows through
 * QrCodeSaver and shows a fresh CreateFragment so the rows are read. The tests cover the empty and
 * filled list, the intents each row type starts, the buttons that open and close the create
 * screen, and every editor's saved text, type, image and title.
 */
package app.create;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.qr.QrCodeSaver;
import create.MeCardFragment;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {

    Scanner3Activity activity;

    /**
     * Each test therefore starts on a CreateFragment showing an empty database.
     */
    @Before
    public void openCreatedList() {
        activity = Robolectric.buildActivity(Scanner3Activity.class).setup().get();
        click(R.id.menu_create);
    }

    /**
     * Returns whatever fragment fills the container after the click's transactions have run.
     */
    Object click(int id) {
        activity.findViewById(id).performClick();
        return shown();
    }

    Object shown() {
        // showFragment transactions are posted to the main looper, so without idling the old
        // fragment would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainmenuFragment);
    }

    /**
     * Scrolls first and idles so the holder for that position is laid out; otherwise
     * findViewHolderForAdapterPosition returns null for an off-screen row.
     */
    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shown();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    RecyclerView list() {
        return activity.findViewById(R.id.create_recyler);
    }

    RecyclerView options(Object createMain) {
        // The first child fragment is OptionsFragment, whose view is itself the RecyclerView.
        return (RecyclerView) ((CreateMainFragment) createMain).getChildFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Arguments come in pairs of text and type; each text also serves as its own title.
     */
    void reopenList(String... rows) {
        for (int i = 0; i < rows.length; i += 2) {
            new QrCodeSaver(activity).saveQrCode(rows[i], rows[i], rows[i + 1]);
        }
        // A new CreateFragment is shown so that the rows just saved are read.
        activity.showFragment(new CreateFragment());
        shown();
    }

    @Test
    public void listIsEmptyThenShowsRowsNewestFirst() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_layout).getVisibility());
        // The empty-text row is saved last, so it is newest and sits at position 0 above tel:123.
        reopenList("tel:123", "Phone", "", "Text");
        assertEquals(View.GONE, activity.findViewById(R.id.empty_list_layout).getVisibility());
        assertEquals("", ((TextView) row(list(), 0).findViewById(R.id.data)).getText().toString());
        // A row whose text is empty shows no image.
        assertNull(((ImageView) row(list(), 0).findViewById(R.id.imageview)).getDrawable());
        View first = row(list(), 1);
        assertEquals("tel:123", ((TextView) first.findViewById(R.id.data)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.datetxt)).getText().toString().matches("\\d\\d-\\w+-\\d{4} .*"));
        first.findViewById(R.id.imageview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A row reused for an item with no image shows none.
        list().getAdapter().onBindViewHolder(list().getChildViewHolder(first), 0);
        assertNull(((ImageView) first.findViewById(R.id.imageview)).getDrawable());
        // back_btn on the list returns to the menu.
        assertSame(MainMenuFragment.class, click(R.id.back_btn).getClass());
    }

    @Test
    public void rowActsOnItsType() {
        // Six rows saved oldest to newest; listed newest first, tel:123 ends up at position 5.
        reopenList("tel:123", "Phone", "mailto:a@b.c", "Email", "sms:123", "Message", "qr&code", "URL", "http://a.b", "URL", "https://a.b", "URL");
        shadowOf(activity).clearNextStartedActivities();
        row(list(), 5).performClick();
        // Without CALL_PHONE a tel row asks for it with request code 123 and starts nothing; the
        // mask keeps the low 16 bits, where a fragment's own request code is carried.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String[] actions = {Intent.ACTION_CALL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        // The URL row "qr&code" has no http scheme, so it is opened as a search query with &
        // escaped as %26.
        String[] data = {"tel:123", "mailto:a@b.c", "sms:123", "https://www.google.com.pk/search?q=qr%26code", "http://a.b", "https://a.b"};
        for (int i = 0; i < 6; i++) {
            // Walks from position 5 down to 0, which is saving order, matching the arrays above.
            row(list(), 5 - i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            assertEquals(data[i], intent.getDataString());
        }
    }

    @Test
    public void plusFabAndCreateButtonOpenTheCreateScreenAndItsButtonsReturn() {
        // The first two openers return through the create screen's cancel buttons; the third
        // returns through Back.
        int[] opens = {R.id.plusbtn, R.id.fab, R.id.create_qr_btn};
        int[] returns = {R.id.cancelbtn, R.id.fab1};
        for (int i = 0; i < 3; i++) {
            assertSame(CreateMainFragment.class, click(opens[i]).getClass());
            if (i < 2) {
                activity.findViewById(returns[i]).performClick();
            } else {
                activity.onBackPressed();
            }
            assertSame(CreateFragment.class, shown().getClass());
        }
    }

    @Test
    public void tabsShowTheOptionsAndEachEditorSavesItsCodeIntoTheList() {
        String[] names = {"MeCard", "Email", "Message", "Phone", "URL", "Text"};
        Class<?>[] editors = {MeCardFragment.class, EmailFragment.class, MessageFragment.class, PhoneFragment.class, UrlFragment.class, TextFragment.class};
        String[] texts = {"MECARD:N:Ann;TEL:123;EMAIL:a@b.c;;", "mailto:a@b.c?subject=Hi&body=Hi%20there", "sms:123?body=Hi%20there", "tel:123", "http://a.b", "Hi there"};
        String[] titles = {"Ann", "a@b.c", "123", "123", "http://a.b", "Hi there"};
        // The union of every editor's inputs; each editor's layout holds only some of them, so the
        // lookup below returns null for the rest.
        int[] fields = {R.id.name, R.id.phone, R.id.email, R.id.subject, R.id.message, R.id.url, R.id.text};
        String[] values = {"Ann", "123", "a@b.c", "Hi", "Hi there", "http://a.b", "Hi there"};
        for (int i = 0; i < 6; i++) {
            Object createMain = click(R.id.fab);
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // The create screen shows one tab, titled "QR Code".
            assertEquals(1, tabs.getTabCount());
            assertEquals("QR Code", tabs.getTabAt(0).getText());
            // Opens a new create screen each round, and position i picks the i-th option.
            View option = row(options(createMain), i);
            assertEquals(names[i], ((TextView) option.findViewById(R.id.name)).getText());
            option.performClick();
            assertSame(editors[i], shown().getClass());
            for (int f = 0; f < fields.length; f++) {
                EditText field = activity.findViewById(fields[f]);
                if (field != null) {
                    field.setText(values[f]);
                }
            }
            // Saving returns to the created list, so its newest row is the code just stored.
            assertSame(CreateFragment.class, click(R.id.save_btn).getClass());
            // The newest row by id is the one this round saved, with Type equal to the option
            // name.
            Cursor saved = new DatabaseHelper(activity).getReadableDatabase().rawQuery("select Type, result, image from CreateQR order by id desc", null);
            saved.moveToFirst();
            assertEquals(names[i], saved.getString(0));
            assertEquals(texts[i], saved.getString(1));
            assertNotNull(saved.getBlob(2));
            assertEquals(titles[i], ((TextView) row(list(), 0).findViewById(R.id.data)).getText().toString());
        }
        // Opens the Phone editor at position 3 and checks that Back from an editor returns to the
        // create screen.
        row(options(click(R.id.fab)), 3).performClick();
        shown();
        activity.onBackPressed();
        assertSame(CreateMainFragment.class, shown().getClass());
    }
}
