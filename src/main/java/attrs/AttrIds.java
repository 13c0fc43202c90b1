/*
 * Holds two public int arrays of attribute IDs; the second begins with the platform layout_gravity
 * attribute.
 */
package attrs;

/**
 * Constant attribute ID arrays.
 */
public final class AttrIds {
    public static final int[] ATTRS_PRIMARY = {2130969023, 2130969300};
    public static final int[] ATTRS_SECONDARY = {android.R.attr.layout_gravity, 2130969032, 2130969033, 2130969034, 2130969079, 2130969088, 2130969089};
}
