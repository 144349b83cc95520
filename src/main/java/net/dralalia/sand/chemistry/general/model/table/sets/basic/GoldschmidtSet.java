/*
 * Colours table cells by Goldschmidt class: each marker colour is looked up in
 * GoldschmidtReference by atomic number, and legend rows map one-to-one onto
 * GoldschmidtReference.Type ordinals.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.references.GoldschmidtReference;

public class GoldschmidtSet extends ElementsSet {

    public GoldschmidtSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return GoldschmidtReference.get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return GoldschmidtReference.Type.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // Refs outside 0 to getLegendLength() - 1 fall back to 0xFFFFFFFF, opaque white in
        // Android's ARGB packing.
        if ((ref > -1) && (ref < GoldschmidtReference.Type.values().length))
            return GoldschmidtReference.Type.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // -1 marks an out-of-range ref rather than a name value.
        if ((ref > -1) && (ref < GoldschmidtReference.Type.values().length))
            return GoldschmidtReference.Type.values()[ref].getName();
        return -1;
    }
}
