/*
 * Lists natural occurrence categories, each carrying a hex color text and a string resource id for
 * display.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import androidx.annotation.StringRes;

import net.dralalia.sand.chemistry.R;

/**
 * Natural occurrence.
 */
public enum NaturalOccurrence {

    Primordial("#009933", R.string.occurrence_primordial),
    FromDecay("#0066ff", R.string.occurrence_from_decay),
    Synthetic("#cc33ff", R.string.occurrence_synthetic);

    private final String color;
    private final @StringRes int name;

    NaturalOccurrence(String color, @StringRes int name) {
        this.color = color;
        this.name = name;
    }

    /**
     * Parses the hex text into a packed ARGB int on every call; Color.parseColor throws on
     * malformed text.
     */
    public int getColor() { return Color.parseColor(color); }
    public int getName() {
        return name;
    }

}
