/*
 * Supplies atomic weight data by atomic number from two maps held by one private singleton.
 * glossary holds a StandardAtomicWeight built from four weight strings, and mass holds a single
 * integer for the remaining elements. getInstance runs init on first use, which it detects by
 * glossary being empty; init fills both maps in the same call, so checking one is enough. Callers
 * read glossary through getSAW and mass through getMass. getFormal tries glossary first and falls
 * back to the mass in square brackets; the two maps have disjoint keys that together cover atomic
 * numbers 1 to 118.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.StandardAtomicWeight;

public class StandardAtomicWeightReference {
    /**
     * Android string resource ids published for callers; not read inside this class.
     */
    public static final int[] TAGS = {
            R.string.tag_atomic_weight_1,
    };

    /**
     * Public id constant that this class does not use itself.
     */
    public static final int REFERENCE_ID = 30;

    /**
     * Built at class load with empty maps; the private constructor keeps this the only instance.
     */
    private static final StandardAtomicWeightReference instance = new StandardAtomicWeightReference();
    /**
     * Atomic number to StandardAtomicWeight. The keys are 1 to 92 except 43, 61 and 84 to 89,
     * which are stored in mass instead.
     */
    private final SparseArrayCompat<StandardAtomicWeight> glossary;
    /**
     * Atomic number to an integer mass for 43, 61, 84 to 89 and 93 to 118. If a key were ever put
     * in both maps, getFormal would use the glossary entry, and the mass would only be reachable
     * through getMass.
     */
    private final SparseArrayCompat<Integer> mass;

    private StandardAtomicWeightReference() {
        glossary = new SparseArrayCompat<>();
        mass = new SparseArrayCompat<>();
    }

    /**
     * Loads both tables. Each StandardAtomicWeight gets four strings. The first is either an
     * interval written as "[low, high]" or a single value with uncertainty digits in parentheses.
     * The second is a rounded or equal form of the same kind. The third is null exactly when the
     * first is a single value; otherwise it holds one number. The fourth is always one number. For
     * example, entry 1 passes an interval first and "1.008" as both third and fourth, while entry
     * 2 passes "4.002602(2)", "4.0026", null, "4.0026".
     */
    private void init() {
        glossary.put(1, new StandardAtomicWeight("[1.00784, 1.00811]", "[1.0078, 1.0082]", "1.008", "1.008"));
        glossary.put(2, new StandardAtomicWeight("4.002602(2)", "4.0026", null, "4.0026"));
        glossary.put(3, new StandardAtomicWeight("[6.938, 6.997]", "[6.938, 6.997]", "6.94", "6.94"));
        glossary.put(4, new StandardAtomicWeight("9.0121831(5)", "9.0122", null, "9.0122"));
        glossary.put(5, new StandardAtomicWeight("[10.806, 10.821]", "[10.806, 10.821]", "10.81", "10.81"));
        glossary.put(6, new StandardAtomicWeight("[12.0096, 12.0116]", "[12.009, 12.012]", "12.011", "12.011"));
        glossary.put(7, new StandardAtomicWeight("[14.00643, 14.00728]", "[14.006, 14.008]", "14.007", "14.007"));
        glossary.put(8, new StandardAtomicWeight("[15.99903, 15.99977]", "[15.999, 16.000]", "15.999", "15.999"));
        glossary.put(9, new StandardAtomicWeight("18.998403163(6)", "18.998", null, "18.998"));
        glossary.put(10, new StandardAtomicWeight("20.1797(6)", "20.180", null, "20.180"));
        glossary.put(11, new StandardAtomicWeight("22.98976928(2)", "22.990", null, "22.990"));
        glossary.put(12, new StandardAtomicWeight("[24.304, 24.307]", "[24.304, 24.307]", "24.305", "24.305"));
        glossary.put(13, new StandardAtomicWeight("26.9815384(3)", "26.982", null, "26.982"));
        glossary.put(14, new StandardAtomicWeight("[28.084, 28.086]", "[28.084, 28.086]", "28.085", "28.085"));
        glossary.put(15, new StandardAtomicWeight("30.973761998(5)", "30.974", null, "30.974"));
        glossary.put(16, new StandardAtomicWeight("[32.059, 32.076]", "[32.059, 32.076]", "32.06", "32.06"));
        glossary.put(17, new StandardAtomicWeight("[35.446, 35.457]", "[35.446, 35.457]", "35.45", "35.45"));
        glossary.put(18, new StandardAtomicWeight("[39.792, 39.963]", "[39.792, 39.963]", "39.95", "39.95"));
        glossary.put(19, new StandardAtomicWeight("39.0983(1)", "39.098", null, "39.098"));
        glossary.put(20, new StandardAtomicWeight("40.078(4)", "40.078", null, "40.078"));
        glossary.put(21, new StandardAtomicWeight("44.955908(5)", "44.956", null, "44.956"));
        glossary.put(22, new StandardAtomicWeight("47.867(1)", "47.867", null, "47.867"));
        glossary.put(23, new StandardAtomicWeight("50.9415(1)", "50.942", null, "50.942"));
        glossary.put(24, new StandardAtomicWeight("51.9961(6)", "51.996", null, "51.996"));
        glossary.put(25, new StandardAtomicWeight("54.938043(2)", "54.938", null, "54.938"));
        glossary.put(26, new StandardAtomicWeight("55.845(2)", "55.845", null, "55.845"));
        glossary.put(27, new StandardAtomicWeight("58.933194(3)", "58.933", null, "58.933"));
        glossary.put(28, new StandardAtomicWeight("58.6934(4)", "58.693", null, "58.693"));
        glossary.put(29, new StandardAtomicWeight("63.546(3)", "63.546", null, "63.546"));
        glossary.put(30, new StandardAtomicWeight("65.38(2)", "65.38", null, "65.38"));
        glossary.put(31, new StandardAtomicWeight("69.723(1)", "69.723", null, "69.723"));
        glossary.put(32, new StandardAtomicWeight("72.630(8)", "72.630", null, "72.630"));
        glossary.put(33, new StandardAtomicWeight("74.921595(6)", "74.922", null, "74.922"));
        glossary.put(34, new StandardAtomicWeight("78.971(8)", "78.971", null, "78.971"));
        glossary.put(35, new StandardAtomicWeight("[79.901, 79.907]", "[79.901, 79.907]", "79.904", "79.904"));
        glossary.put(36, new StandardAtomicWeight("83.798(2)", "83.798", null, "83.798"));
        glossary.put(37, new StandardAtomicWeight("85.4678(3)", "85.468", null, "85.468"));
        glossary.put(38, new StandardAtomicWeight("87.62(1)", "87.62", null, "87.62"));
        glossary.put(39, new StandardAtomicWeight("88.90584(1)", "88.906", null, "88.906"));
        glossary.put(40, new StandardAtomicWeight("91.224(2)", "91.224", null, "91.224"));
        glossary.put(41, new StandardAtomicWeight("92.90637(1)", "92.906", null, "92.906"));
        glossary.put(42, new StandardAtomicWeight("95.95(1)", " 95.95", null, "95.95"));
        glossary.put(44, new StandardAtomicWeight("101.07(2)", "101.07", null, "101.07"));
        glossary.put(45, new StandardAtomicWeight("102.90549(2)", "102.91", null, "102.91"));
        glossary.put(46, new StandardAtomicWeight("106.42(1)", "106.42", null, "106.42"));
        glossary.put(47, new StandardAtomicWeight("107.8682(2)", "107.87", null, "107.87"));
        glossary.put(48, new StandardAtomicWeight("112.414(4)", "112.41", null, "112.41"));
        glossary.put(49, new StandardAtomicWeight("114.818(1)", "114.82", null, "114.82"));
        glossary.put(50, new StandardAtomicWeight("118.710(7)", "118.71", null, "118.71"));
        glossary.put(51, new StandardAtomicWeight("121.760(1)", "121.76", null, "121.76"));
        glossary.put(52, new StandardAtomicWeight("127.60(3)", "127.60", null, "127.60"));
        glossary.put(53, new StandardAtomicWeight("126.90447(3)", "126.90", null, "126.90"));
        glossary.put(54, new StandardAtomicWeight("131.293(6)", "131.29", null, "131.29"));
        glossary.put(55, new StandardAtomicWeight("132.90545196(6)", "132.91", null, "132.91"));
        glossary.put(56, new StandardAtomicWeight("137.327(7)", "137.33", null, "137.33"));
        glossary.put(57, new StandardAtomicWeight("138.90547(7)", "138.91", null, "138.91"));
        glossary.put(58, new StandardAtomicWeight("140.116(1)", "140.12", null, "140.12"));
        glossary.put(59, new StandardAtomicWeight("140.90766(1)", "140.91", null, "140.91"));
        glossary.put(60, new StandardAtomicWeight("144.242(3)", "144.24", null, "144.24"));
        glossary.put(62, new StandardAtomicWeight("150.36(2)", "150.36", null, "150.36"));
        glossary.put(63, new StandardAtomicWeight("151.964(1)", "151.96", null, "151.96"));
        glossary.put(64, new StandardAtomicWeight("157.25(3)", "157.25", null, "157.25"));
        glossary.put(65, new StandardAtomicWeight("158.925354(8)", "158.93", null, "158.93"));
        glossary.put(66, new StandardAtomicWeight("162.500(1)", "162.50", null, "162.50"));
        glossary.put(67, new StandardAtomicWeight("164.930328(7)", "164.93", null, "164.93"));
        glossary.put(68, new StandardAtomicWeight("167.259(3)", "167.26", null, "167.26"));
        glossary.put(69, new StandardAtomicWeight("168.934218(6)", "168.93", null, "168.93"));
        glossary.put(70, new StandardAtomicWeight("173.045(10)", "173.05", null, "173.05"));
        glossary.put(71, new StandardAtomicWeight("174.9668(1)", "174.97", null, "174.97"));
        glossary.put(72, new StandardAtomicWeight("178.49(2)", "178.49", null, "178.49"));
        glossary.put(73, new StandardAtomicWeight("180.94788(2)", "180.95", null, "180.95"));
        glossary.put(74, new StandardAtomicWeight("183.84(1)", "183.84", null, "183.84"));
        glossary.put(75, new StandardAtomicWeight("186.207(1)", "186.21", null, "186.21"));
        glossary.put(76, new StandardAtomicWeight("190.23(3)", "190.23", null, "190.23"));
        glossary.put(77, new StandardAtomicWeight("192.217(2)", "192.22", null, "192.22"));
        glossary.put(78, new StandardAtomicWeight("195.084(9)", "195.08", null, "195.08"));
        glossary.put(79, new StandardAtomicWeight("196.966570(4)", "196.97", null, "196.97"));
        glossary.put(80, new StandardAtomicWeight("200.592(3)", "200.59", null, "200.59"));
        glossary.put(81, new StandardAtomicWeight("[204.382, 204.385]", "[204.38, 204.39]", "204.38", "204.38"));
        glossary.put(82, new StandardAtomicWeight("207.2(1)", "207.2", null, "207.2"));
        glossary.put(83, new StandardAtomicWeight("208.98040(1)", "208.98", null, "208.98"));
        glossary.put(90, new StandardAtomicWeight("232.0377(4)", "232.04", null, "232.04"));
        glossary.put(91, new StandardAtomicWeight("231.03588(1)", "231.04", null, "231.04"));
        glossary.put(92, new StandardAtomicWeight("238.02891(3)", "238.03", null, "238.03"));

        // Whole-number masses for elements with no glossary entry; getFormal wraps them in square
        // brackets.
        mass.put(43, 97);
        mass.put(61, 145);
        mass.put(84, 209);
        mass.put(85, 210);
        mass.put(86, 222);
        mass.put(87, 223);
        mass.put(88, 226);
        mass.put(89, 227);
        mass.put(93, 237);
        mass.put(94, 244);
        mass.put(95, 243);
        mass.put(96, 247);
        mass.put(97, 247);
        mass.put(98, 251);
        mass.put(99, 252);
        mass.put(100, 257);
        mass.put(101, 258);
        mass.put(102, 259);
        mass.put(103, 266);
        mass.put(104, 267);
        mass.put(105, 268);
        mass.put(106, 269);
        mass.put(107, 270);
        mass.put(108, 269);
        mass.put(109, 278);
        mass.put(110, 281);
        mass.put(111, 282);
        mass.put(112, 285);
        mass.put(113, 286);
        mass.put(114, 289);
        mass.put(115, 290);
        mass.put(116, 293);
        mass.put(117, 294);
        mass.put(118, 294);
    }

    /**
     * Returns the shared instance, running init once. Because init fills glossary and mass in the
     * same call, a non-empty glossary is taken to mean that both maps are ready.
     */
    public static StandardAtomicWeightReference getInstance() {
        if (instance.glossary.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    /**
     * @param atomicNumber elements number
     * @return {@link StandardAtomicWeight}
     */
    public StandardAtomicWeight getSAW(int atomicNumber) {
        // Null for atomic numbers held only in mass, such as 43, and for any number outside the
        // table, for example 0 or 119.
        return glossary.get(atomicNumber);
    }

    /**
     * @param atomicNumber elements number
     * @return integer value of elements mass or NULL
     */
    public Integer getMass(int atomicNumber) {
        // Null for any atomic number that has a glossary entry, such as 1, and for numbers beyond
        // 118; for 43 it returns 97.
        return mass.get(atomicNumber);
    }

    /**
     * Gets formal value of atomic weight - use it if SAW isn't available.
     *
     * @param atomicNumber elements number
     * @return string value of elements atomic weight or mass number in [] braces
     */
    public String getFormal(int atomicNumber) {
        // Resolution order is glossary, then mass, then the empty string. getFormal(6) returns
        // whatever the stored weight's getFormal gives. getFormal(43) finds no weight, reads mass
        // 97 and returns "[97]". getFormal(119) finds neither and returns "".
        final StandardAtomicWeight saw = glossary.get(atomicNumber);
        if (saw != null) {
            return saw.getFormal();
        } else {
            final Integer mass = this.mass.get(atomicNumber);
            if (mass != null) {
                return "[" + mass + "]";
            }
        }

        // Returns an empty string rather than null, so callers can display the result directly but
        // must check for emptiness to spot an unknown atomic number.
        return "";
    }
}
