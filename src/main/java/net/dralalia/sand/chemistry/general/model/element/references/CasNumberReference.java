/*
 * Maps an element key from 1 to 118 to the Android string resource that holds that element's CAS
 * registry number. It is a single shared instance whose sparse-array table is filled lazily.
 * Callers obtain the instance through getInstance, which fills the table on first use, and then
 * call get with a key. A key without an entry yields a fallback string resource instead of
 * failing. The identifier and tag array are public constants that nothing in this class reads.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * CAS registry number string resources for the elements
 */
public class CasNumberReference {
    /**
     * Fixed identifier for this reference table, exposed as a public constant and not used inside
     * the class.
     */
    public static final int REFERENCE_ID = 14;
    /**
     * String resources tagging this table; it holds a single entry.
     */
    public static final int[] TAGS = { R.string.tag_cas };

    /**
     * Element key to string-resource id. It stays empty until init runs, and getInstance treats an
     * empty table as the sign that filling is still needed.
     */
    private final SparseArrayCompat<Integer> glossary = new SparseArrayCompat<>();

    /**
     * The object is built eagerly when the class loads, but its table is filled only on the first
     * getInstance call. The private constructor means this is the only instance.
     */
    private static final CasNumberReference instance = new CasNumberReference();
    private CasNumberReference() {
        // empty
    }

