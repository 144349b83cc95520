/*
 * Holds the lowercase symbols and localized names of 118 elements and answers substring
 * suggestions and exact-or-fuzzy matches as atomic numbers. init must run first, reading each
 * element from ElementsMatrix by atomic number and each name from Android string resources.
 */
package net.dralalia.sand.chemistry.general.search.glossary;

import android.content.Context;

import info.debatty.java.stringsimilarity.experimental.Sift4;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;

public class ElementIndex {
    private final static int ELEMENTS_COUNT = 118;

    private final String[] symbols = new String[ELEMENTS_COUNT];
    private final String[] full = new String[ELEMENTS_COUNT];

    ElementIndex() {
    }

    public void init(Context context) {
        for (int i = 0; i < symbols.length; i++) {
            // Array index i holds atomic number i + 1, which is why match adds i + 1.
            Element element = ElementsMatrix.getInstance().get(i + 1);
            symbols[i] = element.getSymbol().toLowerCase();
            full[i] = context.getString(element.getName()).toLowerCase();
        }
    }

    /**
     * Both the symbol and the name of one element are added when both contain the text; input must
     * already be lowercase to hit the stored values.
     */
    List<String> suggest(String what, boolean startsWithPrefix) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < ELEMENTS_COUNT; i++) {
            if (symbols[i].contains(what)) {
                result.add(startsWithPrefix ? SearchProvider.PREFIX + symbols[i] : symbols[i]);
            }
            if (full[i].contains(what)) {
                result.add(startsWithPrefix ? SearchProvider.PREFIX + full[i] : full[i]);
            }
        }
        return result;
    }

    Set<Integer> match(String what) {
        Set<Integer> result = new TreeSet<>();
        Sift4 sift = new Sift4();
        for (int i = 0; i < ELEMENTS_COUNT; i++) {
            // Symbols must match exactly, while names also accept a Sift4 distance below 2,
            // allowing small misspellings.
            if (symbols[i].equals(what)) {
                result.add(i + 1);
            }
            if (full[i].equals(what) || sift.distance(full[i], what) < 2d) {
                result.add(i + 1);
            }
        }
        return result;
    }
}
