package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.general.model.element.basics.ElectricalType;

/**
 * Stateless mapping from atomic number to electrical type; no table is involved, only ranges and
 * single numbers.
 */
public class ElectricalTypeReference {
    // todo: is it through all temperatures?
    // todo: it is not element property but form; add to compound?
    // todo: it is quite rude method: consider some other parameters: if structure is typical (metal, non-metal, semi-metal...)
    public static ElectricalType get(int atomicNumber)  {
        // This check comes first, so numbers listed here return Unknown even if a later rule would
        // also match; zero, negative numbers and anything above 94 are Unknown too.
        if  ( atomicNumber <= 2 ||
                (atomicNumber > 6 && atomicNumber < 11 ) ||
                atomicNumber == 18 ||
                atomicNumber == 34 ||
                atomicNumber == 36 ||
                atomicNumber == 54 ||
                (atomicNumber > 84 && atomicNumber < 87) ||
                atomicNumber == 89 || //Ac
                atomicNumber > 94)
            return ElectricalType.Unknown;
        else if(atomicNumber == 14 ||
                atomicNumber == 32 ||
                atomicNumber == 52)
            return ElectricalType.Semiconductor;

        // Anything not caught above falls through to Conductor, so a new nonmetal must be added
        // here or it is reported as a conductor.
        if (atomicNumber == 5 ||
                atomicNumber == 16 ||
                atomicNumber == 17 ||
                atomicNumber == 35 ||
                atomicNumber == 53)
            return ElectricalType.Insulator;
        else
            return ElectricalType.Conductor;
    }
}
