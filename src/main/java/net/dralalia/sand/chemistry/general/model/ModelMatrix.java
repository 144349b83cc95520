/*
 * Describes a periodic-table layout as an 8 by 18 grid of atomic numbers, stored row by row and
 * read through a single flat position. Cells with no element hold EMPTY. The third cell of rows 5,
 * 6 and 7 holds a negative marker that stands for a separate strip, kept in its own array and read
 * by its own size and getAt pair. Every lookup returns EMPTY for a position outside its range
 * instead of throwing, so a blank cell and a bad position give the same result. The atomic numbers
 * can be passed to ElementsMatrix.get to obtain the element for each cell.
 */
package net.dralalia.sand.chemistry.general.model;

public class ModelMatrix {

    /**
     * Every marker is negative while every stored atomic number is positive, so a value above zero
     * means a real element cell.
     */
    public static final int EMPTY = -1;
    /**
     * These three markers sit in column 2 of rows 5, 6 and 7 respectively. They point the caller
     * to the matching strip from lantanumGetAt, actiniumGetAt or superActiniumGetAt.
     */
    public static final int Lanthanum = -2;
    public static final int Actinium = -3;
    public static final int SuperActinium = -4;
    /**
     * The highest atomic number that ElementsMatrix holds; the grid itself goes beyond it, with
     * 119 and 120 in row 7.
     */
    public static final int MAX = 118;

    /**
     * These equal the lengths of the lantanum and actinium arrays (15) and of superActinium (6).
     * They are separate constants, so changing an array does not update them.
     */
    public static final int SUB_GROUP_AC_LA = 15;
    public static final int SUB_GROUP_SAC = 6;

    /**
     * Column count. getAt divides a flat position by it to get the row and takes the remainder as
     * the column.
     */
    public static final int GROUP = 18;
    private static final int PERIOD = 8;
    /**
     * Counts rows 0 to 6 only, leaving out row 7 with 119, 120 and the SuperActinium marker.
     */
    private static final int PERIOD_STANDARD = 7;

    /**
     * Atomic numbers 57 to 71 in order, the strip behind the Lanthanum marker. Both 57 and 71
     * belong to it, which is why row 5 jumps from 56 to 72.
     */
    private static final int[] lantanum = {57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71};
    private static final int[] actinium = {89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103};
    /**
     * ElementsMatrix has no entry for 121 to 126, so its get returns null for each of these
     * numbers.
     */
    private static final int[] superActinium = {121, 122, 123, 124, 125, 126};

    /**
     * Rows are periods and columns are groups, both indexed from 0. Every one of the 144 cells is
     * assigned in the static block below.
     */
    private static final int[][] matrix = new int[PERIOD][GROUP];

