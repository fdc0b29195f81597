/*
 * Exposes one static array holding twelve fixed integer identifiers, with no other members.
 */
package app.styles;

public final class StyleableIds
{
    public static final int[] attrs = new int[]{
            16842948, 16842987, 16842993, 2130968951,
            2130968952, 2130968953, 2130968954,
            2130968955, 2130969082, 2130969342, 2130969385, 2130969397
    };
}
