/*
 * Enum of electrical behaviours, each carrying the string resource id of its label; Unknown points
 * at the no_data string.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import net.dralalia.sand.chemistry.R;

public enum ElectricalType {
    Conductor(R.string.et_conductor),
    Insulator(R.string.et_insulator),
    Semiconductor(R.string.et_semiconductor),
    Unknown(R.string.no_data);

    private final int name;

    ElectricalType(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}