    static {
        matrix[0][0] = 1;
        matrix[0][1] = EMPTY;
        matrix[0][2] = EMPTY;
        matrix[0][3] = EMPTY;
        matrix[0][4] = EMPTY;
        matrix[0][5] = EMPTY;
        matrix[0][6] = EMPTY;
        matrix[0][7] = EMPTY;
        matrix[0][8] = EMPTY;
        matrix[0][9] = EMPTY;
        matrix[0][10] = EMPTY;
        matrix[0][11] = EMPTY;
        matrix[0][12] = EMPTY;
        matrix[0][13] = EMPTY;
        matrix[0][14] = EMPTY;
        matrix[0][15] = EMPTY;
        matrix[0][16] = EMPTY;
        matrix[0][17] = 2;
        matrix[1][0] = 3;
        matrix[1][1] = 4;
        matrix[1][2] = EMPTY;
        matrix[1][3] = EMPTY;
        matrix[1][4] = EMPTY;
        matrix[1][5] = EMPTY;
        matrix[1][6] = EMPTY;
        matrix[1][7] = EMPTY;
        matrix[1][8] = EMPTY;
        matrix[1][9] = EMPTY;
        matrix[1][10] = EMPTY;
        matrix[1][11] = EMPTY;
        matrix[1][12] = 5;
        matrix[1][13] = 6;
        matrix[1][14] = 7;
        matrix[1][15] = 8;
        matrix[1][16] = 9;
        matrix[1][17] = 10;
        matrix[2][0] = 11;
        matrix[2][1] = 12;
        matrix[2][2] = EMPTY;
        matrix[2][3] = EMPTY;
        matrix[2][4] = EMPTY;
        matrix[2][5] = EMPTY;
        matrix[2][6] = EMPTY;
        matrix[2][7] = EMPTY;
        matrix[2][8] = EMPTY;
        matrix[2][9] = EMPTY;
        matrix[2][10] = EMPTY;
        matrix[2][11] = EMPTY;
        matrix[2][12] = 13;
        matrix[2][13] = 14;
        matrix[2][14] = 15;
        matrix[2][15] = 16;
        matrix[2][16] = 17;
        matrix[2][17] = 18;
        matrix[3][0] = 19;
        matrix[3][1] = 20;
        matrix[3][2] = 21;
        matrix[3][3] = 22;
        matrix[3][4] = 23;
        matrix[3][5] = 24;
        matrix[3][6] = 25;
        matrix[3][7] = 26;
        matrix[3][8] = 27;
        matrix[3][9] = 28;
        matrix[3][10] = 29;
        matrix[3][11] = 30;
        matrix[3][12] = 31;
        matrix[3][13] = 32;
        matrix[3][14] = 33;
        matrix[3][15] = 34;
        matrix[3][16] = 35;
        matrix[3][17] = 36;
        matrix[4][0] = 37;
        matrix[4][1] = 38;
        matrix[4][2] = 39;
        matrix[4][3] = 40;
        matrix[4][4] = 41;
        matrix[4][5] = 42;
        matrix[4][6] = 43;
        matrix[4][7] = 44;
        matrix[4][8] = 45;
        matrix[4][9] = 46;
        matrix[4][10] = 47;
        matrix[4][11] = 48;
        matrix[4][12] = 49;
        matrix[4][13] = 50;
        matrix[4][14] = 51;
        matrix[4][15] = 52;
        matrix[4][16] = 53;
        matrix[4][17] = 54;
        matrix[5][0] = 55;
        matrix[5][1] = 56;
        matrix[5][2] = Lanthanum;
        matrix[5][3] = 72;
        matrix[5][4] = 73;
        matrix[5][5] = 74;
        matrix[5][6] = 75;
        matrix[5][7] = 76;
        matrix[5][8] = 77;
        matrix[5][9] = 78;
        matrix[5][10] = 79;
        matrix[5][11] = 80;
        matrix[5][12] = 81;
        matrix[5][13] = 82;
        matrix[5][14] = 83;
        matrix[5][15] = 84;
        matrix[5][16] = 85;
        matrix[5][17] = 86;
        matrix[6][0] = 87;
        matrix[6][1] = 88;
        matrix[6][2] = Actinium;
        matrix[6][3] = 104;
        matrix[6][4] = 105;
        matrix[6][5] = 106;
        matrix[6][6] = 107;
        matrix[6][7] = 108;
        matrix[6][8] = 109;
        matrix[6][9] = 110;
        matrix[6][10] = 111;
        matrix[6][11] = 112;
        matrix[6][12] = 113;
        matrix[6][13] = 114;
        matrix[6][14] = 115;
        matrix[6][15] = 116;
        matrix[6][16] = 117;
        matrix[6][17] = 118;
        // Row 7 is reached only by positions 126 to 143, which size covers but sizeStandard does
        // not.
        matrix[7][0] = 119;
        matrix[7][1] = 120;
        matrix[7][2] = SuperActinium;
        matrix[7][3] = EMPTY;
        matrix[7][4] = EMPTY;
        matrix[7][5] = EMPTY;
        matrix[7][6] = EMPTY;
        matrix[7][7] = EMPTY;
        matrix[7][8] = EMPTY;
        matrix[7][9] = EMPTY;
        matrix[7][10] = EMPTY;
        matrix[7][11] = EMPTY;
        matrix[7][12] = EMPTY;
        matrix[7][13] = EMPTY;
        matrix[7][14] = EMPTY;
        matrix[7][15] = EMPTY;
        matrix[7][16] = EMPTY;
        matrix[7][17] = EMPTY;
    }

    /**
     * 8 rows times 18 columns gives 144, so the valid flat positions are 0 to 143.
     */
    public static int size() {
        return matrix.length * matrix[0].length;
    }

    /**
     * 7 times 18 gives 126, so a caller looping to this bound reads rows 0 to 6 and never meets
     * row 7.
     */
    public static int sizeStandard() {
        return PERIOD_STANDARD * matrix[0].length;
    }

    /**
     * Maps a flat position to a cell. Position 92 gives row 92 / 18 = 5 and column 92 % 18 = 2,
     * the Lanthanum marker. Position 17 gives row 0, column 17, which holds 2. Negative positions
     * and positions of 144 or more return EMPTY.
     */
    public static int getAt(final int pos) {
        if(pos > -1 && pos < size()) return matrix[pos / GROUP][pos % GROUP];
        return EMPTY;
    }

    public static int lantanumSize() {
        return lantanum.length;
    }

    /**
     * Index 0 gives 57 and index 14 gives 71; indexes outside 0 to 14 give EMPTY.
     */
    public static int lantanumGetAt(final int pos) {
        if(pos > -1 && pos < lantanum.length) return lantanum[pos];
        return EMPTY;
    }

    public static int actiniumSize() {
        return actinium.length;
    }

    /**
     * Index 0 gives 89 and index 14 gives 103; indexes outside 0 to 14 give EMPTY.
     */
    public static int actiniumGetAt(final int pos) {
        if(pos > -1 && pos < actinium.length) return actinium[pos];
        return EMPTY;
    }

    public static int superActiniumSize() {
        return superActinium.length;
    }

    /**
     * Indexes 0 to 5 give 121 to 126; any other index gives EMPTY.
     */
    public static int superActiniumGetAt(final int pos) {
        if(pos > -1 && pos < superActinium.length) return superActinium[pos];
        return EMPTY;
    }

}
