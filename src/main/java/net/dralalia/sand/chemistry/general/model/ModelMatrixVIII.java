/*
 * Describes a second periodic-table layout as an 11 by 11 grid of atomic numbers, read row by row
 * through one flat position in the same way as ModelMatrix. Row 0 holds 1 and 2 at its two ends.
 * Other rows hold either seven elements in columns 0 to 6 plus one in column 10, or ten cells in
 * columns 0 to 9 with column 10 EMPTY. Rows 7 and 9 put the Lanthanum and Actinium markers in
 * column 2. This class holds no list of the numbers behind those markers; ModelMatrix has such
 * lists.
 */
package net.dralalia.sand.chemistry.general.model;

public class ModelMatrixVIII {

    /**
     * These have the same values as in ModelMatrix, so code that checks for a marker works with
     * either grid.
     */
    public static final int EMPTY = -1;
    public static final int Lanthanum = -2;
    public static final int Actinium = -3;

    /**
     * Equals the length of ModelMatrix's lanthanum and actinium strips; this class has no strip of
     * its own.
     */
    public static final int SUB_GROUP_AC_LA = 15;

    /**
     * getAt divides a flat position by GROUP, which must stay equal to the column count for rows
     * and columns to line up.
     */
    public static final int GROUP = 11;
    private static final int PERIOD = 11;

    /**
     * All 121 cells are assigned below. Each holds an atomic number or one of the negative
     * markers.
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
        matrix[0][10] = 2;
        // This row and the next place seven elements in columns 0 to 6 and the eighth in column
        // 10, leaving columns 7 to 9 EMPTY.
        matrix[1][0] = 3;
        matrix[1][1] = 4;
        matrix[1][2] = 5;
        matrix[1][3] = 6;
        matrix[1][4] = 7;
        matrix[1][5] = 8;
        matrix[1][6] = 9;
        matrix[1][7] = EMPTY;
        matrix[1][8] = EMPTY;
        matrix[1][9] = EMPTY;
        matrix[1][10] = 10;
        matrix[2][0] = 11;
        matrix[2][1] = 12;
        matrix[2][2] = 13;
        matrix[2][3] = 14;
        matrix[2][4] = 15;
        matrix[2][5] = 16;
        matrix[2][6] = 17;
        matrix[2][7] = EMPTY;
        matrix[2][8] = EMPTY;
        matrix[2][9] = EMPTY;
        matrix[2][10] = 18;
        // This row fills columns 0 to 9 with ten elements and leaves column 10 EMPTY; the next row
        // continues at 29.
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
        matrix[3][10] = EMPTY;
        matrix[4][0] = 29;
        matrix[4][1] = 30;
        matrix[4][2] = 31;
        matrix[4][3] = 32;
        matrix[4][4] = 33;
        matrix[4][5] = 34;
        matrix[4][6] = 35;
        matrix[4][7] = EMPTY;
        matrix[4][8] = EMPTY;
        matrix[4][9] = EMPTY;
        matrix[4][10] = 36;
        matrix[5][0] = 37;
        matrix[5][1] = 38;
        matrix[5][2] = 39;
        matrix[5][3] = 40;
        matrix[5][4] = 41;
        matrix[5][5] = 42;
        matrix[5][6] = 43;
        matrix[5][7] = 44;
        matrix[5][8] = 45;
        matrix[5][9] = 46;
        matrix[5][10] = EMPTY;
        matrix[6][0] = 47;
        matrix[6][1] = 48;
        matrix[6][2] = 49;
        matrix[6][3] = 50;
        matrix[6][4] = 51;
        matrix[6][5] = 52;
        matrix[6][6] = 53;
        matrix[6][7] = EMPTY;
        matrix[6][8] = EMPTY;
        matrix[6][9] = EMPTY;
        matrix[6][10] = 54;
        matrix[7][0] = 55;
        matrix[7][1] = 56;
        // The marker takes column 2 here, so 57 to 71 are absent from the grid and the row resumes
        // at 72.
        matrix[7][2] = Lanthanum;
        matrix[7][3] = 72;
        matrix[7][4] = 73;
        matrix[7][5] = 74;
        matrix[7][6] = 75;
        matrix[7][7] = 76;
        matrix[7][8] = 77;
        matrix[7][9] = 78;
        matrix[7][10] = EMPTY;
        matrix[8][0] = 79;
        matrix[8][1] = 80;
        matrix[8][2] = 81;
        matrix[8][3] = 82;
        matrix[8][4] = 83;
        matrix[8][5] = 84;
        matrix[8][6] = 85;
        matrix[8][7] = EMPTY;
        matrix[8][8] = EMPTY;
        matrix[8][9] = EMPTY;
        matrix[8][10] = 86;
        matrix[9][0] = 87;
        matrix[9][1] = 88;
        matrix[9][2] = Actinium;
        matrix[9][3] = 104;
        matrix[9][4] = 105;
        matrix[9][5] = 106;
        matrix[9][6] = 107;
        matrix[9][7] = 108;
        matrix[9][8] = 109;
        matrix[9][9] = 110;
        matrix[9][10] = EMPTY;
        matrix[10][0] = 111;
        matrix[10][1] = 112;
        matrix[10][2] = 113;
        matrix[10][3] = 114;
        matrix[10][4] = 115;
        matrix[10][5] = 116;
        matrix[10][6] = 117;
        matrix[10][7] = EMPTY;
        matrix[10][8] = EMPTY;
        matrix[10][9] = EMPTY;
        matrix[10][10] = 118;
    }

    /**
     * 11 times 11 gives 121 positions, numbered 0 to 120.
     */
    public static int size() {
        return matrix.length * matrix[0].length;
    }

    /**
     * Position 79 gives row 79 / 11 = 7 and column 79 % 11 = 2, the Lanthanum marker. Position 120
     * gives row 10, column 10, which holds 118. Anything outside 0 to 120 returns EMPTY.
     */
    public static int getAt(final int pos) {
        if(pos > -1 && pos < size()) return matrix[pos / GROUP][pos % GROUP];
        return EMPTY;
    }

}
