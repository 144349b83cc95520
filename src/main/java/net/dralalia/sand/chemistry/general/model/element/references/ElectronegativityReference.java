/*
 * Holds a fixed table of two electronegativity values per element number, kept in one instance and
 * read through get. getInstance fills the table on first use by calling init and returns the same
 * instance afterwards, since a non-empty table stops init from running again. Each entry takes two
 * floats. -1f is written wherever a row has no value for a column; since every other value in the
 * table is positive, a negative number marks a missing one.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Electronegativity;

public class ElectronegativityReference {
    /**
     * Created when the class loads with an empty table, which getInstance fills before handing it
     * out.
     */
    private static final ElectronegativityReference instance = new ElectronegativityReference();
    /**
     * Keys run from 1 to 102 with no gaps.
     */
    private SparseArrayCompat<Electronegativity> glossary;

    /**
     * Private, so the table can only be reached through getInstance and is never read before init
     * has run.
     */
    private ElectronegativityReference() {
        glossary = new SparseArrayCompat<>();
    }

    /**
     * init always puts entries, so the isEmpty check is true only on the first call and the table
     * is built once.
     */
    public static ElectronegativityReference getInstance() {
        if (instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * Public constants not read by this class. TAGS holds two string ids, the same count as the
     * float columns in each entry.
     */
    public static final int REFERENCE_ID = 20;
    public static final int[] TAGS = { R.string.tag_electronegativity_1, R.string.tag_electronegativity_2 };
    /**
     * Returns null for any key with no row, which here means anything below 1 or above 102, e.g.
     * get(103).
     */
    public Electronegativity get(int number) {
        return glossary.get(number);
    }

    /**
     * Each row passes the two columns in a fixed order. Key 1, for example, stores 2.20f first and
     * 2.30f second, so swapping arguments would silently exchange the columns.
     */
    private void init() {
        glossary.put(1, new Electronegativity(2.20f, 2.30f));
        // Key 2 has -1f in the first column only; the same pattern holds for keys 10, 18, 86 and
        // 87.
        glossary.put(2, new Electronegativity(-1f, 4.16f));
        glossary.put(3, new Electronegativity(0.98f, 0.912f));
        glossary.put(4, new Electronegativity(1.57f, 1.576f));
        glossary.put(5, new Electronegativity(2.04f, 2.051f));
        glossary.put(6, new Electronegativity(2.55f, 2.544f));
        glossary.put(7, new Electronegativity(3.04f, 3.066f));
        glossary.put(8, new Electronegativity(3.44f, 3.610f));
        glossary.put(9, new Electronegativity(3.98f, 4.193f));
        glossary.put(10, new Electronegativity(-1f, 4.787f));
        glossary.put(11, new Electronegativity(0.93f, 0.869f));
        glossary.put(12, new Electronegativity(1.31f, 1.293f));
        glossary.put(13, new Electronegativity(1.61f, 1.613f));
        glossary.put(14, new Electronegativity(1.90f, 1.916f));
        glossary.put(15, new Electronegativity(2.19f, 2.253f));
        glossary.put(16, new Electronegativity(2.58f, 2.589f));
        glossary.put(17, new Electronegativity(3.16f, 2.869f));
        glossary.put(18, new Electronegativity(-1f, 3.242f));
        glossary.put(19, new Electronegativity(0.82f, 0.734f));
        glossary.put(20, new Electronegativity(1f, 1.034f));
        glossary.put(21, new Electronegativity(1.36f, 1.19f));
        glossary.put(22, new Electronegativity(1.54f, 1.38f));
        glossary.put(23, new Electronegativity(1.63f, 1.53f));
        glossary.put(24, new Electronegativity(1.66f, 1.65f));
        glossary.put(25, new Electronegativity(1.55f, 1.75f));
        glossary.put(26, new Electronegativity(1.83f, 1.8f));
        glossary.put(27, new Electronegativity(1.88f, 1.84f));
        glossary.put(28, new Electronegativity(1.91f, 1.88f));
        glossary.put(29, new Electronegativity(1.9f, 1.85f));
        glossary.put(30, new Electronegativity(1.65f, 1.59f));
        glossary.put(31, new Electronegativity(1.81f, 1.756f));
        glossary.put(32, new Electronegativity(2.01f, 1.994f));
        glossary.put(33, new Electronegativity(2.18f, 2.211f));
        glossary.put(34, new Electronegativity(2.55f, 2.424f));
        glossary.put(35, new Electronegativity(2.96f, 2.685f));
        glossary.put(36, new Electronegativity(3f, 2.966f));
        glossary.put(37, new Electronegativity(0.82f, 0.706f));
        glossary.put(38, new Electronegativity(0.95f, 0.963f));
        glossary.put(39, new Electronegativity(1.22f, 1.12f));
        glossary.put(40, new Electronegativity(1.33f, 1.32f));
        glossary.put(41, new Electronegativity(1.6f, 1.41f));
        glossary.put(42, new Electronegativity(2.16f, 1.47f));
        glossary.put(43, new Electronegativity(1.9f, 1.51f));
        glossary.put(44, new Electronegativity(2.2f, 1.54f));
        glossary.put(45, new Electronegativity(2.28f, 1.56f));
        glossary.put(46, new Electronegativity(2.2f, 1.58f));
        glossary.put(47, new Electronegativity(1.93f, 1.87f));
        glossary.put(48, new Electronegativity(1.69f, 1.52f));
        glossary.put(49, new Electronegativity(1.78f, 1.656f));
        glossary.put(50, new Electronegativity(1.96f, 1.824f));
        glossary.put(51, new Electronegativity(2.05f, 1.984f));
        glossary.put(52, new Electronegativity(2.1f, 2.158f));
        glossary.put(53, new Electronegativity(2.66f, 2.359f));
        glossary.put(54, new Electronegativity(2.6f, 2.582f));
        glossary.put(55, new Electronegativity(0.79f, 0.659f));
        glossary.put(56, new Electronegativity(0.89f, 0.881f));
        // From key 57 to 70 the second column is -1f throughout, and keys 61, 63, 65 and 70 have
        // -1f in both columns, so both values read as missing for them.
        glossary.put(57, new Electronegativity(1.1f, -1f));
        glossary.put(58, new Electronegativity(1.12f, -1f));
        glossary.put(59, new Electronegativity(1.13f, -1f));
        glossary.put(60, new Electronegativity(1.14f, -1f));
        glossary.put(61, new Electronegativity(-1f, -1f));
        glossary.put(62, new Electronegativity(1.17f, -1f));
        glossary.put(63, new Electronegativity(-1f, -1f));
        glossary.put(64, new Electronegativity(1.2f, -1f));
        glossary.put(65, new Electronegativity(-1f, -1f));
        glossary.put(66, new Electronegativity(1.22f, -1f));
        glossary.put(67, new Electronegativity(1.23f, -1f));
        glossary.put(68, new Electronegativity(1.24f, -1f));
        glossary.put(69, new Electronegativity(1.25f, -1f));
        glossary.put(70, new Electronegativity(-1f, -1f));
        // The second column holds real values again from key 71 through 88.
        glossary.put(71, new Electronegativity(1.27f, 1.09f));
        glossary.put(72, new Electronegativity(1.3f, 1.16f));
        glossary.put(73, new Electronegativity(1.5f, 1.34f));
        glossary.put(74, new Electronegativity(2.36f, 1.47f));
        glossary.put(75, new Electronegativity(1.9f, 1.6f));
        glossary.put(76, new Electronegativity(2.2f, 1.65f));
        glossary.put(77, new Electronegativity(2.2f, 1.68f));
        glossary.put(78, new Electronegativity(2.28f, 1.72f));
        glossary.put(79, new Electronegativity(2.54f, 1.92f));
        glossary.put(80, new Electronegativity(2f, 1.76f));
        glossary.put(81, new Electronegativity(1.62f, 1.789f));
        glossary.put(82, new Electronegativity(2.33f, 1.854f));
        glossary.put(83, new Electronegativity(2.02f, 2.01f));
        glossary.put(84, new Electronegativity(2f, 2.19f));
        glossary.put(85, new Electronegativity(2.2f, 2.39f));
        glossary.put(86, new Electronegativity(-1f, 2.6f));
        glossary.put(87, new Electronegativity(-1f, 0.67f));
        glossary.put(88, new Electronegativity(0.9f, 0.89f));
        // Keys 89 to 102 have only the first column filled, and keys 95 through 102 all repeat
        // 1.3f.
        glossary.put(89, new Electronegativity(1.1f, -1f));
        glossary.put(90, new Electronegativity(1.3f, -1f));
        glossary.put(91, new Electronegativity(1.5f, -1f));
        glossary.put(92, new Electronegativity(1.38f, -1f));
        glossary.put(93, new Electronegativity(1.36f, -1f));
        glossary.put(94, new Electronegativity(1.28f, -1f));
        glossary.put(95, new Electronegativity(1.3f, -1f));
        glossary.put(96, new Electronegativity(1.3f, -1f));
        glossary.put(97, new Electronegativity(1.3f, -1f));
        glossary.put(98, new Electronegativity(1.3f, -1f));
        glossary.put(99, new Electronegativity(1.3f, -1f));
        glossary.put(100, new Electronegativity(1.3f, -1f));
        glossary.put(101, new Electronegativity(1.3f, -1f));
        glossary.put(102, new Electronegativity(1.3f, -1f));
    }
}
