/*
 * Singleton that maps marker numbers 1 to 67 to Android string resource ids. getInstance builds
 * the table on first use, or again whenever it is empty, and getResId looks up a marker.
 */
package net.dralalia.sand.chemistry.general.model.compounds;

import android.util.SparseIntArray;

import net.dralalia.sand.chemistry.R;

public class CompoundMarkerReference {
    /**
     * The instance is created eagerly, but its table stays null until getInstance calls init.
     */
    private static CompoundMarkerReference instance = new CompoundMarkerReference();
    private SparseIntArray reference = null;

    /**
     * Private, so getInstance is the only way to obtain the object and the table is always
     * initialised first.
     */
    private CompoundMarkerReference() {
    }

    /**
     * Each call builds a fresh SparseIntArray. Keys run from 1 to 67 with no gaps, one string
     * resource per key.
     */
    private void init() {
        reference = new SparseIntArray();

        reference.put(1, R.string._m_g);
        reference.put(2, R.string._m_l);
        reference.put(3, R.string._m_sl);
        reference.put(4, R.string._m_s);
        reference.put(5, R.string._m_a);
        reference.put(6, R.string._m_k);
        reference.put(7, R.string._m_sat);
        reference.put(8, R.string._m_sat_c);
        reference.put(9, R.string._m_cnt_h);
        reference.put(10, R.string._m_cnt_c);
        reference.put(11, R.string._m_cnt);
        reference.put(12, R.string._m_psd_h);
        reference.put(13, R.string._m_psd_c);
        reference.put(14, R.string._m_psd);
        reference.put(15, R.string._m_v_psd);
        reference.put(16, R.string._m_v_psd_h);
        reference.put(17, R.string._m_cl);
        reference.put(18, R.string._m_ht);
        reference.put(19, R.string._m_w_l);
        reference.put(20, R.string._m_wet);
        reference.put(21, R.string._m_air);
        reference.put(22, R.string._m_smoke);
        reference.put(23, R.string._m_bl);
        reference.put(24, R.string._m_c_w);
        reference.put(25, R.string._m_c_y);
        reference.put(26, R.string._m_c_d_y);
        reference.put(27, R.string._m_c_l_y);
        reference.put(28, R.string._m_c_yb);
        reference.put(29, R.string._m_c_yp);
        reference.put(30, R.string._m_c_g_b);
        reference.put(31, R.string._m_c_gbr);
        reference.put(32, R.string._m_c_p);
        reference.put(33, R.string._m_c_cs);
        reference.put(34, R.string._m_c_lb);
        reference.put(35, R.string._m_c_g);
        reference.put(36, R.string._m_c_d_g);
        reference.put(37, R.string._m_c_b);
        reference.put(38, R.string._m_c_bv);
        reference.put(39, R.string._m_c_d_b);
        reference.put(40, R.string._m_c_r);
        reference.put(41, R.string._m_c_d_r);
        reference.put(42, R.string._m_c_br);
        reference.put(43, R.string._m_c_brv);
        reference.put(44, R.string._m_c_o);
        reference.put(45, R.string._m_c_gr);
        reference.put(46, R.string._m_c_grg);
        reference.put(47, R.string._m_c_v);
        reference.put(48, R.string._m_c_bl);
        reference.put(49, R.string._m_c_bd);
        reference.put(50, R.string._m_e_c);
        reference.put(51, R.string._m_e_c_1);
        reference.put(52, R.string._m_e_pt);
        reference.put(53, R.string._m_e_so);
        reference.put(54, R.string._m_amorph);
        reference.put(55, R.string._m_spanch);
        reference.put(56, R.string._m_susp);
        reference.put(57, R.string._m_susp_c);
        reference.put(58, R.string._m_susp_h);

        // Keys continue from 59 with no gap after the entries above.
        reference.put(59, R.string._m_gel);
        reference.put(60, R.string._m_crystal);
        reference.put(61, R.string._m_colloid);
        reference.put(62, R.string._m_vap);
        reference.put(63, R.string._m_ice);
        reference.put(64, R.string._m_cat_exch);
        reference.put(65, R.string._m_plate);
        reference.put(66, R.string._m_pwd);
        reference.put(67, R.string._m_alloy);
    }

    /**
     * Checking both null and size means an empty table is also refilled before it is returned.
     */
    public static CompoundMarkerReference getInstance() {
        if (instance.reference == null || instance.reference.size() == 0) {
            instance.init();
        }

        return instance;
    }

    /**
     * SparseIntArray.get(int) returns 0 for an absent key, which is then boxed, so the result is
     * never null. For example, getResId(0) or getResId(68) both give 0.
     */
    public Integer getResId(int markerId) {
        return reference.get(markerId);
    }
}
