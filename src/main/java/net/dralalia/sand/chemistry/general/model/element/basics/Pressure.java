package net.dralalia.sand.chemistry.general.model.element.basics;

import androidx.annotation.StringRes;

/**
 * Pressure of a temperature point, kept in the unit it was given (0 when unknown).
 */
public class Pressure {

    private final float value;
    /**
     * Resource id of the unit's label; the value is never converted, so compare values only within
     * one unit.
     */
    @StringRes
    private final int unit;

    public Pressure(float value, @StringRes int unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    @StringRes
    public int getUnit() {
        return unit;
    }
}
