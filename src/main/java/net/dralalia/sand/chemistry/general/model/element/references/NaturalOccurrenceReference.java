/*
 * Tells whether an element is primordial, formed by decay or synthetic, using the same lazily
 * filled singleton table as the isotopic reference. Only the non-primordial elements are stored,
 * and get falls back to Primordial for every other key.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.general.model.element.basics.NaturalOccurrence;

import static net.dralalia.sand.chemistry.general.model.element.basics.NaturalOccurrence.FromDecay;
import static net.dralalia.sand.chemistry.general.model.element.basics.NaturalOccurrence.Primordial;
import static net.dralalia.sand.chemistry.general.model.element.basics.NaturalOccurrence.Synthetic;

public class NaturalOccurrenceReference {

    private static final NaturalOccurrenceReference instance = new NaturalOccurrenceReference();
    /**
     * Keyed by atomic number; it holds only FromDecay and Synthetic values, so its emptiness also
     * tells getInstance that init has not run.
     */
    private final SparseArrayCompat<NaturalOccurrence> glossary = new SparseArrayCompat<>();

    private NaturalOccurrenceReference() {
    }

    private void init() {
        // Eleven decay-born entries: 43, 61, 84–89, 91, 93 and 94; 90 and 92 are left out and
        // therefore read as Primordial.
        glossary.put(43, FromDecay);
        glossary.put(61, FromDecay);
        glossary.put(84, FromDecay);
        glossary.put(85, FromDecay);
        glossary.put(86, FromDecay);
        glossary.put(87, FromDecay);
        glossary.put(88, FromDecay);
        glossary.put(89, FromDecay);
        glossary.put(91, FromDecay);
        glossary.put(93, FromDecay);
        glossary.put(94, FromDecay);
        // Every number from 95 through 118 is put as Synthetic, one call each.
        glossary.put(95, Synthetic);
        glossary.put(96, Synthetic);
        glossary.put(97, Synthetic);
        glossary.put(98, Synthetic);
        glossary.put(99, Synthetic);
        glossary.put(100, Synthetic);
        glossary.put(101, Synthetic);
        glossary.put(102, Synthetic);
        glossary.put(103, Synthetic);
        glossary.put(104, Synthetic);
        glossary.put(105, Synthetic);
        glossary.put(106, Synthetic);
        glossary.put(107, Synthetic);
        glossary.put(108, Synthetic);
        glossary.put(109, Synthetic);
        glossary.put(110, Synthetic);
        glossary.put(111, Synthetic);
        glossary.put(112, Synthetic);
        glossary.put(113, Synthetic);
        glossary.put(114, Synthetic);
        glossary.put(115, Synthetic);
        glossary.put(116, Synthetic);
        glossary.put(117, Synthetic);
        glossary.put(118, Synthetic);
    }

    public static NaturalOccurrenceReference getInstance() {
        if (instance.glossary.isEmpty())
            instance.init();

        return instance;
    }

    public NaturalOccurrence get(int atomicNumber) {
        NaturalOccurrence occurrence = glossary.get(atomicNumber);

        // Numbers never put, including 0, negatives and anything above 118, give Primordial; for
        // example get(92) is Primordial while get(93) is FromDecay.
        return occurrence == null
                ? Primordial
                : occurrence;
    }

}
