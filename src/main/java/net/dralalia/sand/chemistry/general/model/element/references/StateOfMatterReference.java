package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.general.model.element.basics.StateOfMatter;

/**
 * The keeper of the states of matter of elements
 */
public class StateOfMatterReference {

    /**
     * Keys are prime numbers; elements that are absent fall back to Solid in get, so only
     * non-solid elements need an entry.
     */
    private final SparseArrayCompat<StateOfMatter> glossary;

    private static final StateOfMatterReference instance = new StateOfMatterReference();

    private StateOfMatterReference() {
        glossary = new SparseArrayCompat<>();
    }

    /**
     * @return The universal instance of the specific headQuarters. Use for reading only.
     */
    public static StateOfMatterReference getInstance() {
        // Emptiness is the "not yet loaded" flag, so init runs on first request; two threads
        // arriving together can both call init, which only repeats the same puts.
        if (instance.glossary.isEmpty())
            instance.init();
        return instance;
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return See restrictions
     * @restrictions The headQuarters will return Solid for every element that isn't listed
     */
    public StateOfMatter get(int primeNumber) {
        // SparseArrayCompat.get returns null for a missing key, which turns into the Solid default
        // below.
        StateOfMatter result = glossary.get(primeNumber);
        if (result != null) return result;
        else return StateOfMatter.Solid;
    }

    /**
     * Every key put here must be a prime number; a key outside 1..118 is stored but never asked
     * for by ordinary callers.
     */
    private void init() {
        //Standard
        glossary.put(1, StateOfMatter.Gas);             //Hydrogen
        glossary.put(2, StateOfMatter.Gas);             //Helium
        glossary.put(7, StateOfMatter.Gas);             //Nitrogen
        glossary.put(8, StateOfMatter.Gas);             //Oxygen
        glossary.put(9, StateOfMatter.Gas);             //Fluorine
        glossary.put(10, StateOfMatter.Gas);            //Neon
        glossary.put(17, StateOfMatter.Gas);            //Chlorine
        glossary.put(18, StateOfMatter.Gas);            //Argon
        glossary.put(35, StateOfMatter.Liquid);         //Bromine
        glossary.put(36, StateOfMatter.Gas);            //Krypton
        glossary.put(54, StateOfMatter.Gas);            //Xenon
        glossary.put(80, StateOfMatter.Liquid);         //Mercury
        glossary.put(86, StateOfMatter.Gas);            //Radon
        //Rare
        glossary.put(100, StateOfMatter.Unknown);         //Fermium
        glossary.put(101, StateOfMatter.Unknown);         //Mendelevium
        glossary.put(102, StateOfMatter.Unknown);         //Nobelium
        glossary.put(103, StateOfMatter.Unknown);         //Lawrencium
        glossary.put(104, StateOfMatter.Unknown);         //Rutherfordium
        glossary.put(105, StateOfMatter.Unknown);         //Dubnium
        glossary.put(106, StateOfMatter.Unknown);         //Seaborgium
        glossary.put(107, StateOfMatter.Unknown);         //Bohrium
        glossary.put(108, StateOfMatter.Unknown);         //Hassium
        glossary.put(109, StateOfMatter.Unknown);         //Meitnerium
        glossary.put(110, StateOfMatter.Unknown);         //Darmstadtium
        glossary.put(111, StateOfMatter.Unknown);         //Roentgenium
        glossary.put(112, StateOfMatter.Unknown);         //Copernicium
        glossary.put(113, StateOfMatter.Unknown);         //Nihonium
        glossary.put(114, StateOfMatter.Unknown);         //Flerovium
        glossary.put(115, StateOfMatter.Unknown);         //Moscovium
        glossary.put(116, StateOfMatter.Unknown);         //Livermorium
        glossary.put(117, StateOfMatter.Unknown);         //Tennessine
        glossary.put(118, StateOfMatter.Unknown);         //Oganesson
    }
}
