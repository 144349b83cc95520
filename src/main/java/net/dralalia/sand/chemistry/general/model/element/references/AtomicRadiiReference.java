/*
 * Lazily filled, shared lookup from atomic number to an AtomicRadii object built from three
 * integers. getInstance populates the table on first use and returns the single instance; get
 * reads it directly and, unlike AppearanceReference, supplies no fallback, so numbers without an
 * entry yield null. Entries cover atomic numbers 1 through 95 only.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;

/**
 * Atomic radii reference.
 * Stores information about elements' atomic radii.
 */
public class AtomicRadiiReference {

    /**
     * Four tag string resource ids; as with any Java array, the contents stay writable despite
     * final.
     */
    public static final int[] TAGS = {R.string.tag_radii_1,R.string.tag_radii_2,R.string.tag_radii_3,R.string.tag_radii_4};
    public static final int REFERENCE_ID = 12;
    /**
     * Eager singleton, left empty until getInstance triggers init.
     */
    private static final AtomicRadiiReference instance = new AtomicRadiiReference();
    /**
     * Not declared final, unlike the tables in the other references, though nothing in this class
     * reassigns it.
     */
    private SparseArrayCompat<AtomicRadii> glossary = new SparseArrayCompat<>();

    private AtomicRadiiReference() {}

