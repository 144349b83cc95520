/*
 * Two radioactivity classes, each mapped to a display color given as hex text.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

/**
 * Radioactivity.
 */
public enum Radioactivity {

    Radioactive("#21e310"),
    NonRadioactive("#75f5f2");

    private final String color;

    Radioactivity(String color) {
        this.color = color;
    }

    /**
     * The hex text is parsed again on each call.
     */
    public int getColor() { return Color.parseColor(color); }

}
