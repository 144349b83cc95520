/*
 * Enumerates states of matter for display, pairing each with a hex color and a string resource id;
 * Unknown is the fallback for elements without a known state.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import androidx.annotation.StringRes;

import net.dralalia.sand.chemistry.R;

/**
 * State of matter.
 */
public enum StateOfMatter {

    Gas("#FFD600", R.string.state_gas),
    Solid("#009933", R.string.state_solid),
    Liquid("#0066ff", R.string.state_liquid),
    Unknown("#bdbdbd", R.string.state_unknown);

    private final String color;
    private final @StringRes int name;

    StateOfMatter(String color, @StringRes int name) {
        this.color = color;
        this.name = name;
    }

    /**
     * Converts the hex text to an ARGB int on every call.
     */
    public int getColor() { return Color.parseColor(color); }
    public int getName() {
        return name;
    }

}
