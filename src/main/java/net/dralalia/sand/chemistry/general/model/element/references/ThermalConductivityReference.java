package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * The keeper of elements for specific reference of thermal conductivity
 */
public class ThermalConductivityReference  {

    /** The identifier of this reference*/
    public static final int REFERENCE_ID = 32;

    /** The tags that describe discussed property*/
    public static final int[] TAGS = new int[]{ R.string.tag_conductivity };

    /**
     * Position i holds the value for prime number i + 1, so the order of the literal must follow
     * the prime numbers with no gaps.
     */
    private float[] matrix;
    /**
     * Maps a prime number to a string resource id shown as a note next to the value.
     */
    private SparseArrayCompat<Integer> comments;

    private static final ThermalConductivityReference instance = new ThermalConductivityReference();

    private ThermalConductivityReference() {
        matrix = null;
        comments = new SparseArrayCompat<>();
    }

    /**
     * @return The universal instance of the specific headQuarters. Use for reading only.
     */
    public static ThermalConductivityReference getInstance() {
        // Null matrix is the "not yet loaded" flag; init assigns it once and never empties it
        // again.
        if (instance.matrix == null)
            instance.init();
        return instance;
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return The thermal conductivity in W/mK
     * @restrictions The headQuarters will return null if the element is beyond the end of the table
     */
    public Float get(int primeNumber) {
        // A prime number of 0 or less gives a negative index and throws; only the upper bound is
        // checked. With 92 entries, prime number 93 returns null.
        if (matrix != null && primeNumber - 1 < matrix.length)
            return matrix[primeNumber - 1];
        else return null;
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
     * Negative entries are kept in the table as they are, so callers read them like any other
     * value.
     */
    private void init() {
        //Standard, indexed by prime number - 1
        matrix = new float[]{0.1805f, 0.1513f, 84.8f, 200f, 27.4f, -2f,
                0.02583f, 0.02658f, 0.0277f, 0.0491f,
                142f, 156f, 237f, 149f, 0.23617f, 0.205f, 0.0089f, 0.01772f,
                102.5f, 201f, 15.8f, 21.9f, 30.7f, 93.9f, 7.81f, 80.4f, 100f, 90.9f, 401f, 116f, 40.6f, 60.2f, 50.2f, 0.519f, 0.122f, 0.00943f,
                58.2f, 35.4f, 17.2f, 22.6f, 53.7f, 138f, 50.6f, 117f, 150f, 71.8f, 429f, 96.6f, 81.8f, 66.8f, 24.4f, -2f, 0.449f, 0.00565f,
                35.9f, 18.4f, 13.4f, 11.3f, 12.5f, 16.5f, 17.9f, 13.3f, 13.9f, 10.5f, 11.1f, 10.7f, 16.2f, 14.5f, 16.9f, 38.5f, 16.4f, 23f,
                57.5f, 173f, 48f, 87.6f, 147f, 71.6f, 318f, 8.3f, 46.1f, 35.3f, 7.97f, 0.2f, 1.7f, 0.00361f,
                -1f, 18.6f, 12f, 54f, 47f, 27.5f, 6.3f, 6.74f, 10f,
                -1f, 10f };
        //but...
        comments.put(6, R.string._c_tc);
        // Comment keys are prime numbers, not the array index used by matrix.
        comments.put(15, R.string._white);
        comments.put(16, R.string._amorphous);
        comments.put(34, R.string._amorphous);
        comments.put(52, R.string._te_tc);
    }
}
