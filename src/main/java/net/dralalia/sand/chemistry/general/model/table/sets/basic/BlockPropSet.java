/*
 * Colours table cells by element block: each cell's marker colour comes from BlockReference for
 * its atomic number, and legend rows are indexed by Block.Type ordinal.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.basics.Block;
import net.dralalia.sand.chemistry.general.model.element.references.BlockReference;

public class BlockPropSet extends ElementsSet {

    public BlockPropSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return BlockReference.get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return Block.Type.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // Valid refs run from 0 to getLegendLength() - 1; anything else yields 0xFFFFFFFF, which
        // is opaque white in Android's ARGB packing.
        if ((ref > -1) && (ref < Block.Type.values().length))
            return Block.Type.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // Returns -1 for an out-of-range ref instead of a name value.
        if ((ref > -1) && (ref < Block.Type.values().length))
            return Block.Type.values()[ref].getName();
        return -1;
    }
}
