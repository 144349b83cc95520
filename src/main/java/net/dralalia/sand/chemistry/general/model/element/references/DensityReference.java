/*
 * Stores density values for three states of matter (solid, liquid, gas) in one shared instance,
 * each keyed by atomic number. getInstance fills the three SparseArrayCompat maps through init
 * when any of them is empty, then returns that same object on every call. Each getter reads one
 * map and returns the stored Float, or null when that state has no entry for the number. The class
 * also publishes a numeric id and a list of string-resource tags alongside the data.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class DensityReference {

    /**
     * Fixed identifier published with this table, together with the resource ids in TAGS.
     */
    public static final int REFERENCE_ID = 15;
    public static final int[] TAGS = {
            R.string.tag_density
    };

    /**
     * The object is created when the class loads but starts with empty maps, and only getInstance
     * fills them. The private constructor prevents any second copy from being built.
     */
    private static final DensityReference instance = new DensityReference();

    /**
     * Each map links an atomic number to a density value. A number missing from a map means there
     * is no value for that state; it does not mean zero.
     */
    private final SparseArrayCompat<Float> solid = new SparseArrayCompat<>();
    private final SparseArrayCompat<Float> liquid = new SparseArrayCompat<>();
    private final SparseArrayCompat<Float> gas = new SparseArrayCompat<>();
    private DensityReference() {}

    /**
     * Calls init whenever any map is still empty. Since init fills all three maps, the check is
     * false after the first call and the tables are not rebuilt. If init did run again, put would
     * replace the value at an existing key, so no duplicates would appear.
     */
    public static DensityReference getInstance() {
        if(instance.solid.isEmpty() || instance.liquid.isEmpty() || instance.gas.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    /**
     * Looks up the solid table only. For example, key 1 has only a gas entry, so getSold(1)
     * returns null while getGaseous(1) returns 0.08988. Callers must check for null before
     * unboxing to float.
     */
    public Float getSold(int atomicNumber) {
        return solid.get(atomicNumber);
    }

    public Float getLiquid(int atomicNumber) {
        return liquid.get(atomicNumber);
    }

    public Float getGaseous(int atomicNumber) {
        return gas.get(atomicNumber);
    }

    // Densities by atomic number for the solid, liquid and gaseous states
    private void init() {
        // Keys are sparse and need not be consecutive. The solid table jumps from 6 to 11, so 7
        // through 10 return null here. Key 2 is the only number present in all three tables.
        solid.put(2, 0.194f);
        solid.put(3, 0.534f);
        solid.put(4, 1.85f);
        solid.put(5, 2.34f);
        solid.put(6, 2.267f);
        solid.put(11, 0.968f);
        solid.put(12, 1.738f);
        solid.put(13, 2.7f);
        solid.put(14, 2.33f);
        solid.put(15, 1.823f);
        solid.put(16, 2.08f);
        solid.put(19, 0.89f);
        solid.put(20, 1.55f);
        solid.put(21, 2.985f);
        solid.put(22, 4.506f);
        solid.put(23, 6.0f);
        solid.put(24, 7.15f);
        solid.put(25, 7.21f);
        solid.put(26, 7.86f);
        solid.put(27, 8.9f);
        solid.put(28, 8.908f);
        solid.put(29, 8.96f);
        solid.put(30, 7.14f);
        solid.put(31, 5.91f);
        solid.put(32, 5.323f);
        solid.put(33, 5.727f);
        solid.put(34, 4.81f);
        solid.put(37, 1.532f);
        solid.put(38, 2.64f);
        solid.put(39, 4.472f);
        solid.put(40, 6.52f);
        solid.put(41, 8.57f);
        solid.put(42, 10.28f);
        solid.put(43, 11.0f);
        solid.put(44, 12.45f);
        solid.put(45, 12.41f);
        solid.put(46, 12.023f);
        solid.put(47, 10.49f);
        solid.put(48, 8.65f);
        solid.put(49, 7.31f);
        solid.put(50, 7.265f);
        solid.put(51, 6.697f);
        solid.put(52, 6.24f);
        solid.put(53, 4.933f);
        solid.put(55, 1.93f);
        solid.put(56, 3.51f);
        solid.put(57, 6.162f);
        solid.put(58, 6.77f);
        solid.put(59, 6.77f);
        solid.put(60, 7.01f);
        solid.put(61, 7.26f);
        solid.put(62, 7.52f);
        solid.put(63, 5.244f);
        solid.put(64, 7.9f);
        solid.put(65, 8.23f);
        solid.put(66, 8.54f);
        solid.put(67, 8.79f);
        solid.put(68, 9.066f);
        solid.put(69, 9.32f);
        solid.put(70, 6.9f);
        solid.put(71, 9.841f);
        solid.put(72, 13.31f);
        solid.put(73, 16.69f);
        solid.put(74, 19.25f);
        solid.put(75, 21.02f);
        solid.put(76, 22.59f);
        solid.put(77, 22.56f);
        solid.put(78, 21.45f);
        solid.put(79, 19.3f);
        solid.put(81, 11.85f);
        solid.put(82, 11.34f);
        solid.put(83, 9.78f);
        solid.put(84, 9.196f);
        solid.put(88, 5.5f);
        solid.put(89, 10.0f);
        solid.put(90, 11.7f);
        solid.put(91, 15.37f);
        solid.put(92, 19.1f);
        solid.put(93, 20.2f);
        solid.put(94, 19.816f);
        solid.put(95, 12.0f);
        solid.put(96, 13.51f);
        solid.put(97, 14.78f);
        solid.put(98, 15.1f);
        solid.put(99, 8.84f);

        // The liquid table has its own set of keys. Key 17 appears here and in the gas table but
        // not in the solid one, and key 80 appears only here.
        liquid.put(2, 0.145f);
        liquid.put(3, 0.512f);
        liquid.put(4, 1.69f);
        liquid.put(5, 2.08f);
        liquid.put(11, 0.927f);
        liquid.put(12, 1.584f);
        liquid.put(13, 2.375f);
        liquid.put(14, 2.57f);
        liquid.put(16, 1.819f);
        liquid.put(17, 1.5649f);
        liquid.put(19, 0.828f);
        liquid.put(20, 1.378f);
        liquid.put(21, 2.8f);
        liquid.put(22, 4.11f);
        liquid.put(23, 5.5f);
        liquid.put(24, 6.3f);
        liquid.put(25, 5.95f);
        liquid.put(26, 6.98f);
        liquid.put(27, 7.75f);
        liquid.put(28, 7.81f);
        liquid.put(29, 8.02f);
        liquid.put(30, 6.57f);
        liquid.put(31, 6.095f);
        liquid.put(32, 5.6f);
        liquid.put(33, 5.22f);
        liquid.put(34, 3.99f);
        liquid.put(35, 3.1028f);
        liquid.put(37, 1.46f);
        liquid.put(38, 6.98f);
        liquid.put(39, 4.24f);
        liquid.put(40, 5.8f);
        liquid.put(42, 9.33f);
        liquid.put(44, 10.65f);
        liquid.put(45, 10.7f);
        liquid.put(46, 10.38f);
        liquid.put(47, 9.32f);
        liquid.put(48, 7.996f);
        liquid.put(49, 7.02f);
        liquid.put(50, 6.99f);
        liquid.put(51, 6.53f);
        liquid.put(52, 5.7f);
        liquid.put(55, 1.843f);
        liquid.put(56, 3.338f);
        liquid.put(57, 5.94f);
        liquid.put(58, 6.55f);
        liquid.put(59, 6.5f);
        liquid.put(60, 6.89f);
        liquid.put(62, 7.16f);
        liquid.put(63, 5.13f);
        liquid.put(64, 7.4f);
        liquid.put(65, 7.65f);
        liquid.put(66, 8.37f);
        liquid.put(67, 8.34f);
        liquid.put(68, 8.86f);
        liquid.put(69, 8.56f);
        liquid.put(70, 6.21f);
        liquid.put(71, 9.3f);
        liquid.put(72, 12.0f);
        liquid.put(73, 15.0f);
        liquid.put(74, 17.6f);
        liquid.put(75, 18.9f);
        liquid.put(76, 20.0f);
        liquid.put(77, 19.0f);
        liquid.put(78, 19.77f);
        liquid.put(79, 17.31f);
        liquid.put(80, 13.534f);
        liquid.put(81, 11.22f);
        liquid.put(82, 10.66f);
        liquid.put(83, 10.05f);
        liquid.put(92, 17.3f);
        liquid.put(94, 16.63f);

        // Only eleven numbers have a gas density, so every other key returns null from getGaseous.
        gas.put(1, 0.08988f);
        gas.put(2, 0.1786f);
        gas.put(7, 1.251f);
        gas.put(8, 1.429f);
        gas.put(9, 1.7f);
        gas.put(10, 0.9002f);
        gas.put(17, 3.2f);
        gas.put(18, 1.784f);
        gas.put(36, 3.749f);
        gas.put(54, 5.894f);
        gas.put(86, 9.73f);
    }
}
