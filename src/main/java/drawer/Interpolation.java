/*
 * Computes a linear interpolation step for DrawerArrowDrawable.
 */
package drawer;

/**
 * Linear blending used by DrawerArrowDrawable.interpolate.
 */
public class Interpolation {

    // (end - start) * t, shifted by base; with base = start this is start + (end - start) * t.
    public static float blend(float end, float start, float t, float base) {
        // For end 10, start 2, t 0.5 and base 2: (10 - 2) * 0.5 + 2 = 6.
        return (end - start) * t + base;
    }
}
