/*
 * Parses one nuclide record from JSON (identifier, proton and neutron counts, mass, spin, decay
 * channels, abundance, half-life, resonance, excitation and footnote numbers) and renders it as
 * display strings. Names put the mass number in an <sp>…</sp> superscript marker before the
 * element symbol taken from the ElementsMatrix singleton, and several getters rewrite nested
 * sup/small HTML tags to that same marker. Decay strings resolve Type labels through an Android
 * Context, while product strings format each Daughter through the same naming helper. The
 * per-index decay getters return an empty string for an index at or past the channel count.
 */
package net.dralalia.sand.chemistry.general.model.isotopes.basic;

import android.content.Context;

import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.gui.utils.UnicodeSuperscript;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Isotope {

  private static final String ID = "id";
  private static final String PROTONS = "p";
  private static final String NEUTRONS = "n";
  private static final String MASS = "m";
  private static final String EXCITATION = "e";
  private static final String SPIN = "s";
  private static final String DECAY = "d";
  private static final String ABUNDANCE = "a";
  private static final String LIFE = "l";
  private static final String RESONANCE = "r";
  private static final String A_COMMENTS = "ac";
  private static final String N_COMMENTS = "nc";

  /**
   * Row counts used by getTableRowsCount: one row at minimum, two when a resonance value is
   * present.
   */
  private static final int ARRAY_EMPTY = 1;
  private static final int RESONANCE_VALUE = 2;

  private int id;
  private int protons;
  private int neutrons;
  private String mass;
  private String excitation;
  private String spin;
  /**
   * Stays null when the record has no decay array; getDecayModeCount then reports 1 and
   * getDecayModeLength reports 0.
   */
  private DecayMode[] decayMode = null;
  private String abundance;
  private String halfLife;
  private String resonance;
  private int[] aComments = null;
  private int[] nComments = null;

  public Isotope(JSONObject json) {
    // As in DecayMode, a JSONException ends parsing and leaves later keys unset; the id field
    // serves as the mass number when names are built.
    try {
      if (json.has(ID)) {
        id = json.getInt(ID);
      }
      if (json.has(PROTONS)) {
        protons = json.getInt(PROTONS);
      }
      if (json.has(NEUTRONS)) {
        neutrons = json.getInt(NEUTRONS);
      }
      if (json.has(MASS)) {
        mass = json.getString(MASS);
      }
      if (json.has(SPIN)) {
        spin = json.getString(SPIN);
      }
      if (json.has(DECAY)) {
        JSONArray jDecayList = json.getJSONArray(DECAY);
        decayMode = new DecayMode[jDecayList.length()];
        for (int i = 0; i < jDecayList.length(); i++) {
          decayMode[i] = new DecayMode(jDecayList.getJSONObject(i));
        }
      }
      if (json.has(ABUNDANCE)) {
        abundance = json.getString(ABUNDANCE);
      }
      if (json.has(LIFE)) {
        halfLife = json.getString(LIFE);
      }
      if (json.has(RESONANCE)) {
        resonance = json.getString(RESONANCE);
      }
      if (json.has(EXCITATION)) {
        excitation = json.getString(EXCITATION);
      }
      if (json.has(A_COMMENTS)) {
        JSONArray jCommentsList = json.getJSONArray(A_COMMENTS);
        aComments = new int[jCommentsList.length()];
        for (int i = 0; i < jCommentsList.length(); i++) {
          aComments[i] = jCommentsList.getInt(i);
        }
      }
      if (json.has(N_COMMENTS)) {
        JSONArray jCommentsList = json.getJSONArray(N_COMMENTS);
        nComments = new int[jCommentsList.length()];
        for (int i = 0; i < jCommentsList.length(); i++) {
          nComments[i] = jCommentsList.getInt(i);
        }
      }
    } catch (JSONException e) {
      // do nothing
    }
  }

  /**
   * Builds a superscript mass number, adding "m" plus the isomer index when the index is positive,
   * then appends the element symbol for the proton count. For example, mass 99 with index 1 gives
   * "<sp>99m1</sp>" followed by the symbol for the given proton count. If the lookup throws, the
   * trace is printed and only the superscript part is returned.
   */
  private String isotopeToString(int protonsAmount, int massNumber, int isomerIndex) {
    String sIsotopeName;
    if (isomerIndex > 0) {
      sIsotopeName = "<sp>" + massNumber + "m" + isomerIndex + "</sp>";
    } else {
      sIsotopeName = "<sp>" + massNumber + "</sp>";
    }

    try {
      sIsotopeName += ElementsMatrix.getInstance().get(protonsAmount).getSymbol();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return sIsotopeName;
  }

  public int getId() {
    return id;
  }

  public int getDecayModeCount() {
    if (decayMode != null) {
      return decayMode.length;
    } else {
      return 1;
    }
  }

  /**
   * Takes the largest of 1, 2 when a resonance exists, and the channel count: no resonance with
   * three channels gives 3, and a resonance with one channel gives 2.
   */
  public int getTableRowsCount() {
    int defaultCount = ARRAY_EMPTY;
    if (hasResonance()) {
      defaultCount = RESONANCE_VALUE;
    }
    if (decayMode != null) {
      if (decayMode.length > defaultCount) {
        defaultCount = decayMode.length;
      }
    }
    return defaultCount;
  }

  public int getDecayModeLength() {
    if (decayMode != null) {
      return decayMode.length;
    } else {
      return 0;
    }
  }

  /**
   * Returns true as soon as any type of any channel is Cluster.
   */
  public boolean isClusterDecay() {
    if (decayMode != null) {
      for (DecayMode dm: decayMode) {
        for (DecayMode.Type t: dm.getType()) {
          if (t == DecayMode.Type.Cluster) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public boolean isIsomer() {
    // Records lacking the proton key keep protons at 0, so such entries count as isomers and get
    // null from getName and getNameForFixed.
    return protons == 0;
  }

  public boolean isStable() {
    // The null checks let records without decay data, or whose first channel is unset, report not
    // stable instead of failing.
    return decayMode != null && decayMode.length == 1 && decayMode[0] != null &&decayMode[0].isStable();
  }

  public boolean hasResonance() {
    return resonance != null && !resonance.isEmpty();
  }

  public String getName() {
    if (!isIsomer()) {
      return isotopeToString(protons, id, -1);
    }
    return null;
  }

  public String getNameForFixed() {
    if (!isIsomer()) {
      // Appends the note numbers as a bracketed superscript list: nComments [3, 7] gives " <sp>[3,
      // 7]</sp>", with the trailing separator overwritten by the closing bracket.
      StringBuilder sbComments = new StringBuilder();
      if (nComments != null) {
        sbComments.append(" <sp>[");
        for (int n: nComments) {
          sbComments.append(n);
          sbComments.append(", ");
        }
        sbComments = sbComments.replace(sbComments.length() - 2, sbComments.length(), "]</sp>");
      }
      return isotopeToString(protons, id, -1) + sbComments;
    }
    return null;
  }

  public int getProtons() {
    return protons;
  }

  public int getNeutrons() {
    return neutrons;
  }

  public String getResonance() {
    return resonance;
  }

  public String getExcitation() {
    return excitation;
  }

  /**
   * Formats like getNameForFixed, but with a proton count and isomer index supplied by the caller,
   * since isomer records keep protons at 0.
   */
  public String getIsomerNameForFixed(int protons, int isomerIndex) {
    StringBuilder sbComments = new StringBuilder();
    if (nComments != null) {
      sbComments.append(" <sp>[");
      for (int n: nComments) {
        sbComments.append(n);
        sbComments.append(", ");
      }
      sbComments = sbComments.replace(sbComments.length() - 2, sbComments.length(), "]</sp>");
    }
    return isotopeToString(protons,id, isomerIndex) + sbComments;
  }

  public String getDecayStringShort(Context context, int index) {
    if (index < decayMode.length) {
      // TYPE
      StringBuilder sbType = new StringBuilder();
      final DecayMode.Type[] tList = this.decayMode[index].getType();
      int dMultiplier = this.decayMode[index].getMultiplier();
      for (DecayMode.Type t: tList) {
        // A multiplier above 1 prefixes only proton and neutron emission labels: multiplier 2 with
        // NeutronEmission gives "2" followed by its label, and the final ", " is then cut.
        if ((t == DecayMode.Type.ProtonEmission ||
            t == DecayMode.Type.NeutronEmission) && dMultiplier > 1) {
          sbType.append(dMultiplier);
        }
        sbType.append(context.getString(t.getName()));
        sbType.append(", ");
      }
      return sbType.substring(0, sbType.length() - 2);
    }
    return "";
  }

  public String getDecayString(Context context, int index) {
    if (index < decayMode.length) {
      // TYPE
      StringBuilder sbType = new StringBuilder();
      final DecayMode.Type[] tList = this.decayMode[index].getType();
      int dMultiplier = this.decayMode[index].getMultiplier();
      for (DecayMode.Type t: tList) {
        if ((t == DecayMode.Type.ProtonEmission ||
            t == DecayMode.Type.NeutronEmission) && dMultiplier > 1) {
          sbType.append(dMultiplier);
        }
        sbType.append(context.getString(t.getName()));
        sbType.append(", ");
      }
      // NOTE
      String note = this.decayMode[index].getNote();
      if (note != null && !note.isEmpty()) {
        // When there is a note, the last separator becomes a space and the note follows; the
        // sup/small tags in the result are then rewritten to the <sp> marker.
        return sbType.replace(sbType.length() - 2, sbType.length(), " ").
            append(note).toString().replaceAll("<sup><small>", "<sp>").
            replaceAll("</sup></small>|</small></sup>", "</sp>");
      } else {
        return sbType.substring(0, sbType.length() - 2);
      }
    }
    return "";
  }

  public String getDecayStringForCalculation(int index) {
    if (index < decayMode.length) {
      // TYPE
      StringBuilder sbType = new StringBuilder();
      final DecayMode.Type[] tList = this.decayMode[index].getType();
      int dMultiplier = this.decayMode[index].getMultiplier();
      for (DecayMode.Type t: tList) {
        if ((t == DecayMode.Type.ProtonEmission ||
            t == DecayMode.Type.NeutronEmission) && dMultiplier > 1) {
          sbType.append(dMultiplier);
        }
        // Every type contributes the fixed text "SF" instead of its label, with the same
        // multiplier prefix rule.
        sbType.append("SF");
        sbType.append(", ");
      }
      // NOTE
      String note = this.decayMode[index].getNote();
      if (note != null && !note.isEmpty()) {
        // The note is appended directly after the trailing separator, without the space
        // replacement done in getDecayString.
        return sbType.append(note).toString();
      } else {
        return sbType.substring(0, sbType.length() - 2);
      }
    }
    return "";
  }

  public String getProductString(int index) {
    if (index < decayMode.length) {
      final DecayMode.Daughter[] dList = this.decayMode[index].getDaughters();
      if (dList != null) {
        StringBuilder sbProduct = new StringBuilder();
        for (DecayMode.Daughter d: dList) {
          // Each daughter is named with its id as the proton count and its weight as the mass
          // number; an isomer index of -1 or 0 adds no suffix.
          sbProduct.append(isotopeToString(d.getId(), d.getWeight(), d.getIsomerIndex()));
          sbProduct.append(", ");
        }
        return sbProduct.substring(0, sbProduct.length() - 2).replaceAll("<sup><small>", "<sp>").
            replaceAll("</sup></small>|</small></sup>", "</sp>");
      }
    }
    return "";
  }

  public String getProductStringForShare(int index) {
    if (index < decayMode.length) {
      final DecayMode.Daughter[] dList = this.decayMode[index].getDaughters();
      if (dList != null) {
        StringBuilder sbProduct = new StringBuilder();
        for (DecayMode.Daughter d: dList) {
          // Uses Unicode superscript digits for the mass number instead of the <sp> marker, and
          // leaves out any isomer index.
          sbProduct.append(UnicodeSuperscript.toUnicodeSuperScript(d.getWeight()));
          sbProduct.append(ElementsMatrix.getInstance().get(d.getId()).getSymbol());
          sbProduct.append(", ");
        }
        return sbProduct.substring(0, sbProduct.length() - 2).replaceAll("<sup><small>", "<sp>").
            replaceAll("</sup></small>|</small></sup>", "</sp>");
      }
    }
    return "";
  }

  public String getHalfLife() {
    // Returns null when no half-life was parsed; otherwise the sup/small tags become <sp> markers.
    return (halfLife != null) ? halfLife.replaceAll("<sup><small>", "<sp>").
        replaceAll("</sup></small>|</small></sup>", "</sp>") : null;
  }

  public String getMass() {
    return mass;
  }

  public String getSpin() {
    return spin;
  }

  public String getAbundance() {
    // Abundance footnotes from aComments are appended after the tag rewrite, in the same bracketed
    // superscript form as the name's note list.
    if (abundance != null) {
      StringBuilder sbComments = new StringBuilder();
      if (aComments != null) {
        sbComments.append(" <sp>[");
        for (int a: aComments) {
          sbComments.append(a);
          sbComments.append(", ");
        }
        sbComments = sbComments.replace(sbComments.length() - 2, sbComments.length(), "]</sp>");
      }
      return abundance.replaceAll("<sup><small>", "<sp>").
          replaceAll("</sup></small>|</small></sup>", "</sp>") + sbComments;
    }
    return null;
  }

}
