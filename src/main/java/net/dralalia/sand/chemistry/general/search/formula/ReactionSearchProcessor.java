/*
 * Turns a typed formula query such as "H2 + O2" into display lines for matching compounds or
 * reactions. One shared instance builds its ReactionReference and CompoundReference from the first
 * Context given to get, so get must be called before processQuery or getQueryResult. Each query is
 * lowercased unless ReactionSearchParams asks for case sensitivity, stripped of spaces and split
 * on '+'. Every term is refined against the compounds, the id sets from all terms are intersected,
 * and the reaction reference turns the survivors into result lines.
 */
package net.dralalia.sand.chemistry.general.search.formula;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dralalia.sand.chemistry.general.model.compounds.CompoundReference;
import net.dralalia.sand.chemistry.general.model.reaction.ReactionReference;

public class ReactionSearchProcessor {

    private static ReactionSearchProcessor instance = new ReactionSearchProcessor();
    private ReactionReference reactions = null;
    private CompoundReference compounds = null;

    private ReactionSearchProcessor(){}

    private void init(Context context){
        reactions = new ReactionReference(context);
        compounds = new CompoundReference(context);
    }

    /**
     * Initialises only while either reference is still null; once both exist, later contexts are
     * ignored.
     */
    public static ReactionSearchProcessor get(Context context){
        if(instance.reactions == null || instance.compounds == null)
            instance.init(context);
        return instance;
    }

    public List<CharSequence> processQuery(String[] values){
        // Missing or empty input calls clear on both references and returns null rather than an
        // empty list.
        if((values == null) || (values.length <= 0) || (values[0].isEmpty())) {
            reactions.clear();
            compounds.clear();
            return null;
        }

        String processItem;

        if(ReactionSearchParams.getInstance().isCaseSensitive())
            processItem = values[0];
        else
            processItem = values[0].toLowerCase();

        processItem = processItem.replaceAll(" ", "");

        Set<Short> subset = null;
        String[] items = processItem.split("[+]");

        // One term returns compound strings instead of reactions. The query "+" splits to an empty
        // array, so the empty string is refined.
        if(items.length < 2)
            return compounds.refineCompounds(items.length > 0 ? items[0] : "").strings;

        // For "h2+o2" the subset starts as the ids for "h2" and keeps only those also returned for
        // "o2".
        for (String item : items){
            if(subset == null)
                subset = new HashSet<>(compounds.refineCompounds(item).ids);
            else
                subset.retainAll(compounds.refineCompounds(item).ids);
        }

        return reactions.process(compounds, subset);
    }

    /**
     * Differs from processQuery by stripping leading digits from each term, so coefficients are
     * ignored, and by collecting compound ids too. For example, "2H2 + O2" becomes "2h2+o2",
     * splits into "2h2" and "o2", and refines "h2" and "o2".
     */
    public List<CharSequence> getQueryResult(Context context, String values){
        String processItem;

        if(!ReactionSearchParams.getInstance().isCaseSensitive())
            processItem = values.toLowerCase();
        else
            processItem = values;

        String[] items = processItem.replaceAll(" ", "").split("[+]");
        // "+" splits to an empty array; one empty term keeps the loop running once so reacSubset
        // is not null.
        if (items.length == 0)
            items = new String[]{""};

        Set<Short> reacSubset = null;
        Set<Short> cpdSubset = new HashSet<>();

        for (String item : items){
            CompoundReference.RefineResult refres =
                    compounds.refineCompounds(item.replaceFirst("^\\d+", ""));
            if(reacSubset == null)
                reacSubset = new HashSet<>(refres.ids);
            else
                reacSubset.retainAll(refres.ids);
            // Compound ids are united across terms while the reacSubset ids are intersected.
            cpdSubset.addAll(refres.cpdIds);
        }

        return reactions.processFull(context, compounds, reacSubset, cpdSubset);
    }
}
