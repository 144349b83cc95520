/*
 * Supplies molar heat capacity values and optional note ids per element from a singleton.
 * getInstance runs init while the float array is null, and init fills both the array and the note
 * map in one pass. get returns the boxed value at atomicNumber − 1, or null past the end.
 * getComment returns the note's string resource id or null.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class MolarHeatCapacityReference {

    public static final int REFERENCE_ID = 28;

    public static final int[] TAGS = {R.string.tag_capacity};

    private static final MolarHeatCapacityReference instance = new MolarHeatCapacityReference();
    /**
     * Holds 95 values, indexed by atomicNumber − 1; entries for 61, 85, 88 and 91 are −1 while all
     * others are positive, and get hands −1 back unchanged.
     */
    private float[] matrix = null;
    /**
     * Keys are atomic numbers and values are string resource ids qualifying the state or form the
     * value refers to.
     */
    private SparseArrayCompat<Integer> comments = new SparseArrayCompat<>();

    private MolarHeatCapacityReference() {
    }

    public static MolarHeatCapacityReference getInstance() {
        if (instance.matrix == null)
            instance.init();

        return instance;
    }

    public Float get(int atomicNumber) {
        Float rv = null;

        // Callers must pass 1 or more, since only the upper end is tested; get(95) gives 62.7,
        // get(96) gives null, and get(61) gives −1.0.
        if ((matrix != null) && (matrix.length > atomicNumber - 1))
            rv = matrix[atomicNumber - 1];

        return rv;
    }

    public Integer getComment(int atomicNumber) {
        // Returns null for any number never put, for example 3, while 80 yields the liquid note.
        return comments.get(atomicNumber);
    }

    private void init() {
        matrix = new float[]{
                /* atomicNumber = 1 */28.836f, 20.786f, 24.860f, 16.443f, 11.087f, 8.517f, 29.124f, 29.378f, 31.304f, 20.786f,
                /* atomicNumber = 11 */28.230f, 24.869f, 24.200f, 19.789f, 23.824f, 22.750f, 33.949f, 20.786f, 29.600f, 25.929f,
                /* atomicNumber = 21 */25.520f, 25.060f, 24.890f, 23.350f, 26.320f, 25.100f, 24.810f, 26.070f, 24.440f, 25.390f,
                /* atomicNumber = 31 */25.860f, 23.222f, 24.640f, 25.363f, 75.690f, 20.786f, 31.060f, 26.400f, 26.530f, 25.360f,
                /* atomicNumber = 41 */24.600f, 24.060f, 24.270f, 24.060f, 24.980f, 25.980f, 25.350f, 26.020f, 26.740f, 27.112f,
                /* atomicNumber = 51 */25.230f, 25.730f, 54.440f, 20.786f, 32.210f, 28.070f, 27.110f, 26.940f, 27.200f, 27.450f,
                /* atomicNumber = 61 */-1.000f, 29.540f, 27.660f, 37.030f, 28.910f, 27.700f, 27.150f, 28.120f, 27.030f, 26.740f,
                /* atomicNumber = 71 */26.860f, 25.730f, 25.360f, 24.270f, 25.480f, 24.700f, 25.100f, 25.860f, 25.418f, 27.983f,
                /* atomicNumber = 81 */26.320f, 26.650f, 25.520f, 26.400f, -1.000f, 20.786f, 31.800f, -1.000f, 27.200f, 26.230f,
                /* atomicNumber = 91 */-1.000f, 27.665f, 29.460f, 35.500f, 62.700f
        };

        comments.put(1, R.string._hc_h);
        comments.put(2, R.string._gas);
        comments.put(5, R.string._rhombic);
        comments.put(6, R.string._graphite);
        comments.put(7, R.string._hc_n);
        comments.put(8, R.string._hc_o);
        comments.put(9, R.string._hc_f);
        comments.put(10, R.string._gas);
        comments.put(15, R.string._white);
        comments.put(16, R.string._rhombic);
        comments.put(17, R.string._hc_cl);
        comments.put(18, R.string._gas);
        comments.put(33, R.string._hc_alpha_gray);
        comments.put(34, R.string._hexagonal);
        comments.put(35, R.string._br2);
        comments.put(36, R.string._gas);
        comments.put(50, R.string._white);
        comments.put(53, R.string._i2);
        comments.put(54, R.string._gas);
        comments.put(58, R.string._hc_gamma_fcc);
        comments.put(72, R.string._hexagonal);
        comments.put(80, R.string._liquid);
        comments.put(86, R.string._gas);
    }
}
