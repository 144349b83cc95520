/*
 * Loads compounds lazily from asset files and filters them against a typed formula. SymbolToNumber
 * turns the formula into group ids. Each group's list is read once from its "cpd_N.data" asset and
 * cached in a SparseArrayCompat. refineCompounds normalises the query, keeps compounds that match
 * exactly or by prefix according to ReactionSearchParams, and collects display strings plus
 * related reaction ids. clear empties the cache so the next lookup reloads from assets.
 */
package net.dralalia.sand.chemistry.general.model.compounds;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchParams;
import net.dralalia.sand.chemistry.general.search.formula.SymbolToNumber;

public class CompoundReference {
    /**
     * The id is masked to its low 8 bits before formatting, so id 300 opens cpd_44.data.
     */
    private static final String AssetPrefix = "cpd_%d.data";
    /**
     * Caps only the display strings and cpdIds; res.ids keeps growing for every matching compound.
     */
    private static final int Limit = 50;

    private SparseArrayCompat<List<Compound>> compounds = new SparseArrayCompat<>();
    private Context context;
    /**
     * Captured once at construction; refineCompounds reads the case-sensitivity flag from a fresh
     * getInstance() call but the other flags from this field.
     */
    private ReactionSearchParams params = ReactionSearchParams.getInstance();

    public CompoundReference(Context context) {
        this.context = context;
    }

    /**
     * Looks up each id in the cache and loads it when the list is missing or empty. If loading
     * fails nothing is cached, the list stays null and the id is skipped. The result concatenates
     * all groups in the order the ids iterate.
     */
    public List<Compound> get(String formula) {
        Set<Integer> ids = SymbolToNumber.getInstance().getIds(formula);
        List<Compound> compounds = new ArrayList<>();

        for (Integer id : ids) {
            List<Compound> set = this.compounds.get(id);
            if (set == null || set.isEmpty()) {
                load(id);
                set = this.compounds.get(id);
            }

            if (set != null) {
                compounds.addAll(set);
            }
        }

        return compounds;
    }

    /**
     * strings holds the rendered formulas, cpdIds the ids of the shown compounds, and ids the
     * reagent and result ids of every match.
     */
    public static class RefineResult {
        public List<CharSequence> strings = new ArrayList<>();
        public Set<Short> cpdIds = new HashSet<>();
        public Set<Short> ids = new HashSet<>();
    }

    public RefineResult refineCompounds(String formula) {
        // Brackets and parentheses are stripped from both the query and each compound formula
        // before comparing. Only the compound side is lower-cased below; the query is compared as
        // given.
        formula = formula.replaceAll("[()\\[\\]]", "").trim();
        List<Compound> compounds = get(formula);

        // True when a digit follows at least one other character: "H2O" gives true, "HO" false,
        // and "2H" false, since .+ needs a character before the digit.
        boolean hasNumber = formula.matches(".+\\d(.+)?");
        int c = 0;
        RefineResult res = new RefineResult();
        for (Compound compound : compounds) {

            String s;
            if (ReactionSearchParams.getInstance().isCaseSensitive()) {
                s = compound.formula.replaceAll("[()\\[\\]]", "");
            }
            else {
                s = compound.formula.replaceAll("[()\\[\\]]", "").toLowerCase();
            }


            // A digit-free query compares against digit-free formulas, so "HO" matches the
            // compound "H2O".
            if (!hasNumber) {
                s = s.replaceAll("\\d", "");
            }

            // Exact mode needs the whole cleaned formula to equal the query; otherwise the formula
            // need only start with it.
            if (params.isExactSearch()) {
                if (!s.equals(formula)) {
                    continue;
                }
            }
            else {
                if (!s.startsWith(formula)) {
                    continue;
                }
            }

            if (c < Limit) {
                res.strings.add(compound.toString());
                res.cpdIds.add(compound.id);
                c++;
            }

            // When reactants mode is on, only reagent ids are added, and that takes precedence
            // over products mode. When neither flag is set, both sets are added.
            if (params.isInReactants()) {
                res.ids.addAll(compound.reagent);
                continue;
            }

            if (params.isInProducts()) {
                res.ids.addAll(compound.result);
                continue;
            }

            res.ids.addAll(compound.reagent);
            res.ids.addAll(compound.result);
        }
        return res;
    }

    /**
     * Loads each listed group as get does and returns the first compound whose id matches, or null
     * when none does.
     */
    public Compound find(Set<Integer> compoundIds, short id) {
        for (Integer compoundId : compoundIds) {
            List<Compound> set = this.compounds.get(compoundId);
            if (set == null || set.isEmpty()) {
                load(compoundId);
                set = this.compounds.get(compoundId);
            }

            if (set != null) {
                for (Compound compound : set) {
                    if (compound.id.shortValue() == id) {
                        return compound;
                    }
                }
            }
        }
        return null;
    }

    public void clear() {
        compounds.clear();
    }

    /**
     * Reads records until nothing is available. Each pass consumes at least the leading byte, so
     * the loop ends. Records whose load returns false are dropped, and the list is cached even
     * when empty. On IOException the stack trace is printed and nothing is cached.
     */
    private void load(Integer compoundId) {
        List<Compound> compounds = new ArrayList<>();
        // Asset names use plain ASCII digits regardless of the device locale
        try (InputStream stream = context.getAssets().open(String.format(Locale.US, AssetPrefix, compoundId & 0xff))) {
            DataInputStream in = new DataInputStream(stream);
            while (in.available() > 0) {
                Compound compound = new Compound();
                if (compound.load(in)) {
                    compounds.add(compound);
                }
            }
            this.compounds.put(compoundId, compounds);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
