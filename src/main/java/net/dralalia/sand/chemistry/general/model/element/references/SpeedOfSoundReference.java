/*
 * Holds a lazily built array of shorts indexed by atomic number minus one, in a single private
 * instance; getInstance fills it on first use and get returns an entry boxed, or null past the
 * end.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

public class SpeedOfSoundReference {

    private static final SpeedOfSoundReference instance = new SpeedOfSoundReference();
    private short[] matrix;

    private SpeedOfSoundReference() {
        matrix = null;
    }

    public static SpeedOfSoundReference getInstance() {
        if (instance.matrix == null) {
            instance.init();
        }
        return instance;
    }

    /**
     * The array holds 94 entries: get(1) reads index 0 and returns 1310, get(95) fails the bound
     * check and returns null. Only the upper bound is tested, so callers must pass at least 1;
     * entries of -1 come back unchanged.
     */
    public Short get(int atomicNumber) {
        if (matrix != null && atomicNumber - 1 < matrix.length) {
            return matrix[atomicNumber - 1];
        }
        return null;
    }

    private void init() {
        matrix = new short[]{1310, 965, 6000, 12870, 16200, 18350, 353, 330, -1, 435, 3200, 4940, 5000, 2200, -1, -1, 206, 323, 2000, 3810, -1, 5090, 4560, 5940, 5150, 5120, 4720, 4900, 3810, 3850, 2740, 5400, -1, 3350, -1, 220, 1300, -1, 3300, 3800, 3480, 5400, -1, 5970, 4700, 3070, 2680, 2310, 1215, 2730, 3420, 2610, -1, -1, -1, 1620, 2475, 2100, 2280, 2330, -1, 2130, -1, 2680, 2620, 2710, 2760, 2830, -1, 1590, -1, 3010, 3400, 4620, 4700, 4940, 4825, 2800, 2030, 1450, 818, 1190, 1790, -1, -1, -1, -1, -1, -1, 2490, -1, 3155, -1, 2260};
    }

}
