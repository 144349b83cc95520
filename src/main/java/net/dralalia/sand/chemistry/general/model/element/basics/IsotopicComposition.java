/*
 * Enum of isotopic composition kinds, each with a hex colour that getColor parses into an ARGB int
 * on every call.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

public enum IsotopicComposition {
    MonoIsotopic("#63b521"),
    PolyIsotopic("#82c59c"),
    Unknown("#f0f0f0");


    private final String color;

    IsotopicComposition(String color) {
        this.color = color;
    }

    public int getColor() {
        return Color.parseColor(color);
    }
}
