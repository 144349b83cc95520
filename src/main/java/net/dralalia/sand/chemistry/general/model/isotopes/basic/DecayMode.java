/*
 * Parses one decay channel of an isotope from a compact JSON object with one-letter keys into
 * decay types, a multiplier, daughter nuclides, a note and comment numbers. Isotope builds one
 * instance per entry of its decay array and reads the values back through the package-private
 * getters. Each decay type carries a string resource id that the caller resolves for display.
 */
package net.dralalia.sand.chemistry.general.model.isotopes.basic;

import net.dralalia.sand.chemistry.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecayMode {

  private static final String TYPE = "t";
  private static final String MULTIPLIER = "m";
  private static final String NOTE = "n";
  private static final String DAUGHTER = "d";
  private static final String COMMENTS = "c";

  /**
   * Holds one product nuclide: its proton count under "id", its mass number under "w" and an
   * optional isomer index under "m".
   */
  public static class Daughter {
    private static final String WEIGHT = "w";
    private static final String ID = "id";
    private static final String META = "m";

    private int daughterId;
    private int daughterWt;
    /**
     * Stays -1 when the key is absent, which Isotope's name formatting treats like index 0, adding
     * no isomer suffix.
     */
    private int meta = -1;

    Daughter(JSONObject json) {
      try {
        if (json.has(ID)) {
          daughterId = json.getInt(ID);
        } else {
          daughterId = -1;
        }
        if (json.has(WEIGHT)) {
          daughterWt = json.getInt(WEIGHT);
        } else {
          daughterWt = -1;
        }
        if (json.has("m")) {
          meta = json.getInt("m");
        }
      } catch (JSONException e) {
        daughterId = -1;
        daughterWt = -1;
      }
    }

    public int getId() {
      return daughterId;
    }

    int getWeight() {
      return daughterWt;
    }

    int getIsomerIndex() {
      return meta;
    }
  }

  /**
   * Constant names must match the JSON strings exactly because the constructor resolves them with
   * valueOf; each constant carries the resource id of its display label.
   */
  public enum Type {
    Stable(R.string.dm_stable),
    NeutronEmission(R.string.dm_neutron),
    BetaDecay(R.string.dm_beta_m),
    ProtonEmission(R.string.dm_proton),
    BetaPlusDecay(R.string.dm_beta_p),
    AlphaDecay(R.string.dm_alpha),
    Fission(R.string.dm_f),
    NuclearIsomer(R.string.dm_it),
    ElectronCapture(R.string.dm_ec),
    DoubleElectronCapture(R.string.dm_d_ec),
    DoubleBetaDecay(R.string.dm_d_beta_m),
    DoubleBetaPlusDecay(R.string.dm_d_beta_p),
    Gamma(R.string.dm_gamma),
    Cluster(R.string.dm_cd),
    Spontaneous(R.string.dm_sf),
    InternalConversion(R.string.dm_ic);

    private final int name;

    Type(int name) {
      this.name = name;
    }

    public int getName() {
      return name;
    }
  }

  private Type[] type;
  /**
   * Stays 0 when absent; Isotope prefixes it to proton or neutron emission labels only when it is
   * greater than 1.
   */
  private int multiplier;
  private Daughter[] daughters;
  private String note;
  private int[] comments;

  DecayMode(JSONObject json) {
    // Keys are read in a fixed order, and a JSONException ends parsing, so fields after the
    // failing key keep null or 0 while earlier ones stay set.
    try {
      if (json.has(TYPE)) {
        JSONArray jTypeList = json.getJSONArray(TYPE);
        type = new Type[jTypeList.length()];
        for (int i = 0; i < jTypeList.length(); i++) {
          type[i] = Type.valueOf(jTypeList.getString(i));
        }
      }
      if (json.has(MULTIPLIER)) {
        multiplier = json.getInt(MULTIPLIER);
      }
      if (json.has(DAUGHTER)) {
        JSONArray jDaughterList = json.getJSONArray(DAUGHTER);
        daughters = new Daughter[jDaughterList.length()];
        for (int i = 0; i < jDaughterList.length(); i++) {
          daughters[i] = new Daughter(jDaughterList.getJSONObject(i));
        }
      }
      if (json.has(NOTE)) {
        note = json.getString(NOTE);
      }
      if (json.has(COMMENTS)) {
        JSONArray jCommentsList = json.getJSONArray(COMMENTS);
        comments = new int[jCommentsList.length()];
        for (int i = 0; i < jCommentsList.length(); i++) {
          comments[i] = jCommentsList.getInt(i);
        }
      }
    } catch (JSONException e) {
      // do nothing
    }
  }

  boolean isStable() {
    // Counts as stable only when Stable is the sole listed type, so a channel listing Stable
    // alongside another type is not stable.
    return type.length == 1 && type[0] == Type.Stable;
  }

  Type[] getType() {
    return type;
  }

  int getMultiplier() {
    return multiplier;
  }

  Daughter[] getDaughters() {
    return daughters;
  }

  String getNote() {
    return note;
  }

}
