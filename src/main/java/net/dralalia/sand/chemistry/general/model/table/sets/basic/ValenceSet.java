/*
 * Colours table cells by valence: marker colours come from the shared ValenceReference instance
 * for each atomic number, and the legend has one row per Valence constant, by ordinal.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.basics.Valence;
import net.dralalia.sand.chemistry.general.model.element.references.ValenceReference;

public class ValenceSet extends ElementsSet {

    public ValenceSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return ValenceReference.getInstance().get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return Valence.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // Out-of-range refs fall back to 0xFFFFFFFF, opaque white in Android's ARGB packing.
        if ((ref > -1) && (ref < Valence.values().length))
            return Valence.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // -1 marks an out-of-range ref rather than a name value.
        if ((ref > -1) && (ref < Valence.values().length))
            return Valence.values()[ref].getName();
        return -1;
    }
}
