/*
 * Immutable value object holding four text forms of an element's standard atomic weight, kept as
 * strings so each form keeps its notation as given.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

/**
 * Standard atomic weight.
 */
public class StandardAtomicWeight {
    private final String standard;
    private final String abridged;
    private final String conventional;
    private final String formal;

    /**
     * Arguments are taken in field order: standard, abridged, conventional, formal; none is
     * checked, so nulls pass straight through.
     */
    public StandardAtomicWeight(String standard, String abridged, String conventional, String formal) {
        this.standard = standard;
        this.abridged = abridged;
        this.conventional = conventional;
        this.formal = formal;
    }

    public String getStandard() {
        return standard;
    }
    public String getAbridged() {
        return abridged;
    }
    public String getConventional() {
        return conventional;
    }
    public String getFormal() {
        return formal;
    }

}
