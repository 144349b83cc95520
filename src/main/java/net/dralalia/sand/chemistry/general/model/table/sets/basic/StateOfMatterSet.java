/*
 * Colours table cells by state of matter: marker colours come from the shared
 * StateOfMatterReference instance keyed by atomic number, and legend rows are the StateOfMatter
 * constants indexed by ordinal.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.basics.StateOfMatter;
import net.dralalia.sand.chemistry.general.model.element.references.StateOfMatterReference;

public class StateOfMatterSet extends ElementsSet {

    public StateOfMatterSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return StateOfMatterReference.getInstance().get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return StateOfMatter.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // For example, with three constants, refs 0, 1 and 2 are valid and 3 or -1 yields
        // 0xFFFFFFFF, opaque white in Android's ARGB packing.
        if ((ref > -1) && (ref < StateOfMatter.values().length))
            return StateOfMatter.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // -1 stands for an out-of-range ref instead of a name value.
        if ((ref > -1) && (ref < StateOfMatter.values().length))
            return StateOfMatter.values()[ref].getName();
        return -1;
    }
}
