/*
 * Holds one shared table that maps an atomic number to a Hardness record, and each record is built
 * from three text values, any of which may be null. getInstance fills the table the first time it
 * finds it empty, and get then looks an element up by that number. Values are kept as strings so
 * that ranges and multi-line notes pass through unchanged. REFERENCE_ID and TAGS are public
 * constants that other code can read without fetching the instance.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;

/**
 * The constructor is private, so the only instance is the static one, and callers reach it through
 * getInstance.
 */
public class HardnessesReference {
    /**
     * Single instance pattern
     * */
    private static final HardnessesReference instance = new HardnessesReference();

    /**
     * Keyed by atomic number Z, so the table holds only the elements that init adds, with gaps
     * where an element has no data. A sparse map fits this better than an array indexed by Z.
     */
    private final SparseArrayCompat<Hardness> glossary;

    //-------------------------------------------------------------------------------
    // Properties
    //-------------------------------------------------------------------------------

    public static final int REFERENCE_ID = 23;
    /**
     * Four string resource ids, in a fixed order, that go with this reference.
     */
    public static final int[] TAGS = new int[] {
            R.string.tag_hardness_1,
            R.string.tag_hardness_2,
            R.string.tag_hardness_3,
            R.string.tag_hardness_4,
    };

    //-------------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------------

    private HardnessesReference() {
        // Starts empty on purpose, because getInstance treats an empty table as the sign that init
        // has not run yet.
        glossary = new SparseArrayCompat<>();
    }

