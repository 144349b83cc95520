/*
 * Holds four elastic values per element in a fixed two-dimensional array whose row position equals
 * atomic number minus one. The array is built in one shared instance: getInstance calls init while
 * the matrix is still null, and later calls reuse the built table. get turns an atomic number into
 * a row index and returns that row, a null row, or null when the number is past the end. Alongside
 * the data, the class publishes a numeric id and four string-resource tags.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.R;

public class ElasticPropertiesReference {

    public static final int REFERENCE_ID = 16;
    public static final int[] TAGS = {
            R.string.tag_elastic_1,
            R.string.tag_elastic_2,
            R.string.tag_elastic_3,
            R.string.tag_elastic_4
    };

    private static final ElasticPropertiesReference instance = new ElasticPropertiesReference();

    /**
     * Stays null until init runs. getInstance treats this null as its only sign that the table
     * still has to be built.
     */
    private float[][] matrix = null;

    private ElasticPropertiesReference() {}

    /**
     * Returns the single shared object and builds the table on first use. Later calls see a
     * non-null matrix and skip init.
     */
    public static ElasticPropertiesReference getInstance() {
        if(instance.matrix == null) {
            instance.init();
        }
        return instance;
    }

    /**
     * Maps an atomic number to row atomicNumber - 1, so get(3) reads matrix[2] and returns {4.9,
     * -1, 11, 4.2}. The table has 94 rows: get(94) returns the last row, while get(95) fails the
     * length test and returns null. Only the upper bound is tested, so callers must pass 1 or
     * more. The row itself is returned rather than a copy, so writing into it changes the shared
     * table for every caller.
     */
    public float[] get(int atomicNumber) {
        if(matrix == null || atomicNumber - 1 >= matrix.length) return null;
        return matrix[atomicNumber - 1];
    }

    // One row per atomic number with four elastic values; -1 marks an unknown value, null means no data
    private void init() {
        matrix = new float[][]{
                /* 1 */ null,
                /* 2 */ null,
                /* 3 */ { 4.9f, -1f, 11f,   4.2f},  // Li
                /* 4 */ {  287f, .032f, 130f, 132f},
                /* 5 */ {   -1f,  -1f, 185f,  -1f},
                /* 6 */ {   -1f,  -1f, 33f,   -1f},
                /* 7 */ null,
                /* 8 */ null,
                /* 9 */ null,
                /* 10 */ null,
                /* 11 */ {   10f,  -1f, 6.3f, 3.3f},  // Na
                /* 12 */ {   45f, .29f, 45f,  17f },  // Mg
                /* 13 */ {   70f, .35f, 76f,  26f },  // Al
                /* 14 */ {   47f,  -1f, 100f,  -1f},
                /* 15 */ {   -1f,  -1f, 11f,   -1f},
                /* 16 */ {   -1f,  -1f, 7.7f,  -1f},
                /* 17 */ null,
                /* 18 */ null,
                /* 19 */ {   -1f,  -1f, 3.1f, 1.3f},  // K
                /* 20 */ {   20f,  .31f, 17f, 7.4f},
                /* 21 */ {   74.4f, .279f,  56.6f, 29.1f},   // Sc
                /* 22 */ {   116f, .32f,  110f, 44f},   // Ti
                /* 23 */ {   128f, .37f,  160f, 47f},   // V
                /* 24 */ {   279f, .21f,  160f, 115f},// Cr
                /* 25 */ {   198f,  -1f,  120f,  -1f}, // Mn
                /* 26 */ {   211f, .29f,  170f, 82f},   // Fe
                /* 27 */ {   209f, .31f,  180f,  75f},  // Cobalt
                /* 28 */ {   200f, .31f,  180f,  76f},  // Ni
                /* 29 */ {   130f, .34f,  140f, 48f},   // Cu
                /* 30 */ {   108f, .25f,   70f, 43f},   // Zn
                /* 31 */ {   -1f,  -1f, 56f,  -1f},     // Ga
                /* 32 */ {   -1f,  -1f, 75.8f, -1f},     // Ge
                /* 33 */ {   8f,   -1f, 22f,  -1f},      // As
                /* 34 */ {   10f, .33f, 8.3f, 3.7f},    // Se
                /* 35 */ null,
                /* 36 */ null,
                /* 37 */ {   2.4f, -1f, 2.5f, -1f},  // Rb
                /* 38 */ {   -1f, .28f, -1f, 6.1f},
                /* 39 */ {   63.5f, .243f, 41.2f, 25.6f},     // Y
                /* 40 */ {   68f, .34f,  -1f,   33f},       // Zr
                /* 41 */ {   105f, .4f,  170f,   38f},      // Nb
                /* 42 */ {   329f, .31f, 230f,  120f},      // Mo
                /* 43 */ null,
                /* 44 */ {   447f, .3f,  220f,  173f},      // Ru
                /* 45 */ {   275f, .26f, 380f,  150f},      // Rh
                /* 46 */ {   121f, .39f, 180f,  44f},       // Pd Palladium
                /* 47 */ {   83f,  .37f, 100f,  30f},       // Ag
                /* 48 */ {   50f,  .3f,   42f,  19f},       // Cd
                /* 49 */ {   11f,  -1f,   -1f,  -1f},      // In
                /* 50 */ {   50f,  .36f,  58f,  18f},       // Sn
                /* 51 */ {   55f,  -1f,   42f,  20f},       // Sb
                /* 52 */ {   43f,  -1f,   65f,  16f},       // Te
                /* 53 */ {   -1f,  -1f,   7.7f, -1f},      // I
                /* 54 */ null,
                /* 55 */ {  1.7f,  -1f, 1.6f, -1f},  // Caesium
                /* 56 */ {   13f,  -1f,   9.6f, 4.9f},  // Ba
                /* 57 */ {   36.6f,.28f,  27.9f, 14.3f},
                /* 58 */ {   33.6f, .24f,21.5f, 13.5f},// Cerium
                /* 59 */ {   37.3f,.281f,28.8f, 14.8f},// Praseodymium
                /* 60 */ {   41.4f,.281f,31.8f, 16.3f},// Neodymium
                /* 61 */ {   46f,  .28f, 33f,   18f},       // Pm
                /* 62 */ {   49.7f,.274f,37.8f, 19.5f},// Samarium
                /* 63 */ {   18.2f,.152f, 8.3f,  7.9f},// Europium
                /* 64 */ {   54.8f,.259f,37.9f, 21.8f},// Gadolinium
                /* 65 */ {   55.7f,.261f,38.7f, 22.1f},// Terbium
                /* 66 */ {   61.4f,.247f,40.5f, 24.7f},// Dysprosium
                /* 67 */ {   64.8f,.231f,40.2f, 26.3f},// Holmium
                /* 68 */ {   69.9f,.237f,44.4f, 28.3f},// Erbium
                /* 69 */ {   74f,  .213f,44.5f, 30.5f},// Thulium
                /* 70 */ {   23.9f,.207f,30.5f,  9.9f},  // Yb
                /* 71 */ {   68.6f,.261f,47.6f, 27.2f},// Lutetium
                /* 72 */ {   78f,.37f,110.0f,30f  }, // Hf
                /* 73 */ {   186f,.34f, 200f,   69f  }, // Ta
                /* 74 */ {   411f,.28f, 310f,  161f  }, // W
                /* 75 */ {   463f,.30f, 370f,  178f  },// Re
                /* 76 */ {   -1f ,.25f, 462f,  222f  }, // Os
                /* 77 */ {   528f,.26f, 320f,  210f  }, // Ir
                /* 78 */ {   168f,.38f, 230f,  61f   },// Platinum
                /* 79 */ {   78f, .44f, 180f,  27f   },// Au
                /* 80 */ null,
                /* 81 */ {  8f ,.45f, 43f  ,    2.8f },       // Tl
                /* 82 */ {  16f,.44f, 46f  ,    5.6f },// Pb
                /* 83 */ {  32f,.33f, 31f  ,   12f },// Bismuth
                /* 84 */ null,
                /* 85 */ null,
                /* 86 */ null,
                /* 87 */ null,
                /* 88 */ null,
                /* 89 */ null,
                /* 90 */ {   79f, .27f, 54f, 31f},           // Th
                /* 91 */ null,
                /* 92 */ {   208f,.23f, 100.0f, 111f },   // Uranium
                /* 93 */ null,
                /* 94 */ {   96f,.21f, -1f, 43f },           // Pu
        };
    }
}
