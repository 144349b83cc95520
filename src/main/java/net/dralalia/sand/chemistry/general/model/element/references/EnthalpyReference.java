/*
 * Holds a three-column float table per element, plus optional note string ids for particular
 * cells, loaded lazily into a singleton. getInstance builds the data on the first call. get
 * returns an element's row by atomic number, and getComments returns its per-column notes; both
 * return null when there is no data. TAGS lists three string resource ids, the same count as the
 * columns of each row and the slots of each notes array, and REFERENCE_ID is a fixed public number
 * for this reference.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class EnthalpyReference {
    /**
     * Public identifier constant; FamilyReference uses 22, so the two stay distinct.
     */
    public static final int REFERENCE_ID = 21;
    /**
     * These are string resource ids, not text, and need resolving through Android resources before
     * display.
     */
    public static final int[] TAGS = {R.string.tag_heat_1, R.string.tag_heat_2, R.string.tag_heat_3};

    private static final EnthalpyReference instance = new EnthalpyReference();
    /**
     * Null until init runs, and this null is the load flag that getInstance and get both check.
     * Row i holds the values for atomic number i + 1.
     */
    private float[][] matrix = null;
    /**
     * A sparse map keyed by atomic number; only elements that have notes get an entry.
     */
    private SparseArrayCompat<Integer[]> comments = new SparseArrayCompat<>();

    private EnthalpyReference() { }

    public static EnthalpyReference getInstance() {
        // Loads the data on the first call. Init assigns a non-null matrix, so later calls skip
        // it.
        if(instance.matrix == null) instance.init();
        return instance;
    }

    public float[] get(int atomicNumber) {
        // Shifts to zero-based indexing and bounds the top end. get(1) returns row 0, {0.117,
        // 0.904, 218}; get(95) returns the last row; get(96) fails the 95 < 95 test and returns
        // null. The returned array is the stored row itself, so a caller writing into it changes
        // the table.
        return matrix != null && atomicNumber - 1 < matrix.length ? matrix[atomicNumber - 1] : null;
    }

    /**
     * Returns null for any atomic number with no notes entry, for example getComments(2). When an
     * array is returned, a null slot means that column has no note, as in getComments(85), which
     * gives {null, R.string._at2, null}.
     */
    public Integer[] getComments(int atomicNumber) {
        return comments.get(atomicNumber);
    }

    /**
     * Assigns matrix before filling comments. Once matrix is non-null, getInstance never calls
     * init again, so both must be filled in this one pass.
     */
    private void init()
    {
        // Has 95 rows for atomic numbers 1 through 95, each with exactly three columns. Some cells
        // hold -1, such as both outer columns for atomic number 85. get finds a row purely by its
        // position, so a row inserted or removed here shifts every later element.
        matrix = new float[][] {
                {0.117f,    0.904f,     218},           //1
                {0.0138f,   0.0829f,    0},             //2
                {3,         136,        159},           //3
                {7.895f,    292,        324},           //4
                {50.2f,     508,        563},           //5
                {117f,      -1,         717},           //6
                {0.72f,     5.57f,      473},           //7
                {0.444f,    6.82f,      249},           //8
                {0.51f,     6.62f,      79},            //9
                {0.335f,    1.71f,      0},             //10
                {2.6f,      97.42f,     107},           //11
                {8.48f,     128,        146},           //12
                {10.71f,    284,        326},           //13
                {50.21f,    359,        456},           //14
                {0.66f,     12.4f,      315},           //15
                {1.727f,    45,         279},           //16
                {6.406f,    20.41f,     122},           //17
                {1.18f,     6.53f,      0},             //18
                {2.321f,    76.9f,      89},            //19
                {8.54f,     154.7f,     178},           //20
                {14.1f,     332.7f,     378},           //21
                {14.15f,    425,        471},           //22
                {21.5f,     444,        515},           //23
                {21,        339.5f,     397},           //24
                {12.91f,    221,        281},           //25
                {13.81f,    340,        415},           //26
                {16.06f,    377,        426},           //27
                {17.48f,    379,        431},           //28
                {13.26f,    300.4f,     338},           //29
                {7.32f,     115,        131},           //30
                {5.59f,     256,        277},           //31
                {36.94f,    334,        377},           //32
                {24.44f,    32.4f,      302},           //33
                {6.69f,     95.48f,     227},           //34
                {10.57f,    29.96f,     112},           //35
                {1.64f,     9.08f,      0},             //36
                {2.19f,     75.77f,     81},            //37
                {7.43f,     141,        164},           //38
                {11.42f,    390,        425},           //39
                {21,        573,        605},           //40
                {30,        689.9f,     733},           //41
                {37.48f,    617,        659},           //42
                {33.29f,    585.2f,     661},           //43
                {38.59f,    619,        652},           //44
                {26.59f,    494,        556},           //45
                {16.74f,    358,        377},           //46
                {11.28f,    254,        285},           //47
                {6.21f,     99.87f,     112},           //48
                {3.281f,    231.8f,     243},           //49
                {7.03f,     296.1f,     302},           //50
                {19.79f,    193.43f,    262},           //51
                {17.49f,    114.1f,     197},           //52
                {15.52f,    41.57f,     107},           //53
                {2.27f,     12.64f,     0},             //54
                {2.09f,     63.9f,      76},            //55
                {7.12f,     140.3f,     182},           //56
                {6.2f,      400,        431},           //57
                {5.46f,     398,        423},           //58
                {6.89f,     331,        356},           //59
                {7.14f,     289,        328},           //60
                {7.13f,     289,        350},           //61
                {8.62f,     192,        207},           //62
                {9.21f,     176,        175},           //63
                {10.05f,    301.3f,     398},           //64
                {10.15f,    391,        389},           //65
                {11.06f,    280,        290},           //66
                {17,        251,        301},           //67
                {19.9f,     280,        317},           //68
                {16.84f,    191,        232},           //69
                {7.66f,     129,        152},           //70
                {22,        414,        428},           //71
                {27.2f,     648,        621},           //72
                {36.57f,    732.8f,     782},           //73
                {52.31f,    806.7f,     860},           //74
                {60.43f,    704,        776},           //75
                {57.85f,    678,        789},           //76
                {41.12f,    564,        671},           //77
                {22.17f,    510,        565},           //78
                {12.55f,    342,        368},           //79
                {2.29f,     59.11f,     64},            //80
                {4.14f,     165,        182},           //81
                {4.77f,     179.5f,     195},           //82
                {11.3f,     179,        207},           //83
                {13,        102.91f,    142},           //84
                {-1,        54.39f,     -1},            //85
                {3.247f,    18.1f,      0},             //86
                {2,         65,         64},            //87
                {8.5f,      113,        159},           //88
                {14,        400,        406},           //89
                {13.81f,    514,        598},           //90
                {12.34f,    481,        607},           //91
                {9.14f,     417.1f,     536},           //92
                {3.2f,      336,        -1},            //93
                {2.82f,     333.5f,     -1},            //94
                {14.39f,    -1,         -1},            //95
        };

        // Each array has three slots, matching the three columns of a matrix row. Atomic numbers
        // 33 and 34 share R.string._gray, and 71, 84 and 87 share R.string._almost, each on the
        // first slot only.
        comments.put(1, new Integer[]{R.string._h2, R.string._h2, null});
        comments.put(6, new Integer[]{R.string._graphite, null, null});
        comments.put(7, new Integer[]{R.string._n2, R.string._n2, null});
        comments.put(8, new Integer[]{R.string._o2, R.string._o2, null});
        comments.put(9, new Integer[]{R.string._f2, R.string._f2, null});
        comments.put(16, new Integer[]{R.string._mono, R.string._mono, null});
        comments.put(17, new Integer[]{R.string._cl2, R.string._cl2, null});
        comments.put(33, new Integer[]{R.string._gray, null, null});
        comments.put(34, new Integer[]{R.string._gray, null, null});
        comments.put(35, new Integer[]{R.string._br2, R.string._br2, null});
        comments.put(50, new Integer[]{R.string._white, R.string._white, null});
        comments.put(53, new Integer[]{R.string._i2, R.string._i2, null});
        comments.put(71, new Integer[]{R.string._almost, null, null});
        comments.put(84, new Integer[]{R.string._almost, null, null});
        comments.put(85, new Integer[]{null, R.string._at2, null});
        comments.put(87, new Integer[]{R.string._almost, null, null});
    }
}
