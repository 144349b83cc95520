/*
 * Parses chemical formulas made of element symbols with counts, parenthesised groups, and
 * square-bracket groups that can hold parenthesised groups, then reports atom counts, masses and
 * mass percentages per element. match only checks the whole string against the anchored formula
 * regex. parse does not call match. It splits the input into top-level parts, flattens each part
 * into "<count><symbol> " tokens by multiplying element, parenthesis and bracket counts, and hands
 * the joined token string to mass. mass looks up each symbol through the shared SymbolToNumber and
 * StandardAtomicWeightReference instances and fills a fresh Result.
 */
package net.dralalia.sand.chemistry.general.calculator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dralalia.sand.chemistry.general.model.element.basics.StandardAtomicWeight;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.general.search.formula.SymbolToNumber;

public class CompoundMatcher {
    /**
     * Closing bracket plus its optional count, used to split the bracket count off the end of a
     * bracket group.
     */
    private static final String BracketsMultiplier = "]([1-9]\\d*)?";
    private static final String Element = "(([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))";
    /**
     * One element symbol plus an optional count. Counts start with 1-9, so zero and leading zeros
     * are never read as counts. Two-letter alternatives come before the single-letter class, so
     * "Co" is taken as one symbol rather than C plus a stray letter.
     */
    private static final String ElementGroup = "((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)";
    /**
     * A run of one or more element groups with no parentheses or brackets, such as "CH3COOH".
     */
    private static final String ElementGroupFull = "((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+";
    /**
     * A parenthesised run of element groups followed by an optional count. Parentheses cannot
     * nest, so "((OH)2)" matches no group.
     */
    private static final String ElementParenthesesGroup = "(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?)";
    /**
     * A square-bracket group whose content mixes single element groups and parenthesised groups,
     * followed by an optional count. Brackets cannot nest.
     */
    private static final String ElementSquareBracketGroup = "(\\[(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?))+]([1-9]\\d*)?)";
    /**
     * Whole-formula check anchored with ^ and $: one or more bracket groups, parenthesised groups
     * or element runs in any order, and nothing else.
     */
    private static final String Formula = "^((\\[(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?))+]([1-9]\\d*)?)+|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?)+|((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+)+$";
    private static final String Number = "([1-9]\\d*)?";
    /**
     * Count digits without the optional marker, so find either locates a real count or fails.
     */
    private static final String NumberStripped = "[1-9]\\d*";
    private static final String ParenthesesMultiplier = "\\)([1-9]\\d*)?";
    /**
     * One top-level piece of a formula: a bracket group, a parenthesised group or an element run.
     * parse walks the input with find over this pattern.
     */
    private static final String Part = "((\\[(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?))+]([1-9]\\d*)?)|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?)|((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+)";
    /**
     * Inner content of a bracket group after the brackets and count are removed. Each match is
     * either a single element group or one parenthesised group.
     */
    private static final String SquareBracketGroupStripped = "(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)|(\\(((([ISZ][nr])|([ACELP][ru])|(A[cglmst])|(B[aehikr])|(C[adefl-os])|(D[bsy])|(Es)|(F[elmr])|(G[ade])|(H[efgos])|(Kr)|(L[aiv])|(M[cdgnot])|(N[abdehiop])|(O[gs])|(P[abdmot])|(R[abe-hnu])|(S[bcegim])|(T[abcehilms])|(Xe)|(Yb)|(Cn)|(Nh)|([BCFHIKNOPSUVWY]))([1-9]\\d*)?)+\\)([1-9]\\d*)?))";

    /**
     * Patterns are compiled once per instance, and every method makes its own Matcher from them.
     */
    private Pattern pattern = Pattern.compile(Formula);
    private Pattern parts = Pattern.compile(Part);
    private Pattern bracket = Pattern.compile(ElementSquareBracketGroup);
    private Pattern bracketStripped = Pattern.compile(SquareBracketGroupStripped);
    private Pattern parentheses = Pattern.compile(ElementParenthesesGroup);
    private Pattern group = Pattern.compile(ElementGroup);
    private Pattern groupFull = Pattern.compile(ElementGroupFull);
    private Pattern bracketMultiplierPattern = Pattern.compile(BracketsMultiplier);
    private Pattern parenthesesMultiplierPattern = Pattern.compile(ParenthesesMultiplier);
    private Pattern numberPattern = Pattern.compile(NumberStripped);

