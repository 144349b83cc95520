/*
 * Classifies every atomic number from 1 through 118 into a Family.Type, stored in a lazily filled
 * singleton map. getInstance fills the map on first use and returns the shared instance. get then
 * looks up a single number and returns null for any number outside that range. TAGS holds one
 * string resource id, and REFERENCE_ID is a fixed public number for this reference.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Family;

public class FamilyReference {
    /**
     * Public identifier constant; EnthalpyReference uses 21.
     */
    public static final int REFERENCE_ID = 22;
    /**
     * A one-entry list of string resource ids; these are ids, not display text.
     */
    public static final int[] TAGS = {R.string.tag_metallic_1};

    private static final FamilyReference instance = new FamilyReference();
    /**
     * Final, unlike the tables in the sibling references, but its contents are still filled after
     * construction. An empty map marks the not-yet-loaded state.
     */
    private final SparseArrayCompat<Family.Type> glossary = new SparseArrayCompat<>();

    private FamilyReference() { }

    /**
     * Puts exactly one entry for each atomic number from 1 through 118, with no gaps, so get never
     * returns null inside that range. SparseArrayCompat keeps its keys sorted, so writing them in
     * ascending order lands each one at the end.
     */
    private void init() {
        glossary.put(1, Family.Type.ReactiveNonmetal);
        glossary.put(2, Family.Type.NobleGas);
        glossary.put(3, Family.Type.AlkaliMetal);
        glossary.put(4, Family.Type.AlkalineEarthMetal);
        glossary.put(5, Family.Type.Metalloid);
        glossary.put(6, Family.Type.ReactiveNonmetal);
        glossary.put(7, Family.Type.ReactiveNonmetal);
        glossary.put(8, Family.Type.ReactiveNonmetal);
        glossary.put(9, Family.Type.ReactiveNonmetal);
        glossary.put(10, Family.Type.NobleGas);
        glossary.put(11, Family.Type.AlkaliMetal);
        glossary.put(12, Family.Type.AlkalineEarthMetal);
        // 13 is the first PostTransitionMetal; the type appears again at 30, 31, 48 to 50, 80 to
        // 84 and 112.
        glossary.put(13, Family.Type.PostTransitionMetal);
        glossary.put(14, Family.Type.Metalloid);
        glossary.put(15, Family.Type.ReactiveNonmetal);
        glossary.put(16, Family.Type.ReactiveNonmetal);
        glossary.put(17, Family.Type.ReactiveNonmetal);
        glossary.put(18, Family.Type.NobleGas);
        glossary.put(19, Family.Type.AlkaliMetal);
        glossary.put(20, Family.Type.AlkalineEarthMetal);
        glossary.put(21, Family.Type.TransitionMetal);
        glossary.put(22, Family.Type.TransitionMetal);
        glossary.put(23, Family.Type.TransitionMetal);
        glossary.put(24, Family.Type.TransitionMetal);
        glossary.put(25, Family.Type.TransitionMetal);
        glossary.put(26, Family.Type.TransitionMetal);
        glossary.put(27, Family.Type.TransitionMetal);
        glossary.put(28, Family.Type.TransitionMetal);
        glossary.put(29, Family.Type.TransitionMetal);
        glossary.put(30, Family.Type.PostTransitionMetal);
        glossary.put(31, Family.Type.PostTransitionMetal);
        glossary.put(32, Family.Type.Metalloid);
        glossary.put(33, Family.Type.Metalloid);
        glossary.put(34, Family.Type.ReactiveNonmetal);
        glossary.put(35, Family.Type.ReactiveNonmetal);
        glossary.put(36, Family.Type.NobleGas);
        glossary.put(37, Family.Type.AlkaliMetal);
        glossary.put(38, Family.Type.AlkalineEarthMetal);
        glossary.put(39, Family.Type.TransitionMetal);
        glossary.put(40, Family.Type.TransitionMetal);
        glossary.put(41, Family.Type.TransitionMetal);
        glossary.put(42, Family.Type.TransitionMetal);
        glossary.put(43, Family.Type.TransitionMetal);
        glossary.put(44, Family.Type.TransitionMetal);
        glossary.put(45, Family.Type.TransitionMetal);
        glossary.put(46, Family.Type.TransitionMetal);
        glossary.put(47, Family.Type.TransitionMetal);
        glossary.put(48, Family.Type.PostTransitionMetal);
        glossary.put(49, Family.Type.PostTransitionMetal);
        glossary.put(50, Family.Type.PostTransitionMetal);
        glossary.put(51, Family.Type.Metalloid);
        glossary.put(52, Family.Type.Metalloid);
        glossary.put(53, Family.Type.ReactiveNonmetal);
        glossary.put(54, Family.Type.NobleGas);
        glossary.put(55, Family.Type.AlkaliMetal);
        glossary.put(56, Family.Type.AlkalineEarthMetal);
        // Atomic number 57 is put as TransitionMetal, while 58 through 71 are Lanthanide. Nothing
        // else in this class checks these values, so an edit here changes what get reports
        // directly.
        glossary.put(57, Family.Type.TransitionMetal);
        glossary.put(58, Family.Type.Lanthanide);
        glossary.put(59, Family.Type.Lanthanide);
        glossary.put(60, Family.Type.Lanthanide);
        glossary.put(61, Family.Type.Lanthanide);
        glossary.put(62, Family.Type.Lanthanide);
        glossary.put(63, Family.Type.Lanthanide);
        glossary.put(64, Family.Type.Lanthanide);
        glossary.put(65, Family.Type.Lanthanide);
        glossary.put(66, Family.Type.Lanthanide);
        glossary.put(67, Family.Type.Lanthanide);
        glossary.put(68, Family.Type.Lanthanide);
        glossary.put(69, Family.Type.Lanthanide);
        glossary.put(70, Family.Type.Lanthanide);
        glossary.put(71, Family.Type.Lanthanide);
        // The TransitionMetal run from 72 through 79 starts right after 71 closes the Lanthanide
        // block.
        glossary.put(72, Family.Type.TransitionMetal);
        glossary.put(73, Family.Type.TransitionMetal);
        glossary.put(74, Family.Type.TransitionMetal);
        glossary.put(75, Family.Type.TransitionMetal);
        glossary.put(76, Family.Type.TransitionMetal);
        glossary.put(77, Family.Type.TransitionMetal);
        glossary.put(78, Family.Type.TransitionMetal);
        glossary.put(79, Family.Type.TransitionMetal);
        glossary.put(80, Family.Type.PostTransitionMetal);
        glossary.put(81, Family.Type.PostTransitionMetal);
        glossary.put(82, Family.Type.PostTransitionMetal);
        glossary.put(83, Family.Type.PostTransitionMetal);
        glossary.put(84, Family.Type.PostTransitionMetal);
        // 85 is put as Metalloid, between PostTransitionMetal at 84 and NobleGas at 86.
        glossary.put(85, Family.Type.Metalloid);
        glossary.put(86, Family.Type.NobleGas);
        glossary.put(87, Family.Type.AlkaliMetal);
        glossary.put(88, Family.Type.AlkalineEarthMetal);
        // 89 is TransitionMetal, and 90 through 103 form the Actinide run.
        glossary.put(89, Family.Type.TransitionMetal);
        glossary.put(90, Family.Type.Actinide);
        glossary.put(91, Family.Type.Actinide);
        glossary.put(92, Family.Type.Actinide);
        glossary.put(93, Family.Type.Actinide);
        glossary.put(94, Family.Type.Actinide);
        glossary.put(95, Family.Type.Actinide);
        glossary.put(96, Family.Type.Actinide);
        glossary.put(97, Family.Type.Actinide);
        glossary.put(98, Family.Type.Actinide);
        glossary.put(99, Family.Type.Actinide);
        glossary.put(100, Family.Type.Actinide);
        glossary.put(101, Family.Type.Actinide);
        glossary.put(102, Family.Type.Actinide);
        glossary.put(103, Family.Type.Actinide);
        glossary.put(104, Family.Type.TransitionMetal);
        glossary.put(105, Family.Type.TransitionMetal);
        glossary.put(106, Family.Type.TransitionMetal);
        glossary.put(107, Family.Type.TransitionMetal);
        glossary.put(108, Family.Type.TransitionMetal);
        // From 109 on, every entry is Unknown except 112, which is PostTransitionMetal.
        glossary.put(109, Family.Type.Unknown);
        glossary.put(110, Family.Type.Unknown);
        glossary.put(111, Family.Type.Unknown);
        glossary.put(112, Family.Type.PostTransitionMetal);
        glossary.put(113, Family.Type.Unknown);
        glossary.put(114, Family.Type.Unknown);
        glossary.put(115, Family.Type.Unknown);
        glossary.put(116, Family.Type.Unknown);
        glossary.put(117, Family.Type.Unknown);
        glossary.put(118, Family.Type.Unknown);
    }

    public static FamilyReference getInstance() {
        // The first call loads the table. Init always adds 118 entries, so the check is false on
        // every later call.
        if(instance.glossary.isEmpty()) instance.init();

        return instance;
    }

    /**
     * Looks up the atomic number directly, with no offset. get(1) returns ReactiveNonmetal and
     * get(118) returns Unknown, while get(0) or get(119) returns null because those keys are never
     * put.
     */
    public Family.Type get(int atomicNumber) {
        return glossary.get(atomicNumber);
    }
}
