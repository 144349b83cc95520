package net.dralalia.sand.chemistry.general.model.table.sets.basic;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

/**
 * A colour scheme of the table: a marker colour per element and the legend that explains it.
 */
public abstract class ElementsSet {

    @StringRes
    private final int name;
    @StringRes
    private final int description;

    /**
     * Package-private, so every colour scheme is declared in this package. Both arguments are
     * string resource ids, not text.
     */
    ElementsSet(@StringRes int titleResId, @StringRes int legendCapResId) {
        name = titleResId;
        description = legendCapResId;
    }

    @StringRes
    public int getName() {
        return name;
    }

    @StringRes
    public int getDescription() {
        return description;
    }

    /**
     * Colour of the marker for the element with this atomic number.
     */
    @ColorInt
    public abstract int getMarkerColor(int atomicNum);

    public abstract int getLegendLength();

    @ColorInt
    public abstract int getLegendColor(int ref);

    @StringRes
    public abstract int getLegendTitle(int ref);
}
