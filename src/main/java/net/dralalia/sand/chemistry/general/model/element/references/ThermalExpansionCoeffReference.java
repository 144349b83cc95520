package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * The keeper of elements for specific reference of thermal expansion coefficient
 */
public class ThermalExpansionCoeffReference {

    /** The identifier of this reference*/
    public static final int REFERENCE_ID = 33;

    /** The tags that describe discussed property*/
    public static final int[] TAGS = new int[]{ R.string.tag_expansion };

    /**
     * Holds only the elements that have data; any other prime number gives null from get.
     */
    private final SparseArrayCompat<Float> glossary;
    /**
     * Maps a prime number to a string resource id; a key here does not need an entry in glossary.
     */
    private final SparseArrayCompat<Integer> comments;

    private static final ThermalExpansionCoeffReference instance = new ThermalExpansionCoeffReference();

    private ThermalExpansionCoeffReference() {
        glossary = new SparseArrayCompat<>();
        comments = new SparseArrayCompat<>();
    }

    /**
     * @return The universal instance of the specific headQuarters. Use for reading only.
     */
    public static ThermalExpansionCoeffReference getInstance() {
        // Emptiness of glossary is the "not yet loaded" flag; comments is filled in the same init,
        // so both are ready once this returns.
        if (instance.glossary.isEmpty())
            instance.init();
        return instance;
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return The thermal expansion coefficient in 10^-6/K
     * @restrictions The headQuarters will return null if the element isn't listed
     */
    public Float get(int primeNumber) {
        // Returns null for an unlisted prime number, never a zero, so callers can tell missing
        // data apart from a value.
        return glossary.get(primeNumber);
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return The comment to element
     * @restrictions The headQuarters will return null if the element doesn't have a comment
     */
    public Integer getComment(int primeNumber) {
        return comments.get(primeNumber);
    }

    /**
     * The same prime number must be used as key in both glossary and comments for a note to match
     * its value.
     */
    private void init() {
        //Standard
        glossary.put(3, 46f);   //Lithium
        glossary.put(4, 11.3f);   //Beryllium
        glossary.put(5, 6f);   //Boron
        glossary.put(11, 71f);  //Sodium
        glossary.put(12, 24.8f);   //Magnesium
        glossary.put(13, 23.1f);   //Aluminium
        glossary.put(14, 2.6f);   //Silicon
        glossary.put(19, 83.3f);  //Potassium
        glossary.put(20, 22.3f);  //Calcium
        glossary.put(21, 10.2f);   //Scandium
        glossary.put(22, 8.6f);   //Titanium
        glossary.put(23, 8.4f);   //Vanadium
        glossary.put(24, 4.9f);   //Chromium
        glossary.put(25, 21.7f);   //Manganese
        glossary.put(26, 11.8f);   //Iron
        glossary.put(27, 13.0f);   //Cobalt
        glossary.put(28, 13.4f);   //Nickel
        glossary.put(29, 16.5f);   //Copper
        glossary.put(30, 30.2f);   //Zinc
        glossary.put(32, 6.0f);   //Germanium
        glossary.put(34, 37f);  //Selenium
        glossary.put(38, 22.5f);  //Strontium
        glossary.put(39, 10.6f);   //Yttrium
        glossary.put(40, 5.7f);   //Zirconium
        glossary.put(41, 7.3f);   //Niobium
        glossary.put(42, 4.8f);   //Molybdenum
        glossary.put(44, 6.4f);   //Ruthenium
        glossary.put(45, 8.2f);   //Rhodium
        glossary.put(46, 11.8f);   //Palladium
        glossary.put(47, 18.9f);   //Silver
        glossary.put(48, 30.8f);   //Cadmium
        glossary.put(49, 32.1f);   //Indium
        glossary.put(50, 22.0f);   //Tin
        glossary.put(51, 11.0f);   //Antimony
        glossary.put(55, 97f);  //Caesium
        glossary.put(56, 20.6f);   //Barium
        glossary.put(57, 12.1f);   //Lanthanum
        glossary.put(58, 6.3f);   //Cerium
        glossary.put(59, 6.7f);   //Praseodymium
        glossary.put(60, 9.6f);   //Neodymium
        glossary.put(61, 11.0f);   //Promethium
        glossary.put(62, 12.7f);   //Samarium
        glossary.put(63, 35.0f);   //Europium
        glossary.put(64, 9.4f);   //Gadolinium
        glossary.put(65, 10.3f);   //Terbium
        glossary.put(66, 9.9f);   //Dysprosium
        glossary.put(67, 11.2f);   //Holmium
        glossary.put(68, 12.2f);   //Erbium
        glossary.put(69, 13.3f);   //Thulium
        glossary.put(70, 26.3f);   //Ytterbium
        glossary.put(71, 9.9f);   //Lutetium
        glossary.put(72, 5.9f);   //Hafnium
        glossary.put(73, 6.3f);   //Tantalum
        glossary.put(74, 4.5f);   //Wolfram
        glossary.put(75, 6.2f);   //Rhenium
        glossary.put(76, 5.1f);   //Osmium
        glossary.put(77, 6.4f);   //Iridium
        glossary.put(78, 8.8f);   //Platinum
        glossary.put(79, 14.2f);   //Gold
        glossary.put(80, 60.4f);   //Mercury
        glossary.put(81, 29.9f);  //Thallium
        glossary.put(82, 28.9f);  //Plumbum
        glossary.put(83, 13.4f);  //Bismuth
        glossary.put(84, 23.5f);  //Polonium
        glossary.put(90, 11.0f);  //Thorium
        glossary.put(92, 13.9f);  //Uranium
        glossary.put(94, 46.7f);  //Plutonium
        //But...
        comments.put(21, R.string._rt_a_polycrystalline);
        // Prime number 34 has a note here and also a value above, so both are shown together.
        comments.put(34, R.string._amorphous);
        comments.put(39, R.string._rt_a_polycrystalline);
        comments.put(57, R.string._rt_a_polycrystalline);
        comments.put(58, R.string._rt_g_polycrystalline);
        comments.put(59, R.string._rt_a_polycrystalline);
        comments.put(60, R.string._rt_a_polycrystalline);
        comments.put(61, R.string._rt_a_polycrystalline);
        comments.put(62, R.string._rt_a_polycrystalline);
        comments.put(63, R.string._rt_polycrystalline);
        comments.put(64, R.string._100_a_polycrystalline);
        comments.put(65, R.string._rt_a_polycrystalline);
        comments.put(66, R.string._rt_a_polycrystalline);
        comments.put(67, R.string._rt_polycrystalline);
        comments.put(68, R.string._rt_polycrystalline);
        comments.put(69, R.string._rt_polycrystalline);
        comments.put(70, R.string._rt_b_polycrystalline);
        comments.put(71, R.string._rt_polycrystalline);
    }
}
