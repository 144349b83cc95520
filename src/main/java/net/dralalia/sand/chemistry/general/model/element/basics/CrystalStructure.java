/*
 * Immutable crystal-structure record: a lattice Type plus optional cell lengths, angles, an ac
 * value and a debay integer. Each overloaded constructor fills only the values it takes and sets
 * the rest to -1, which marks them as absent. isCellParamsPresent tests the lengths against that
 * marker. The nested Type enum supplies a colour, a drawable and a label for each lattice kind.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import net.dralalia.sand.chemistry.R;

public class CrystalStructure {
    private final Type type;
    private final float a;
    private final float b;
    private final float c;
    private final float ac;
    private final float alpha;
    private final float beta;
    private final float gamma;
    private final int   debay;

    /**
     * Only the lattice type is known; every number is -1.
     */
    public CrystalStructure(Type type) {
        this.type = type;

        a = -1;
        b = -1;
        c = -1;
        ac = -1;
        alpha = -1;
        beta = -1;
        gamma = -1;
        debay = -1;
    }

    /**
     * Sets a single length a and debay.
     */
    public CrystalStructure(Type type, float a, int debay) {
        this.type = type;
        this.a = a;

        b = -1;
        c = -1;
        ac = -1;
        alpha = -1;
        beta = -1;
        gamma = -1;
        this.debay = debay;
    }

    /**
     * Sets lengths a and c, plus ac and debay.
     */
    public CrystalStructure(Type type, float a, float c, float ac, int debay) {
        this.type = type;
        this.a = a;

        b = -1;
        this.c = c;
        this.ac = ac;
        alpha = -1;
        beta = -1;
        gamma = -1;
        this.debay = debay;
    }

    /**
     * Sets length a with angle alpha and debay. It is told apart from the four-float form by
     * having one fewer float.
     */
    public CrystalStructure(Type type, float a, float alpha, int debay) {
        this.type = type;
        this.a = a;

        b = -1;
        c = -1;
        ac = -1;
        this.alpha = alpha;
        beta = -1;
        gamma = -1;
        this.debay = debay;
    }

    /**
     * Sets lengths a, b and c, angle beta and debay. ac is set to 1 here, so getAc returns 1 for
     * this form instead of -1.
     */
    public CrystalStructure(Type type, float a, float b, float c, float beta, int debay) {
        this.type = type;
        this.a = a;
        this.b = b;
        this.c = c;

        ac = 1;
        alpha = -1;
        this.beta = beta;
        gamma = -1;
        this.debay = debay;
    }

    public Type getType() {
        return type;
    }

    public float getA() {
        return a;
    }

    public float getB() {
        return b;
    }

    public float getC() {
        return c;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBeta() {
        return beta;
    }

    public float getGamma() {
        return gamma;
    }

    public float getAc() {
        return ac;
    }

    public int getDebay() {
        return debay;
    }

    /**
     * True when any length exceeds -1: new CrystalStructure(type) gives false, while a = 0 gives
     * true. The angles are not checked.
     */
    public boolean isCellParamsPresent() {
        return a > -1 || b > -1 || c > -1;
    }

    /**
     * Each lattice kind has a hex colour, a drawable and a label. DHCP reuses the HCP drawable,
     * and Unknown uses 0, which is not a valid Android resource id.
     */
    public enum Type {
        BCC("#ffd700", R.drawable.id_bcc, R.string.cs_bcc),
        FCC("#fc9303", R.drawable.id_fcc, R.string.cs_fcc),
        HCP("#f2c19f", R.drawable.id_hcp, R.string.cs_hcp),
        DHCP("#d28484", R.drawable.id_hcp, R.string.cs_dhcp),
        ORTH("#98fb98", R.drawable.id_orth, R.string.cs_orth),
        TETR("#ffff00", R.drawable.id_tetr, R.string.cs_tetr),
        RHO("#add8e6", R.drawable.id_rho, R.string.cs_rho),
        HEX("#d2b48c", R.drawable.id_hex, R.string.cs_hex),
        SC("#ffe4e1", R.drawable.id_sc, R.string.cs_sc),
        DC("#c0c0c0", R.drawable.id_dc, R.string.cs_dc),
        MON("#ee82ee", R.drawable.id_mon, R.string.cs_mon),
        Unknown("#f0f0f0", 0, R.string.string_not_listed);

        private final String color;
        private final int drawable;
        private final int name;

        Type(String color, int drawable, int name) {
            this.color = color;
            this.drawable = drawable;
            this.name = name;
        }

        /**
         * Color.parseColor runs on every call; the colour strings are all "#rrggbb".
         */
        public int getColor() {
            return Color.parseColor(color);
        }

        public int getDrawable() {
            return drawable;
        }

        public int getName() {
            return name;
        }
    }
}