    /**
     * Checks if the compound string is correct
     *
     * @param input: compound string
     * @return true if correct otherwise false
     */
    public boolean match(String input) {
        // matches() needs the entire input to fit the formula, unlike the find() loops used in
        // parse.
        return pattern.matcher(input).matches();
    }

    /**
     * Parses the given compound string and returns the resulting composition information
     *
     * @param input: compound string
     * @return Result class with composition information
     */
    public Result parse(String input) {
        // find() skips characters that no part matches, so text rejected by match can still yield
        // partial tokens here.
        Matcher matcher = parts.matcher(input);
        StringBuilder builder = new StringBuilder();

        // The three checks exclude one another: a bracket part starts with '[', a parenthesised
        // part starts with '(', and an element run starts with neither. At most one append runs
        // per part.
        while (matcher.find()) {
            if (isBracket(matcher.group())) builder.append(parseBracket(matcher.group()));
            if (isParentheses(matcher.group())) builder.append(parseParentheses(matcher.group(), 1));
            if (isGroup(matcher.group())) builder.append(parseGroup(matcher.group(), 1, 1));
        }
        // For "Ca(OH)2" the builder holds "1Ca 2O 2H " at this point.
        return mass(builder.toString());
    }

    // Check if string is a square bracket group
    private boolean isBracket(String input) {
        return bracket.matcher(input).matches();
    }

    // Parse square bracket group
    private String parseBracket(String input) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher = bracket.matcher(input);

