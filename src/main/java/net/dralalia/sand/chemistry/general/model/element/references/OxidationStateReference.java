/*
 * Keeps a per-element table of OxidationState values keyed by atomic number, shared through one
 * private singleton. The constructor leaves the table empty. getInstance runs init on its first
 * call, and once the table is non-empty init is not run again. All reads go through get, which
 * never returns null: atomic numbers without an entry get a fresh OxidationState built from two
 * zero shorts.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;

public class OxidationStateReference {
    /**
     * Android string resource ids published with this reference; nothing in this class reads them.
     */
    public static final int[] TAGS = {
            R.string.tag_oxidation,
    };

    /**
     * Public id constant that this class never uses itself, so changing it only affects its
     * callers.
     */
    public static final int REFERENCE_ID = 29;

    /**
     * Created at class load but empty until getInstance fills it; the private constructor keeps
     * this the only instance.
     */
    private static final OxidationStateReference instance = new OxidationStateReference();
    /**
     * Sparse map from atomic number to OxidationState. The keys run from 1 to 108 without 2 and
     * 10, plus 112; any other key, including 109 to 111, falls back to the zero state in get.
     */
    private SparseArrayCompat<OxidationState> glossary;

    private OxidationStateReference() {
        // Only allocates the empty map; filling is left to init so that getInstance's isEmpty
        // check can tell whether loading has happened yet.
        glossary = new SparseArrayCompat<>();
    }

    /**
     * Fills the map with one entry per listed atomic number. Each entry passes two short values to
     * the OxidationState constructor exactly as written; some first values, such as the one for 5,
     * are negative literals that fit the short range directly. SparseArrayCompat.put replaces any
     * earlier value for the same key, so a duplicate key added here would silently keep only the
     * later line.
     */
    private void init() {
        glossary.put(1, new OxidationState((short) 2560, (short) 2560));
        glossary.put(3, new OxidationState((short) 512, (short) 512));
        glossary.put(4, new OxidationState((short) 1792, (short) 256));
        glossary.put(5, new OxidationState((short) -28800, (short) 128));
        glossary.put(6, new OxidationState((short) 32704, (short) 31680));
        glossary.put(7, new OxidationState((short) 15328, (short) 8352));
        glossary.put(8, new OxidationState((short) 7936, (short) 4096));
        glossary.put(9, new OxidationState((short) 2048, (short) 2048));
        glossary.put(11, new OxidationState((short) 2560, (short) 512));
        glossary.put(12, new OxidationState((short) 768, (short) 256));
        glossary.put(13, new OxidationState((short) 7040, (short) 128));
        glossary.put(14, new OxidationState((short) 32704, (short) 16448));
        glossary.put(15, new OxidationState((short) 16352, (short) 8352));
        glossary.put(16, new OxidationState((short) 8176, (short) 4432));
        glossary.put(17, new OxidationState((short) 3064, (short) 2728));
        glossary.put(18, new OxidationState((short) 1024, (short) 0));
        glossary.put(19, new OxidationState((short) 2560, (short) 512));
        glossary.put(20, new OxidationState((short) 768, (short) 256));
        glossary.put(21, new OxidationState((short) 1920, (short) 128));
        glossary.put(22, new OxidationState((short) 8128, (short) 64));
        glossary.put(23, new OxidationState((short) 12256, (short) 32));
        glossary.put(24, new OxidationState((short) 24560, (short) 144));
        glossary.put(25, new OxidationState((short) 16376, (short) 328));
        glossary.put(26, new OxidationState((short) 24568, (short) 400));
        glossary.put(27, new OxidationState((short) 12256, (short) 384));
        glossary.put(28, new OxidationState((short) 8128, (short) 256));
        glossary.put(29, new OxidationState((short) 6080, (short) 256));
        glossary.put(30, new OxidationState((short) 4864, (short) 256));
        glossary.put(31, new OxidationState((short) -1152, (short) 128));
        glossary.put(32, new OxidationState((short) 32704, (short) 16704));
        glossary.put(33, new OxidationState((short) 15328, (short) 8352));
        glossary.put(34, new OxidationState((short) 7152, (short) 4432));
        glossary.put(35, new OxidationState((short) 2792, (short) 2720));
        glossary.put(36, new OxidationState((short) 1792, (short) 1024));
        glossary.put(37, new OxidationState((short) 2560, (short) 512));
        glossary.put(38, new OxidationState((short) 768, (short) 256));
        glossary.put(39, new OxidationState((short) 1920, (short) 128));
        glossary.put(40, new OxidationState((short) 5056, (short) 64));
        glossary.put(41, new OxidationState((short) 11232, (short) 32));
        glossary.put(42, new OxidationState((short) 24560, (short) 80));
        glossary.put(43, new OxidationState((short) 12280, (short) 72));
        glossary.put(44, new OxidationState((short) 22524, (short) 192));
        glossary.put(45, new OxidationState((short) 12272, (short) 128));
        glossary.put(46, new OxidationState((short) 1984, (short) 320));
        glossary.put(47, new OxidationState((short) 7040, (short) 512));
        glossary.put(48, new OxidationState((short) 4864, (short) 256));
        glossary.put(49, new OxidationState((short) -25728, (short) 128));
        glossary.put(50, new OxidationState((short) 32704, (short) 16704));
        glossary.put(51, new OxidationState((short) 15328, (short) 8352));
        glossary.put(52, new OxidationState((short) 7152, (short) 4432));
        glossary.put(53, new OxidationState((short) 2808, (short) 2728));
        glossary.put(54, new OxidationState((short) 1876, (short) 1024));
        glossary.put(55, new OxidationState((short) 2560, (short) 512));
        glossary.put(56, new OxidationState((short) 768, (short) 256));
        glossary.put(57, new OxidationState((short) 1920, (short) 128));
        glossary.put(58, new OxidationState((short) 448, (short) 192));
        glossary.put(59, new OxidationState((short) 2016, (short) 128));
        glossary.put(60, new OxidationState((short) 1472, (short) 128));
        glossary.put(61, new OxidationState((short) 384, (short) 128));
        glossary.put(62, new OxidationState((short) 1408, (short) 128));
        glossary.put(63, new OxidationState((short) 384, (short) 384));
        glossary.put(64, new OxidationState((short) 1920, (short) 128));
        glossary.put(65, new OxidationState((short) 1984, (short) 128));
        glossary.put(66, new OxidationState((short) 1472, (short) 128));
        glossary.put(67, new OxidationState((short) 1408, (short) 128));
        glossary.put(68, new OxidationState((short) 1408, (short) 128));
        glossary.put(69, new OxidationState((short) 384, (short) 128));
        glossary.put(70, new OxidationState((short) 384, (short) 128));
        glossary.put(71, new OxidationState((short) 1408, (short) 128));
        glossary.put(72, new OxidationState((short) 5056, (short) 64));
        glossary.put(73, new OxidationState((short) 11232, (short) 32));
        glossary.put(74, new OxidationState((short) 24560, (short) 80));
        glossary.put(75, new OxidationState((short) 12280, (short) 64));
        glossary.put(76, new OxidationState((short) 24572, (short) 64));
        glossary.put(77, new OxidationState((short) 12286, (short) 192));
        glossary.put(78, new OxidationState((short) 16368, (short) 320));
        glossary.put(79, new OxidationState((short) 16288, (short) 128));
        glossary.put(80, new OxidationState((short) 4864, (short) 768));
        glossary.put(81, new OxidationState((short) -25728, (short) 640));
        glossary.put(82, new OxidationState((short) 23488, (short) 320));
        glossary.put(83, new OxidationState((short) 15328, (short) 128));
        glossary.put(84, new OxidationState((short) 4464, (short) 4416));
        glossary.put(85, new OxidationState((short) 2728, (short) 2560));
        glossary.put(86, new OxidationState((short) 272, (short) 256));
        glossary.put(87, new OxidationState((short) 512, (short) 512));
        glossary.put(88, new OxidationState((short) 256, (short) 256));
        glossary.put(89, new OxidationState((short) 128, (short) 128));
        glossary.put(90, new OxidationState((short) 960, (short) 64));
        glossary.put(91, new OxidationState((short) 224, (short) 32));
        glossary.put(92, new OxidationState((short) 1008, (short) 16));
        glossary.put(93, new OxidationState((short) 504, (short) 32));
        glossary.put(94, new OxidationState((short) 504, (short) 64));
        glossary.put(95, new OxidationState((short) 504, (short) 128));
        glossary.put(96, new OxidationState((short) 240, (short) 128));
        glossary.put(97, new OxidationState((short) 224, (short) 128));
        glossary.put(98, new OxidationState((short) 480, (short) 128));
        glossary.put(99, new OxidationState((short) 448, (short) 128));
        glossary.put(100, new OxidationState((short) 384, (short) 128));
        glossary.put(101, new OxidationState((short) 384, (short) 128));
        glossary.put(102, new OxidationState((short) 384, (short) 256));
        glossary.put(103, new OxidationState((short) 128, (short) 128));
        glossary.put(104, new OxidationState((short) 64, (short) 64));
        glossary.put(105, new OxidationState((short) 32, (short) 32));
        glossary.put(106, new OxidationState((short) 1040, (short) 16));
        glossary.put(107, new OxidationState((short) 8, (short) 8));
        glossary.put(108, new OxidationState((short) 4, (short) 4));
        glossary.put(112, new OxidationState((short) 256, (short) 256));
    }

    /**
     * Returns the shared instance, loading the table on the first call. The check relies on init
     * adding at least one entry; if init ever left the map empty, every call would run it again.
     */
    public static OxidationStateReference getInstance() {
        if (instance.glossary.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    /**
     * For a listed key such as 6 it returns the object created in init, the same one on every
     * call. For an unlisted key such as 2, 0 or 200 it builds and returns a new OxidationState(0,
     * 0) each time. Callers therefore need no null check, but they cannot detect the fallback by
     * object identity.
     */
    public OxidationState get(int atomicNumber) {
        OxidationState result = glossary.get(atomicNumber);
        if (result == null) {
            result = new OxidationState((short) 0, (short) 0);
        }
        return result;
    }
}
