/*
 * Draws a DrawerArrowDrawable onto a 24x24 bitmap at progress 0 and at progress 1, and compares
 * the points of its path: three bars at progress 0 and an arrow at progress 1. The test then
 * registers itself as the drawable's callback and counts invalidations, checking that setProgress
 * and setAlpha redraw only when the value actually changes.
 */
package drawer;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DrawerArrowDrawableTest implements Drawable.Callback {
    /**
     * Counts invalidateDrawable calls, which reach this class only after setCallback(this).
     */
    int redraws;

    public void invalidateDrawable(Drawable who) { redraws++; }
    public void scheduleDrawable(Drawable who, Runnable what, long when) { }
    public void unscheduleDrawable(Drawable who, Runnable what) { }

    // the drawn path's points
    String draw(DrawerArrowDrawable d, float progress) {
        d.setProgress(progress);
        d.draw(new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        // approximate returns triples of fraction, x and y, so the loop reads items 1 and 2 of
        // each triple and rounds them to one decimal place.
        float[] p = d.path.approximate(0.5f);
        String s = "";
        for (int i = 0; i < p.length; i += 3) s += " " + Math.round(p[i + 1] * 10) / 10f + "," + Math.round(p[i + 2] * 10) / 10f;
        return s;
    }

    @Test
    public void drawsBarsThenArrowAndRedrawsOnlyOnChange() {
        DrawerArrowDrawable d = new DrawerArrowDrawable(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Checks the defaults read back from the drawable: a translucent black paint, stroke width
        // 2, size 24 and spin on.
        assertEquals("99000000 2.0 24 true", Integer.toHexString(d.paint.getColor()) + " " + d.paint.getStrokeWidth() + " " + d.size + " " + d.spin);
        d.setBounds(0, 0, 24, 24);
        // At progress 0 the path holds three 18-wide bars centred on the origin, at y 0, 5 and -5.
        assertEquals(" -9.0,0.0 9.0,0.0 -9.0,5.0 9.0,5.0 -9.0,-5.0 9.0,-5.0 9.0,-5.0", draw(d, 0));
        // the arrow
        assertEquals(" -7.0,0.0 7.0,0.0 -8.0,-0.7 0.0,7.3 -8.0,0.7 0.0,-7.3 0.0,-7.3", draw(d, 1));

        d.setCallback(this);
        // Progress is already 1 from the last draw and the alpha is set to the value it already
        // holds, so neither call invalidates; the two changed values that follow give one redraw
        // each.
        d.setProgress(1);
        d.setAlpha(d.paint.getAlpha());
        assertEquals(0, redraws);
        d.setProgress(0.5f);
        d.setAlpha(100);
        assertEquals(2, redraws);
    }
}