    public static HardnessesReference getInstance() {
        // Emptiness is the only guard, so init runs on the first call and is skipped after that,
        // because init always adds entries.
        if(instance.glossary.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    //-------------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------------

    public Hardness get(int Z)
    {
        // SparseArrayCompat.get returns null for a key that was never put. For example, get(1) and
        // get(7) return null, because init adds neither 1 nor 7, so callers must handle null.
        return glossary.get(Z);
    }

    //-------------------------------------------------------------------------------
    // INIT
    //-------------------------------------------------------------------------------

    private void init()
    {
        // Each entry passes three strings to Hardness, with null where a value is absent. Lithium
        // at Z 3 has the first two values but no third.
        glossary.put(3, new Hardness("0.6", "5", null));
        glossary.put(4, new Hardness("5.5", "590–1320", "1670"));
        glossary.put(5, new Hardness("9.3-9.5", null, "4900-5800"));
        // One value can hold several forms separated by a newline, so the text shows graphite and
        // diamond on separate lines.
        glossary.put(6, new Hardness("graphite: 0.5\ndiamond: 10", null, null));
        glossary.put(11, new Hardness("0.5", "0.69", null));
        glossary.put(12, new Hardness("1–2.5", "260", null));
        glossary.put(13, new Hardness("2.75", "160–550", "160–350"));
        glossary.put(14, new Hardness("6.5", null, null));
        glossary.put(16, new Hardness("2.0", null, null));
        glossary.put(19, new Hardness("0.4", "0.363", null));
        glossary.put(20, new Hardness("1.75", "170", null));
        // A null first argument with a range in the second, as for Z 21, shows that any slot may
        // be missing on its own.
        glossary.put(21, new Hardness(null, "736–1200", null));
        glossary.put(22, new Hardness("6.0", "716–2770", "830–3420"));
        glossary.put(23, new Hardness("7.0", "600–628", "628–640"));
        glossary.put(24, new Hardness("8.5", "687–6500", "1060"));
        glossary.put(25, new Hardness("6.0", "196", null));
        glossary.put(26, new Hardness("4.0", "200–1180", "608"));
        glossary.put(27, new Hardness("5.0", "470–3000", "1043"));
        glossary.put(28, new Hardness("4.0", "667–1600", "638"));
        glossary.put(29, new Hardness("3.0", "235–878", "343–369"));
        glossary.put(30, new Hardness("2.5", "327–412", null));
        glossary.put(31, new Hardness("1.5", "56.8–68.7", null));
        glossary.put(32, new Hardness("6.0", null, null));
        glossary.put(33, new Hardness("3.5", "1440", null));
        glossary.put(34, new Hardness("2.0", "736", null));
        glossary.put(37, new Hardness("0.3", "0.216", null));
        glossary.put(38, new Hardness("1.5", null, null));
        glossary.put(39, new Hardness(null, "200–589", null));
        glossary.put(40, new Hardness("5.0", "638–1880", "820–1800"));
        glossary.put(41, new Hardness("6.0", "735–2450", "870–1320"));
        glossary.put(42, new Hardness("5.5", "1370–2500", "1400–2740"));
        glossary.put(44, new Hardness("6.5", "2160", null));
        glossary.put(45, new Hardness("6.0", "980–1350", "1100–8000"));
        glossary.put(46, new Hardness("4.75", "320–610", "400–600"));
        glossary.put(47, new Hardness("2.5", "245–250", "250"));
        glossary.put(48, new Hardness("2.0", "203–220", null));
        glossary.put(49, new Hardness("1.2", "8.8–10.0", null));
        glossary.put(50, new Hardness("1.5", "51–75", null));
        glossary.put(51, new Hardness("3.0", "294–384", null));
        glossary.put(52, new Hardness("2.25", "180–270", null));
        glossary.put(55, new Hardness("0.2", "0.147", null));
        glossary.put(56, new Hardness("1.25", null, null));
        glossary.put(57, new Hardness("2.5", "350–400", "360–1750"));
        glossary.put(58, new Hardness("2.5", "186–412", "210–470"));
        glossary.put(59, new Hardness(null, "250–638", "250–746"));
        glossary.put(60, new Hardness(null, "265–700", "343–746"));
        // Some elements have only the third value, so a caller cannot assume that the first or
        // second value is present.
        glossary.put(61, new Hardness(null, null, "617.8"));
        glossary.put(62, new Hardness(null, "441–600", "412–441"));
        glossary.put(63, new Hardness(null, null, "167–200"));
        glossary.put(64, new Hardness(null, null, "510–950"));
        glossary.put(65, new Hardness(null, "677–1200", "450–863"));
        glossary.put(66, new Hardness(null, "500–1050", "412–550"));
        glossary.put(67, new Hardness(null, "500–1250", "412–600"));
        glossary.put(68, new Hardness(null, "600–1070", "432–700"));
        glossary.put(69, new Hardness(null, "471–900", "470–650"));
        glossary.put(70, new Hardness(null, "343–441", "206–250"));
        glossary.put(71, new Hardness(null, "893–1300", "755–1160"));
        glossary.put(72, new Hardness("5.5", "1450–2100", "1520–2060"));
        glossary.put(73, new Hardness("6.5", "441-3430", "873–1200"));
        glossary.put(74, new Hardness("7.5", "2000–4000", "3430–4600"));
        glossary.put(75, new Hardness("7.0", "1320–2500", "1350–7850"));
        glossary.put(76, new Hardness("7.0", "3920–4000", null));
        glossary.put(77, new Hardness("6.5", "1670", "1760–2200"));
        glossary.put(78, new Hardness("3.5", "310–500", "400–549"));
        glossary.put(79, new Hardness("2.5", "188–245", "188–216"));
        glossary.put(80, new Hardness("1.5", null, null));
        glossary.put(81, new Hardness("1.2", "26.5–44.7", null));
        glossary.put(82, new Hardness("1.5", "38–50", null));
        glossary.put(83, new Hardness("2.25", "70–94.2", null));
        glossary.put(90, new Hardness("3.0", "390–1500", "294–687"));
        // Z 92 is the highest key, so any larger atomic number, and every number skipped above,
        // resolves to null in get.
        glossary.put(92, new Hardness("6.0", "2350–3850", "1960–2500"));
    }
}
