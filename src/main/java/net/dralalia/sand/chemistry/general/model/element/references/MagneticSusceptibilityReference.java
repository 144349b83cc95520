/*
 * Supplies magnetic susceptibility as display text per element from a singleton that builds a
 * string array on first use. getInstance calls init while the array is still null, and get reads
 * entry atomicNumber − 1. Entries may be null, which get passes straight back to the caller.
 * getComment adds a separate string resource id note, currently only for carbon.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.R;

public class MagneticSusceptibilityReference {

    public static final int REFERENCE_ID = 27;

    /**
     * String resource ids of the tags tied to this reference, one for susceptibility and one for
     * magnetic ordering.
     */
    public static final int[] TAGS = {R.string.tag_magnetic_susceptibility, R.string.tag_magnetic_ordering};

    private static final MagneticSusceptibilityReference instance = new MagneticSusceptibilityReference();
    /**
     * Indexed by atomicNumber − 1 and null until init runs; a null array entry means no value is
     * known for that element.
     */
    private String[] glossary = null;

    private MagneticSusceptibilityReference() {
    }

    public static MagneticSusceptibilityReference getInstance() {
        // A null array is the marker that init has not run yet.
        if (instance.glossary == null)
            instance.init();

        return instance;
    }

    public String get(int atomicNumber) {
        String rv = null;

        // Only the upper end is tested, so callers must pass 1 or more; the array holds 90
        // entries, so get(90) returns the last value, get(91) returns null, and get(7) returns the
        // null stored for that element.
        if ((glossary != null) && (glossary.length > atomicNumber - 1))
            rv = glossary[atomicNumber - 1];

        return rv;
    }

    private void init() {
        // Each value keeps its power of ten as text, with the exponent wrapped in sup and small
        // tags, so it shows as a superscript only when rendered as HTML. Positions are fixed by
        // order, with the atomicNumber markers as checkpoints, so inserting or dropping one entry
        // shifts every later element by one.
        glossary = new String[]{
                "−3.98·10<sup><small>−6</sup></small>",
                "−1.88·10<sup><small>−6</sup></small>",
                "+14.2·10<sup><small>−6</sup></small>",
                "−9.0·10<sup><small>−6</sup></small>",
                /* atomicNumber = 5 */"−6.7·10<sup><small>−6</sup></small>",
                "−5.9·10<sup><small>−6</sup></small>",
                null,
                "+3449.0·10<sup><small>−6</sup></small>",
                null,
                /* atomicNumber = 10 */"−6.74·10<sup><small>−6</sup></small>",
                "+16.0·10<sup><small>−6</sup></small>",
                "+13.1·10<sup><small>−6</sup></small>",
                "+16.5·10<sup><small>−6</sup></small>",
                "−3.9·10<sup><small>−6</sup></small>",
                /* atomicNumber = 15 */"−20.8·10<sup><small>−6</sup></small>",
                "−15.5·10<sup><small>−6</sup></small>",
                "−40.5·10<sup><small>−6</sup></small>",
                "−19.6·10<sup><small>−6</sup></small>",
                "+20.8·10<sup><small>−6</sup></small>",
                /* atomicNumber = 20 */"+40.0·10<sup><small>−6</sup></small>",
                "+315.0·10<sup><small>−6</sup></small>",
                "+153.0·10<sup><small>−6</sup></small>",
                "+255.0·10<sup><small>−6</sup></small>",
                "+280.0·10<sup><small>−6</sup></small>",
                "+529.0·10<sup><small>−6</sup></small>",
                null,
                null,
                null,
                "−5.46·10<sup><small>−6</sup></small>",
                /* atomicNumber = 30 */"−11.4·10<sup><small>−6</sup></small>",
                "−21.6·10<sup><small>−6</sup></small>",
                "−76.84·10<sup><small>−6</sup></small>",
                "−5.5·10<sup><small>−6</sup></small>",
                "−25.0·10<sup><small>−6</sup></small>",
                "−56.4·10<sup><small>−6</sup></small>",
                "−28.8·10<sup><small>−6</sup></small>",
                "+17.0·10<sup><small>−6</sup></small>",
                "−92.0·10<sup><small>−6</sup></small>",
                "+2.15·10<sup><small>−6</sup></small>",
                /* atomicNumber = 40 */null,
                null,
                "+89.0·10<sup><small>−6</sup></small>",
                "+270.0·10<sup><small>−6</sup></small>",
                "+43.2·10<sup><small>−6</sup></small>",
                "+111.0·10<sup><small>−6</sup></small>",
                "+567.4·10<sup><small>−6</sup></small>",
                "−19.5·10<sup><small>−6</sup></small>",
                "−19.8·10<sup><small>−6</sup></small>",
                "−64.0·10<sup><small>−6</sup></small>",
                /* atomicNumber = 50 */"+3.1·10<sup><small>−6</sup></small>",
                "−99.0·10<sup><small>−6</sup></small>",
                "−39.5·10<sup><small>−6</sup></small>",
                "−88.7·10<sup><small>−6</sup></small>",
                "−43.9·10<sup><small>−6</sup></small>",
                null,
                "+20.6·10<sup><small>−6</sup></small>",
                "+118.0·10<sup><small>−6</sup></small>",
                "+2450.0·10<sup><small>−6</sup></small>",
                "+5010.0·10<sup><small>−6</sup></small>",
                /* atomicNumber = 60 */"+5628.0·10<sup><small>−6</sup></small>",
                null,
                "+1860.0·10<sup><small>−6</sup></small>",
                "+34000.0·10<sup><small>−6</sup></small>",
                "+755000.0·10<sup><small>−6</sup></small>",
                "+146000·10<sup><small>−6</sup></small>",
                "+103500·10<sup><small>−6</sup></small>",
                null,
                "+44300.0·10<sup><small>−6</sup></small>",
                "+25500·10<sup><small>−6</sup></small>",
                /* atomicNumber = 70 */"+249.0·10<sup><small>−6</sup></small>",
                null,
                "+75.0·10<sup><small>−6</sup></small>",
                "+154.0·10<sup><small>−6</sup></small>",
                "+59.0·10<sup><small>−6</sup></small>",
                "+67.6·10<sup><small>−6</sup></small>",
                "+11·10<sup><small>−6</sup></small>",
                "+25.6·10<sup><small>−6</sup></small>",
                "+201.9·10<sup><small>−6</sup></small>",
                "−28.0·10<sup><small>−6</sup></small>",
                /* atomicNumber = 80 */"−33.44·10<sup><small>−6</sup></small>",
                "−50.9·10<sup><small>−6</sup></small>",
                "−23.0·10<sup><small>−6</sup></small>",
                "−280.1·10<sup><small>−6</sup></small>",
                null,
                null,
                null,
                null,
                null,
                null,
                "+132.0·10<sup><small>−6</sup></small>"
        };
    }

    /**
     * Returns a string resource id for carbon (6) only; every other number gets 0, which here
     * means no note, unlike MolarHeatCapacityReference, which returns null instead.
     */
    public int getComment(int atomicNumber) {
        return (atomicNumber == 6)
                ? R.string._graphite
                : 0;
    }

}
