package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.general.model.element.basics.Valence;

/**
 * The keeper of the valences of elements
 */
public class ValenceReference {

    /**
     * Every prime number from 1 to 118 is listed in init; get returns null only for numbers
     * outside that range.
     */
    private final SparseArrayCompat<Valence> glossary;

    private static final ValenceReference instance = new ValenceReference();

    private ValenceReference() {
        glossary = new SparseArrayCompat<>();
    }

    /**
     * @return The universal instance of the specific headQuarters. Use for reading only.
     */
    public static ValenceReference getInstance() {
        // Emptiness of glossary is the "not yet loaded" flag, so init runs on the first call only,
        // unless two threads race and both fill it with the same entries.
        if (instance.glossary.isEmpty())
            instance.init();
        return instance;
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return See restrictions
     * @restrictions The headQuarters will return null if the element isn't listed
     */
    public Valence get(int primeNumber) {
        // Returns null for prime numbers that are not listed; a listed element with no data gives
        // Valence.Unknown instead, so null and Unknown mean different things.
        return glossary.get(primeNumber);
    }

    /**
     * Each key is a prime number, and a repeated key would silently replace the earlier entry.
     */
    private void init() {
        //Standard
        glossary.put(1, Valence.Valence_1);     //Hydrogen
        glossary.put(2, Valence.Valence_0);     //Helium
        glossary.put(3, Valence.Valence_1);     //Lithium
        glossary.put(4, Valence.Valence_2);     //Beryllium
        glossary.put(5, Valence.Valence_3);     //Boron
        glossary.put(6, Valence.Valence_4);     //Carbon
        glossary.put(7, Valence.Valence_5);     //Nitrogen
        glossary.put(8, Valence.Valence_2);     //Oxygen
        glossary.put(9, Valence.Valence_1);     //Fluorine
        glossary.put(10, Valence.Valence_0);    //Neon
        glossary.put(11, Valence.Valence_1);    //Sodium
        glossary.put(12, Valence.Valence_2);    //Magnesium
        glossary.put(13, Valence.Valence_3);    //Aluminium
        glossary.put(14, Valence.Valence_4);    //Silicon
        glossary.put(15, Valence.Valence_5);    //Phosphorus
        glossary.put(16, Valence.Valence_6);    //Sulfur
        glossary.put(17, Valence.Valence_7);    //Chlorine
        glossary.put(18, Valence.Valence_0);    //Argon
        glossary.put(19, Valence.Valence_1);    //Potassium
        glossary.put(20, Valence.Valence_2);    //Calcium
        glossary.put(21, Valence.Valence_3);    //Scandium
        glossary.put(22, Valence.Valence_4);    //Titanium
        glossary.put(23, Valence.Valence_5);    //Vanadium
        glossary.put(24, Valence.Valence_6);    //Chromium
        glossary.put(25, Valence.Valence_7);    //Manganese
        glossary.put(26, Valence.Valence_7);    //Iron
        glossary.put(27, Valence.Valence_5);    //Cobalt
        glossary.put(28, Valence.Valence_4);    //Nickel
        glossary.put(29, Valence.Valence_4);    //Copper
        glossary.put(30, Valence.Valence_2);    //Zinc
        glossary.put(31, Valence.Valence_3);    //Gallium
        glossary.put(32, Valence.Valence_4);    //Germanium
        glossary.put(33, Valence.Valence_5);    //Arsenic
        glossary.put(34, Valence.Valence_6);    //Selenium
        glossary.put(35, Valence.Valence_7);    //Bromine
        glossary.put(36, Valence.Valence_2);    //Krypton
        glossary.put(37, Valence.Valence_1);    //Rubidium
        glossary.put(38, Valence.Valence_2);    //Strontium
        glossary.put(39, Valence.Valence_3);    //Yttrium
        glossary.put(40, Valence.Valence_4);    //Zirconium
        glossary.put(41, Valence.Valence_5);    //Niobium
        glossary.put(42, Valence.Valence_6);    //Molybdenum
        glossary.put(43, Valence.Valence_7);    //Technetium
        glossary.put(44, Valence.Valence_8);    //Ruthenium
        glossary.put(45, Valence.Valence_6);    //Rhodium
        glossary.put(46, Valence.Valence_4);    //Palladium
        glossary.put(47, Valence.Valence_3);    //Silver
        glossary.put(48, Valence.Valence_2);    //Cadmium
        glossary.put(49, Valence.Valence_3);    //Indium
        glossary.put(50, Valence.Valence_4);    //Tin
        glossary.put(51, Valence.Valence_5);    //Antimony
        glossary.put(52, Valence.Valence_6);    //Tellurium
        glossary.put(53, Valence.Valence_7);    //Iodine
        glossary.put(54, Valence.Valence_8);    //Xenon
        glossary.put(55, Valence.Valence_1);    //Caesium
        glossary.put(56, Valence.Valence_2);    //Barium
        glossary.put(57, Valence.Valence_3);    //Lanthanum
        glossary.put(58, Valence.Valence_4);    //Cerium
        glossary.put(59, Valence.Valence_5);    //Praseodymium
        glossary.put(60, Valence.Valence_4);    //Neodymium
        glossary.put(61, Valence.Valence_3);    //Promethium
        glossary.put(62, Valence.Valence_3);    //Samarium
        glossary.put(63, Valence.Valence_3);    //Europium
        glossary.put(64, Valence.Valence_3);    //Gadolinium
        glossary.put(65, Valence.Valence_4);    //Terbium
        glossary.put(66, Valence.Valence_4);    //Dysprosium
        glossary.put(67, Valence.Valence_3);    //Holmium
        glossary.put(68, Valence.Valence_3);    //Erbium
        glossary.put(69, Valence.Valence_3);    //Thulium
        glossary.put(70, Valence.Valence_3);    //Ytterbium
        glossary.put(71, Valence.Valence_3);    //Lutetium
        glossary.put(72, Valence.Valence_4);    //Hafnium
        glossary.put(73, Valence.Valence_5);    //Tantalum
        glossary.put(74, Valence.Valence_6);    //Wolfram
        glossary.put(75, Valence.Valence_7);    //Rhenium
        glossary.put(76, Valence.Valence_8);    //Osmium
        glossary.put(77, Valence.Valence_9);    //Iridium
        glossary.put(78, Valence.Valence_6);    //Platinum
        glossary.put(79, Valence.Valence_5);    //Gold
        glossary.put(80, Valence.Valence_2);    //Mercury
        glossary.put(81, Valence.Valence_3);    //Thallium
        glossary.put(82, Valence.Valence_4);    //Pb
        glossary.put(83, Valence.Valence_5);    //Bismuth
        glossary.put(84, Valence.Valence_6);    //Polonium
        glossary.put(85, Valence.Valence_7);    //Astatine
        glossary.put(86, Valence.Valence_6);    //Radon
        glossary.put(87, Valence.Valence_1);    //Francium
        glossary.put(88, Valence.Valence_2);    //Radium
        glossary.put(89, Valence.Valence_3);    //Actinium
        glossary.put(90, Valence.Valence_4);    //Thorium
        glossary.put(91, Valence.Valence_5);    //Protactinium
        glossary.put(92, Valence.Valence_6);    //Uranium
        glossary.put(93, Valence.Valence_7);    //Neptunium
        glossary.put(94, Valence.Valence_7);    //Plutonium
        glossary.put(95, Valence.Valence_7);    //Americium
        glossary.put(96, Valence.Valence_6);    //Curium
        glossary.put(97, Valence.Valence_5);    //Berkelium
        glossary.put(98, Valence.Valence_5);    //Californium
        glossary.put(99, Valence.Valence_4);    //Einsteinium
        glossary.put(100, Valence.Valence_3);    //Fermium
        glossary.put(101, Valence.Valence_3);    //Mendelevium
        glossary.put(102, Valence.Valence_3);    //Nobelium
        glossary.put(103, Valence.Valence_3);    //Lawrencium
        glossary.put(104, Valence.Valence_4);    //Rutherfordium
        glossary.put(105, Valence.Valence_5);   //Dubnium
        glossary.put(106, Valence.Valence_6);   //Seaborgium
        glossary.put(107, Valence.Valence_7);   //Bohrium
        glossary.put(108, Valence.Valence_8);   //Hassium
        // Unknown marks an element that is listed but has no value, unlike a missing key, which
        // gives null.
        glossary.put(109, Valence.Unknown);  //Meitnerium
        glossary.put(110, Valence.Unknown);  //Darmstadtium
        glossary.put(111, Valence.Unknown);  //Roentgenium
        glossary.put(112, Valence.Valence_2);   //Copernicium
        glossary.put(113, Valence.Unknown);  //Nihonium
        glossary.put(114, Valence.Unknown);  //Flerovium
        glossary.put(115, Valence.Unknown);  //Moscovium
        glossary.put(116, Valence.Unknown);  //Livermorium
        glossary.put(117, Valence.Unknown);  //Tennessine
        glossary.put(118, Valence.Unknown);  //Oganesson
    }
}
