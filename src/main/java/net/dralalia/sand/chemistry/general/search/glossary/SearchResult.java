/*
 * Carries one search's matches: atomic numbers in ascending order, and reference ids mapped to
 * per-term id lists, both empty by default.
 */
package net.dralalia.sand.chemistry.general.search.glossary;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SearchResult {

    public Set<Integer> elementIds = new TreeSet<>();
    public Map<Integer, List<Integer>> referenceIds = new TreeMap<>();
}
