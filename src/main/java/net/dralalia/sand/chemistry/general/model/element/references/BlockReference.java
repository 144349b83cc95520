/*
 * Derives an element's block from its atomic number by range tests alone, with no table or
 * singleton.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Block;

/**
 * Block reference.
 * Stores information about elements' blocks.
 */
public class BlockReference {

    public static final int[] TAGS = {R.string.tag_block};
    public static final int REFERENCE_ID = 13;

    /**
     * Ranges for F, P and D never overlap, so at most one test sets type; anything unmatched,
     * including 0, negatives, 119, 120 and 122 upward, falls to S. Examples: 57 gives D, 58 gives
     * F, 113 gives P, 1 gives S.
     */
    public static Block.Type get(int number) {
        Block.Type type = null;
        if ((number >= 58 && number <= 71) || (number >= 90 && number <= 103)) type = Block.Type.F;
        if ((number >= 5 && number <= 10) || (number >= 13 && number <= 18) || (number >= 31 && number <= 36)
                || (number >= 49 && number <= 54) || (number >= 81 && number <= 86) || (number >= 113 && number <= 118)) type = Block.Type.P;
        if ((number >= 21 && number <= 30) || (number >= 39 && number <= 48) || (number >= 72 && number <= 80)
                || (number >= 104 && number <= 112) || number == 57 || number == 89 || number == 121) type = Block.Type.D;
        return type == null ? Block.Type.S : type;
    }

}
