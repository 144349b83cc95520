/*
 * Maps an atomic number to its IsotopicComposition through a singleton that fills a sparse table
 * on first use. getInstance runs init when the table is empty. get then looks the number up, and
 * any number not stored falls back to PolyIsotopic.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.general.model.element.basics.IsotopicComposition;

import static net.dralalia.sand.chemistry.general.model.element.basics.IsotopicComposition.MonoIsotopic;
import static net.dralalia.sand.chemistry.general.model.element.basics.IsotopicComposition.PolyIsotopic;

public class IsotopicCompositionReference {

    private static final IsotopicCompositionReference instance = new IsotopicCompositionReference();
    /**
     * Keyed by atomic number and holding only MonoIsotopic entries, so an absent key is what
     * signals PolyIsotopic.
     */
    private final SparseArrayCompat<IsotopicComposition> glossary = new SparseArrayCompat<>();

    private IsotopicCompositionReference() {
    }

    private void init() {
        glossary.put(4, MonoIsotopic);
        glossary.put(9, MonoIsotopic);
        glossary.put(11, MonoIsotopic);
        glossary.put(13, MonoIsotopic);
        glossary.put(15, MonoIsotopic);
        glossary.put(21, MonoIsotopic);
        glossary.put(25, MonoIsotopic);
        glossary.put(27, MonoIsotopic);
        glossary.put(33, MonoIsotopic);
        glossary.put(39, MonoIsotopic);
        glossary.put(41, MonoIsotopic);
        glossary.put(45, MonoIsotopic);
        glossary.put(53, MonoIsotopic);
        glossary.put(55, MonoIsotopic);
        glossary.put(59, MonoIsotopic);
        glossary.put(65, MonoIsotopic);
        glossary.put(67, MonoIsotopic);
        glossary.put(69, MonoIsotopic);
        glossary.put(79, MonoIsotopic);
        glossary.put(83, MonoIsotopic);
        glossary.put(91, MonoIsotopic);
    }

    public static IsotopicCompositionReference getInstance() {
        // An empty table doubles as the not-yet-initialised flag; init always adds entries, so
        // later calls skip it.
        if (instance.glossary.isEmpty())
            instance.init();

        return instance;
    }

    public IsotopicComposition get(int atomicNumber) {
        IsotopicComposition isotopicComposition = glossary.get(atomicNumber);

        // Any number never put, including 0, negatives or values past the periodic table, yields
        // PolyIsotopic; for example get(9) gives MonoIsotopic while get(8) gives PolyIsotopic.
        return isotopicComposition == null
                ? PolyIsotopic
                : isotopicComposition;
    }

}
