/*
 * Maps element symbols to atomic numbers through one shared instance whose lookup map and regex
 * patterns follow a case-sensitivity flag read from ReactionSearchParams. getInstance rebuilds the
 * table whenever that flag differs from the loaded mode or the map is empty, while
 * getInstanceMatch forces the case-sensitive table, so the two entry points can flip the shared
 * state back and forth. getId is a plain map lookup, and getIds scans the first two characters of
 * a string with one or two alternation patterns and collects every id found. Because the patterns
 * are static and replaced on each rebuild, a mode switch affects every caller of the instance.
 */
package net.dralalia.sand.chemistry.general.search.formula;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SymbolToNumber {

    /**
     * Lowercase alternation with the single-letter class first, so at each position a lone letter
     * wins: scanning "co" finds "c" and then "o", never "co".
     */
    private static final String Element = "([bcfhiknopsuvwy])" +
            "|([isz][nr])" +
            "|([acelp][ru])" +
            "|(a[cglmst])" +
            "|(b[aehikr])" +
            "|(c[adefl-os])" +
            "|(d[bsy])" +
            "|(es)" +
            "|(f[elmr])" +
            "|(g[ade])" +
            "|(h[efgos])" +
            "|(kr)" +
            "|(l[aiv])" +
            "|(m[cdgnot])" +
            "|(n[abdehiop])" +
            "|(o[gs])" +
            "|(p[abdmot])" +
            "|(r[abe-hnu])" +
            "|(s[bcegim])" +
            "|(t[abcehilms])" +
            "|(xe)" +
            "|(yb)" +
            "|(cn)" +
            "|(nh)";
    /**
     * Case-sensitive alternation with two-letter symbols first and a lowercase second letter
     * required, so "Co" matches as one symbol while "CO" falls through to "C" and then "O".
     */
    private static final String ElementCase = "([ISZ][nr])" +
            "|([ACELP][ru])" +
            "|(A[cglmst])" +
            "|(B[aehikr])" +

            "|(C[adefl-os])" +
            "|(D[bsy])" +
            "|(Es)" +

            "|(F[elmr])" +
            "|(G[ade])" +
            "|(H[efgos])" +
            "|(Kr)" +

            "|(L[aiv])" +
            "|(M[cdgnot])" +
            "|(N[abdehiop])" +
            "|(O[gs])" +
            "|(P[abdmot])" +

            "|(R[abe-hnu])" +
            "|(S[bcegim])" +
            "|(T[abcehilms])" +
            "|(Xe)" +
            "|(Yb)" +
            "|(Cn)" +
            "|(Nh)" +

            "|([BCFHIKNOPSUVWY])";

    /**
     * Same lowercase symbols as Element, but with two-letter alternatives first, so scanning "co"
     * yields "co"; getIds runs both patterns to collect both readings.
     */
    private static final String ElementInv = "([isz][nr])" +
            "|([acelp][ru])" +
            "|(a[cglmst])" +
            "|(b[aehikr])" +
            "|(c[adefl-os])" +
            "|(d[bsy])" +
            "|(es)" +
            "|(f[elmr])" +
            "|(g[ade])" +
            "|(h[efgos])" +
            "|(kr)" +
            "|(l[aiv])" +
            "|(m[cdgnot])" +
            "|(n[abdehiop])" +
            "|(o[gs])" +
            "|(p[abdmot])" +
            "|(r[abe-hnu])" +
            "|(s[bcegim])" +
            "|(t[abcehilms])" +
            "|(xe)" +
            "|(yb)" +
            "|(cn)" +
            "|(nh)" +
            "|([bcfhiknopsuvwy])";

    /**
     * Created eagerly with an empty map; the table is filled lazily by the getInstance methods.
     */
    private static final SymbolToNumber instance = new SymbolToNumber();
    private Map<String, Integer> match;
    /**
     * Records which table is loaded; starting as false with an empty map makes the first
     * getInstance call initialise either way.
     */
    private boolean caseSensitive = false;
    /**
     * Static, yet replaced by every init call, so it always reflects the table that was loaded
     * most recently.
     */
    private static Pattern pattern;
    /**
     * Set only in case-insensitive mode and null otherwise, which getIds checks to decide whether
     * to run a second pass.
     */
    private static Pattern patternInv;

    private SymbolToNumber() {
        match = new HashMap<>();
    }

    private void initCaseInsensitive() {
        caseSensitive = false;
        // Clearing first keeps keys from the other mode from lingering, since the two tables use
        // different letter case.
        match.clear();
        pattern = Pattern.compile(Element);
        patternInv = Pattern.compile(ElementInv);

        // Keys are all lowercase, so in this mode callers must pass lowercase text; getId and
        // getIds do not change the case of their input.
        match.put("h", 1);
        match.put("he", 2);
        match.put("li", 3);
        match.put("be", 4);
        match.put("b", 5);
        match.put("c", 6);
        match.put("n", 7);
        match.put("o", 8);
        match.put("f", 9);
        match.put("ne", 10);
        match.put("na", 11);
        match.put("mg", 12);
        match.put("al", 13);
        match.put("si", 14);
        match.put("p", 15);
        match.put("s", 16);
        match.put("cl", 17);
        match.put("ar", 18);
        match.put("k", 19);
        match.put("ca", 20);
        match.put("sc", 21);
        match.put("ti", 22);
        match.put("v", 23);
        match.put("cr", 24);
        match.put("mn", 25);
        match.put("fe", 26);
        match.put("co", 27);
        match.put("ni", 28);
        match.put("cu", 29);
        match.put("zn", 30);
        match.put("ga", 31);
        match.put("ge", 32);
        match.put("as", 33);
        match.put("se", 34);
        match.put("br", 35);
        match.put("kr", 36);
        match.put("rb", 37);
        match.put("sr", 38);
        match.put("y", 39);
        match.put("zr", 40);
        match.put("nb", 41);
        match.put("mo", 42);
        match.put("tc", 43);
        match.put("ru", 44);
        match.put("rh", 45);
        match.put("pd", 46);
        match.put("ag", 47);
        match.put("cd", 48);
        match.put("in", 49);
        match.put("sn", 50);
        match.put("sb", 51);
        match.put("te", 52);
        match.put("i", 53);
        match.put("xe", 54);
        match.put("cs", 55);
        match.put("ba", 56);
        match.put("la", 57);
        match.put("ce", 58);
        match.put("pr", 59);
        match.put("nd", 60);
        match.put("pm", 61);
        match.put("sm", 62);
        match.put("eu", 63);
        match.put("gd", 64);
        match.put("tb", 65);
        match.put("dy", 66);
        match.put("ho", 67);
        match.put("er", 68);
        match.put("tm", 69);
        match.put("yb", 70);
        match.put("lu", 71);
        match.put("hf", 72);
        match.put("ta", 73);
        match.put("w", 74);
        match.put("re", 75);
        match.put("os", 76);
        match.put("ir", 77);
        match.put("pt", 78);
        match.put("au", 79);
        match.put("hg", 80);
        match.put("tl", 81);
        match.put("pb", 82);
        match.put("bi", 83);
        match.put("po", 84);
        match.put("at", 85);
        match.put("rn", 86);
        match.put("fr", 87);
        match.put("ra", 88);
        match.put("ac", 89);
        match.put("th", 90);
        match.put("pa", 91);
        match.put("u", 92);
        match.put("np", 93);
        match.put("pu", 94);
        match.put("am", 95);
        match.put("cm", 96);
        match.put("bk", 97);
        match.put("cf", 98);
        match.put("es", 99);
        match.put("fm", 100);
        match.put("md", 101);
        match.put("no", 102);
        match.put("lr", 103);
        match.put("rf", 104);
        match.put("db", 105);
        match.put("sg", 106);
        match.put("bh", 107);
        match.put("hs", 108);
        match.put("mt", 109);
        match.put("ds", 110);
        // These two keys map to 180 and 181, outside the 1 to 110 run above.
        match.put("cn", 180);
        match.put("nh", 181);
    }

    private void initCaseSensitive() {
        caseSensitive = true;
        match.clear();
        pattern = Pattern.compile(ElementCase);
        // With no inverse pattern, getIds makes a single pass, since ElementCase already prefers
        // two-letter symbols.
        patternInv = null;

        match.put("H", 1);	//hydrogen
        match.put("He", 2);	//helium
        match.put("Li", 3);	//lithium
        match.put("Be", 4);	//beryllium
        match.put("B", 5);	//boron
        match.put("C", 6);	//carbon
        match.put("N", 7);	//nitrogen
        match.put("O", 8);	//oxygen
        match.put("F", 9);	//fluorine
        match.put("Ne", 10);	//neon
        match.put("Na", 11);	//sodium
        match.put("Mg", 12);	//magnesium
        match.put("Al", 13);	//aluminium
        match.put("Si", 14);	//silicon
        match.put("P", 15);	//phosphorus
        match.put("S", 16);	//sulfur
        match.put("Cl", 17);	//chlorine
        match.put("Ar", 18);	//argon
        match.put("K", 19);	//potassium
        match.put("Ca", 20);	//calcium
        match.put("Sc", 21);	//scandium
        match.put("Ti", 22);	//titanium
        match.put("V", 23);	//vanadium
        match.put("Cr", 24);	//chromium
        match.put("Mn", 25);	//manganese
        match.put("Fe", 26);	//iron
        match.put("Co", 27);	//cobalt
        match.put("Ni", 28);	//nickel
        match.put("Cu", 29);	//copper
        match.put("Zn", 30);	//zinc
        match.put("Ga", 31);	//gallium
        match.put("Ge", 32);	//germanium
        match.put("As", 33);	//arsenic
        match.put("Se", 34);	//selenium
        match.put("Br", 35);	//bromine
        match.put("Kr", 36);	//krypton
        match.put("Rb", 37);	//rubidium
        match.put("Sr", 38);	//strontium
        match.put("Y", 39);	//yttrium
        match.put("Zr", 40);	//zirconium
        match.put("Nb", 41);	//niobium
        match.put("Mo", 42);	//molybdenum
        match.put("Tc", 43);	//technetium
        match.put("Ru", 44);	//ruthenium
        match.put("Rh", 45);	//rhodium
        match.put("Pd", 46);	//palladium
        match.put("Ag", 47);	//silver
        match.put("Cd", 48);	//cadmium
        match.put("In", 49);	//indium
        match.put("Sn", 50);	//tin
        match.put("Sb", 51);	//antimony
        match.put("Te", 52);	//tellurium
        match.put("I", 53);	//iodine
        match.put("Xe", 54);	//xenon
        match.put("Cs", 55);	//caesium
        match.put("Ba", 56);	//barium
        match.put("La", 57);	//lanthanum
        match.put("Ce", 58);	//cerium
        match.put("Pr", 59);	//praseodymium
        match.put("Nd", 60);	//neodymium
        match.put("Pm", 61);	//promethium
        match.put("Sm", 62);	//samarium
        match.put("Eu", 63);	//europium
        match.put("Gd", 64);	//gadolinium
        match.put("Tb", 65);	//terbium
        match.put("Dy", 66);	//dysprosium
        match.put("Ho", 67);	//holmium
        match.put("Er", 68);	//erbium
        match.put("Tm", 69);	//thulium
        match.put("Yb", 70);	//ytterbium
        match.put("Lu", 71);	//lutetium
        match.put("Hf", 72);	//hafnium
        match.put("Ta", 73);	//tantalum
        match.put("W", 74);	//tungsten
        match.put("Re", 75);	//rhenium
        match.put("Os", 76);	//osmium
        match.put("Ir", 77);	//iridium
        match.put("Pt", 78);	//platinum
        match.put("Au", 79);	//gold
        match.put("Hg", 80);	//mercury
        match.put("Tl", 81);	//thallium
        match.put("Pb", 82);	//lead
        match.put("Bi", 83);	//bismuth
        match.put("Po", 84);	//polonium
        match.put("At", 85);	//astatine
        match.put("Rn", 86);	//radon
        match.put("Fr", 87);	//francium
        match.put("Ra", 88);	//radium
        match.put("Ac", 89);	//actinium
        match.put("Th", 90);	//thorium
        match.put("Pa", 91);	//protactinium
        match.put("U", 92);	//uranium
        match.put("Np", 93);	//neptunium
        match.put("Pu", 94);	//plutonium
        match.put("Am", 95);	//americium
        match.put("Cm", 96);	//curium
        match.put("Bk", 97);	//berkelium
        match.put("Cf", 98);	//californium
        match.put("Es", 99);	//einsteinium
        match.put("Fm", 100);	//fermium
        match.put("Md", 101);	//mendelevium
        match.put("No", 102);	//nobelium
        match.put("Lr", 103);	//lawrencium
        match.put("Rf", 104);	//rutherfordium
        match.put("Db", 105);	//dubnium
        match.put("Sg", 106);	//seaborgium
        match.put("Bh", 107);	//bohrium
        match.put("Hs", 108);	//hassium
        match.put("Mt", 109);	//meitnerium
        match.put("Ds", 110);	//darmstadtium
        // Unlike the mixed-case symbols above, these keys are all capitals, so a lookup must pass
        // "CN" or "NH" exactly.
        match.put("CN", 180);
        match.put("NH", 181);
    }

    private void init() {
        // The flag is read on every call rather than cached, so a changed search setting takes
        // effect at the next rebuild.
        boolean isCaseSensitive = ReactionSearchParams.getInstance().isCaseSensitive();
        if (isCaseSensitive) {
            initCaseSensitive();
        } else {
            initCaseInsensitive();
        }
    }

    public static SymbolToNumber getInstance() {
        boolean isCaseSensitive = ReactionSearchParams.getInstance().isCaseSensitive();
        // Rebuilds only on a mode mismatch or an empty table; otherwise the loaded map and
        // patterns are reused unchanged.
        if (isCaseSensitive != instance.caseSensitive || instance.match.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    public static SymbolToNumber getInstanceMatch() {
        // Ignores the search setting, so after this call a later getInstance with the flag off
        // reloads the lowercase table.
        if (!instance.caseSensitive || instance.match.isEmpty()) {
            instance.initCaseSensitive();
        }
        return instance;
    }


    /**
     * Exact lookup with no case folding or trimming; returns null for any symbol missing from the
     * loaded table, for example "fe" while the case-sensitive table is loaded.
     */
    public Integer getId(String symbol) {
        return match.get(symbol);
    }

    // Only the first two characters of the symbol are considered
    public Set<Integer> getIds(String symbol) {
        String newSym;
        // Truncation keeps a formula such as "Fe2O3" down to "Fe"; an empty input gives an empty
        // string, which no alternative matches, so the result is an empty set.
        if (symbol.length() >= 2) {
            newSym = symbol.substring(0, 2);
        } else if (symbol.length() == 1) {
            newSym = symbol.substring(0, 1);
        } else {
            newSym = "";
        }

        Set<Integer> ids = new HashSet<>();
        Matcher matcher = pattern.matcher(newSym);
        // find() keeps scanning past each match, so in lowercase mode "co" yields "c" then "o",
        // adding ids 6 and 8.
        while (matcher.find()) {
            String match1 = matcher.group();
            Integer id = this.match.get(match1);
            // Matched text that is not a key in the current map is skipped instead of adding a
            // null.
            if (id != null) {
                ids.add(id);
            }
        }
        // Second pass in lowercase mode reads "co" as a single symbol and adds 27, so the final
        // set is {6, 8, 27}; the set absorbs duplicates such as "h" found by both passes.
        if (patternInv != null) {
            matcher = patternInv.matcher(newSym);
            while (matcher.find()) {
                String match1 = matcher.group();
                Integer id = this.match.get(match1);
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
