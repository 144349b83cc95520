/*
 * Colours table cells by how each element occurs in nature: marker colours come from the shared
 * NaturalOccurrenceReference instance, and the legend has one row per NaturalOccurrence constant,
 * in declaration order.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.basics.NaturalOccurrence;
import net.dralalia.sand.chemistry.general.model.element.references.NaturalOccurrenceReference;

public class NaturalOccurrenceSet extends ElementsSet {

    public NaturalOccurrenceSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return NaturalOccurrenceReference.getInstance().get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return NaturalOccurrence.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // Legend refs are ordinals, so valid values run from 0 to getLegendLength() - 1; others
        // give 0xFFFFFFFF, opaque white in Android's ARGB packing.
        if ((ref > -1) && (ref < NaturalOccurrence.values().length))
            return NaturalOccurrence.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // -1 signals an out-of-range ref rather than a name value.
        if ((ref > -1) && (ref < NaturalOccurrence.values().length))
            return NaturalOccurrence.values()[ref].getName();
        return -1;
    }
}