    /**
     * init runs only while the table is empty; once it has stored its 95 entries, later calls
     * return the instance unchanged.
     */
    public static AtomicRadiiReference getInstance() {
        if (instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * Returns null for 0, negatives and anything above 95, e.g. get(96) or get(118), even though
     * AppearanceReference answers up to 118, so callers must null-check. get(1) returns the
     * AtomicRadii built from 25, 120 and 38.
     */
    public AtomicRadii get(int number) {
        return glossary.get(number);
    }

    /**
     * Each entry passes three ints to AtomicRadii in a fixed positional order, with keys running 1
     * to 95 and no gaps; any change to the constructor's parameter order would silently reorder
     * every row.
     */
    private void init() {
        glossary.put(  1,new AtomicRadii( 25, 120,  38));
        glossary.put(  2,new AtomicRadii(120, 140,  32));
        glossary.put(  3,new AtomicRadii(145, 182, 134));
        glossary.put(  4,new AtomicRadii(105, 153,  90));
        glossary.put(  5,new AtomicRadii( 85, 192,  82));
        glossary.put(  6,new AtomicRadii( 70, 170,  77));
        glossary.put(  7,new AtomicRadii( 65, 155,  75));
        glossary.put(  8,new AtomicRadii( 60, 152,  73));
        glossary.put(  9,new AtomicRadii( 50, 147,  71));
        glossary.put( 10,new AtomicRadii(160, 154,  69));
        glossary.put( 11,new AtomicRadii(180, 227, 154));
        glossary.put( 12,new AtomicRadii(150, 173, 130));
        glossary.put( 13,new AtomicRadii(125, 184, 118));
        glossary.put( 14,new AtomicRadii(110, 210, 111));
        glossary.put( 15,new AtomicRadii(100, 180, 106));
        glossary.put( 16,new AtomicRadii(100, 180, 102));
        glossary.put( 17,new AtomicRadii(100, 175,  99));
        glossary.put( 18,new AtomicRadii( 71, 188,  97));
        glossary.put( 19,new AtomicRadii(220, 275, 196));
        glossary.put( 20,new AtomicRadii(180, 231, 174));
        glossary.put( 21,new AtomicRadii(160, 211, 144));
        // -1 appears in the second position for 22 to 27, 39 to 45, 57 to 77 and elsewhere; it is
        // stored unchanged, so code reading these values sees -1 rather than an absent object.
        glossary.put( 22,new AtomicRadii(140,  -1, 136));
        glossary.put( 23,new AtomicRadii(135,  -1, 125));
        glossary.put( 24,new AtomicRadii(140,  -1, 127));
        glossary.put( 25,new AtomicRadii(140,  -1, 139));
        glossary.put( 26,new AtomicRadii(140,  -1, 125));
        glossary.put( 27,new AtomicRadii(135,  -1, 126));
        glossary.put( 28,new AtomicRadii(135, 163, 121));
        glossary.put( 29,new AtomicRadii(135, 140, 138));
        glossary.put( 30,new AtomicRadii(135, 139, 131));
        glossary.put( 31,new AtomicRadii(130, 187, 126));
        glossary.put( 32,new AtomicRadii(125, 211, 122));
        glossary.put( 33,new AtomicRadii(115, 185, 119));
        glossary.put( 34,new AtomicRadii(115, 190, 116));
        glossary.put( 35,new AtomicRadii(115, 185, 114));
        // Here, and for 54 and 85 to 87, the first position holds -1.
        glossary.put( 36,new AtomicRadii( -1, 202, 110));
        glossary.put( 37,new AtomicRadii(235, 303, 211));
        glossary.put( 38,new AtomicRadii(200, 249, 192));
        glossary.put( 39,new AtomicRadii(180,  -1, 162));
        glossary.put( 40,new AtomicRadii(155,  -1, 148));
        glossary.put( 41,new AtomicRadii(145,  -1, 137));
        glossary.put( 42,new AtomicRadii(145,  -1, 145));
        glossary.put( 43,new AtomicRadii(135,  -1, 156));
        glossary.put( 44,new AtomicRadii(130,  -1, 126));
        glossary.put( 45,new AtomicRadii(135,  -1, 135));
        glossary.put( 46,new AtomicRadii(140, 163, 131));
        glossary.put( 47,new AtomicRadii(160, 172, 153));
        glossary.put( 48,new AtomicRadii(155, 158, 148));
        glossary.put( 49,new AtomicRadii(155, 193, 144));
        glossary.put( 50,new AtomicRadii(145, 217, 141));
        glossary.put( 51,new AtomicRadii(145, 206, 138));
        glossary.put( 52,new AtomicRadii(140, 206, 135));
        glossary.put( 53,new AtomicRadii(140, 198, 133));
        glossary.put( 54,new AtomicRadii( -1, 216, 130));
        glossary.put( 55,new AtomicRadii(260, 343, 225));
        glossary.put( 56,new AtomicRadii(215, 268, 198));
        glossary.put( 57,new AtomicRadii(195,  -1, 169));
        // From 58 to 70 both the second and third positions are -1, leaving only the first value
        // set.
        glossary.put( 58,new AtomicRadii(185,  -1,  -1));
        glossary.put( 59,new AtomicRadii(185,  -1,  -1));
        glossary.put( 60,new AtomicRadii(185,  -1,  -1));
        glossary.put( 61,new AtomicRadii(185,  -1,  -1));
        glossary.put( 62,new AtomicRadii(185,  -1,  -1));
        glossary.put( 63,new AtomicRadii(185,  -1,  -1));
        glossary.put( 64,new AtomicRadii(180,  -1,  -1));
        glossary.put( 65,new AtomicRadii(175,  -1,  -1));
        glossary.put( 66,new AtomicRadii(175,  -1,  -1));
        glossary.put( 67,new AtomicRadii(175,  -1,  -1));
        glossary.put( 68,new AtomicRadii(175,  -1,  -1));
        glossary.put( 69,new AtomicRadii(175,  -1,  -1));
        glossary.put( 70,new AtomicRadii(175,  -1,  -1));
        glossary.put( 71,new AtomicRadii(175,  -1, 160));
        glossary.put( 72,new AtomicRadii(155,  -1, 150));
        glossary.put( 73,new AtomicRadii(145,  -1, 138));
        glossary.put( 74,new AtomicRadii(135,  -1, 146));
        glossary.put( 75,new AtomicRadii(135,  -1, 159));
        glossary.put( 76,new AtomicRadii(130,  -1, 128));
        glossary.put( 77,new AtomicRadii(135,  -1, 137));
        glossary.put( 78,new AtomicRadii(135, 175, 128));
        glossary.put( 79,new AtomicRadii(135, 166, 144));
        glossary.put( 80,new AtomicRadii(150, 155, 149));
        glossary.put( 81,new AtomicRadii(190, 196, 148));
        glossary.put( 82,new AtomicRadii(180, 202, 147));
        glossary.put( 83,new AtomicRadii(160, 207, 146));
        glossary.put( 84,new AtomicRadii(190, 197,  -1));
        glossary.put( 85,new AtomicRadii( -1, 202,  -1));
        glossary.put( 86,new AtomicRadii( -1, 220, 145));
        glossary.put( 87,new AtomicRadii( -1, 348,  -1));
        glossary.put( 88,new AtomicRadii(215, 283,  -1));
        glossary.put( 89,new AtomicRadii(195,  -1,  -1));
        glossary.put( 90,new AtomicRadii(180,  -1,  -1));
        glossary.put( 91,new AtomicRadii(180,  -1,  -1));
        glossary.put( 92,new AtomicRadii(175, 186,  -1));
        glossary.put( 93,new AtomicRadii(175,  -1,  -1));
        glossary.put( 94,new AtomicRadii(175,  -1,  -1));
        // 95 is the last key; nothing is stored from 96 upward, so get returns null for those
        // numbers.
        glossary.put( 95,new AtomicRadii(175,  -1,  -1));
    }

}
