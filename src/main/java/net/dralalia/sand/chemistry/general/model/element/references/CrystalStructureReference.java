/*
 * Holds crystal structure data per element as a lazily filled singleton, in two SparseArrayCompat
 * tables keyed by atomic number. One table holds CrystalStructure arrays; the other holds parallel
 * arrays of string resource ids for phase notes. getInstance is the only way in: its first call
 * runs init, which puts an entry for each atomic number from 1 to 118 and then calls initComments,
 * and later calls reuse the filled tables. get and getComments are plain lookups that hand back
 * the stored arrays, or null for an atomic number with no entry.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.CrystalStructure;

public class CrystalStructureReference {

    /**
     * Built eagerly when the class loads, but its tables start empty; the data only appear once
     * getInstance runs init, so any code reading glossary or comments through this field has to go
     * through getInstance first.
     */
    private static final CrystalStructureReference instance = new CrystalStructureReference();

    /**
     * Maps an atomic number to one array with a CrystalStructure per listed phase, e.g. two for
     * carbon and three for oxygen. Whether this table is empty is the only test getInstance uses
     * to decide if init has run.
     */
    private final SparseArrayCompat<CrystalStructure[]> glossary;
    /**
     * Maps an atomic number to note resource ids. The boxed Integer type lets a slot hold null
     * where a phase has no note. Only keys 6 to 9 are ever filled.
     */
    private final SparseArrayCompat<Integer[]> comments;

    /**
     * Only creates the two empty tables and leaves filling to init; being private, it leaves
     * getInstance as the sole path to an instance.
     */
    private CrystalStructureReference() {
        glossary = new SparseArrayCompat<>();
        comments = new SparseArrayCompat<>();
    }

    /**
     * Each comments array is parallel to the glossary array for the same atomic number: index i
     * describes structure i. Carbon's {graphite, diamond, null} lines up with its {HEX, DC}
     * entries, and the trailing null is what callers see when a phase has no note. Oxygen has
     * three structures and three notes. Reordering phases in init() without reordering here
     * attaches the wrong label.
     */
    private void initComments() {
        comments.put(6, new Integer[] {R.string._cs_c_graphite, R.string._cs_c_diamond, null});
        // Nitrogen, like carbon and fluorine, has two structures but three note slots, the last
        // one null.
        comments.put(7, new Integer[] {R.string._cs_n_phase_1, R.string._cs_n_phase_2, null});
        comments.put(8, new Integer[] {R.string._cs_o_phase_1, R.string._cs_o_phase_2, R.string._cs_o_phase_3});
        comments.put(9, new Integer[] {R.string._cs_f_beta, R.string._cs_f_alpha, null});
    }

    /**
     * Puts one array for each atomic number from 1 through 118 in ascending order, then fills the
     * notes. CrystalStructure is built in several shapes: Type alone; Type, one float and an int;
     * Type, two floats and an int; Type, three floats and an int; and Type, four floats and an
     * int.
     */
    private void init() {
        // Hydrogen uses the three-float shape; here the third value is the second over the first:
        // 0.6167 / 0.378 ≈ 1.631.
        glossary.put(1, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HEX, 0.378f, 0.6167f, 1.631f, 110)
        });
        glossary.put(2, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.357f, 0.584f, 1.633f, -1)
        });
        // Lithium shows the one-float shape, which every cubic entry with numbers uses, whether
        // BCC, FCC, SC or DC.
        glossary.put(3, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.349f, 400)
        });
        glossary.put(4, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2286f, 0.3584f, 1.567f, 1000)
        });
        // Boron's RHO entry uses the two-float shape, with 65.18 as its second float, rather than
        // samarium's three floats. Arsenic and bismuth use this same two-float shape, so a RHO
        // entry's argument count depends on the element.
        glossary.put(5, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.RHO, 0.1017f, 65.18f, 1250)
        });
        // For the HEX phase, 0.671 / 0.246 ≈ 2.728, stored as 2.73.
        glossary.put(6, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HEX, 0.246f, 0.671f, 2.73f, -1),
                new CrystalStructure(CrystalStructure.Type.DC, 0.3567f, 1860)
        });
        // Nitrogen's first phase is Type alone and carries no numbers, while its SC phase has one
        // float and -1 as the int.
        glossary.put(7, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HEX),
                new CrystalStructure(CrystalStructure.Type.SC, 0.5661f, -1)
        });
        // The MON entry uses the four-float shape, with 135.53 in the fourth slot; the RHO and SC
        // phases are Type alone.
        glossary.put(8, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.MON, 0.5403f, 0.3429f, 0.5086f, 135.53f, 155),
                new CrystalStructure(CrystalStructure.Type.RHO),
                new CrystalStructure(CrystalStructure.Type.SC)
        });
        // SC comes first and MON second here, and initComments pairs them with the beta and then
        // the alpha note in that order.
        glossary.put(9, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.SC, 0.55314f, -1),
                new CrystalStructure(CrystalStructure.Type.MON, 0.5478f, 0.32701f, 0.72651f, 102.088f, -1)
        });
        glossary.put(10, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.443f, 63)
        });
        glossary.put(11, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.4282f, 150)
        });
        // Magnesium: 0.52 / 0.32029 ≈ 1.624, the third argument.
        glossary.put(12, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.32029f, 0.52f, 1.624f, 318)
        });
        glossary.put(13, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.405f, 394)
        });
        glossary.put(14, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DC, 0.54307f, 645)
        });
        // Phosphorus has two phases but no notes, so getComments(15) returns null although get(15)
        // holds two entries. The same holds for 51, 58, 73 and 84.
        glossary.put(15, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 1.88f, -1),
                new CrystalStructure(CrystalStructure.Type.ORTH)
        });
        // Orthorhombic entries pass 0.0f as the fourth float of the four-float shape. The
        // monoclinic entries (oxygen, fluorine, plutonium) put a nonzero value in that slot, such
        // as 135.53.
        glossary.put(16, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 1.0437f, 1.2845f, 2.4369f, 0.0f, -1)
        });
        glossary.put(17, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.629f, 0.45f, 0.821f, 0.0f, -1)
        });
        glossary.put(18, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.526f, 85)
        });
        glossary.put(19, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.5332f, 100)
        });
        glossary.put(20, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.558f, 230)
        });
        glossary.put(21, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3309f, 0.5268f, 1.592f, -1)
        });
        glossary.put(22, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2951f, 0.4697f, 1.587f, 380)
        });
        glossary.put(23, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.3024f, 390)
        });
        glossary.put(24, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.2885f, 460)
        });
        glossary.put(25, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.889f, 400)
        });
        glossary.put(26, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.2866f, 460)
        });
        glossary.put(27, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2505f, 0.4089f, 1.632f, 385)
        });
        glossary.put(28, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.3524f, 375)
        });
        glossary.put(29, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.3615f, 315)
        });
        // Zinc: 0.49468 / 0.26648 ≈ 1.856, the stored third value.
        glossary.put(30, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.26648f, 0.49468f, 1.856f, 234)
        });
        glossary.put(31, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.4519f, 0.7658f, 0.4526f, 0.0f, 240)
        });
        glossary.put(32, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DC, 0.566f, 360)
        });
        glossary.put(33, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.RHO, 0.4123f, 54.17f, 285)
        });
        // Selenium's HEX entry follows the same three-float pattern: 0.4959 / 0.4364 ≈ 1.136.
        glossary.put(34, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HEX, 0.4364f, 0.4959f, 1.136f, 90)
        });
        glossary.put(35, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.667f, 0.448f, 0.872f, 0.0f, -1)
        });
        glossary.put(36, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.5638f, 72)
        });
        glossary.put(37, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.571f, 56)
        });
        glossary.put(38, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.608f, 147)
        });
        glossary.put(39, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3647f, 0.5731f, 1.571f, 280)
        });
        glossary.put(40, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3231f, 0.5148f, 1.593f, 291)
        });
        glossary.put(41, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.3301f, 275)
        });
        glossary.put(42, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.3147f, 450)
        });
        glossary.put(43, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2737f, 0.4391f, 1.602f, 453)
        });
        glossary.put(44, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2706f, 0.4282f, 1.582f, 600)
        });
        glossary.put(45, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.3803f, 480)
        });
        glossary.put(46, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.389f, 274)
        });
        glossary.put(47, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.4086f, 225)
        });
        glossary.put(48, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2979f, 0.5618f, 1.886f, 209)
        });
        glossary.put(49, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.TETR, 0.3252f, 0.4946f, 1.520f, 129)
        });
        // Tin's second value is smaller than its first, so the third float falls below 1: 0.3181 /
        // 0.5831 ≈ 0.546.
        glossary.put(50, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.TETR, 0.5831f, 0.3181f, 0.546f, 170)
        });
        // For antimony's TETR phase, 1.127 / 0.4307 ≈ 2.62; its RHO phase has no numbers.
        glossary.put(51, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.TETR, 0.4307f, 1.127f, 2.62f, 200),
                new CrystalStructure(CrystalStructure.Type.RHO)
        });
        glossary.put(52, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HEX, 0.4457f, 0.5929f, 1.330f, -1)
        });
        glossary.put(53, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.718f, 0.471f, 0.981f, 0.0f, -1)
        });
        glossary.put(54, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.620f, -1)
        });
        glossary.put(55, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.614f, 39)
        });
        glossary.put(56, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.502f, -1)
        });
        // DHCP entries use the three-float shape with third values near 3.2, e.g. lanthanum's
        // 1.214 / 0.3772 ≈ 3.22.
        glossary.put(57, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3772f, 1.214f, 3.220f, 132)
        });
        glossary.put(58, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.516f, -1),
                new CrystalStructure(CrystalStructure.Type.DHCP)
        });
        glossary.put(59, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3673f, 1.184f, 3.220f, -1)
        });
        glossary.put(60, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3658f, 1.180f, 3.230f, -1)
        });
        glossary.put(61, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3650f, 1.165f, 3.190f, -1)
        });
        // Samarium's RHO uses the three-float shape (2.625 / 0.3621 ≈ 7.25), unlike boron, arsenic
        // and bismuth.
        glossary.put(62, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.RHO, 0.3621f, 2.625f, 7.250f, 166)
        });
        glossary.put(63, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.4581f, -1)
        });
        glossary.put(64, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3636f, 0.5783f, 1.590f, -1)
        });
        glossary.put(65, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3600f, 0.5694f, 1.582f, -1)
        });
        glossary.put(66, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3593f, 0.5654f, 1.574f, -1)
        });
        glossary.put(67, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3577f, 0.5616f, 1.570f, -1)
        });
        glossary.put(68, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3560f, 0.5587f, 1.570f, -1)
        });
        glossary.put(69, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3540f, 0.5560f, 1.570f, -1)
        });
        glossary.put(70, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.549f, -1)
        });
        glossary.put(71, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3503f, 0.5551f, 1.585f, -1)
        });
        // Hafnium's lattice values are on the same nanometre scale as its HCP neighbours (0.3196
        // against 0.3503 for lutetium); the ratio 0.5051 / 0.3196 ≈ 1.580 matches the third argument.
        glossary.put(72, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3196f, 0.5051f, 1.580f, -1)
        });
        glossary.put(73, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.331f, 225),
                new CrystalStructure(CrystalStructure.Type.TETR)
        });
        glossary.put(74, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.316f, 310)
        });
        glossary.put(75, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2761f, 0.4456f, 1.614f, 416)
        });
        glossary.put(76, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.2734f, 0.4317f, 1.579f, -1)
        });
        glossary.put(77, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.384f, 430)
        });
        glossary.put(78, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.392f, 230)
        });
        glossary.put(79, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.40781f, 170)
        });
        glossary.put(80, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.RHO, 0.3464f, 0.6708f, 1.940f, 100)
        });
        glossary.put(81, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP, 0.3456f, 0.5525f, 1.599f, 96)
        });
        glossary.put(82, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.495f, 88)
        });
        glossary.put(83, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.RHO, 0.4746f, 57.23f, 120)
        });
        glossary.put(84, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.SC, 0.335f, -1),
                new CrystalStructure(CrystalStructure.Type.RHO)
        });
        // Astatine is the only entry with a negative float, -1.0f, and it pairs that float with
        // the int 195.
        glossary.put(85, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, -1.0f, 195)
        });
        // Radon, francium and every element from 99 up are Type alone, so this table gives their
        // CrystalStructure objects no numeric arguments.
        glossary.put(86, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(87, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(88, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC, 0.5148f, -1)
        });
        glossary.put(89, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.567f, -1)
        });
        glossary.put(90, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC, 0.508f, 100)
        });
        glossary.put(91, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.TETR, 0.3925f, 0.3238f, 0.820f, -1)
        });
        glossary.put(92, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.2854f, 0.5870f, 0.4955f, 0.0f, -1)
        });
        glossary.put(93, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.ORTH, 0.6663f, 0.4723f, 0.4887f, 0.0f, -1)
        });
        // Plutonium's monoclinic entry carries 101.80 in the fourth float and 162 as the int.
        glossary.put(94, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.MON, 0.6183f, 0.4822f, 1.0963f, 101.80f, 162)
        });
        glossary.put(95, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3468f, 1.1240f, 3.240f, -1)
        });
        glossary.put(96, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3496f, 1.1330f, 3.240f, -1)
        });
        glossary.put(97, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3416f, 1.1070f, 3.240f, -1)
        });
        // Californium: 1.103 / 0.338 ≈ 3.26.
        glossary.put(98, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.DHCP, 0.3380f, 1.1030f, 3.260f, -1)
        });
        glossary.put(99, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(100, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(101, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(102, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(103, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP)
        });
        glossary.put(104, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP)
        });
        glossary.put(105, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(106, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(107, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP)
        });
        glossary.put(108, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP)
        });
        glossary.put(109, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        glossary.put(110, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(111, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(112, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.BCC)
        });
        glossary.put(113, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.HCP)
        });
        glossary.put(114, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });
        // Elements 115 to 117 are the only entries with Type.Unknown, while 118 gets FCC.
        glossary.put(115, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.Unknown)
        });
        glossary.put(116, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.Unknown)
        });
        glossary.put(117, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.Unknown)
        });
        glossary.put(118, new CrystalStructure[]{
                new CrystalStructure(CrystalStructure.Type.FCC)
        });

        // Runs last inside init, so the one emptiness check in getInstance covers both tables: by
        // the time glossary is non-empty, comments has been filled as well.
        initComments();
    }

    /**
     * Fills the shared tables on the first call and returns the same instance every time.
     */
    public static CrystalStructureReference getInstance() {
        // init puts entries 1 to 118, so after one call glossary is non-empty and this branch is
        // skipped on every later call.
        if (instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * SparseArrayCompat.get hands back the stored array itself, so changes a caller makes to its
     * elements are seen by every later caller. Atomic numbers outside 1 to 118 give null.
     */
    public CrystalStructure[] get(int atomicNumber) {
        return glossary.get(atomicNumber);
    }

    /**
     * Returns non-null only for atomic numbers 6 to 9, and even then elements may be null. A
     * caller has to check both the array and each id before resolving a string.
     */
    public Integer[] getComments(int atomicNumber) {
        return comments.get(atomicNumber);
    }

}
