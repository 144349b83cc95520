/*
 * Expands placeholder tokens in condition text into localized strings. A single shared instance
 * fills its token-to-text map from string resources and compiles one alternation pattern the first
 * time getInstance runs. replace then scans a string with that pattern and substitutes each token
 * it finds with its mapped text.
 */
package net.dralalia.sand.chemistry.general.model.reaction.conditions;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dralalia.sand.chemistry.R;

public class ConditionManager {
    /**
     * Alternation tries alternatives left to right at each position, so a longer token is listed
     * before a shorter one that is its prefix. Examples are #_in_liq before #_in_, #_cmb_air
     * before #_cmb_, and #_heat before #_h. Reversing such a pair would match the short token and
     * leave the rest of the longer one as literal text.
     */
    private static final String regex = "(#_in_liq)|(#_in_olm)|(#_in_h_con_)|(#_in_h_dld_)|(#_in_dld)|(#_in_con)|(#_in_p)|(#_in_cold)|(#_in_w_less)|(#_in_ab)|(#_in_melt)|(#_in_)|(#_over_olm)|(#_over)|(#_cmb_cl)|(#_cmb_air)|(#_cmb_f)|(#_cmb_)|(#_brn_air)|(#_brn_)|(#_a_c_)|(#_a_)|(#_heat)|(#_h)|(#_vt)|(#_v_)|(#_r_e_b_)|(#_p_)|(#_on_light)|(#_bp_)|(#_on_dk)|(#_m)|(#_exc)|(#_l)|(#_on_fusion)|(#_fusion)|(#_on_heat)|(#_roasting)|(#_and_)|(#_oh_rad)|(#_disch)|(#_rt)|(#_c_)|(#_schem)|(#_strm)|(#_vap)|(#_clng)|(#_pres)|(#_r_incrct)|(#_uv_)|(#_dld_)|(#_elss)|(#_add_)|(#_qnch)|(#_dilution)";

    private static ConditionManager instance = new ConditionManager();
    /**
     * Static and compiled once; getInstance reruns init while it is null.
     */
    private static Pattern pattern;

    /**
     * Filled by init. getInstance treats an empty map as the signal to run init.
     */
    private Map<String, String> placeholders = new HashMap<>();

    private ConditionManager() {
    }

