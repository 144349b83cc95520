/*
 * Immutable pair of electronegativity values, on the Pauling and Allen scales, stored as floats
 * set at construction.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

public class Electronegativity {
    private final float pauling;
    private final float allen;

    public Electronegativity(float pauling, float allen) {
        this.pauling = pauling;
        this.allen = allen;
    }

    public float getPauling() {
        return pauling;
    }

    public float getAllen() {
        return allen;
    }
}
