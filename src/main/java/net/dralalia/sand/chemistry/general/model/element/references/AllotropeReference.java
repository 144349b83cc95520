/*
 * Lazily built, process-wide lookup from atomic number to the string resource ids naming that
 * element's allotropes. getInstance fills the table on its first call and returns the single
 * shared instance; get then reads from it.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.annotation.StringRes;
import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * Allotrope reference.
 * Stores information about allotropes.
 */
public class AllotropeReference {

    private static final AllotropeReference instance = new AllotropeReference();
    private final SparseArrayCompat<int[]> glossary = new SparseArrayCompat<>();

    private AllotropeReference() {}

    public static AllotropeReference getInstance() {
        if (instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * Returns null for numbers with no entry, such as 1 or 7, while get(6) yields six ids. The
     * array handed back is the one held in the table, not a copy.
     */
    public @StringRes int[] get(int number) {
        return glossary.get(number);
    }

    /**
     * Only thirteen atomic numbers have entries, with array lengths from two to six.
     */
    private void init() {
        glossary.put( 5, new int[]{R.string._5_1,R.string._5_2,R.string._5_3,R.string._5_4,R.string._5_5,R.string._5_6});
        glossary.put( 6, new int[]{R.string._6_1,R.string._6_2,R.string._6_3,R.string._6_4,R.string._6_5,R.string._6_6});
        glossary.put( 8, new int[]{R.string._8_1,R.string._8_2});
        glossary.put( 9, new int[]{R.string._9_1,R.string._9_2});
        glossary.put(14, new int[]{R.string._14_1,R.string._14_2,R.string._14_3});
        glossary.put(15, new int[]{R.string._15_1,R.string._15_2,R.string._15_3,R.string._15_4,R.string._15_5});
        glossary.put(16, new int[]{R.string._16_1,R.string._16_2,R.string._16_3,R.string._16_4});
        glossary.put(33, new int[]{R.string._33_1,R.string._33_2,R.string._33_3});
        glossary.put(34, new int[]{R.string._34_1,R.string._34_2});
        glossary.put(50, new int[]{R.string._50_1,R.string._50_2});
        glossary.put(51, new int[]{R.string._51_1,R.string._51_2,R.string._51_3,R.string._51_4});
        glossary.put(52, new int[]{R.string._52_1,R.string._52_2});
        glossary.put(84, new int[]{R.string._84_1,R.string._84_2});
    }

}
