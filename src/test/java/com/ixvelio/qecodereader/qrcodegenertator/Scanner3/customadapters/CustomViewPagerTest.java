/*
 * Checks that CustomViewPager ignores a horizontal drag while paging is disabled and turns to the
 * next page once it is enabled. The pager is attached to a real activity and laid out first, so it
 * has a size to scroll against.
 */
package com.ixvelio.qecodereader.qrcodegenertator.Scanner3.customadapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    // true when the pager took the touches
    boolean swipe(CustomViewPager pager) {
        boolean taken = false;
        // Sends eleven events 10 ms apart, from x=300 down to x=20 (300 - 10*28), making a
        // 280-pixel drag to the left that starts with DOWN and ends with UP. Because of |=, the
        // result stays true once any single event is taken.
        for (int i = 0; i <= 10; i++)
            taken |= pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 - i * 28, 100, 0));
        return taken;
    }

    @Test
    public void pagesOnlyWhenEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity, null);
        // Three pages whose items are just their position numbers, enough for the pager to have a
        // page after page 0.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return false; }
            public Object instantiateItem(ViewGroup container, int position) { return position; }
        });
        activity.setContentView(pager);
        // Runs the layout posted by setContentView, so the pager has a width before it is dragged.
        shadowOf(Looper.getMainLooper()).idle();

        pager.setPagingEnabled(false);
        // Disabled, the pager takes none of the events and stays on page 0; enabled, the same drag
        // moves it to page 1.
        assertFalse(swipe(pager));
        assertEquals(0, pager.getCurrentItem());

        pager.setPagingEnabled(true);
        assertTrue(swipe(pager));
        assertEquals(1, pager.getCurrentItem());
    }
}