    /**
     * Puts exactly one entry for each key from 1 to 118, with key N mapped to R.string.cas_N.
     * Because put replaces any existing value, a repeated call leaves the same 118 entries rather
     * than adding duplicates.
     */
    private void init(){
        glossary.put(1, R.string.cas_1);
        glossary.put(2, R.string.cas_2);
        glossary.put(3, R.string.cas_3);
        glossary.put(4, R.string.cas_4);
        glossary.put(5, R.string.cas_5);
        glossary.put(6, R.string.cas_6);
        glossary.put(7, R.string.cas_7);
        glossary.put(8, R.string.cas_8);
        glossary.put(9, R.string.cas_9);
        glossary.put(10, R.string.cas_10);
        glossary.put(11, R.string.cas_11);
        glossary.put(12, R.string.cas_12);
        glossary.put(13, R.string.cas_13);
        glossary.put(14, R.string.cas_14);
        glossary.put(15, R.string.cas_15);
        glossary.put(16, R.string.cas_16);
        glossary.put(17, R.string.cas_17);
        glossary.put(18, R.string.cas_18);
        glossary.put(19, R.string.cas_19);
        glossary.put(20, R.string.cas_20);
        glossary.put(21, R.string.cas_21);
        glossary.put(22, R.string.cas_22);
        glossary.put(23, R.string.cas_23);
        glossary.put(24, R.string.cas_24);
        glossary.put(25, R.string.cas_25);
        glossary.put(26, R.string.cas_26);
        glossary.put(27, R.string.cas_27);
        glossary.put(28, R.string.cas_28);
        glossary.put(29, R.string.cas_29);
        glossary.put(30, R.string.cas_30);
        glossary.put(31, R.string.cas_31);
        glossary.put(32, R.string.cas_32);
        glossary.put(33, R.string.cas_33);
        glossary.put(34, R.string.cas_34);
        glossary.put(35, R.string.cas_35);
        glossary.put(36, R.string.cas_36);
        glossary.put(37, R.string.cas_37);
        glossary.put(38, R.string.cas_38);
        glossary.put(39, R.string.cas_39);
        glossary.put(40, R.string.cas_40);
        glossary.put(41, R.string.cas_41);
        glossary.put(42, R.string.cas_42);
        glossary.put(43, R.string.cas_43);
        glossary.put(44, R.string.cas_44);
        glossary.put(45, R.string.cas_45);
        glossary.put(46, R.string.cas_46);
        glossary.put(47, R.string.cas_47);
        glossary.put(48, R.string.cas_48);
        glossary.put(49, R.string.cas_49);
        glossary.put(50, R.string.cas_50);
        glossary.put(51, R.string.cas_51);
        glossary.put(52, R.string.cas_52);
        glossary.put(53, R.string.cas_53);
        glossary.put(54, R.string.cas_54);
        glossary.put(55, R.string.cas_55);
        glossary.put(56, R.string.cas_56);
        glossary.put(57, R.string.cas_57);
        glossary.put(58, R.string.cas_58);
        glossary.put(59, R.string.cas_59);
        glossary.put(60, R.string.cas_60);
        glossary.put(61, R.string.cas_61);
        glossary.put(62, R.string.cas_62);
        glossary.put(63, R.string.cas_63);
        glossary.put(64, R.string.cas_64);
        glossary.put(65, R.string.cas_65);
        glossary.put(66, R.string.cas_66);
        glossary.put(67, R.string.cas_67);
        glossary.put(68, R.string.cas_68);
        glossary.put(69, R.string.cas_69);
        glossary.put(70, R.string.cas_70);
        glossary.put(71, R.string.cas_71);
        glossary.put(72, R.string.cas_72);
        glossary.put(73, R.string.cas_73);
        glossary.put(74, R.string.cas_74);
        glossary.put(75, R.string.cas_75);
        glossary.put(76, R.string.cas_76);
        glossary.put(77, R.string.cas_77);
        glossary.put(78, R.string.cas_78);
        glossary.put(79, R.string.cas_79);
        glossary.put(80, R.string.cas_80);
        glossary.put(81, R.string.cas_81);
        glossary.put(82, R.string.cas_82);
        glossary.put(83, R.string.cas_83);
        glossary.put(84, R.string.cas_84);
        glossary.put(85, R.string.cas_85);
        glossary.put(86, R.string.cas_86);
        glossary.put(87, R.string.cas_87);
        glossary.put(88, R.string.cas_88);
        glossary.put(89, R.string.cas_89);
        glossary.put(90, R.string.cas_90);
        glossary.put(91, R.string.cas_91);
        glossary.put(92, R.string.cas_92);
        glossary.put(93, R.string.cas_93);
        glossary.put(94, R.string.cas_94);
        glossary.put(95, R.string.cas_95);
        glossary.put(96, R.string.cas_96);
        glossary.put(97, R.string.cas_97);
        glossary.put(98, R.string.cas_98);
        glossary.put(99, R.string.cas_99);
        glossary.put(100, R.string.cas_100);
        glossary.put(101, R.string.cas_101);
        glossary.put(102, R.string.cas_102);
        glossary.put(103, R.string.cas_103);
        glossary.put(104, R.string.cas_104);
        glossary.put(105, R.string.cas_105);
        glossary.put(106, R.string.cas_106);
        glossary.put(107, R.string.cas_107);
        glossary.put(108, R.string.cas_108);
        glossary.put(109, R.string.cas_109);
        glossary.put(110, R.string.cas_110);
        glossary.put(111, R.string.cas_111);
        glossary.put(112, R.string.cas_112);
        glossary.put(113, R.string.cas_113);
        glossary.put(114, R.string.cas_114);
        glossary.put(115, R.string.cas_115);
        glossary.put(116, R.string.cas_116);
        glossary.put(117, R.string.cas_117);
        glossary.put(118, R.string.cas_118);
    }

    /**
     * The first call finds the table empty and fills it, and later calls skip straight to the
     * return. The returned object is always the same one.
     */
    public static CasNumberReference getInstance() {
        if (instance.glossary.isEmpty()){
            instance.init();
        }
        return instance;
    }

    /**
     * Returns the resource id for the key, so the caller must still resolve it to text. For
     * example, get(6) returns R.string.cas_6. Keys outside 1 to 118, such as 0, -1 or 119, return
     * R.string.appearance_unknown.
     */
    public int get(int key) {
        // SparseArrayCompat.get without a default returns null for an absent key, which is why the
        // boxed Integer type is kept here.
        Integer result = glossary.get(key);
        // This check must come before the return, because unboxing a null Integer at the return
        // would throw a NullPointerException.
        if (result == null) {
            return R.string.appearance_unknown;
        }
        return result;
    }
}
