/*
 * Sorts an element into a nutritional role from its atomic number through ordered range tests. The
 * result is a Type constant that carries both a display color and a string resource id for its
 * label.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import android.graphics.Color;

import net.dralalia.sand.chemistry.R;

public class NutritionReference {

    public static Type get(int argAtomicNumber) {
        // The first true branch wins, so order matters. 1 and 6–8 are Basic, and 24 is matched as
        // Deemed before the Trace range 25–30. Numbers no branch lists, such as 2, 4, 10 or 18,
        // fall through to NoData.
        if ((argAtomicNumber == 1) || (argAtomicNumber > 5) && (argAtomicNumber < 9))
            return Type.Basic;
        else if (argAtomicNumber == 24)
            return Type.Deemed;
        else if ((argAtomicNumber > 10) && (argAtomicNumber < 13)
                || (argAtomicNumber > 14) && (argAtomicNumber < 18)
                || (argAtomicNumber > 18) && (argAtomicNumber < 21))
            return Type.Quantity;
        else if ((argAtomicNumber == 5)
                || (argAtomicNumber == 14)
                || (argAtomicNumber == 23)
                || (argAtomicNumber > 24) && (argAtomicNumber < 31)
                || (argAtomicNumber > 32) && (argAtomicNumber < 35)
                || (argAtomicNumber == 42)
                || (argAtomicNumber == 53))
            return Type.Trace;
        else if ((argAtomicNumber == 3)
                || (argAtomicNumber == 9)
                || (argAtomicNumber == 35)
                || (argAtomicNumber == 38))
            return Type.Suggested;
        else if ((argAtomicNumber == 13)
                || (argAtomicNumber == 32)
                || (argAtomicNumber == 37)
                || (argAtomicNumber == 48)
                || (argAtomicNumber == 50)
                || (argAtomicNumber == 82))
            return Type.Limited;
        else if ((argAtomicNumber == 74) || (argAtomicNumber > 56) && (argAtomicNumber < 63))
            return Type.NoEvidence;
        else
            return Type.NoData;
    }

    public enum Type {

        Basic("#00b300", R.string.ntt_basic),

        Quantity("#0077b3", R.string.ntt_quantity),

        Trace("#00ffff", R.string.ntt_essential),

        Deemed("#ff80ff", R.string.ntt_deemed),

        Suggested("#990099", R.string.ntt_suggested),

        Limited("#ff6600", R.string.ntt_limited),

        NoEvidence("#ffff00", R.string.ntt_no_evidence),

        NoData("#bdbdbd", R.string.empty);

        /**
         * Kept as a "#rrggbb" hex string and only converted when getColor is called.
         */
        private final String color;
        /**
         * A string resource id rather than text; NoData points at R.string.empty.
         */
        private final int name;

        Type(String color, final int name) {
            this.color = color;
            this.name = name;
        }

        public int getColor() {
            // Color.parseColor turns a six-digit hex string into an ARGB int with full alpha, so
            // "#00b300" becomes 0xFF00B300; this conversion is repeated on every call.
            return Color.parseColor(color);
        }

        public int getName() {
            return name;
        }

    }

}
