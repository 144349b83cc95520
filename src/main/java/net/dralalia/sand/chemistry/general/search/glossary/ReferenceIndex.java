/*
 * Builds a flat list of localized tag strings, each labelled with the reference section id passed
 * to populateReference, and searches it. match groups the matching tags by reference id, and
 * suggest returns the matching tag text with any parenthesised part removed. init must run before
 * either search, and since it only appends, a second call duplicates every term.
 */
package net.dralalia.sand.chemistry.general.search.glossary;

import android.content.Context;

import info.debatty.java.stringsimilarity.experimental.Sift4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;
import net.dralalia.sand.chemistry.general.model.element.references.AppearanceReference;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;
import net.dralalia.sand.chemistry.general.model.element.references.BlockReference;
import net.dralalia.sand.chemistry.general.model.element.references.CasNumberReference;
import net.dralalia.sand.chemistry.general.model.element.references.DensityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronAffinityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronegativityReference;
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;
import net.dralalia.sand.chemistry.general.model.element.references.HistoryReference;
import net.dralalia.sand.chemistry.general.model.element.references.IonizationEnergiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.MagneticSusceptibilityReference;
import net.dralalia.sand.chemistry.general.model.element.references.MolarHeatCapacityReference;
import net.dralalia.sand.chemistry.general.model.element.references.OxidationStateReference;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalConductivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalExpansionCoeffReference;

public class ReferenceIndex {

    /**
     * Filled in the order init lists the references, which is also the order in which matches and
     * suggestions come back.
     */
    private final List<Term> tags = new ArrayList<>();

    /**
     * Tags are not case-folded here, so contains is case-sensitive, whereas the Sift4 distance
     * threshold below 3 is looser than ElementIndex's below 2.
     */
    Map<Integer, List<Integer>> match(String what) {
        Map<Integer, List<Integer>> result = new TreeMap<>();
        Sift4 sift = new Sift4();
        for (Term term : tags) {
            if (term.term.contains(what) || sift.distance(term.term, what) < 3d) {
                // Groups hits per reference id: if two tags of reference 15 match, the result
                // holds 15 mapped to a list of two entries, and the TreeMap keeps reference ids
                // ascending.
                if (result.containsKey(term.referenceId)) {
                    List<Integer> list = result.get(term.referenceId);
                    if (list != null) {
                        list.add(term.defId);
                    }
                } else {
                    List<Integer> list = new ArrayList<>();
                    // Every Term built by populateReference carries defId -1, so each list holds
                    // one -1 per matching tag.
                    list.add(term.defId);
                    result.put(term.referenceId, list);
                }
            }
        }
        return result;
    }

    List<String> suggest(String what, boolean withPrefix) {
        List<String> result = new ArrayList<>();
        for (Term tag : tags) {
            if (tag.term.contains(what)) {
                // The greedy pattern removes everything from the first "(" through the last ")",
                // so "density (solid)" becomes "density " with its trailing space kept.
                result.add(withPrefix ? SearchProvider.PREFIX + tag.term.replaceAll("\\(.+\\)", "") : tag.term.replaceAll("\\(.+\\)", ""));
            }
        }
        return result;
    }

    public void init(Context context) {
        populateReference(context, AbundancesReference.TAGS, 10);
        populateReference(context, AppearanceReference.TAGS, 11);
        populateReference(context, AtomicRadiiReference.TAGS, 12);
        populateReference(context, BlockReference.TAGS, 13);
        populateReference(context, CasNumberReference.TAGS, 14);
        populateReference(context, DensityReference.TAGS, 15);
        populateReference(context, ElasticPropertiesReference.TAGS, 16);
        populateReference(context, ElectricalResistivityReference.TAGS, 17);
        populateReference(context, ElectronAffinityReference.TAGS, 18);
        populateReference(context, ElectronConfigurationReference.TAGS, 19);
        populateReference(context, ElectronegativityReference.TAGS, 20);
        populateReference(context, EnthalpyReference.TAGS, 21);
        populateReference(context, FamilyReference.TAGS, 22);
        populateReference(context, HardnessesReference.TAGS, 23);
        populateReference(context, HistoryReference.TAGS, 24);
        populateReference(context, IonizationEnergiesReference.TAGS, 25);
        populateReference(context, MagneticSusceptibilityReference.TAGS, 27);
        populateReference(context, MolarHeatCapacityReference.TAGS, 28);
        populateReference(context, OxidationStateReference.TAGS, 29);
        populateReference(context, StandardAtomicWeightReference.TAGS, 30);
        populateReference(context, TemperatureReference.TAGS, 31);
        populateReference(context, ThermalConductivityReference.TAGS, 32);
        populateReference(context, ThermalExpansionCoeffReference.TAGS, 33);
    }

    /**
     * Resolves each string resource id to text in the given context and labels every tag of that
     * array with the same reference id.
     */
    private void populateReference(Context context, int[] tags, int referenceId) {
        for (int tag : tags) {
            this.tags.add(new Term(context.getString(tag), -1, referenceId));
        }
    }

    /**
     * Immutable record of one tag's text, definition id and reference id.
     */
    public class Term {
        final String term;
        final int defId;
        final int referenceId;

        private Term(String term, int defId, int referenceId) {
            this.term = term;
            this.defId = defId;
            this.referenceId = referenceId;
        }
    }
}
