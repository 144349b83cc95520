/*
 * Lazily filled, shared lookup from atomic number to the string resource id describing the
 * element's appearance. getInstance populates the table on first use and returns the single
 * instance; get reads it and substitutes appearance_unknown for any number without an entry. TAGS
 * and REFERENCE_ID are public constants exposed alongside the data for callers outside this class.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.annotation.StringRes;
import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * Appearance reference.
 * Stores information about elements' appearance.
 */
public class AppearanceReference {

    /**
     * A one-element array of string resource ids; final fixes only the reference, so the array
     * contents stay writable.
     */
    public static final int[] TAGS = {R.string.tag_appearance};
    /**
     * Numeric id of this reference; AtomicRadiiReference uses 12 and BlockReference 13.
     */
    public static final int REFERENCE_ID = 11;
    /**
     * Created eagerly when the class loads, but left empty until getInstance first runs init.
     */
    private static final AppearanceReference instance = new AppearanceReference();
    /**
     * Values are boxed Integers so that a missing key comes back as null, which get turns into the
     * fallback id.
     */
    private final SparseArrayCompat<Integer> glossary = new SparseArrayCompat<>();

    private AppearanceReference() {}

    /**
     * An empty table is the sign that init has not run; after the first call the 118 stored
     * entries make isEmpty false, so later calls skip init.
     */
    public static AppearanceReference getInstance() {
        if (instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * Example: get(79) returns appearance_gold, while get(0), get(-5) or get(119) find no entry
     * and return appearance_unknown. The same fallback id is also stored outright for 97 through
     * 118, so callers cannot tell a stored unknown from a missing key.
     */
    public @StringRes int get(int number) {
        Integer name = glossary.get(number);
        // This null check must come before the return, because unboxing a null Integer would throw
        // NullPointerException.
        if (name == null) return R.string.appearance_unknown;
        return name;
    }

    /**
     * Fills keys 1 to 118 in order, one per atomic number; many elements share an id, for example
     * appearance_colorless for 1, 2, 7, 8, 10, 18, 36, 54 and 86.
     */
    private void init() {
        glossary.put(  1,   R.string.appearance_colorless);
        glossary.put(  2,   R.string.appearance_colorless);
        glossary.put(  3,   R.string.appearance_silvery_white_gray);
        glossary.put(  4,   R.string.appearance_lead_gray);
        glossary.put(  5,   R.string.appearance_black);
        glossary.put(  6,   R.string.appearance_black_colorless);
        glossary.put(  7,   R.string.appearance_colorless);
        glossary.put(  8,   R.string.appearance_colorless);
        glossary.put(  9,   R.string.appearance_pale_yellow);
        glossary.put( 10,   R.string.appearance_colorless);
        glossary.put( 11,   R.string.appearance_silvery_white);
        glossary.put( 12,   R.string.appearance_silvery_white);
        glossary.put( 13,   R.string.appearance_silvery);
        glossary.put( 14,   R.string.appearance_dark_grey_bluish_tinge);
        glossary.put( 15,   R.string.appearance_colourless_red_silvery_white);
        glossary.put( 16,   R.string.appearance_lemon_yellow);
        glossary.put( 17,   R.string.appearance_yellowish_green);
        glossary.put( 18,   R.string.appearance_colorless);
        glossary.put( 19,   R.string.appearance_silvery_white);
        glossary.put( 20,   R.string.appearance_silvery_white);
        glossary.put( 21,   R.string.appearance_silvery_white);
        glossary.put( 22,   R.string.appearance_silvery_metallic);
        glossary.put( 23,   R.string.appearance_silvery_gray_metallic);
        glossary.put( 24,   R.string.appearance_silvery_metallic);
        glossary.put( 25,   R.string.appearance_silvery_metallic);
        glossary.put( 26,   R.string.appearance_lustrous_metallic_grayish_tinge);
        glossary.put( 27,   R.string.appearance_lustrous_metallic_grayish_tinge);
        glossary.put( 28,   R.string.appearance_lustrous_metallic_silvery_tinge);
        glossary.put( 29,   R.string.appearance_copper_metallic);
        glossary.put( 30,   R.string.appearance_bluish_pale_gray);
        glossary.put( 31,   R.string.appearance_silvery_white);
        glossary.put( 32,   R.string.appearance_grayish_white);
        glossary.put( 33,   R.string.appearance_metallic_gray);
        glossary.put( 34,   R.string.appearance_gray_metallic_lustre);
        glossary.put( 35,   R.string.appearance_red_brown);
        glossary.put( 36,   R.string.appearance_colorless);
        glossary.put( 37,   R.string.appearance_silvery_white);
        glossary.put( 38,   R.string.appearance_silvery_white);
        glossary.put( 39,   R.string.appearance_silvery_white);
        glossary.put( 40,   R.string.appearance_silvery_white);
        glossary.put( 41,   R.string.appearance_gray_metallic);
        glossary.put( 42,   R.string.appearance_gray_metallic);
        glossary.put( 43,   R.string.appearance_silvery_gray_metallic);
        glossary.put( 44,   R.string.appearance_silvery_white_metallic);
        glossary.put( 45,   R.string.appearance_silvery_white_metallic);
        glossary.put( 46,   R.string.appearance_silvery_white_metallic);
        glossary.put( 47,   R.string.appearance_silver);
        glossary.put( 48,   R.string.appearance_silvery_gray_metallic);
        glossary.put( 49,   R.string.appearance_silvery_lustrous_gray);
        glossary.put( 50,   R.string.appearance_silvery_lustrous_gray);
        glossary.put( 51,   R.string.appearance_silvery_lustrous_gray);
        glossary.put( 52,   R.string.appearance_silvery_lustrous_gray);
        glossary.put( 53,   R.string.appearance_violet_dark_grey_lustrous);
        glossary.put( 54,   R.string.appearance_colorless);
        glossary.put( 55,   R.string.appearance_silvery_gold);
        glossary.put( 56,   R.string.appearance_silvery_white);
        glossary.put( 57,   R.string.appearance_silvery_white);
        glossary.put( 58,   R.string.appearance_silvery_white);
        glossary.put( 59,   R.string.appearance_silvery_white_yellowish_tinge);
        glossary.put( 60,   R.string.appearance_silvery_white_yellowish_tinge);
        glossary.put( 61,   R.string.appearance_metallic);
        glossary.put( 62,   R.string.appearance_silvery_white);
        glossary.put( 63,   R.string.appearance_silvery_white);
        glossary.put( 64,   R.string.appearance_silvery_white);
        glossary.put( 65,   R.string.appearance_silvery_white);
        glossary.put( 66,   R.string.appearance_silvery_white);
        glossary.put( 67,   R.string.appearance_silvery_white);
        glossary.put( 68,   R.string.appearance_silvery_white);
        glossary.put( 69,   R.string.appearance_silvery_white);
        glossary.put( 70,   R.string.appearance_silvery_white);
        glossary.put( 71,   R.string.appearance_silvery_white);
        glossary.put( 72,   R.string.appearance_grey_steel);
        glossary.put( 73,   R.string.appearance_gray_blue);
        glossary.put( 74,   R.string.appearance_grayish_white_lustrous);
        glossary.put( 75,   R.string.appearance_grayish_white);
        glossary.put( 76,   R.string.appearance_bluish_gray);
        glossary.put( 77,   R.string.appearance_silvery_white);
        glossary.put( 78,   R.string.appearance_grayish_white);
        glossary.put( 79,   R.string.appearance_gold);
        glossary.put( 80,   R.string.appearance_silvery_white);
        glossary.put( 81,   R.string.appearance_silvery_white);
        glossary.put( 82,   R.string.appearance_bluish_white);
        glossary.put( 83,   R.string.appearance_lustrous_reddish_white);
        glossary.put( 84,   R.string.appearance_silvery);
        glossary.put( 85,   R.string.appearance_metallic);
        glossary.put( 86,   R.string.appearance_colorless);
        glossary.put( 87,   R.string.appearance_metallic);
        glossary.put( 88,   R.string.appearance_metallic);
        glossary.put( 89,   R.string.appearance_silvery);
        glossary.put( 90,   R.string.appearance_silvery_white);
        glossary.put( 91,   R.string.appearance_silvery_metallic);
        glossary.put( 92,   R.string.appearance_metallic_gray);
        glossary.put( 93,   R.string.appearance_silvery_metallic);
        glossary.put( 94,   R.string.appearance_silvery_white);
        glossary.put( 95,   R.string.appearance_silvery_white);
        glossary.put( 96,   R.string.appearance_silver);
        // From 97 onward every entry is appearance_unknown, the same id get returns for absent
        // keys, so these puts make the table span 1 to 118 without changing any get result.
        glossary.put( 97,   R.string.appearance_unknown);
        glossary.put( 98,   R.string.appearance_unknown);
        glossary.put( 99,   R.string.appearance_unknown);
        glossary.put(100,   R.string.appearance_unknown);
        glossary.put(101,   R.string.appearance_unknown);
        glossary.put(102,   R.string.appearance_unknown);
        glossary.put(103,   R.string.appearance_unknown);
        glossary.put(104,   R.string.appearance_unknown);
        glossary.put(105,   R.string.appearance_unknown);
        glossary.put(106,   R.string.appearance_unknown);
        glossary.put(107,   R.string.appearance_unknown);
        glossary.put(108,   R.string.appearance_unknown);
        glossary.put(109,   R.string.appearance_unknown);
        glossary.put(110,   R.string.appearance_unknown);
        glossary.put(111,   R.string.appearance_unknown);
        glossary.put(112,   R.string.appearance_unknown);
        glossary.put(113,   R.string.appearance_unknown);
        glossary.put(114,   R.string.appearance_unknown);
        glossary.put(115,   R.string.appearance_unknown);
        glossary.put(116,   R.string.appearance_unknown);
        glossary.put(117,   R.string.appearance_unknown);
        // 118 is the highest key; anything above it reaches the fallback in get.
        glossary.put(118,   R.string.appearance_unknown);
    }

}
