/*
 * Immutable holder of three integer atomic radii, empirical, van der Waals and covalent, fixed at
 * construction and exposed through getters.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

public class AtomicRadii {
    private final int empirical;
    private final int vanDerWaals;
    private final int covalent;

    public AtomicRadii(int empirical, int vanDerWaals, int covalent) {
        this.empirical = empirical;
        this.vanDerWaals = vanDerWaals;
        this.covalent = covalent;
    }

    public int getEmpirical() {
        return empirical;
    }

    public int getVanDerWaals() {
        return vanDerWaals;
    }

    public int getCovalent() {
        return covalent;
    }
}
