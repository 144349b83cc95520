/*
 * Colours table cells by nutritional role: each marker colour is read from NutritionReference for
 * the atomic number, and legend rows are the NutritionReference.Type constants taken by ordinal.
 */
package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import net.dralalia.sand.chemistry.general.model.element.references.NutritionReference;

public class NutritionSet extends ElementsSet {

    public NutritionSet(int titleResId, int legendCapResId) {
        super(titleResId, legendCapResId);
    }

    @Override
    public int getMarkerColor(int atomicNum) {
        return NutritionReference.get(atomicNum).getColor();
    }

    @Override
    public int getLegendLength() {
        return NutritionReference.Type.values().length;
    }

    @Override
    public int getLegendColor(int ref) {
        // Refs outside 0 to getLegendLength() - 1 return 0xFFFFFFFF, opaque white in Android's
        // ARGB packing.
        if ((ref > -1) && (ref < NutritionReference.Type.values().length))
            return NutritionReference.Type.values()[ref].getColor();
        return 0xFFFFFFFF;
    }

    @Override
    public int getLegendTitle(int ref) {
        // Returns -1 for an out-of-range ref, not a name value.
        if ((ref > -1) && (ref < NutritionReference.Type.values().length))
            return NutritionReference.Type.values()[ref].getName();
        return -1;
    }
}
