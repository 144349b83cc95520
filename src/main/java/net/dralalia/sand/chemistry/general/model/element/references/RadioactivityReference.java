package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.general.model.element.basics.Radioactivity;

/**
 * Classifies elements as radioactive purely by atomic number. No table is involved.
 */
public class RadioactivityReference {

    /**
     * @param atomicNumber elements atomic number
     * @return {@link Radioactivity} of the element with given atomic number
     */
    public static Radioactivity getRadioactivity(int atomicNumber) {
        // Radioactive are 43, 61 and every number from 83 up. Any other value, including zero and
        // negatives, counts as non-radioactive.
        if (atomicNumber == 43 || atomicNumber == 61 || atomicNumber >= 83) {
            return Radioactivity.Radioactive;
        }
        return Radioactivity.NonRadioactive;
    }
}
