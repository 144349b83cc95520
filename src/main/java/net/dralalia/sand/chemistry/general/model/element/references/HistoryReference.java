/*
 * Gives the string resource id of the discovery-history text for each of 118 elements, stored in
 * an int array whose index is the atomic number minus one. getInstance builds the array the first
 * time it finds it null, and get maps Z to an index. If Z is past the end of the array, or the
 * array has not been built yet, get returns null instead of an id. TAGS lists the single tag
 * resource that goes with this reference.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.R;

/**
 * Follows the same pattern as the other references: a private constructor, one static instance,
 * and a table filled on first access.
 */
public class HistoryReference {
    /**
     * A numeric id for this reference, readable without fetching the instance.
     */
    public static final int REFERENCE_ID = 24;
    public static final int[] TAGS = new int[] {
            R.string.tag_discovery,
    };

    /**
     * Single instance pattern
     * */
    private static final HistoryReference instance = new HistoryReference();

    /**
     * Resource id array keyed by element atomic number minus one
     * */
    private int[] glossary;

    //-------------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------------

    private HistoryReference() {
        // Null marks the table as not yet built, and getInstance checks for exactly this value.
        glossary = null;
    }

    /**
     * Builds the array once on the first call, because init assigns a non-null array and every
     * later call skips it.
     */
    public static HistoryReference getInstance() {
        if(instance.glossary==null) {
            instance.init();
        }
        return instance;
    }

    //-------------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------------
    /**
     * Returns resource id of the discovery history for demanded element
     * */
    public Integer get(int Z)
    {
        // The check only rejects Z past the end. For example, Z 119 gives index 118, which equals
        // the length of 118 and so returns null. Callers must pass Z of 1 or more, because Z 0
        // would give index -1.
        if(glossary!=null && Z-1 < glossary.length) {
            // Z 1 reads index 0, which holds R.string._history_1, so the resource number in each
            // name matches the atomic number.
            return glossary[Z - 1];
        } else {
            // Reached when Z is past the end of the array or the array is still null, for example
            // when get is called on an instance not obtained through getInstance.
            return null;
        }
    }

    //-------------------------------------------------------------------------------
    // INIT
    //-------------------------------------------------------------------------------

    private void init()
    {
        // The order is significant. Entry n must be the history for element n, because get indexes
        // by Z-1, so inserting or removing a line would shift every element after it.
        glossary = new int[] {
            R.string._history_1,
            R.string._history_2,
            R.string._history_3,
            R.string._history_4,
            R.string._history_5,
            R.string._history_6,
            R.string._history_7,
            R.string._history_8,
            R.string._history_9,
            R.string._history_10,
            R.string._history_11,
            R.string._history_12,
            R.string._history_13,
            R.string._history_14,
            R.string._history_15,
            R.string._history_16,
            R.string._history_17,
            R.string._history_18,
            R.string._history_19,
            R.string._history_20,
            R.string._history_21,
            R.string._history_22,
            R.string._history_23,
            R.string._history_24,
            R.string._history_25,
            R.string._history_26,
            R.string._history_27,
            R.string._history_28,
            R.string._history_29,
            R.string._history_30,
            R.string._history_31,
            R.string._history_32,
            R.string._history_33,
            R.string._history_34,
            R.string._history_35,
            R.string._history_36,
            R.string._history_37,
            R.string._history_38,
            R.string._history_39,
            R.string._history_40,
            R.string._history_41,
            R.string._history_42,
            R.string._history_43,
            R.string._history_44,
            R.string._history_45,
            R.string._history_46,
            R.string._history_47,
            R.string._history_48,
            R.string._history_49,
            R.string._history_50,
            R.string._history_51,
            R.string._history_52,
            R.string._history_53,
            R.string._history_54,
            R.string._history_55,
            R.string._history_56,
            R.string._history_57,
            R.string._history_58,
            R.string._history_59,
            R.string._history_60,
            R.string._history_61,
            R.string._history_62,
            R.string._history_63,
            R.string._history_64,
            R.string._history_65,
            R.string._history_66,
            R.string._history_67,
            R.string._history_68,
            R.string._history_69,
            R.string._history_70,
            R.string._history_71,
            R.string._history_72,
            R.string._history_73,
            R.string._history_74,
            R.string._history_75,
            R.string._history_76,
            R.string._history_77,
            R.string._history_78,
            R.string._history_79,
            R.string._history_80,
            R.string._history_81,
            R.string._history_82,
            R.string._history_83,
            R.string._history_84,
            R.string._history_85,
            R.string._history_86,
            R.string._history_87,
            R.string._history_88,
            R.string._history_89,
            R.string._history_90,
            R.string._history_91,
            R.string._history_92,
            R.string._history_93,
            R.string._history_94,
            R.string._history_95,
            R.string._history_96,
            R.string._history_97,
            R.string._history_98,
            R.string._history_99,
            R.string._history_100,
            R.string._history_101,
            R.string._history_102,
            R.string._history_103,
            R.string._history_104,
            R.string._history_105,
            R.string._history_106,
            R.string._history_107,
            R.string._history_108,
            R.string._history_109,
            R.string._history_110,
            R.string._history_111,
            R.string._history_112,
            R.string._history_113,
            R.string._history_114,
            R.string._history_115,
            R.string._history_116,
            R.string._history_117,
            R.string._history_118,
        };
    }
}
