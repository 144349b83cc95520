/*
 * Enum of the four periodic-table blocks. Each carries a hex colour string and a string resource
 * id. getColor parses the hex into an ARGB int with Color.parseColor on every call, while
 * getColorString returns the raw text.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import net.dralalia.sand.chemistry.R;

public class Block {

    public enum Type {
        S("#b22ff1", R.string.block_s),
        P("#f0c327", R.string.block_p),
        D("#558B2F", R.string.block_d),
        F("#105be5", R.string.block_f);


        private final String color;
        private final int name;

        Type(String color, int name) {
            this.color = color;
            this.name = name;
        }


        public int getColor() {
            return Color.parseColor(color);
        }

        public String getColorString() {
            return color;
        }

        public int getName() {
            return name;
        }
    }
}
