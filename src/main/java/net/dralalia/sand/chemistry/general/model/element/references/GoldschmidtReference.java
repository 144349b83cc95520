/*
 * Assigns each atomic number one of five geochemical categories, each with a display color and a
 * label resource id. get is a static switch with no stored state, and any number not listed in its
 * cases falls through to Synthetic.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import android.graphics.Color;

import net.dralalia.sand.chemistry.R;

public class GoldschmidtReference {
    /**
     * The default branch catches every unlisted input, including 0, negatives, numbers above 92
     * and gaps such as 43, 61, 84 through 89 and 91. As a result, this never returns null.
     */
    public static Type get(int atomicNumber) {
        switch (atomicNumber) {
            case 1: case 2: case 6: case 7: case 10: case 18: case 36: case 54:
                return GoldschmidtReference.Type.Atmophile;
            case 3: case 4: case 5: case 8: case 9: case 11: case 12: case 13: case 14: case 15: case 17: case 19: case 20: case 21: case 22: case 23: case 24: case 35: case 37: case 38: case 39: case 40: case 41: case 53: case 55: case 56: case 57: case 58: case 59: case 60: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69: case 70: case 71: case 72: case 73: case 90: case 92:
                return GoldschmidtReference.Type.Lithophile;
            case 25: case 26: case 27: case 28: case 42: case 44: case 45: case 46: case 74: case 75: case 76: case 77: case 78: case 79:
                return GoldschmidtReference.Type.Siderophile;
            case 16: case 29: case 30: case 31: case 32: case 33: case 34: case 47: case 48: case 49: case 50: case 51: case 52: case 80: case 81: case 82: case 83:
                return GoldschmidtReference.Type.Chalcophile;
            default:
                return GoldschmidtReference.Type.Synthetic;
        }
    }

    public enum Type {
        Lithophile("#009933", R.string.gsc_lithophile),
        Siderophile("#ec407a", R.string.gsc_siderophile),
        Chalcophile("#cccc00", R.string.gsc_chalcophile),
        Atmophile("#29b6f6", R.string.gsc_atmophile),
        Synthetic("#bdbdbd", R.string.gsc_synthetic);

        /**
         * Stored as a hex string and parsed by Color.parseColor on each getColor call, so the
         * string is only checked when it is read.
         */
        private final String color;
        /**
         * A string resource id, not the text itself.
         */
        private final int name;

        Type(String color, int name) {
            this.color = color;
            this.name = name;
        }

        public int getColor() {
            return Color.parseColor(color);
        }

        public int getName() {
            return name;
        }
    }
}
