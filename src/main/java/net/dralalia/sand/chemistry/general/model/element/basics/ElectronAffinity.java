/*
 * Immutable holder of an electron affinity as two preformatted strings, in eV and in kJ, plus an
 * int reference, all set at construction.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

public class ElectronAffinity {
    private final String eV;
    private final String kJ;
    private final int reference;

    public ElectronAffinity(String eV, String kJ, int reference) {
        this.eV = eV;
        this.kJ = kJ;
        this.reference = reference;
    }

    public String geteV() {
        return eV;
    }

    public String getkJ() {
        return kJ;
    }

    public int getReference() {
        return reference;
    }
}
