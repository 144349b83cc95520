/*
 * Immutable holder of an element's hardness on the Mohs, Brinell and Vickers scales, kept as
 * strings exactly as given at construction.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

public class Hardness {
    private final String mohs;
    private final String brinell;
    private final String vickers;

    public Hardness(String mohs, String brinell, String vickers) {
        this.mohs = mohs;
        this.brinell = brinell;
        this.vickers = vickers;
    }

    public String getMohs() {
        return mohs;
    }

    public String getBrinell() {
        return brinell;
    }

    public String getVickers() {
        return vickers;
    }
}
