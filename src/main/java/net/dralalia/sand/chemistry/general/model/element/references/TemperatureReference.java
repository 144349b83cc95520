/*
 * Holds a fixed lookup table of temperature points keyed by integer id, built once and served
 * through a single shared instance. getInstance fills the table on first use by running init,
 * which puts one Temperatures list for each key from 1 to 104 except 85; get then reads an entry
 * by key. Each Temperatures is built by chaining add calls. Each call appends a TemperaturePoint
 * with a type and a value and, in the four-argument form, a Pressure made from a number and a unit
 * string resource id. The table itself is written only by init.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;
import java.util.List;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Pressure;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;

public class TemperatureReference {

    public static final int REFERENCE_ID = 31;

    /**
     * Six string resource ids in a fixed order, public and static, so they can be read without
     * calling getInstance and without filling the table.
     */
    public static final int[] TAGS = {
            R.string.tag_temp_1,
            R.string.tag_temp_2,
            R.string.tag_temp_3,
            R.string.tag_temp_4,
            R.string.tag_temp_5,
            R.string.tag_temp_6
    };

    /**
     * Unit string resource ids passed as the unitId of the four-argument add. This class passes
     * the numbers to Pressure as written, with no conversion, so one entry can mix the two units:
     * key 1 has a triple pressure of 7.041 with kPa and a critical pressure of 1.2858 with MPa.
     */
    private static final int kPa = R.string.u_kpa;
    private static final int MPa = R.string.u_mpa;

    /**
     * Created eagerly when the class loads, but its glossary stays empty until the first
     * getInstance call puts the data in. Since the constructor is private, this is the only
     * instance.
     */
    private static final TemperatureReference instance = new TemperatureReference();
    /**
     * Maps an int key to its Temperatures; SparseArrayCompat avoids boxing the keys. Keys that
     * init does not put, such as 85, 0 or anything above 104, have no entry.
     */
    private SparseArrayCompat<Temperatures> glossary = new SparseArrayCompat<>();

    /**
     * Private, so every instance comes from the static field. get is therefore only reachable on
     * an instance handed out by getInstance, which has already run init.
     */
    private TemperatureReference() {
    }

    /**
     * Returns the shared instance, running init first whenever the glossary is empty. After the
     * first call, init has put 103 entries, so later calls find the glossary non-empty and skip
     * init.
     */
    public static TemperatureReference getInstance() {
        if (instance.glossary.isEmpty()) {
            instance.init();
        }
        return instance;
    }

    /**
     * Looks up the Temperatures for a key. SparseArrayCompat.get returns null for a key that was
     * never put, so callers must handle null for 85 and for any key outside 1 to 104. For key 7 it
     * returns the list built in init, with melting, boiling, triple and critical points in that
     * order.
     */
    public Temperatures get(int id) {
        return glossary.get(id);
    }

    /**
     * Fills the glossary with one entry per key, each a fresh Temperatures built by chained add
     * calls. The order of those calls is the order of the points in getValues, and it differs
     * across keys: key 13 adds Superconductivity between Melting and Boiling, while key 57 adds it
     * last. A point given with a pressure goes through the four-argument add, and one without gets
     * a null pressure. Putting the same key twice would keep only the later entry, since
     * SparseArrayCompat.put replaces.
     */
    private void init() {
        // A full set for this key: two points without pressure, then a triple and a critical point
        // that each carry a Pressure, the first in kPa and the second in MPa.
        glossary.put(1, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 13.99f)
                .add(TemperaturePoint.Type.Boiling, 20.271f)
                .add(TemperaturePoint.Type.Triple, 13.8033f, 7.041f, kPa)
                .add(TemperaturePoint.Type.Critical, 32.938f, 1.2858f, MPa)
        );
        glossary.put(2, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 0.95f, 2.5f, MPa)
                .add(TemperaturePoint.Type.Boiling, 4.222f)
                .add(TemperaturePoint.Type.Triple, 2.177f, 5.043f, kPa)
                .add(TemperaturePoint.Type.Critical, 5.1953f, 0.22746f, MPa)
        );
        glossary.put(3, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 453.65f)
                .add(TemperaturePoint.Type.Boiling, 1603f)
                .add(TemperaturePoint.Type.Critical, 3220f, 67f, MPa)
        );
        // Critical here uses the two-argument add, so unlike the critical points of keys 1 to 3 it
        // has a null pressure. A Superconductivity point sits between Boiling and Critical.
        glossary.put(4, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1560f)
                .add(TemperaturePoint.Type.Boiling, 2742f)
                .add(TemperaturePoint.Type.Superconductivity, 0.026f)
                .add(TemperaturePoint.Type.Critical, 5205f)
        );
        glossary.put(5, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2349f)
                .add(TemperaturePoint.Type.Boiling, 4200f)
        );
        // This key has no Melting or Boiling point. Its list starts with a Sublimation point
        // followed by a triple point, so code reading it cannot assume a melting value exists.
        glossary.put(6, new Temperatures()
                .add(TemperaturePoint.Type.Sublimation, 3915f)
                .add(TemperaturePoint.Type.Triple, 4600f, 10.8f, kPa)

        );
        glossary.put(7, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 63.15f)
                .add(TemperaturePoint.Type.Boiling, 77.355f)
                .add(TemperaturePoint.Type.Triple, 63.151f, 12.52f, kPa)
                .add(TemperaturePoint.Type.Critical, 126.21f, 3.39f, MPa)
        );
        glossary.put(8, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 54.36f)
                .add(TemperaturePoint.Type.Boiling, 90.188f)
                .add(TemperaturePoint.Type.Triple, 54.361f, 0.1463f, kPa)
                .add(TemperaturePoint.Type.Critical, 154.581f, 5.043f, MPa)
        );
        glossary.put(9, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 53.48f)
                .add(TemperaturePoint.Type.Boiling, 85.03f)
                .add(TemperaturePoint.Type.Triple, 53.48f, 90f, kPa)
                .add(TemperaturePoint.Type.Critical, 144.41f, 5.1724f, MPa)
        );
        glossary.put(10, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 24.56f)
                .add(TemperaturePoint.Type.Boiling, 27.104f)
                .add(TemperaturePoint.Type.Triple, 24.556f, 43.37f, kPa)
                .add(TemperaturePoint.Type.Critical, 44.4918f, 2.7686f, MPa)
        );
        glossary.put(11, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 370.944f)
                .add(TemperaturePoint.Type.Boiling, 1156.09f)
                .add(TemperaturePoint.Type.Critical, 2573f, 35f, MPa)
        );
        glossary.put(12, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 923f)
                .add(TemperaturePoint.Type.Boiling, 1363f)
        );
        glossary.put(13, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 933.47f)
                .add(TemperaturePoint.Type.Superconductivity, 1.175f)
                .add(TemperaturePoint.Type.Boiling, 2743f)
        );
        glossary.put(14, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1687f)
                .add(TemperaturePoint.Type.Boiling, 3538f)
        );
        glossary.put(15, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 317.3f)
                .add(TemperaturePoint.Type.Boiling, 553.7f)
        );
        glossary.put(16, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 388.36f)
                .add(TemperaturePoint.Type.Boiling, 717.8f)
                .add(TemperaturePoint.Type.Critical, 1314f, 20.7f, MPa)
        );
        glossary.put(17, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 171.6f)
                .add(TemperaturePoint.Type.Boiling, 239.11f)
                .add(TemperaturePoint.Type.Critical, 416.9f, 7.991f, MPa)
        );
        glossary.put(18, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 83.81f)
                .add(TemperaturePoint.Type.Boiling, 87.302f)
                .add(TemperaturePoint.Type.Triple, 83.8058f, 68.89f, kPa)
                .add(TemperaturePoint.Type.Critical, 150.687f, 4.863f, MPa)
        );
        glossary.put(19, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 336.7f)
                .add(TemperaturePoint.Type.Boiling, 1032f)
                .add(TemperaturePoint.Type.Critical, 2223f, 16f, MPa)
        );
        glossary.put(20, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1115f)
                .add(TemperaturePoint.Type.Boiling, 1757f)
        );
        // Passing 0f with MPa still goes through the four-argument add. This Superconductivity
        // point therefore gets a non-null Pressure holding zero, while the two-argument form used
        // for key 22 stores null. Keys 39, 58 and 71 follow the same pattern.
        glossary.put(21, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1814f)
                .add(TemperaturePoint.Type.Superconductivity, 0.05f, 0f, MPa)
                .add(TemperaturePoint.Type.Boiling, 3109f)
        );
        glossary.put(22, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1941f)
                .add(TemperaturePoint.Type.Superconductivity, 0.4f)
                .add(TemperaturePoint.Type.Boiling, 3560f)
        );
        glossary.put(23, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2183f)
                .add(TemperaturePoint.Type.Superconductivity, 5.4f)
                .add(TemperaturePoint.Type.Boiling, 3680f)
        );
        glossary.put(24, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2180f)
                .add(TemperaturePoint.Type.Boiling, 2944f)
        );
        glossary.put(25, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1519f)
                .add(TemperaturePoint.Type.Boiling, 2334f)
        );
        glossary.put(26, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1811f)
                .add(TemperaturePoint.Type.Boiling, 3134f)
        );
        glossary.put(27, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1768f)
                .add(TemperaturePoint.Type.Boiling, 3200f)
        );
        glossary.put(28, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1728f)
                .add(TemperaturePoint.Type.Boiling, 3003f)
        );
        glossary.put(29, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1357.77f)
                .add(TemperaturePoint.Type.Boiling, 2835f)
        );
        glossary.put(30, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 692.68f)
                .add(TemperaturePoint.Type.Superconductivity, 0.85f)
                .add(TemperaturePoint.Type.Boiling, 1180f)
        );
        glossary.put(31, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 302.9146f)
                .add(TemperaturePoint.Type.Superconductivity, 1.083f)
                .add(TemperaturePoint.Type.Boiling, 2673f)
        );
        glossary.put(32, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1211.4f)
                .add(TemperaturePoint.Type.Boiling, 3106f)
        );
        // Like key 6, this key has no Melting or Boiling point. The triple point's pressure of
        // 3628 is in kPa, and the critical point carries a Pressure of zero in MPa.
        glossary.put(33, new Temperatures()
                .add(TemperaturePoint.Type.Sublimation, 887f)
                .add(TemperaturePoint.Type.Triple, 1090f, 3628f, kPa)
                .add(TemperaturePoint.Type.Critical, 1673f, 0f, MPa)
        );
        glossary.put(34, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 494f)
                .add(TemperaturePoint.Type.Boiling, 958f)
                .add(TemperaturePoint.Type.Critical, 1766f, 27.2f, MPa)
        );
        glossary.put(35, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 265.8f)
                .add(TemperaturePoint.Type.Boiling, 332f)
                .add(TemperaturePoint.Type.Triple, 265.9f, 5.8f, kPa)
                .add(TemperaturePoint.Type.Critical, 588f, 10.34f, MPa)
        );
        glossary.put(36, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 115.78f)
                .add(TemperaturePoint.Type.Boiling, 119.93f)
                .add(TemperaturePoint.Type.Triple, 115.775f, 73.53f, kPa)
                .add(TemperaturePoint.Type.Critical, 209.48f, 5.525f, MPa)
        );
        // The triple point here has a zero pressure in kPa, stored as a Pressure object rather
        // than as null.
        glossary.put(37, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 312.45f)
                .add(TemperaturePoint.Type.Boiling, 961f)
                .add(TemperaturePoint.Type.Triple, 312.41f, 0f, kPa)
                .add(TemperaturePoint.Type.Critical, 2093f, 16f, MPa)
        );
        glossary.put(38, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1050f)
                .add(TemperaturePoint.Type.Boiling, 1650f)
        );
        glossary.put(39, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1799f)
                .add(TemperaturePoint.Type.Superconductivity, 0.05f, 0f, MPa)
                .add(TemperaturePoint.Type.Boiling, 3203f)
        );
        glossary.put(40, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2128f)
                .add(TemperaturePoint.Type.Superconductivity, 0.61f)
                .add(TemperaturePoint.Type.Boiling, 4650f)
        );
        glossary.put(41, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2750f)
                .add(TemperaturePoint.Type.Superconductivity, 9.25f)
                .add(TemperaturePoint.Type.Boiling, 5017f)
        );
        glossary.put(42, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2896f)
                .add(TemperaturePoint.Type.Superconductivity, 0.915f)
                .add(TemperaturePoint.Type.Boiling, 4912f)
        );
        glossary.put(43, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2430f)
                .add(TemperaturePoint.Type.Superconductivity, 7.8f)
                .add(TemperaturePoint.Type.Boiling, 4538f)
        );
        glossary.put(44, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2607f)
                .add(TemperaturePoint.Type.Superconductivity, 0.49f)
                .add(TemperaturePoint.Type.Boiling, 4423f)
        );
        glossary.put(45, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2237f)
                .add(TemperaturePoint.Type.Boiling, 3968f)
        );
        glossary.put(46, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1828.05f)
                .add(TemperaturePoint.Type.Boiling, 3236f)
        );
        glossary.put(47, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1234.93f)
                .add(TemperaturePoint.Type.Boiling, 2435f)
        );
        glossary.put(48, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 594.22f)
                .add(TemperaturePoint.Type.Superconductivity, 0.517f)
                .add(TemperaturePoint.Type.Boiling, 1040f)
        );
        // Superconductivity is added after Boiling and before the triple point, so the list order
        // here is Melting, Boiling, Superconductivity, Triple.
        glossary.put(49, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 429.7485f)
                .add(TemperaturePoint.Type.Boiling, 2345f)
                .add(TemperaturePoint.Type.Superconductivity, 3.41f)
                .add(TemperaturePoint.Type.Triple, 429.7445f, 1f, kPa)
        );
        glossary.put(50, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 505.08f)
                .add(TemperaturePoint.Type.Superconductivity, 3.72f)
                .add(TemperaturePoint.Type.Boiling, 2875f)
        );
        glossary.put(51, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 903.78f)
                .add(TemperaturePoint.Type.Boiling, 1908f)
        );
        glossary.put(52, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 722.66f)
                .add(TemperaturePoint.Type.Boiling, 1261f)
        );
        glossary.put(53, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 386.85f)
                .add(TemperaturePoint.Type.Boiling, 457.4f)
                .add(TemperaturePoint.Type.Triple, 386.65f, 12.1f, kPa)
                .add(TemperaturePoint.Type.Critical, 819f, 11.7f, MPa)
        );
        glossary.put(54, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 161.4f)
                .add(TemperaturePoint.Type.Boiling, 165.051f)
                .add(TemperaturePoint.Type.Triple, 161.405f, 81.77f, kPa)
                .add(TemperaturePoint.Type.Critical, 289.733f, 5.842f, MPa)
        );
        glossary.put(55, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 301.7f)
                .add(TemperaturePoint.Type.Boiling, 944f)
                .add(TemperaturePoint.Type.Critical, 1938f, 9.4f, MPa)
        );
        glossary.put(56, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1000f)
                .add(TemperaturePoint.Type.Boiling, 2118f)
        );
        glossary.put(57, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1193f)
                .add(TemperaturePoint.Type.Boiling, 3737f)
                .add(TemperaturePoint.Type.Superconductivity, 6f)
        );
        glossary.put(58, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1068f)
                .add(TemperaturePoint.Type.Boiling, 3716f)
                .add(TemperaturePoint.Type.Superconductivity, 0.022f, 0f, MPa)
        );
        glossary.put(59, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1208f)
                .add(TemperaturePoint.Type.Boiling, 3403f)
        );
        glossary.put(60, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1297f)
                .add(TemperaturePoint.Type.Boiling, 3347f)
        );
        glossary.put(61, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1315f)
                .add(TemperaturePoint.Type.Boiling, 3273f)
        );
        glossary.put(62, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1345f)
                .add(TemperaturePoint.Type.Boiling, 2173f)
        );
        glossary.put(63, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1099f)
                .add(TemperaturePoint.Type.Boiling, 1802f)
        );
        glossary.put(64, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1585f)
                .add(TemperaturePoint.Type.Boiling, 3273f)
        );
        glossary.put(65, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1629f)
                .add(TemperaturePoint.Type.Boiling, 3396f)
        );
        glossary.put(66, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1680f)
                .add(TemperaturePoint.Type.Boiling, 2840f)
        );
        glossary.put(67, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1734f)
                .add(TemperaturePoint.Type.Boiling, 2873f)
        );
        glossary.put(68, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1802f)
                .add(TemperaturePoint.Type.Boiling, 3141f)
        );
        glossary.put(69, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1818f)
                .add(TemperaturePoint.Type.Boiling, 2223f)
        );
        glossary.put(70, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1097f)
                .add(TemperaturePoint.Type.Boiling, 1469f)
        );
        glossary.put(71, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1925f)
                .add(TemperaturePoint.Type.Boiling, 3675f)
                .add(TemperaturePoint.Type.Superconductivity, 0.128f, 0f, MPa)
        );
        glossary.put(72, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2506f)
                .add(TemperaturePoint.Type.Boiling, 4876f)
                .add(TemperaturePoint.Type.Superconductivity, 0.128f)
        );
        glossary.put(73, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 3290f)
                .add(TemperaturePoint.Type.Boiling, 5731f)
                .add(TemperaturePoint.Type.Superconductivity, 4.47f)
        );
        glossary.put(74, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 3695f)
                .add(TemperaturePoint.Type.Boiling, 6203f)
                .add(TemperaturePoint.Type.Superconductivity, 0.015f)
        );
        glossary.put(75, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 3459f)
                .add(TemperaturePoint.Type.Boiling, 5903f)
                .add(TemperaturePoint.Type.Superconductivity, 1.7f)
        );
        glossary.put(76, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 3306f)
                .add(TemperaturePoint.Type.Boiling, 5285f)
                .add(TemperaturePoint.Type.Superconductivity, 0.66f)
        );
        glossary.put(77, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2719f)
                .add(TemperaturePoint.Type.Superconductivity, 0.11f)
                .add(TemperaturePoint.Type.Boiling, 4403f)
        );
        glossary.put(78, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2041.4f)
                .add(TemperaturePoint.Type.Boiling, 4098f)
        );
        glossary.put(79, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1337.33f)
                .add(TemperaturePoint.Type.Boiling, 3243f)
        );
        // The only key with five points. Its triple pressure is as small as 1.65e-7 in kPa, and
        // its critical pressure is 172 in MPa.
        glossary.put(80, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 234.321f)
                .add(TemperaturePoint.Type.Boiling, 629.88f)
                .add(TemperaturePoint.Type.Superconductivity, 3.95f)
                .add(TemperaturePoint.Type.Triple, 234.3156f, 1.65e-7f, kPa)
                .add(TemperaturePoint.Type.Critical, 1750f, 172f, MPa)
        );
        glossary.put(81, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 577f)
                .add(TemperaturePoint.Type.Superconductivity, 2.38f)
                .add(TemperaturePoint.Type.Boiling, 1746f)
        );
        glossary.put(82, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 600.61f)
                .add(TemperaturePoint.Type.Superconductivity, 7.2f)
                .add(TemperaturePoint.Type.Boiling, 2022f)
        );
        glossary.put(83, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 544.7f)
                .add(TemperaturePoint.Type.Boiling, 1837f)
        );
        // Key 84 is followed by 86 with no put for 85, so get(85) returns null and the table holds
        // 103 entries.
        glossary.put(84, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 527f)
                .add(TemperaturePoint.Type.Boiling, 1235f)
        );
        // no entry for 85
        glossary.put(86, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 202f)
                .add(TemperaturePoint.Type.Boiling, 211.5f)
                .add(TemperaturePoint.Type.Critical, 377f, 6.28f, MPa)
        );
        glossary.put(87, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 281f)
                .add(TemperaturePoint.Type.Boiling, 890f)
        );
        glossary.put(88, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 973f)
                .add(TemperaturePoint.Type.Boiling, 2010f)
        );
        // Only a Boiling point here, so this list has no Melting entry.
        glossary.put(89, new Temperatures()
                .add(TemperaturePoint.Type.Boiling, 503f)

        );
        glossary.put(90, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2023f)
                .add(TemperaturePoint.Type.Boiling, 5061f)
                .add(TemperaturePoint.Type.Superconductivity, 1.38f)
        );
        glossary.put(91, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1841f)
                .add(TemperaturePoint.Type.Boiling, 4300f)
                .add(TemperaturePoint.Type.Superconductivity, 1.4f)
        );
        glossary.put(92, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1405.3f)
                .add(TemperaturePoint.Type.Boiling, 4404f)
                .add(TemperaturePoint.Type.Superconductivity, 0.2f)
        );


        glossary.put(93, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 912f)
                .add(TemperaturePoint.Type.Boiling, 4447f)
        );
        glossary.put(94, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 912.5f)
                .add(TemperaturePoint.Type.Boiling, 3505f)
        );
        glossary.put(95, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1449f)
                .add(TemperaturePoint.Type.Boiling, 2880f)
                .add(TemperaturePoint.Type.Superconductivity, 0.6f)
        );
        glossary.put(96, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1613f)
                .add(TemperaturePoint.Type.Boiling, 3383f)
        );
        glossary.put(97, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1259f)
                .add(TemperaturePoint.Type.Boiling, 2900f)
        );
        glossary.put(98, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1173f)
                .add(TemperaturePoint.Type.Boiling, 1743f)
        );
        glossary.put(99, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1133f)
                .add(TemperaturePoint.Type.Boiling, 1269f)
        );
        // Keys 100 to 103 each hold only a Melting point, with no Boiling entry.
        glossary.put(100, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1800f)
        );
        glossary.put(101, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1100f)
        );
        glossary.put(102, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1100f)
        );
        glossary.put(103, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 1900f)
        );
        // The highest key put, and the same number that size returns.
        glossary.put(104, new Temperatures()
                .add(TemperaturePoint.Type.Melting, 2400f)
                .add(TemperaturePoint.Type.Boiling, 5800f)
        );
    }

    /**
     * Returns the fixed number 104 rather than glossary.size(). That matches the highest key, not
     * the count of entries, which is 103 because 85 is skipped. Adding or removing keys in init
     * does not change it.
     */
    public int size() {
        return 104;
    }

    /**
     * Ordered list of TemperaturePoint values for one key, built by chaining add calls. Its
     * constructor and add methods are package-private, so outside this package a Temperatures is
     * obtained from the table and is not built or extended through these methods.
     */
    public static class Temperatures {
        /**
         * The list reference is final and never changes, but its contents grow with each add, and
         * insertion order is kept.
         */
        private final List<TemperaturePoint> values = new ArrayList<>();

        Temperatures() {
        }

        /**
         * Appends a point with a null pressure and returns this so calls can chain. For example,
         * add(Melting, 13.99f) on an empty instance leaves one point in values.
         */
        Temperatures add(TemperaturePoint.Type type, float value) {
            values.add(new TemperaturePoint(type, value, null));
            return this;
        }

        /**
         * Appends a point whose Pressure pairs the given number with a unit string resource id,
         * then returns this. A pressure of zero still yields a Pressure object, never null.
         */
        Temperatures add(TemperaturePoint.Type type, float value, float pressure, int unitId) {
            values.add(new TemperaturePoint(type, value, new Pressure(pressure, unitId)));
            return this;
        }

        /**
         * Returns the backing list itself, so its order is the order of the add calls in init. Any
         * change a caller makes is seen by every later get for the same key on the shared
         * instance.
         */
        public List<TemperaturePoint> getValues() {
            return values;
        }
    }
}
