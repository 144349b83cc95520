/*
 * Two enums classify elements for display. Type names a chemical family and links it to a Metallic
 * category. Metallic groups families into metal, semi-metal, non-metal or unknown. Each constant
 * carries a hex colour and a string resource id, and getColor parses the hex into an ARGB int on
 * every call.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.graphics.Color;

import net.dralalia.sand.chemistry.R;

public class Family {

    /**
     * Each family maps to exactly one Metallic value: for example, Metalloid gives SemiMetal,
     * NobleGas gives Nonmetal, and Unknown gives Metallic.Unknown.
     */
    public enum Type {
        AlkaliMetal(Metallic.Metal, "#ec407a", R.string.family_alkali),
        AlkalineEarthMetal(Metallic.Metal, "#ffa726", R.string.family_alkaline_earth),
        TransitionMetal(Metallic.Metal, "#7e57c2", R.string.family_transition),
        PostTransitionMetal(Metallic.Metal, "#cccc00", R.string.family_post_transition),
        Metalloid(Metallic.SemiMetal, "#8d6e63", R.string.family_metalloids),
        ReactiveNonmetal(Metallic.Nonmetal, "#009933", R.string.family_reactive_nonmetals),
        NobleGas(Metallic.Nonmetal, "#29b6f6", R.string.family_noble_gases),
        Lanthanide(Metallic.Metal, "#ffbfff", R.string.family_lanthanide),
        Actinide(Metallic.Metal, "#ff9999", R.string.family_actinide),
        Unknown(Metallic.Unknown, "#bdbdbd", R.string.family_unknown),
        /**
         * The lone semicolon after the trailing comma ends the constant list before the fields.
         */
        ;


        private final Metallic metallic;
        private final String color;
        private final int name;

        Type(Metallic metallic, String color, int name) {
            this.metallic = metallic;
            this.color = color;
            this.name = name;
        }

        public Metallic getMetallic() {
            return metallic;
        }

        /**
         * Color.parseColor throws IllegalArgumentException on a malformed string; every colour
         * here is "#rrggbb".
         */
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

    /**
     * Family.Unknown and Metallic.Unknown share the same grey and the same label resource.
     */
    public enum Metallic {
        Metal("#2196f3", R.string.family_metal),
        SemiMetal("#ffc107", R.string.family_semi_metal),
        Nonmetal("#4caf50", R.string.family_non_metal),
        Unknown("#bdbdbd", R.string.family_unknown);


        private final String color;
        private final int name;

        Metallic(String color, int name) {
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
