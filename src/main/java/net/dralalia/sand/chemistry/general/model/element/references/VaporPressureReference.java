/*
 * Gives, for an element's prime number, a row of six temperatures in kelvin at increasing vapor
 * pressures. Callers reach the table only through getInstance, which fills it on the first call by
 * running init; get then indexes it at prime number minus one. All callers share the same
 * singleton and the same arrays, so the table behaves as a read-only lookup after the first call.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

/**
 * The keeper of elements for specific reference of vapor pressure
 */
public class VaporPressureReference {

    /**
     * One row per element, 96 in all; row n - 1 belongs to prime number n. Inside a row, each
     * temperature is higher than the one before it, and -1 marks an unknown entry. Unknown entries
     * come at the low-pressure start of a row (rows 1, 2, 6, 8, 18, 52, 84) or at its
     * high-pressure end (rows 93, 95, 96). For example, row 3 is {797, 885, 995, 1144, 1337,
     * 1610}. Rows 61, 89 and 91 are null.
     */
    private short[][] matrix;
    /**
     * Created eagerly when the class loads, but with an empty table. The rows are added lazily by
     * the first getInstance call.
     */
    private static final VaporPressureReference instance = new VaporPressureReference();

    private VaporPressureReference() {
        // A null matrix is the marker that init has not run yet. getInstance tests for it, and get
        // refuses to index while it holds.
        matrix = null;
    }

    /**
     * @return The universal instance of the specific headQuarters. Use for reading only.
     */
    public static VaporPressureReference getInstance() {
        // The null check makes init run once, on the first call. Later calls skip it and return
        // the already filled table.
        if (instance.matrix == null)
            instance.init();
        // get hands back the stored row array itself, so writing into a returned row would change
        // what every later caller sees.
        return instance;
    }

    /**
     * @param primeNumber Prime number of specific element
     * @return The temperatures in K at six increasing vapor pressures, -1 where unknown
     * @restrictions The headQuarters will return null if the element is beyond the end of the table or has no data
     */
    public short[] get(int primeNumber) {
        // A prime number of 0 or less gives a negative index and throws; only the upper bound is
        // checked. With 96 rows, prime number 97 returns null, and so do rows written as null.
        if (matrix != null && primeNumber - 1 < matrix.length)
            return matrix[primeNumber - 1];
        else return null;
    }

