/*
 * Draws a three-bar menu icon that morphs into an arrow as progress changes. The constructor reads
 * stroke color, thickness, gap and bar lengths from the theme's DrawerArrowToggle style.
 * setProgress stores the morph amount and invalidates. draw rebuilds the shared path from progress
 * on every call, centres it in the bounds and rotates it according to spin, flipped and the layout
 * direction. Alpha and color filter go straight to the shared paint, and the drawable reports one
 * size for both width and height.
 */
package drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawerArrowDrawable extends Drawable {

    /**
     * 45 degrees in radians: the angle of the arrow-head bars and the factor used for barOffset.
     */
    public static final float ARROW_ANGLE = (float) Math.toRadians(45);
    public final Paint paint = new Paint();
    public float barOffset;
    public final Path path = new Path();
    public final int size;
    public float gap;
    public float barLength;
    public float arrowHeadSize;
    public float barSpacing;
    public boolean spin;
    public float progress;
    public boolean flipped = false;

    /**
     * Selects the flip rule in draw: 0 never flips, 1 always flips, 3 flips under left-to-right,
     * and any other value, including this default of 2, flips under right-to-left.
     */
    public int layoutDirection = 2;

    public DrawerArrowDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        // Attributes are read by their index constants in R.styleable, since aapt orders the
        // DrawerArrowToggle array by attribute id.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = a.getColor(R.styleable.DrawerArrowToggle_color, 0);
        // Each setting changes and invalidates only when it differs from the current value, the
        // same guard that setAlpha and setProgress use.
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
        float strokeWidth = a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        if (paint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
            // Half the stroke projected at 45 degrees, so a 4px stroke gives 2 * 0.7071 ≈ 1.41.
            // draw uses it to shorten the middle bar at both ends and as the outer bars' final
            // vertical offset.
            barOffset = (float) (strokeWidth / 2 * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
        boolean spin = a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }
        // Gap, bar length and head length are rounded to whole pixels, while the shaft length
        // keeps its fractional dimension.
        float g = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
        if (g != gap) {
            gap = g;
            invalidateSelf();
        }
        // One pixel size serves as both the intrinsic width and the intrinsic height.
        size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        barLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadSize = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        barSpacing = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);
        a.recycle();
    }

    /**
     * Hands the arguments to Interpolation.blend in the order end, start, t, start. draw calls it
     * with progress as t for every morphing value.
     */
    public static float interpolate(float start, float end, float t) {
        return Interpolation.blend(end, start, t, start);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        boolean flipRequired = false;
        switch (layoutDirection) {
            case 0:
                flipRequired = false;
                break;
            case 1:
                flipRequired = true;
                break;
            case 3:
                flipRequired = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR;
                break;
            default:
                flipRequired = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
                break;
        }
        // This is the diagonal of a square with side arrowHeadSize, its side * √2. For example, 8 gives
        // about 11.31.
        float arrowSize = (float) Math.sqrt((arrowHeadSize * arrowHeadSize) * 2);
        // Despite its name, middleBarSize sets the length of the top and bottom bars through
        // arrowHeadX and arrowHeadY, while middleBarCut is the middle bar's own length.
        float middleBarSize = interpolate(barLength, arrowSize, progress);
        float middleBarCut = interpolate(barLength, barSpacing, progress);
        float shaftCut = Math.round(interpolate(0, barOffset, progress));
        float canvasRotate = interpolate(0, ARROW_ANGLE, progress);
        // The rotation spans 180 degrees: from -180 toward 0 normally, or from 0 toward 180 when a
        // flip is required.
        float topBottomArrowRotate = interpolate(flipRequired ? 0 : -180, flipRequired ? 180 : 0, progress);
        // The outer bars are vectors of length middleBarSize at angle canvasRotate. At 45 degrees
        // and length 10, each component rounds to 7.
        final float arrowHeadX = Math.round(middleBarSize * Math.cos(canvasRotate));
        final float arrowHeadY = Math.round(middleBarSize * Math.sin(canvasRotate));

        // The path is a shared field, so it is rewound before each rebuild rather than allocated
        // per frame.
        path.rewind();

        // The vertical offset of the outer bars from the middle bar moves from stroke plus gap
        // toward -barOffset.
        final float arrowEnd = interpolate(paint.getStrokeWidth() + gap, -barOffset, progress);

        // All three bars start at the same x, half the middle bar's length left of the origin,
        // which is later moved to the bounds' centre.
        float barStart = -middleBarCut / 2f;

// middle bar
        path.moveTo(barStart + shaftCut, 0f);
        // shaftCut trims the same amount from both ends, hence the factor 2.
        path.rLineTo(middleBarCut - shaftCut * 2, 0f);

// bottom bar
        path.moveTo(barStart, arrowEnd);
        path.rLineTo(arrowHeadX, arrowHeadY);

// top bar
        path.moveTo(barStart, -arrowEnd);
        // The top bar mirrors the bottom one across the middle bar by negating both its starting y
        // and its y step.
        path.rLineTo(arrowHeadX, -arrowHeadY);

        path.close();

        // save and restore wrap the translate and rotate so they do not carry over to other
        // drawing on the same canvas.
        canvas.save();

        float strokeWidth = paint.getStrokeWidth();
        float remainingSpace = bounds.height() - 3 * strokeWidth;
        // The cast truncates, then the division by 4 is done on integers. For height 48, stroke 2
        // and gap 3: 48-6=42, 42-6=36, 36/4=9, so the translate below lands at 3+3+18=24, half the
        // height.
        float h2 = (int) (remainingSpace - 2 * gap) / 4;

        canvas.translate(bounds.centerX(), strokeWidth * 1.5f
                + gap + h2 * 2);

        if (spin) {
            // XOR picks the sign, so flipped and flipRequired cancel each other when both are set.
            int rotationSign = flipped ^ flipRequired ? -1 : 1;
            canvas.rotate(topBottomArrowRotate * rotationSign);
        } else if (flipRequired) {
            // Without spinning, a flip is a fixed half turn.
            canvas.rotate(180);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the strokes cover only part of the bounds and alpha can
        // change.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike setAlpha, this has no difference check, so every call invalidates.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Set the progress of the arrow.
     */
    public void setProgress(float progress) {
        // Redraws only when the value changes. draw reads progress as given, with no clamping.
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }
}