        // The input is already one whole bracket group, so this loop runs once for input that came
        // from parse.
        while (matcher.find()) {
            String s = matcher.group();
            Matcher m = bracketMultiplierPattern.matcher(s);
            int bracketMultiplier = 1;

            // Always found, because a bracket group ends in "]". substring(1) drops the "]". With
            // no count, parseInt("") throws, the exception is caught, and the count stays 1. A
            // count too large for int is also caught and left at 1.
            if (m.find()) {
                String str = m.group();
                try {
                    bracketMultiplier = Integer.parseInt(str.substring(1));
                } catch (Exception ignore) {
                }
                // The count is removed before the brackets are stripped, so its digits are not
                // read as the last element's count. For "[Cu(NH3)4]2", s becomes "Cu(NH3)4" with
                // bracketMultiplier 2.
                s = m.replaceAll("");
            }
            s = s.replaceAll("[\\[\\]]", "");
            // For that example, this gives "2Cu 2N 6H ... " after expansion, with N times 4 times
            // 2 giving 8 and H giving 3 times 4 times 2, which is 24.
            builder.append(parseBracketStripped(s, bracketMultiplier));
        }
        return builder.toString();
    }

    // Parse string group inside brackets
    private String parseBracketStripped(String input, int multiplier) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher = bracketStripped.matcher(input);

        while (matcher.find()) {
            if (isParentheses(matcher.group()))
                builder.append(parseParentheses(matcher.group(), multiplier));
            // The bracket count goes in the first factor of parseGroup, and the parenthesis factor
            // is 1 for bare elements.
            if (isGroup(matcher.group())) builder.append(parseGroup(matcher.group(), multiplier, 1));
        }
        return builder.toString();
    }

    // Check if string is a parentheses group
    private boolean isParentheses(String input) {
        return parentheses.matcher(input).matches();
    }

    // Parse string group with parentheses
    private String parseParentheses(String input, int multiplier) {
        Matcher matcher = parentheses.matcher(input);
        StringBuilder builder = new StringBuilder();

        while (matcher.find()) {
            String s = matcher.group();
            Matcher m = parenthesesMultiplierPattern.matcher(s);

            // Always true for a parenthesised group, since the pattern needs ")". The same
            // empty-count and parse-failure rule as in parseBracket leaves the count at 1.
            if (m.find()) {
                String str = m.group();
                int multMuliplier = 1;
                try {
                    multMuliplier = Integer.parseInt(str.substring(1));
                } catch (Exception ignore) {
                }
                // ")4" is cut off first and then the remaining "(" is removed. "(NH3)4" becomes
                // "NH3" with multMuliplier 4.
                s = m.replaceAll("");
                s = s.replaceAll("[()]", "");
                // The bracket count passed in (1 from parse) and this parenthesis count both scale
                // every element in the group.
                builder.append(parseGroup(s, multiplier, multMuliplier));
            }
        }
        return builder.toString();
    }

    // Check if string is a simple group
    private boolean isGroup(String input) {
        return groupFull.matcher(input).matches();
    }

    // Parse simple group into "<count><symbol> " tokens
    private String parseGroup(String input, int bracketMultiplier, int parenthesesMultiplier) {
        Matcher matcher = group.matcher(input);
        StringBuilder builder = new StringBuilder();

        while (matcher.find()) {
            String el = matcher.group();
            // The symbol itself has no digits, so the first digit run found is the element's own
            // count. Without one, groupMultiplier stays 1.
            Matcher m = numberPattern.matcher(el);
            int groupMultiplier = 1;
            if (m.find()) {
                try {
                    groupMultiplier = Integer.parseInt(m.group());
                } catch (Exception ignore) {
                }
            }

            // Example: "H3" inside "(NH3)4" inside "[...]2" gives 3*4*2 = 24. Int multiplication
            // wraps silently if the product exceeds the int range.
            int multiplier = groupMultiplier * bracketMultiplier * parenthesesMultiplier;
            builder.append(multiplier);
            // Removes the count digits and leaves only the symbol. Empty matches of the optional
            // pattern remove nothing.
            el = el.replaceAll(Number, "");
            builder.append(el);
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * Parses given string and returns Result data class with composition information
     *
     * @param input: stripped compound string
     * @return Result class with composition information
     */
    public Result mass(String input) {
        Result result = new Result();
        // The trailing space from parse gives no trailing empty token, because split drops
        // trailing empty strings. Empty input yields a single empty token, which the digit check
        // skips, so the result stays all zero and empty.
        String[] tokens = input.split(" ");

        StandardAtomicWeightReference reference = StandardAtomicWeightReference.getInstance();
        for (String token : tokens) {
            Matcher m = numberPattern.matcher(token);
            // Tokens without a count are ignored. parse always writes a count, so this only
            // matters when mass is called directly.
            if (m.find()) {
                int multiplier = 1;
                try {
                    multiplier = Integer.parseInt(m.group());
                } catch (Exception ignore) {
                }
                // The found count is used as a regex. It holds only digits, so it removes exactly
                // those digits and leaves the symbol.
                token = token.replaceAll(m.group(), "");
                // A null id means the whole token is skipped, and the symbol appears in none of
                // the maps.
                Integer id = SymbolToNumber.getInstanceMatch().getId(token);
                if (id != null) {
                    StandardAtomicWeight saw = reference.getSAW(id);
                    float atomicMass = 0;
                    // The formal standard atomic weight is preferred, and the reference's integer
                    // mass is the fallback. If neither exists, the element adds 0 mass and gets no
                    // weight entry, but its atom count is still recorded.
                    if (saw != null) {
                        atomicMass = Float.parseFloat(saw.getFormal()) * multiplier;
                        result.weight.put(token, Float.parseFloat(saw.getFormal()));
                    } else {
                        Integer mass = reference.getMass(id);
                        if (mass != null) {
                            atomicMass = mass * multiplier;
                            result.weight.put(token, (float) mass);
                        }
                    }
                    // A symbol seen more than once is summed. "CH3COOH" gives tokens 1C 3H 1C 1O
                    // 1O 1H, so mult becomes C 2, H 4, O 2 and atomic adds up the mass from each
                    // token.
                    Float previousMass = result.atomic.get(token);
                    result.atomic.put(token, previousMass != null ? previousMass + atomicMass : atomicMass);
                    result.molecular += atomicMass;
                    Integer encountered = result.mult.get(token);
                    result.mult.put(token, encountered != null ? encountered + multiplier : multiplier);
                }
            }
        }

        // Dividing by molecular/100 gives mass*100/molecular. With weights of 1 and 16, H2O has
        // molecular 18 and H gets 2/0.18 ≈ 11.1. When molecular is 0 and elements are present,
        // float division gives NaN, not an exception.
        float percentage = result.molecular / 100f;

        for (String token : result.atomic.keySet()) {
            Float mass = result.atomic.get(token);
            if (mass != null) {
                result.percentage.put(token, mass / percentage);
            }
        }

        return result;
    }

    // Data class with the composition information
    public static class Result {
        // Total mass contributed by each element
        public Map<String, Float> atomic = new HashMap<>();
        // Atom count of each element
        public Map<String, Integer> mult = new HashMap<>();
        // Mass percentage of each element
        public Map<String, Float> percentage = new HashMap<>();
        // Atomic weight of each element
        public Map<String, Float> weight = new HashMap<>();
        // Molecular mass
        public float molecular = 0F;
    }

}