    /**
     * Replaces the whole table in one assignment, so matrix stays null until every row is built.
     * The row order must follow the prime numbers without gaps, because get reads row n - 1 for
     * prime number n. Inserting or removing a row would shift every element after it.
     */
    private void init() {
        //Indexed by prime number - 1
        matrix = new short[][]{{-1, -1, -1, -1, 15, 20}, {-1, -1, -1, -1, 3, 4},
                {797, 885, 995, 1144, 1337, 1610}, {1462, 1608, 1791, 2023, 2327, 2742},
                {2348, 2562, 2822, 3141, 3545, 4072}, {-1, 2839, 3048, 3289, 3572, 3908},
                {37, 41, 46, 53, 62, 77}, {-1, -1, -1, 61, 73, 90}, {38, 44, 50, 58, 69, 85},
                {12, 13, 15, 18, 21, 27}, {554, 617, 697, 802, 946, 1153},
                {701, 773, 861, 971, 1132, 1361}, {1482, 1632, 1817, 2054, 2364, 2790},
                {1908, 2102, 2339, 2636, 3021, 3537}, {279, 307, 342, 388, 453, 549},
                {375, 408, 449, 508, 591, 717}, {128, 139, 153, 170, 197, 239},
                {-1, 47, 53, 61, 71, 87}, {473, 530, 601, 697, 832, 1029}, {864, 956, 1071, 1227, 1443, 1755},
                {1645, 1804, 2006, 2266, 2613, 3101}, {1982, 2171, 2403, 2692, 3064, 3558},
                {2101, 2289, 2523, 2814, 3187, 3679}, {1656, 1807, 1991, 2223, 2530, 2942},
                {1228, 1347, 1493, 1691, 1955, 2333}, {1728, 1890, 2091, 2346, 2679, 3132},
                {1790, 1960, 2165, 2423, 2755, 3198}, {1783, 1950, 2154, 2410, 2741, 3184},
                {1509, 1661, 1850, 2089, 2404, 2836}, {610, 670, 750, 852, 990, 1185},
                {1310, 1448, 1620, 1838, 2125, 2518}, {1644, 1814, 2023, 2287, 2633, 3104},
                {553, 596, 646, 706, 781, 874}, {500, 552, 617, 704, 813, 958}, {185, 201, 220, 244, 276, 332},
                {59, 65, 74, 84, 99, 120}, {434, 486, 552, 641, 769, 958}, {796, 882, 990, 1139, 1345, 1646},
                {1883, 2075, 2320, 2627, 3036, 3607}, {2639, 2891, 3197, 3575, 4053, 4678},
                {2942, 3207, 3524, 3910, 4393, 5013}, {2742, 2994, 3312, 3707, 4212, 4879},
                {2727, 2998, 3324, 3726, 4234, 4894}, {2588, 2811, 3087, 3424, 3845, 4388},
                {2288, 2496, 2749, 3063, 3405, 3997}, {1721, 1897, 2117, 2395, 2753, 3234},
                {1283, 1413, 1575, 1782, 2055, 2433}, {530, 583, 654, 745, 867, 1040},
                {1196, 1325, 1485, 1690, 1962, 2340}, {1497, 1657, 1855, 2107, 2438, 2893},
                {807, 876, 1011, 1219, 1491, 1858}, {-1, -1, 775, 888, 1042, 1266},
                {260, 282, 309, 342, 381, 457}, {83, 92, 103, 117, 137, 165}, {418, 469, 534, 623, 750, 940},
                {911, 1038, 1185, 1388, 1686, 2170}, {2005, 2208, 2458, 2772, 3178, 3726},
                {1992, 2194, 2442, 2754, 3159, 3705}, {1771, 1973, 2227, 2571, 3054, 3779},
                {1595, 1774, 1998, 2296, 2715, 3336}, null, {1001, 1106, 1240, 1421, 1675, 2061},
                {863, 957, 1072, 1234, 1452, 1796}, {1836, 2028, 2267, 2573, 2976, 3535},
                {1789, 1979, 2201, 2505, 2913, 3491}, {1378, 1523, 1704, 1954, 2304, 2831},
                {1432, 1584, 1775, 2040, 2410, 2964}, {1504, 1663, 1885, 2163, 2552, 3132},
                {1117, 1235, 1381, 1570, 1821, 2217}, {736, 813, 910, 1047, 1266, 1465},
                {1906, 2103, 2346, 2653, 3072, 3663}, {2689, 2954, 3277, 3679, 4194, 4876},
                {3297, 3597, 3957, 4395, 4939, 5634}, {3477, 3773, 4137, 4579, 5127, 5823},
                {3303, 3614, 4009, 4500, 5127, 5954}, {3160, 3423, 3751, 4148, 4638, 5256},
                {2713, 2957, 3252, 3614, 4069, 4659}, {2330, 2550, 2815, 3143, 3556, 4094},
                {1646, 1814, 2021, 2281, 2620, 3078}, {315, 350, 393, 449, 523, 629},
                {882, 977, 1097, 1252, 1461, 1758}, {978, 1088, 1229, 1412, 1660, 2027},
                {941, 1041, 1165, 1325, 1538, 1835}, {-1, -1, -1, 846, 1003, 1236},
                {361, 392, 429, 475, 531, 607}, {110, 121, 134, 152, 176, 211}, {404, 454, 519, 608, 738, 946},
                {819, 906, 1037, 1209, 1446, 1799}, null, {2633, 2907, 3248, 3683, 4259, 5055},
                null, {2325, 2564, 2859, 3234, 3727, 4402}, {2194, 2437, -1, -1, -1, -1},
                {1756, 1953, 2198, 2511, 2926, 3499}, {1239, 1356, -1, -1, -1, -1},
                {1788, 1982, -1, -1, -1, -1}};
    }
}
