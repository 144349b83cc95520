/*
 * Enumerates magnetic ordering kinds, each paired with a string resource id for its display label.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import androidx.annotation.StringRes;

import net.dralalia.sand.chemistry.R;

/**
 * Magnetic ordering.
 */
public enum MagneticOrdering {

    Diamagnetic(R.string.mo_diamagnetic),
    Paramagnetic(R.string.mo_paramagnetic),
    Antiferromagnetic(R.string.mo_antiferromagnetic),
    Ferromagnetic(R.string.mo_ferromagnetic),
    /**
     * Unknown reuses the shared no_data string rather than an ordering-specific one.
     */
    Unknown(R.string.no_data);

    private final @StringRes int name;

    MagneticOrdering(@StringRes int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }

}
