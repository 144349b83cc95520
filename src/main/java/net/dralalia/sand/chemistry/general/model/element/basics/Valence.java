/*
 * Maps valences 0 to 9, plus Unknown, to a display color and a string resource id.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import androidx.annotation.StringRes;

import net.dralalia.sand.chemistry.R;

/**
 * Valence.
 */
public enum Valence {

    /**
     * Constant names and ordinals line up: Valence_N has ordinal N, so ordinal() yields the
     * valence for the numbered constants, while Unknown has ordinal 10.
     */
    Valence_0("#a31aff", R.string._0),
    Valence_1("#de703c", R.string._1),
    Valence_2("#f0c327", R.string._2),
    Valence_3("#00e600", R.string._3),
    Valence_4("#ff0066", R.string._4),
    Valence_5("#1a8cff", R.string._5),
    Valence_6("#77773c", R.string._6),
    Valence_7("#ffccff", R.string._7),
    Valence_8("#0000ff", R.string._8),
    Valence_9("#8D6E63", R.string._9),
    Unknown("#bdbdbd", R.string.valence_unknown);

    private final String color;
    private final @StringRes int name;

    Valence(String color, @StringRes int name) {
        this.color = color;
        this.name = name;
    }

    /**
     * Parses the hex text into an ARGB int on each call.
     */
    public int getColor() { return Color.parseColor(color); }
    public int getName() {
        return name;
    }

}
