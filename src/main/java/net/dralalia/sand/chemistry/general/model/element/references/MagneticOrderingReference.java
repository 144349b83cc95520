/*
 * Classifies an element's magnetic ordering from its atomic number alone, using a chain of range
 * tests where the first match wins and anything left over is Paramagnetic.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering;

import static net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering.Antiferromagnetic;
import static net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering.Diamagnetic;
import static net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering.Ferromagnetic;
import static net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering.Paramagnetic;
import static net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering.Unknown;

public class MagneticOrderingReference {

    public static final int REFERENCE_ID = 26;

    public static final int[] TAGS = {};

    public static MagneticOrdering get(int argn) {
        // Runs first, so its ranges take priority over later tests; for example 29 falls in 29–36
        // and returns Diamagnetic, and 0 or any negative number also lands here through argn < 3.
        if ((argn < 3)
                || (argn > 3) && (argn < 8)
                || (argn == 10)
                || (argn > 13) && (argn < 19)
                || (argn > 28) && (argn < 37)
                || (argn > 46) && (argn < 55)
                || (argn > 78) && (argn < 84))
            return Diamagnetic;

        if (argn == 24)
            return Antiferromagnetic;

        // Only 26–28 and 64 reach this branch, since 29 and up to 36 were already claimed as
        // Diamagnetic above.
        if (((argn > 25) && (argn < 29))
                || (argn == 64))
            return Ferromagnetic;

        // Covers 9, 61, 84–89, 93 and everything above 95; 83 never gets here because the
        // Diamagnetic range 79–83 caught it first.
        if ((argn == 9)
                || (argn == 61)
                || (argn > 83) && (argn < 90)
                || (argn == 93)
                || (argn > 95))
            return Unknown;

        return Paramagnetic;
    }

}