    /**
     * Clears the map first so a rerun replaces entries instead of merging them. Each value is
     * resolved through the given context, so that context's locale fixes the strings until init
     * runs again.
     */
    private void init(Context ctx){
        placeholders.clear();

        placeholders.put("#_in_con", ctx.getString(R.string._r_c_in_con));

        placeholders.put("#_in_liq", ctx.getString(R.string._r_c_in_liq));
        placeholders.put("#_in_dld", ctx.getString(R.string._r_c_in_dld));

        placeholders.put("#_in_h_dld_", ctx.getString(R.string._r_c_in_h_dld));
        placeholders.put("#_in_h_con_", ctx.getString(R.string._r_c_in_h_con));

        placeholders.put("#_in_melt", ctx.getString(R.string._r_c_in_melt));
        placeholders.put("#_in_w_less", ctx.getString(R.string._r_c_in_w_less));
        placeholders.put("#_in_", ctx.getString(R.string._r_c_in));
        placeholders.put("#_add_", ctx.getString(R.string._r_c_add));
        placeholders.put("#_p_", ctx.getString(R.string._r_c_p));
        placeholders.put("#_v_", ctx.getString(R.string._r_c_v));
        placeholders.put("#_c_", ctx.getString(R.string._r_c_c));
        placeholders.put("#_brn_air", ctx.getString(R.string._r_c_brn_air));
        placeholders.put("#_cmb_air", ctx.getString(R.string._r_c_cmb_air));
        placeholders.put("#_cmb_f", ctx.getString(R.string._r_c_cmb_f));
        placeholders.put("#_cmb_cl", ctx.getString(R.string._r_c_cmb_cl));
        placeholders.put("#_and_", ctx.getString(R.string._r_c_and));
        
        placeholders.put("#_dld_", ctx.getString(R.string._r_c_dld));
        placeholders.put("#_uv_", ctx.getString(R.string._r_c_uv));
        placeholders.put("#_m", ctx.getString(R.string._r_c_m));
        placeholders.put("#_l", ctx.getString(R.string._r_c_l));
        placeholders.put("#_rt", ctx.getString(R.string._r_c_rt));
        placeholders.put("#_bp_", ctx.getString(R.string._r_c_bp));
        placeholders.put("#_in_cold", ctx.getString(R.string._r_c_in_cold));

        placeholders.put("#_brn_", ctx.getString(R.string._r_c_brn));
        placeholders.put("#_cmb_", ctx.getString(R.string._r_c_cmb));
        placeholders.put("#_clng", ctx.getString(R.string._r_c_clng));
        placeholders.put("#_heat", ctx.getString(R.string._r_c_heat));
        placeholders.put("#_fusion", ctx.getString(R.string._r_c_fusion));

        placeholders.put("#_roasting", ctx.getString(R.string._r_c_roasting));
        placeholders.put("#_vap", ctx.getString(R.string._r_c_vap));
        placeholders.put("#_pres", ctx.getString(R.string._r_c_pres));
        placeholders.put("#_dilution", ctx.getString(R.string._r_c_dilution));

        placeholders.put("#_elss", ctx.getString(R.string._r_c_elss));
        placeholders.put("#_on_heat", ctx.getString(R.string._r_c_on_heat));
        placeholders.put("#_on_fusion", ctx.getString(R.string._r_c_on_fusion));
        placeholders.put("#_disch", ctx.getString(R.string._r_c_disch));
        placeholders.put("#_strm", ctx.getString(R.string._r_c_strm));

        placeholders.put("#_in_olm", ctx.getString(R.string._r_c_in_olm));
        placeholders.put("#_over_olm", ctx.getString(R.string._r_c_over_olm));
        placeholders.put("#_a_c_", ctx.getString(R.string._r_c_a_c));
        placeholders.put("#_in_p", ctx.getString(R.string._r_c_in_p));

        placeholders.put("#_exc", ctx.getString(R.string._r_c_exc));
        placeholders.put("#_in_ab", ctx.getString(R.string._r_c_in_ab));
        placeholders.put("#_a_", ctx.getString(R.string._r_c_a));
        placeholders.put("#_r_incrct", ctx.getString(R.string._r_c_r_incrct));
        placeholders.put("#_r_e_b_", ctx.getString(R.string._r_c_r_e_b));
        placeholders.put("#_on_light", ctx.getString(R.string._r_c_on_light));
        placeholders.put("#_on_dk", ctx.getString(R.string._r_c_on_dk));
        placeholders.put("#_over", ctx.getString(R.string._r_c_over));
        placeholders.put("#_oh_rad", ctx.getString(R.string._r_c_oh_rad));
        placeholders.put("#_qnch", ctx.getString(R.string._r_c_qnch));
        placeholders.put("#_schem", ctx.getString(R.string._r_c_schem));
        placeholders.put("#_h", ctx.getString(R.string._r_c_h));
        placeholders.put("#_vt", ctx.getString(R.string._r_c_vt));

        if(pattern == null){
            pattern = Pattern.compile(regex);
        }
    }

    /**
     * init runs only while the map is empty or the pattern is missing. After the first call the
     * context argument is ignored, and the strings stay in the language they were first loaded in.
     */
    public static ConditionManager getInstance(Context ctx){
        if(instance.placeholders.isEmpty() ||
                pattern == null)
            instance.init(ctx);
        return instance;
    }

    /**
     * For "x #_in_liq y" the single match is #_in_liq. Its resource text is appended after "x ",
     * and appendTail adds " y".
     */
    public String replace(String src){
        // Each match is replaced at its own position as it is found, so the replacement text is
        // never rescanned for tokens.
        Matcher matcher = pattern.matcher(src);
        StringBuffer sb = new StringBuffer();
        while(matcher.find()){
            String i = matcher.group();
            // A token the map lacks is written back unchanged.
            String placeholder = placeholders.get(i);
            // quoteReplacement stops a '$' or '\' inside a resource string from being read as a
            // group reference by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(placeholder != null ? placeholder : i));
        }
        // Copies the text after the last match; with no match at all the whole source is returned.
        matcher.appendTail(sb);

        return sb.toString();
    }


}
