/*
 * Colours table cells by element family: marker colours come from the shared FamilyReference
 * instance by atomic number, and the legend lists every Family.Type in ordinal order.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.basics.Family;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;

public class MetallicPropSet extends ElementsSet {

    public MetallicPropSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return FamilyReference.getInstance().get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return Family.Type.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // A ref below 0 or at or above getLegendLength() gets 0xFFFFFFFF, opaque white in
        // Android's ARGB packing.
        if ((ref > -1) && (ref < Family.Type.values().length))
            return Family.Type.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // Returns -1 for an out-of-range ref in place of a name value.
        if ((ref > -1) && (ref < Family.Type.values().length))
            return Family.Type.values()[ref].getName();
        return -1;
    }
}
