/*
 * Turns one property of one element into a short text card for the glossary search, choosing the
 * property by a numeric row code. searchToSpanned and searchToString use the same table of row
 * codes. The first calls the build...HtmlString methods and parses their markup into a Spanned
 * with HtmlCompat. The second calls the build...String methods, which write plain text with tabs
 * and newlines and turn superscript markup into "^". Most builders read the element from the
 * ElementsMatrix singleton and one property from its reference singleton, then write a header and
 * the values, with a not-listed string wherever data is absent.
 */
package net.dralalia.sand.chemistry.general.search.glossary;

import android.content.Context;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;
import net.dralalia.sand.chemistry.general.model.element.basics.Block;
import net.dralalia.sand.chemistry.general.model.element.basics.ElectronAffinity;
import net.dralalia.sand.chemistry.general.model.element.basics.ElectronConfigurations;
import net.dralalia.sand.chemistry.general.model.element.basics.Electronegativity;
import net.dralalia.sand.chemistry.general.model.element.basics.Family;
import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;
import net.dralalia.sand.chemistry.general.model.element.basics.MagneticOrdering;
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;
import net.dralalia.sand.chemistry.general.model.element.basics.StandardAtomicWeight;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;
import net.dralalia.sand.chemistry.general.model.element.references.AppearanceReference;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;
import net.dralalia.sand.chemistry.general.model.element.references.BlockReference;
import net.dralalia.sand.chemistry.general.model.element.references.CasNumberReference;
import net.dralalia.sand.chemistry.general.model.element.references.DensityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronAffinityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronegativityReference;
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;
import net.dralalia.sand.chemistry.general.model.element.references.HistoryReference;
import net.dralalia.sand.chemistry.general.model.element.references.IonizationEnergiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.MagneticOrderingReference;
import net.dralalia.sand.chemistry.general.model.element.references.MagneticSusceptibilityReference;
import net.dralalia.sand.chemistry.general.model.element.references.MolarHeatCapacityReference;
import net.dralalia.sand.chemistry.general.model.element.references.OxidationStateReference;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalConductivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalExpansionCoeffReference;
import net.dralalia.sand.chemistry.general.model.table.groups.GroupReference;
import net.dralalia.sand.chemistry.general.model.table.periods.PeriodsReference;
import net.dralalia.sand.chemistry.general.model.table.periods.Row;
import net.dralalia.sand.chemistry.general.utils.TemperatureConverter;

/**
 * Has no fields and only static methods, so no state is shared between calls. Each HTML builder
 * has a plain-text twin for the same row code, and the two are laid out in the same line order. A
 * change to one card's layout therefore normally needs the matching change in its twin.
 */
public class SearchResultToString {
	/**
	 * Maps rowId to one HTML builder and parses its output into styled spans. Row codes 10 to 33
	 * are handled, and 26 and 27 both lead to the magnetic card. Any other rowId leaves the string
	 * null, and so does an id of -1. In those cases the method returns null instead of an empty
	 * Spanned, so callers must check for null before showing the result.
	 */
	public static Spanned searchToSpanned (@NonNull Context context,
										   	int id,
										   	int rowId) {
		// Stays null unless a switch case assigns it, which drives the null return further down.
		String string = null;

		// An id of -1 means no element was matched, so no builder is called. This also keeps -1
		// away from the singleton lookups, which index by id.
		if (id != -1) {
			switch (rowId) {
				case 10:
					string = buildAbundanceHtmlString(context, id);
					break;
				case 11:
					string = buildAppearanceHtmlString(context, id);
					break;
				case 12:
					string = buildAtomicRadiiHtmlString(context, id);
					break;
				case 13:
					string = buildBlockHtmlString(context, id);
					break;
				case 14:
					string = buildCasHtmlString(context, id);
					break;
				case 15:
					string = buildDensityHtmlString(context, id);
					break;
				case 16:
					string = buildElasticHtmlString(context, id);
					break;
				case 17:
					string = buildResistivityHtmlString(context, id);
					break;
				case 18:
					string = buildAffinityHtmlString(context, id);
					break;
				case 19:
					string = buildElectronCfgHtmlString(context, id);
					break;
				case 20:
					string = buildElectronegativityHtmlString(context, id);
					break;
				case 21:
					string = buildEnthalpyHtmlString(context, id);
					break;
				case 22:
					string = buildFamilyHtmlString(context, id);
					break;
				case 23:
					string = buildHardnessHtmlString(context, id);
					break;
				case 24:
					string = buildHistoryHtmlString(context, id);
					break;
				case 25:
					string = buildIonizationHtmlString(context, id);
					break;
				case 26:
				// Codes 26 and 27 fall through to the same builder, so both show magnetic ordering
				// and susceptibility together.
				case 27:
					string = buildMagneticHtmlString(context, id);
					break;
				case 28:
					string = buildCapacityHtmlString(context, id);
					break;
				case 29:
					string = buildOxidationHtmlString(context, id);
					break;
				case 30:
					string = buildWeightHtmlString(context, id);
					break;
				case 31:
					string = buildTemperatureHtmlString(context, id);
					break;
				case 32:
					string = buildConductivityHtmlString(context, id);
					break;
				case 33:
					string = buildExpansionHtmlString(context, id);
					break;
			}
		}

		// Flag 0 is passed to HtmlCompat.fromHtml, which is the legacy mode. The card markup
		// (&emsp;, <sub>, <small>, <font color>) is parsed into spans here.
		if (string != null) {
			return HtmlCompat.fromHtml(string, 0);
		} else {
			// Reached when id is -1 or rowId is outside the handled codes, because string was
			// never set.
			return null;
		}
	}

	/**
	 * Builds the abundance card: a title, the bold element header, four indented lines, then a
	 * note. The lines come in a fixed order, crust, sea, sun and solar, read from indexes 0 to 3
	 * of the stored array. Only an array of exactly four entries is shown. A null array, or one of
	 * any other length, gives a single not-listed line with no note.
	 */
	private static String buildAbundanceHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ta_general),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		// The header puts the element id as a small subscript in front of the symbol, then a colon
		// and a line break inside the bold span. For example, an id of 8 with symbol O gives
		// "<sub><small>8</sub></small>O". buildElementString prints the same id after the Z label.
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		// May be null; the length test on the next line handles both that case and arrays of the
		// wrong size.
		String[] abundances = AbundancesReference.getInstance().get(id);

		if (abundances != null && abundances.length == 4) {
			// A null entry inside a valid array prints the not-listed text. The crust line keeps
			// that text's original case, while the three lines after it use the lower-cased form.
			card.append(String.format("&emsp;%s - %s<br/>",
					context.getString(R.string.ta_crust),
					abundances != null && abundances[0] != null ? abundances[0] : context.getString(R.string.string_not_listed)));
			card.append(String.format("&emsp;%s - %s<br/>",
					context.getString(R.string.ta_sea),
					abundances != null && abundances[1] != null ? abundances[1] : context.getString(R.string.string_not_listed).toLowerCase()));
			card.append(String.format("&emsp;%s - %s<br/>",
					context.getString(R.string.ta_sun),
					abundances != null && abundances[2] != null ? abundances[2] : context.getString(R.string.string_not_listed).toLowerCase()));
			card.append(String.format("&emsp;%s - %s<br/><br/>", context.getString(R.string.ta_solar),
					abundances != null && abundances[3] != null ? abundances[3] : context.getString(R.string.string_not_listed).toLowerCase()));
			// The note follows a blank line and is added only when the four values were shown.
			card.append(context.getString(R.string.ta_note_2));
		} else {
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		}

		return card.toString();
	}

	/**
	 * Builds the appearance card. The title is the appearance label with every colon removed,
	 * followed by the "for" word and the header. There is no absent-data branch: the id returned
	 * by AppearanceReference goes straight into getString, so the reference must give a valid
	 * string resource for every id routed here.
	 */
	private static String buildAppearanceHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_essentials_appearance).replaceAll(":", ""),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		String appearance = context.getString(AppearanceReference.getInstance().get(id));

		return card.append(appearance).toString();
	}

	/**
	 * Builds the atomic radii card with empirical, van der Waals and covalent values. Each value
	 * uses -1 to mean missing and shows the lower-cased not-listed text instead. A null radii
	 * object gives a single not-listed line and no note.
	 */
	private static String buildAtomicRadiiHtmlString (Context context, int id) {
		// The regex is greedy, so it removes everything from the first "(" to the last ")". A
		// label such as "A (b) c (d)" becomes "A ", which drops any bracketed parts from the
		// title.
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_atomic_radii).replaceAll("\\(.+\\)", ""),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		AtomicRadii radii = AtomicRadiiReference.getInstance().get(id);

		if (radii != null) {
			card.append(String.format("&emsp;%s - %s<br/>",
					context.getString(R.string.ec_atomic_radii_empirical),
					radii.getEmpirical() != -1 ? radii.getEmpirical() : context.getString(R.string.string_not_listed).toLowerCase()));
			card.append(String.format("&emsp;%s - %s<br/>",
					context.getString(R.string.ec_atomic_radii_van_der_waals).replaceAll("rw", "<i>r<sub><small>w</small></sub></i>"),
					radii.getVanDerWaals() != -1 ? radii.getVanDerWaals() : context.getString(R.string.string_not_listed).toLowerCase()));
			card.append(String.format("&emsp;%s - %s<br/><br/>",
					context.getString(R.string.ec_atomic_radii_covalent).replaceAll("rcov", "<i>r<sub><small>cov</small></sub></i>"),
					radii.getCovalent() != -1 ? radii.getCovalent() : context.getString(R.string.string_not_listed).toLowerCase()));
			// The note follows a blank line and appears only when radii exist.
			card.append(context.getString(R.string.ec_atomic_radii_note));
		} else {
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		}

		return card.toString();
	}

	/**
	 * Builds a one-line block card with no separate title. The header has no colon inside the bold
	 * span. The lower-cased block label has its colon turned into " - ", and the block name is
	 * wrapped in a font tag coloured by type.getColorString(). BlockReference.get is static, and
	 * its result is used without a null check, so every id reaching here needs a block type.
	 */
	private static String buildBlockHtmlString (Context context, int id) {
		Element element = ElementsMatrix.getInstance().get(id);
		Block.Type type = BlockReference.get(id);

		return String.format("<b>%s, <sub><small>%s</sub></small>%s</b> %s<font color=\"%s\">%s</font>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol(),
				context.getString(R.string.ec_periodic_block).toLowerCase().replace(":", " - "),
				type.getColorString(),
				context.getString(type.getName()));
	}

	/**
	 * Builds the CAS number card. The CAS text comes from a string resource whose id is given by
	 * CasNumberReference, and there is no not-listed branch.
	 */
	private static String buildCasHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_essentials_cas).replaceAll(":", ""),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		String cas = context.getString(CasNumberReference.getInstance().get(id));

		// The stored CAS text may hold several lines separated by "<br/>". Each following line is
		// indented with &emsp; to line up with the first.
		return card.append("&emsp;").append(cas.replaceAll("<br/>", "<br/>&emsp;")).toString();
	}

	/**
	 * Builds the density card with solid, liquid and gas lines. The lookups may each return null
	 * on their own. The whole card collapses to one not-listed line only when all three are null.
	 * Otherwise all three lines appear, and any missing one shows the lower-cased not-listed text.
	 */
	private static String buildDensityHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_density_string),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		// The values are typed as Object and added through StringBuilder.append(Object), so each
		// one shows as its toString() text.
		Object sold = DensityReference.getInstance().getSold(id);
		Object liquid = DensityReference.getInstance().getLiquid(id);
		Object gaseous = DensityReference.getInstance().getGaseous(id);

		if (sold == null && liquid == null && gaseous == null) {
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			// The state labels go in without change, so any markup in them is parsed by fromHtml;
			// the plain-text twin strips the same labels.
			card.append("&emsp;").append(context.getString(R.string.ec_density_string_s)).append("  - ");
			card.append(sold == null ? context.getString(R.string.string_not_listed).toLowerCase() : sold).append("<br/>");

			card.append("&emsp;").append(context.getString(R.string.ec_density_string_l)).append("  - ");
			card.append(liquid == null ? context.getString(R.string.string_not_listed).toLowerCase() : liquid).append("<br/>");

			card.append("&emsp;").append(context.getString(R.string.ec_density_string_g)).append("  - ");
			card.append(gaseous == null ? context.getString(R.string.string_not_listed).toLowerCase() : gaseous);
		}

		return card.toString();
	}

	/**
	 * Builds the elastic properties card. A non-null array is read at fixed indexes 0 to 3 without
	 * a length check, so it must hold at least four entries. The display order is index 0, then 2,
	 * then 3, then 1, which differs from the storage order. A value of -1 marks a missing entry.
	 */
	private static String buildElasticHtmlString (Context context, int id) {
		StringBuilder elastic = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_elastic_properties_string),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		elastic.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		float[] elasticArray = ElasticPropertiesReference.getInstance().get(id);

		if (elasticArray == null) {
			elastic.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			elastic.append("&emsp;");
			// Italicises the literal text "E (GPa)" in the label, with the parentheses escaped for
			// the regex, then drops the colon. If the label lacks that exact text, it shows
			// without italics.
			elastic.append(context.getString(R.string.ec_physics_elastic_yong)
					.replaceAll("E \\(GPa\\)", "<i>E (GPa)</i>")
					.replace(":", ""));
			elastic.append("  - ");
			elastic.append(elasticArray[0] != -1 ? elasticArray[0] : context.getString(R.string.string_not_listed).toLowerCase());
			elastic.append("<br/>");
			elastic.append("&emsp;");

			elastic.append(context.getString(R.string.ec_physics_elastic_bulk)
					.replaceAll("K \\(GPa\\)", "<i>K (GPa)</i>")
					.replace(":", ""));
			elastic.append("  - ");
			elastic.append(elasticArray[2] != -1 ? elasticArray[2] : context.getString(R.string.string_not_listed).toLowerCase());
			elastic.append("<br/>");
			elastic.append("&emsp;");

			elastic.append(context.getString(R.string.ec_physics_elastic_shear)
					.replaceAll("G \\(GPa\\)", "<i>G (GPa)</i>")
					.replace(":", ""));
			elastic.append("  - ");
			elastic.append(elasticArray[3] != -1 ? elasticArray[3] : context.getString(R.string.string_not_listed).toLowerCase());
			elastic.append("<br/>");
			elastic.append("&emsp;");

			// Every μ in the Poisson label is wrapped in italics. The matching value is read from
			// index 1, not index 3.
			elastic.append(context.getString(R.string.ec_physics_elastic_poisson)
					.replaceAll("μ", "<i>μ</i>")
					.replace(":", ""));
			elastic.append("  - ");
			elastic.append(elasticArray[1] != -1 ? elasticArray[1] : context.getString(R.string.string_not_listed).toLowerCase());
			// The last line also ends with a line break, so the card ends with one.
			elastic.append("<br/>");
		}

		return elastic.toString();
	}

	/**
	 * Builds the electrical resistivity card. One regex alternation removes both colons and the
	 * greedy bracketed part from the title label. A null array gives a single not-listed line with
	 * no note.
	 */
	private static String buildResistivityHtmlString (Context context, int id) {
		StringBuilder resistivity = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_physics_el_resistivity)
						.replaceAll(":|\\(.+\\)", ""),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		resistivity.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		float[] resistivityArray = ElectricalResistivityReference.getInstance().get(id);

		if (resistivityArray == null) {
			resistivity.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			// There are six fixed temperature labels, and label i is paired with array index i.
			// Reordering or adding labels changes which stored value appears beside each
			// temperature.
			String[] temperatures = new String[] {"80K (\u2212193\u00b0C)", "273K (0\u00b0C)", "293K (20\u00b0C)", "298K (25\u00b0C)", "300K (27\u00b0C)", "500K (227\u00b0C)"};

			for (int i = 0; i < temperatures.length; i++) {
				resistivity.append("&emsp;");
				resistivity.append(temperatures[i]);
				resistivity.append(" - ");
				// A short array shows not-listed for the labels past its end instead of throwing.
				// For example, an array of length 3 fills the first three lines, and the last
				// three read not-listed; a -1 entry does the same for its own line.
				resistivity.append(resistivityArray.length > i && resistivityArray[i] != -1 ? resistivityArray[i] : context.getString(R.string.string_not_listed).toLowerCase());
				resistivity.append("<br/>");
			}

			// The note is placed after a blank line and only when some data exists.
			resistivity.append("<br/>").append(context.getString(R.string.ec_resistivity_note));
		}

		return resistivity.toString();
	}

	/**
	 * Builds the electron affinity card. The value is shown twice, as a kJ line and an eV line,
	 * each followed by its unit string. The affinity object is used without a null check, so
	 * ElectronAffinityReference must return one for every id routed here.
	 */
	private static String buildAffinityHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_affinity_string),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s:</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		ElectronAffinity affinity = ElectronAffinityReference.getInstance().get(id);
		card.append("&emsp;").append(affinity.getkJ()).append(" ").append(context.getString(R.string.kj_mol)).append("<br/>&emsp;");
		card.append(affinity.geteV()).append(" ").append(context.getString(R.string.ev)).append("<br/>");

		// A reference id of 0 is treated as "no source", so that line is skipped. Any other value
		// is looked up as a string resource.
		if (affinity.getReference() != 0) {
			card.append(context.getString(affinity.getReference())).append("<br/>");
		}

		// Every asterisk in the note is wrapped in a superscript tag, so markers in the note match
		// the superscript style.
		card.append("<br/>").append(context.getString(R.string.ec_electron_affinity_note).replaceAll("\\*", "<sup>*</sup>"));

		return card.toString();
	}

	/**
	 * Builds the electron configuration card. The header has no colon. Three blocks follow,
	 * separated by blank lines: the short configuration, the full configuration and the shell
	 * string. They are appended as raw markup, which fromHtml renders; the plain twin converts
	 * their superscripts to "^" instead.
	 */
	private static String buildElectronCfgHtmlString (Context context, int id) {
		StringBuilder configuration = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_electron_configuration).replace(":", ""),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		configuration.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		ElectronConfigurations configurations = ElectronConfigurationReference.getInstance().get(id);
		configuration.append("<br/>").append(configurations.getShortConfigurationString());
		configuration.append("<br/>").append("<br/>").append(configurations.getConfigurationString());
		configuration.append("<br/>").append("<br/>").append(configurations.getShell());
		configuration.append("<br/>");

		return configuration.toString();
	}

	/**
	 * Builds the electronegativity card with Pauling and Allen values, each using -1 for missing.
	 * A null record gives a single not-listed line.
	 */
	private static String buildElectronegativityHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder(String.format("%s %s ",
				context.getString(R.string.ec_atomic_electronegativity).replace("X", "<i>X</i>,"),
				context.getString(R.string.string_for)));

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		Electronegativity electronegativity = ElectronegativityReference.getInstance().get(id);

		if (electronegativity == null) {
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("&emsp;");
			// The label's colon becomes "  - ", so the value follows directly after the dash.
			card.append(context.getString(R.string.ec_atomic_electronegativity_pualing).replace(":", "  - "));
			card.append(electronegativity.getPauling() != -1 ? electronegativity.getPauling() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("<br/>");
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_atomic_electronegativity_allen).replace(":", "  - "));
			card.append(electronegativity.getAllen() != -1 ? electronegativity.getAllen() : context.getString(R.string.string_not_listed).toLowerCase());
		}

		return card.toString();
	}

	/**
	 * Builds the enthalpy card. It has no title, just the header, then the fusion, vaporization
	 * and atomization lines from indexes 0, 1 and 2. A null array gives one not-listed line.
	 */
	private static String buildEnthalpyHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		float[] enthalpy = EnthalpyReference.getInstance().get(id);

		if (enthalpy == null) {
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_enthalpy_fusion_string));
			card.append(" - ");
			// Each index is checked against the array length and against -1, and the unit with its
			// leading space is added only for a present value. For example, [6.0, -1] shows "6.0"
			// plus the unit for fusion, then not-listed for vaporization because of -1, and
			// not-listed for atomization because the length is 2.
			card.append(enthalpy.length > 0 && enthalpy[0] != -1 ? enthalpy[0] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 0 && enthalpy[0] != -1 ? " " : "").append(enthalpy.length > 0 && enthalpy[0] != -1 ? context.getString(R.string.kj_mol) : "");
			card.append("<br/>");
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_enthalpy_vaporization_string));
			card.append(" - ");
			card.append(enthalpy.length > 1 && enthalpy[1] != -1 ? enthalpy[1] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 1 && enthalpy[1] != -1 ? " " : "").append(enthalpy.length > 1 && enthalpy[1] != -1 ? context.getString(R.string.kj_mol) : "");
			card.append("<br/>");
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_enthalpy_atomization_string));
			card.append(" - ");
			card.append(enthalpy.length > 2 && enthalpy[2] != -1 ? enthalpy[2] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 2 && enthalpy[2] != -1 ? " " : "").append(enthalpy.length > 2 && enthalpy[2] != -1 ? context.getString(R.string.kj_mol) : "");
		}

		return card.toString();
	}

	/**
	 * Builds the category card: the header, the category label, a blank line, then one indented
	 * line. That line holds the metallic type name and the family type name, each in a font tag
	 * with its own colour. The family type and its metallic type are used without null checks.
	 */
	private static String buildFamilyHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.ec_category_string)).append("<br/><br/>");

		Family.Type type = FamilyReference.getInstance().get(id);
		stringBuilder.append("&emsp;").append(String.format("<font color=\"%s\">%s</font>, <font color=\"%s\">%s</font>",
				type.getMetallic().getColorString(),
				context.getString(type.getMetallic().getName()),
				type.getColorString(),
				context.getString(type.getName())));

		return stringBuilder.toString();
	}

	/**
	 * Builds the hardness card with Mohs, Vickers and Brinell values. The getters return objects,
	 * and a null one shows the lower-cased not-listed text. The hardness label itself is written
	 * only in the null branch. When data exists, the three lines follow the header directly.
	 */
	private static String buildHardnessHtmlString (Context context, int id) {
		StringBuilder card = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		Hardness hardness = HardnessesReference.getInstance().get(id);

		if (hardness == null) {
			card.append(context.getString(R.string.ec_physics_hardness)).append("<br/>");
			card.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_mohs_string));
			card.append(" - ");
			card.append(hardness.getMohs() != null ? hardness.getMohs() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("<br/>");
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_vickers_string));
			card.append(" - ");
			card.append(hardness.getVickers() != null ? hardness.getVickers() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("<br/>");
			card.append("&emsp;");
			card.append(context.getString(R.string.ec_brinell_string));
			card.append(" - ");
			card.append(hardness.getBrinell() != null ? hardness.getBrinell() : context.getString(R.string.string_not_listed).toLowerCase());
		}

		return card.toString();
	}

	/**
	 * Returns the element's history text as stored, with no header or title. Any markup in the
	 * resource is left for fromHtml to render.
	 */
	private static String buildHistoryHtmlString (Context context, int id) {
		return context.getString(HistoryReference.getInstance().get(id));
	}

	/**
	 * Builds the ionization energy card. The label's "Ei (kJ/mol)" text becomes an italic E with a
	 * small subscript i and a colon. At most five energies are listed, and only as many lines as
	 * the array has entries; a -1 value prints not-listed.
	 */
	private static String buildIonizationHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.ec_ionization_energies).replace("Ei (kJ/mol)", "<i>E<sub><small>i</small></sub> (kJ/mol):</i>")).append("<br/>");

		float[] energies = IonizationEnergiesReference.getInstance().get(id);

		if (energies == null) {
			stringBuilder.append("&emsp;").append(context.getString(R.string.string_not_listed)).append("<br/>");
		} else {
			String[] ordinal = new String[] {"1st", "2nd", "3rd", "4th", "5th"};

			for (int i = 0; i < ordinal.length; i++) {
				if (energies.length > i) {
					stringBuilder.append("&emsp;");
					stringBuilder.append(ordinal[i]);
					stringBuilder.append(" - ");
					stringBuilder.append(energies[i] != -1 ? energies[i] : context.getString(R.string.string_not_listed).toLowerCase());
					stringBuilder.append("<br/>");
				}
			}
		}

		// Cuts the last five characters, which is the final "<br/>" from the loop or from the null
		// branch. If the array is empty, the loop adds nothing, so the "<br/>" after the label is
		// the one removed.
		return stringBuilder.substring(0, stringBuilder.length() - 5);
	}

	/**
	 * Builds the magnetic card used for row codes 26 and 27. It shows the magnetic ordering line,
	 * whose label is lower-cased without its colon, and a susceptibility line. The ordering comes
	 * from a static lookup and is used without a null check. The cm_3_mol unit and its space are
	 * added only when a susceptibility string exists.
	 */
	private static String buildMagneticHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		MagneticOrdering ordering = MagneticOrderingReference.get(id);
		stringBuilder.append("&emsp;").append(context.getString(R.string.ec_physics_mg_ordering).replace(":", "").toLowerCase()).append(" - ");
		stringBuilder.append(context.getString(ordering.getName())).append("<br/>");

		String susceptibility = MagneticSusceptibilityReference.getInstance().get(id);
		stringBuilder.append("&emsp;").append(context.getString(R.string.ec_mg_susceptibility_string).replace(":", "")).append(" - ");
		stringBuilder.append(susceptibility != null ? susceptibility : context.getString(R.string.string_not_listed).toLowerCase());
		stringBuilder.append(susceptibility != null ? " " : "").append(susceptibility != null ? context.getString(R.string.cm_3_mol) : "");

		return stringBuilder.toString();
	}

	/**
	 * Builds the molar heat capacity card. The label's greedy bracketed part is replaced by a
	 * colon and a line break, so the value starts on the next indented line. The capacity value
	 * and the source comment are two separate lookups, and either may be null.
	 */
	private static String buildCapacityHtmlString (Context context, int id) {
		StringBuilder capacity = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		capacity.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		Float molarHeatCapacity = MolarHeatCapacityReference.getInstance().get(id);
		Integer sourceString = MolarHeatCapacityReference.getInstance().getComment(id);
		capacity.append(context.getString(R.string.ec_therm_molar_capacity).replaceAll("\\(.+\\)", ":<br/>"));
		capacity.append("&emsp;").append(molarHeatCapacity != null ? molarHeatCapacity : context.getString(R.string.string_not_listed));
		capacity.append(molarHeatCapacity != null ? " " : "").append(molarHeatCapacity != null ? context.getString(R.string.j_molk) : "");
		// When the value exists, a space and the source text follow the unit, and a trailing space
		// is added whenever a source exists. For example, a value with a source gives "value unit
		// source ", and a value without one gives "value unit ".
		capacity.append(molarHeatCapacity != null ? " " : "").append(sourceString != null ? context.getString(sourceString) : "");
		capacity.append(sourceString == null ? "" : " ");

		return capacity.toString();
	}

	/**
	 * Builds the oxidation states card: the header, the label, then the states on one line and a
	 * legend below. A null record, or one whose state bits are all zero, gives a single not-listed
	 * line.
	 */
	private static String buildOxidationHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.ec_atomic_oxidation)).append("<br/>");

		OxidationState state = OxidationStateReference.getInstance().get(id);

		if (state == null || state.getState() == 0) {
			stringBuilder.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			// one bit per oxidation state, from -5 (highest bit) to +9
			short[] masks = {-32768, 16384, 8192, 4096, 2048, 1024, 512, 256, 128, 64, 32, 16, 8, 4, 2};
			final String format = "<font color=\"#b33de8\">";
			// i runs from -5 to 9 in step with j, so i = j - 5. A state prints when its bit is set
			// in getState(), and it is coloured when the same bit is set in getMain(). For
			// example, mask 128 is at j = 8, which gives +3, and mask 1024 is at j = 5, which
			// gives 0. Positive values get a "+", while zero and negatives print as String.valueOf
			// gives them.
			for (int i = -5, j = 0; j < masks.length; i++, j++) {
				if ((state.getState() & masks[j]) == masks[j]) {
					stringBuilder.append((state.getMain() & masks[j]) == masks[j] ? format : "");
					stringBuilder.append(i <= 0 ? String.valueOf(i) : "+" + i);
					// An en space follows every state, and a coloured state closes its font tag
					// before that space.
					stringBuilder.append((state.getMain() & masks[j]) == masks[j] ? "</font>&ensp;" : "&ensp;");
				}
			}
			stringBuilder.append("<br/>").append(context.getString(R.string.ec_atomic_oxidation_legend));
		}

		return stringBuilder.toString();
	}

	/**
	 * Builds the characteristic temperatures card. Six labels are paired by index with six
	 * TemperaturePoint types, so the two arrays must stay in the same order. A null record gives
	 * one not-listed line, and that line is trimmed at the end like the others.
	 */
	private static String buildTemperatureHtmlString(Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.tt_general)).append("<br/>");

		TemperatureReference.Temperatures temperatures = TemperatureReference.getInstance().get(id);

		if (temperatures == null) {
			stringBuilder.append("&emsp;").append(context.getString(R.string.string_not_listed)).append("<br/>");
		} else {
			String[] types = new String[] {context.getString(R.string.tt_melting_string), context.getString(R.string.tt_boiling_string),
					context.getString(R.string.tt_sublimation_string), context.getString(R.string.tt_triple_string),
					context.getString(R.string.tt_critical_string), context.getString(R.string.tt_super_string)};

			TemperaturePoint.Type[] temperaturesTypes = new TemperaturePoint.Type[] {TemperaturePoint.Type.Melting, TemperaturePoint.Type.Boiling,
					TemperaturePoint.Type.Sublimation, TemperaturePoint.Type.Triple, TemperaturePoint.Type.Critical, TemperaturePoint.Type.Superconductivity};

			for (int i = 0; i < types.length; i++) {
				stringBuilder.append("&emsp;");
				stringBuilder.append(types[i]);
				stringBuilder.append(" - ");

				TemperaturePoint.Type type = temperaturesTypes[i];

				TemperaturePoint point = null;
				// A linear search through getValues() picks the first point of the wanted type.
				// Later duplicates of a type are ignored, and a type with no point shows
				// not-listed.
				for (TemperaturePoint temperaturePoint : temperatures.getValues()) {
					if (temperaturePoint.getType() == type) {
						point = temperaturePoint;
						break;
					}
				}

				if (point == null) {
					stringBuilder.append(context.getString(R.string.string_not_listed).toLowerCase());
					stringBuilder.append("<br/>");
				} else {
					// The stored Kelvin value is printed first, then its Celsius and Fahrenheit
					// forms from TemperatureConverter in parentheses. A known pressure follows in
					// square brackets, with its unit taken from a string resource.
					stringBuilder.append(point.getTemperature());
					stringBuilder.append(" K ");

					stringBuilder.append("(");
					stringBuilder.append(TemperatureConverter.kelvinToCelsius(point.getTemperature()));
					stringBuilder.append(" ℃, ");
					stringBuilder.append(TemperatureConverter.kelvinToFahrenheit(point.getTemperature()));
					stringBuilder.append(" ℉");
					stringBuilder.append(")");

					if (point.getPressure() != null) {
						stringBuilder.append(" [");
						stringBuilder.append(point.getPressure().getValue());
						stringBuilder.append(" ");
						stringBuilder.append(context.getString(point.getPressure().getUnit()));
						stringBuilder.append("]");
						stringBuilder.append("<br/>");
					} else {
						stringBuilder.append("<br/>");
					}
				}
			}
		}

		// Every branch ends its line with "<br/>", so cutting five characters removes exactly that
		// final break.
		return stringBuilder.substring(0, stringBuilder.length() - 5);
	}

	/**
	 * Builds the atomic weight card. When a standard atomic weight record exists, it shows the
	 * weight label, then the standard and formal values, each tagged with the subscript id and
	 * symbol. Otherwise it shows the mass number line and its legend.
	 */
	private static String buildWeightHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		StandardAtomicWeight saw = StandardAtomicWeightReference.getInstance().getSAW(id);

		if (saw != null) {
			stringBuilder.append(context.getString(R.string.atomic_weight_string));
			stringBuilder.append("<br/><br/>");

			stringBuilder.append("&emsp;");
			stringBuilder.append("<i>");
			stringBuilder.append(context.getString(R.string.atomic_weight_string_std));
			stringBuilder.append(" (<sub><small>");
			stringBuilder.append(element.getId());
			stringBuilder.append("</sub></small>");
			stringBuilder.append(element.getSymbol());
			stringBuilder.append(")</i> = ");
			stringBuilder.append(saw.getStandard());
			stringBuilder.append("<br/><br/>");

			stringBuilder.append("&emsp;");
			stringBuilder.append("<i>");
			stringBuilder.append(context.getString(R.string.atomic_weight_string_std_f_s));
			stringBuilder.append(" (<sub><small>");
			stringBuilder.append(element.getId());
			stringBuilder.append("</sub></small>");
			stringBuilder.append(element.getSymbol());
			stringBuilder.append(")</i> = ");
			stringBuilder.append(saw.getFormal());
			stringBuilder.append("<br/>");
		} else {
			stringBuilder.append("&emsp;");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number).replace(":", " - "));
			// In this branch getSAW returned null, so the mass number is read with getFormal(id)
			// from the reference itself, not from a record.
			stringBuilder.append(StandardAtomicWeightReference.getInstance().getFormal(id));
			stringBuilder.append("<br/>");
			stringBuilder.append("&emsp;");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number_legend));
		}

		return stringBuilder.toString();
	}

	/**
	 * Builds the thermal conductivity card. The label's bracketed part is replaced by a colon and
	 * a line break. A present value is followed by the w_mk unit and, when a source comment
	 * exists, the source text on the same line after a space.
	 */
	private static String buildConductivityHtmlString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.ec_therm_conductivity).replaceAll("\\(.+\\)", ":<br/>"));

		Float thermalConductivity = ThermalConductivityReference.getInstance().get(id);

		if (thermalConductivity == null) {
			stringBuilder.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			stringBuilder.append("&emsp;");
			stringBuilder.append(thermalConductivity);
			stringBuilder.append(" ");
			stringBuilder.append(context.getString(R.string.w_mk));

			Integer source = ThermalConductivityReference.getInstance().getComment(id);

			if (source != null) {
				stringBuilder.append(" ");
				stringBuilder.append(context.getString(source));
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * Builds the thermal expansion card in the same way as the conductivity card. The difference
	 * is that the source comment goes on its own indented line, not after the unit.
	 */
	private static String buildExpansionHtmlString(Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));
		stringBuilder.append(context.getString(R.string.ec_therm_expansion).replaceAll("\\(.+\\)", ":<br/>"));

		Float thermalExpansionCoeff = ThermalExpansionCoeffReference.getInstance().get(id);

		if (thermalExpansionCoeff == null) {
			stringBuilder.append("&emsp;").append(context.getString(R.string.string_not_listed));
		} else {
			stringBuilder.append("&emsp;");
			stringBuilder.append(thermalExpansionCoeff);
			stringBuilder.append(" ");
			stringBuilder.append(context.getString(R.string.mm_mk));

			Integer source = ThermalExpansionCoeffReference.getInstance().getComment(id);

			if (source != null) {
				stringBuilder.append("<br/>&emsp;");
				stringBuilder.append(context.getString(source));
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * Builds a summary card for one element and returns it already parsed into spans. The order
	 * is: the header, the standard weight or the mass number and legend, the Z line, group,
	 * period, a two-line metallic trend in colour, and the short electron configuration. Unlike
	 * the weight card, only the standard value is shown here, not the formal one.
	 */
	public static Spanned buildElementString (@NonNull Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);

		stringBuilder.append(String.format("<b>%s, <sub><small>%s</sub></small>%s</b><br/>",
				context.getString(element.getName()),
				element.getId(),
				element.getSymbol()));

		StandardAtomicWeight saw = StandardAtomicWeightReference.getInstance().getSAW(id);

		if (saw != null) {
			stringBuilder.append(context.getString(R.string.atomic_weight_string));
			stringBuilder.append("<br/>");
			stringBuilder.append("&emsp;");
			stringBuilder.append("<i>");
			stringBuilder.append(context.getString(R.string.atomic_weight_string_std));
			stringBuilder.append(" (<sub><small>");
			stringBuilder.append(element.getId());
			stringBuilder.append("</sub></small>");
			stringBuilder.append(element.getSymbol());
			stringBuilder.append(")</i> = ");
			stringBuilder.append(saw.getStandard());
			stringBuilder.append("<br/><br/>");
		} else {
			stringBuilder.append("&emsp;");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number).replace(":", " - "));
			stringBuilder.append(StandardAtomicWeightReference.getInstance().getFormal(id));
			stringBuilder.append("<br/>");
			stringBuilder.append("&emsp;");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number_legend));
		}

		// Every "Z" in the label becomes an italic Z followed by " - ", and the element id is
		// appended as its value.
		stringBuilder.append(context.getString(R.string.ec_periodic_number).replace("Z", "<i>Z</i> - ")).append(element.getId()).append("<br/>");

		int group = GroupReference.getInstance().get(id);
		stringBuilder.append(context.getString(R.string.ec_periodic_group).replace(":", "  - "));
		// A group of -1 shows the lower-cased not-listed text instead of a number.
		stringBuilder.append(group != -1 ? group : context.getString(R.string.string_not_listed).toLowerCase()).append("<br/>");

		// The period takes two lookups: the element's row id, then the Row for it. The period name
		// resource is then read from that Row.
		int rowId = PeriodsReference.getInstance().getRowId(id);
		Row row = PeriodsReference.getInstance().getRow(rowId);

		stringBuilder.append(context.getString(R.string.ec_periodic_period).replace(":", "  - "))
				.append(context.getString(row.getPeriod().getName())).append("<br/><br/>");

		stringBuilder.append(context.getString(R.string.ec_metallic_trend)).append("<br/>");
		Family.Type type = FamilyReference.getInstance().get(id);

		stringBuilder.append("&emsp;").append(String.format("<font color=\"%s\">%s</font><br/>&emsp;<font color=\"%s\">%s</font>",
				type.getMetallic().getColorString(),
				context.getString(type.getMetallic().getName()),
				type.getColorString(),
				context.getString(type.getName())))
				.append("<br/><br/>");

		stringBuilder.append(context.getString(R.string.ec_electron_configuration).replace(":", "")).append("<br/>");
		ElectronConfigurations configuration = ElectronConfigurationReference.getInstance().get(id);
		stringBuilder.append("&emsp;").append(configuration.getShortConfigurationString());

		return HtmlCompat.fromHtml(stringBuilder.toString(), 0);
	}

	/**
	 * Plain-text counterpart of searchToSpanned. It uses the same row codes with the same
	 * fall-through for 26 and 27, and returns null for id -1 or an unhandled rowId.
	 */
	public static String searchToString (@NonNull Context context,
										 	int id, int rowId) {
		String string = null;

		if (id != -1) {
			switch (rowId) {
				case 10:
					string = buildAbundanceString(context, id);
					break;
				case 11:
					string = buildAppearanceString(context, id);
					break;
				case 12:
					string = buildAtomicRadiiString(context, id);
					break;
				case 13:
					string = buildBlockString(context, id);
					break;
				case 14:
					string = buildCasString(context, id);
					break;
				case 15:
					string = buildDensityString(context, id);
					break;
				case 16:
					string = buildElasticString(context, id);
					break;
				case 17:
					string = buildResistivityString(context, id);
					break;
				case 18:
					string = buildAffinityString(context, id);
					break;
				case 19:
					string = buildElectronCfgString(context, id);
					break;
				case 20:
					string = buildElectronegativityString(context, id);
					break;
				case 21:
					string = buildEnthalpyString(context, id);
					break;
				case 22:
					string = buildFamilyString(context, id);
					break;
				case 23:
					string = buildHardnessString(context, id);
					break;
				case 24:
					string = buildHistoryString(context, id);
					break;
				case 25:
					string = buildIonizationString(context, id);
					break;
				case 26:
				case 27:
					string = buildMagneticString(context, id);
					break;
				case 28:
					string = buildCapacityString(context, id);
					break;
				case 29:
					string = buildOxidationString(context, id);
					break;
				case 30:
					string = buildWeightString(context, id);
					break;
				case 31:
					string = buildTemperatureString(context, id);
					break;
				case 32:
					string = buildConductivityString(context, id);
					break;
				case 33:
					string = buildExpansionString(context, id);
					break;
			}
		}

		return string;
	}

	/**
	 * Plain cards use a header of name, comma and symbol only, without the atomic number, and use
	 * tab indents and newlines in place of &emsp; and <br/>.
	 */
	private static String buildAbundanceString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ta_general) + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName()));
		card.append(", ");
		card.append(element.getSymbol()).append(":\n");

		String[] abundances = AbundancesReference.getInstance().get(id);

		// Same four-entry rule as the HTML card. The stored values carry HTML exponent markup, and
		// the replaceAll calls turn "<sup><small>" into "^" and drop the closing tags. For
		// example, "1<sup><small>-3</sup></small>" becomes "1^-3".
		if (abundances == null || abundances.length != 4) {
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("\t").append(context.getString(R.string.ta_crust)).append(" - ").append(abundances[0] != null ? abundances[0].replaceAll("<sup><small>", "^").replaceAll("</sup></small>", "") : context.getString(R.string.string_not_listed)).append("\n");
			card.append("\t").append(context.getString(R.string.ta_sea)).append(" - ").append(abundances[1] != null ? abundances[1].replaceAll("<sup><small>", "^").replaceAll("</sup></small>", "") : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			card.append("\t").append(context.getString(R.string.ta_sun)).append(" - ").append(abundances[2] != null ? abundances[2].replaceAll("<sup><small>", "^").replaceAll("</sup></small>", "") : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			card.append("\t").append(context.getString(R.string.ta_solar)).append(" - ").append(abundances[3] != null ? abundances[3].replaceAll("<sup><small>", "^").replaceAll("</sup></small>", "") : context.getString(R.string.string_not_listed).toLowerCase()).append("\n").append("\n");
			card.append(context.getString(R.string.ta_note_2));
		}

		return card.toString();
	}

	private static String buildAppearanceString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_essentials_appearance).replaceAll(":", "") + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		String appearance = context.getString(AppearanceReference.getInstance().get(id));
		card.append(appearance);

		return card.toString();
	}

	/**
	 * Plain radii card. The "rw" and "rcov" markers are deleted from the labels instead of being
	 * styled, and the note follows a blank line.
	 */
	private static String buildAtomicRadiiString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_atomic_radii).replaceAll("\\(.+\\)", "") + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		AtomicRadii radii = AtomicRadiiReference.getInstance().get(id);

		if (radii == null) {
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("\t").append(context.getString(R.string.ec_atomic_radii_empirical)).append(" - ").append(radii.getEmpirical() != -1 ? radii.getEmpirical() : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			card.append("\t").append(context.getString(R.string.ec_atomic_radii_van_der_waals).replaceAll("rw", "")).append(" - ").append(radii.getVanDerWaals() != -1 ? radii.getVanDerWaals() : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			card.append("\t").append(context.getString(R.string.ec_atomic_radii_covalent).replaceAll("rcov", "")).append(" - ").append(radii.getCovalent() != -1 ? radii.getCovalent() : context.getString(R.string.string_not_listed).toLowerCase()).append("\n").append("\n");
			card.append(context.getString(R.string.ec_atomic_radii_note));
		}

		return card.toString();
	}

	/**
	 * Plain block card: the name, symbol, lower-cased block label and block name run on one line,
	 * with no colour.
	 */
	private static String buildBlockString (Context context, int id) {
		Element element = ElementsMatrix.getInstance().get(id);
		Block.Type type = BlockReference.get(id);

		return context.getString(element.getName()) + ", "
				+ element.getSymbol() + " " + context.getString(R.string.ec_periodic_block).toLowerCase().replace(":", " - ")
				+ context.getString(type.getName());
	}

	private static String buildCasString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_essentials_cas).replaceAll(":", "") + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		String cas = context.getString(CasNumberReference.getInstance().get(id));
		// Each "<br/>" in the stored CAS text becomes a newline and a tab, so extra numbers line
		// up under the first.
		card.append("\t").append(cas.replaceAll("<br/>", "\n\t"));

		return card.toString();
	}

	private static String buildDensityString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_density_string) + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		Object sold = DensityReference.getInstance().getSold(id);
		Object liquid = DensityReference.getInstance().getLiquid(id);
		Object gaseous = DensityReference.getInstance().getGaseous(id);

		if (sold == null && liquid == null && gaseous == null) {
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			// Removes italic, small and closing superscript tags, and turns each opening
			// superscript into "^". For example, a label holding "g/cm<sup>3</sup>" reads
			// "g/cm^3".
			card.append("\t").append(context.getString(R.string.ec_density_string_s).replaceAll("<i>|</i>|</sup>|</small>|<small>", "").replaceAll("<sup>", "^")).append("  - ");
			card.append(sold == null ? context.getString(R.string.string_not_listed).toLowerCase() : sold).append("\n");
			card.append("\t").append(context.getString(R.string.ec_density_string_l).replaceAll("<i>|</i>|</sup>|</small>|<small>", "").replaceAll("<sup>", "^")).append("  - ");
			card.append(liquid == null ? context.getString(R.string.string_not_listed).toLowerCase() : liquid).append("\n");
			card.append("\t").append(context.getString(R.string.ec_density_string_g).replaceAll("<i>|</i>|</sup>|</small>|<small>", "").replaceAll("<sup>", "^")).append("  - ");
			card.append(gaseous == null ? context.getString(R.string.string_not_listed).toLowerCase() : gaseous);
		}

		return card.toString();
	}

	private static String buildElasticString (Context context, int id) {
		StringBuilder elastic = new StringBuilder(context.getString(R.string.ec_elastic_properties_string) + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		elastic.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		float[] elasticArray = ElasticPropertiesReference.getInstance().get(id);

		if (elasticArray == null) {
			elastic.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			// The replacement text equals the matched text, so only the colon removal changes
			// these labels. The value indexes 0, 2, 3 and 1 follow the same order as the HTML
			// card.
			elastic.append("\t").append(context.getString(R.string.ec_physics_elastic_yong).replaceAll("E \\(GPa\\)", "E (GPa)").replace(":", "")).append("  - ");
			elastic.append(elasticArray[0] != -1 ? elasticArray[0] : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			elastic.append("\t").append(context.getString(R.string.ec_physics_elastic_bulk).replaceAll("K \\(GPa\\)", "K (GPa)").replace(":", "")).append("  - ");
			elastic.append(elasticArray[2] != -1 ? elasticArray[2] : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			elastic.append("\t").append(context.getString(R.string.ec_physics_elastic_shear).replaceAll("G \\(GPa\\)", "G (GPa)").replace(":", "")).append("  - ");
			elastic.append(elasticArray[3] != -1 ? elasticArray[3] : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
			elastic.append("\t").append(context.getString(R.string.ec_physics_elastic_poisson).replaceAll("μ", "μ").replace(":", "")).append("  - ");
			elastic.append(elasticArray[1] != -1 ? elasticArray[1] : context.getString(R.string.string_not_listed).toLowerCase()).append("\n");
		}

		return elastic.toString();
	}

	private static String buildResistivityString (Context context, int id) {
		StringBuilder resistivity = new StringBuilder(context.getString(R.string.ec_physics_el_resistivity).replaceAll(":|\\(.+\\)", "") + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		resistivity.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":\n");

		float[] resistivityArray = ElectricalResistivityReference.getInstance().get(id);

		if (resistivityArray == null) {
			resistivity.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			// The same six temperature labels as the HTML card, with label i matched to array
			// index i.
			String[] temperatures = new String[] {"80K (\u2212193\u00b0C)", "273K (0\u00b0C)", "293K (20\u00b0C)", "298K (25\u00b0C)", "300K (27\u00b0C)", "500K (227\u00b0C)"};

			for (int i = 0; i < temperatures.length; i++) {
				resistivity.append("\t");
				resistivity.append(temperatures[i]);
				resistivity.append(" - ");
				resistivity.append(resistivityArray.length > i && resistivityArray[i] != -1 ? resistivityArray[i] : context.getString(R.string.string_not_listed).toLowerCase());
				resistivity.append("\n");
			}

			resistivity.append("\n").append(context.getString(R.string.ec_resistivity_note));
		}

		return resistivity.toString();
	}

	private static String buildAffinityString (Context context, int id) {
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_affinity_string) + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append(":").append("\n");

		ElectronAffinity affinity = ElectronAffinityReference.getInstance().get(id);
		card.append("\t").append(affinity.getkJ()).append(" ").append(context.getString(R.string.kj_mol)).append("\n");
		card.append("\t").append(affinity.geteV()).append(" ").append(context.getString(R.string.ev)).append("\n");

		if (affinity.getReference() != 0) {
			card.append(context.getString(affinity.getReference())).append("\n");
		}

		// The note is appended unchanged, so its asterisks stay plain characters.
		card.append("\n").append(context.getString(R.string.ec_electron_affinity_note));

		return card.toString();
	}

	private static String buildElectronCfgString (Context context, int id) {
		StringBuilder configuration = new StringBuilder(context.getString(R.string.ec_electron_configuration).replace(":", "") + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		configuration.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		ElectronConfigurations configurations = ElectronConfigurationReference.getInstance().get(id);
		// Small tags are dropped, an opening superscript becomes "^", and a closing one becomes a
		// space. For example, "1s<sup>2</sup>2s<sup>1</sup>" becomes "1s^2 2s^1 ".
		configuration.append("\n").append(configurations.getShortConfigurationString().replaceAll("<small>|</small>", "").replaceAll("<sup>", "^").replaceAll("</sup>", " ")).append("\n");
		configuration.append("\n").append(configurations.getConfigurationString().replaceAll("<small>|</small>", "").replaceAll("<sup>", "^").replaceAll("</sup>", " ")).append("\n");
		configuration.append("\n").append(configurations.getShell()).append("\n");

		return configuration.toString();
	}

	private static String buildElectronegativityString (Context context, int id) {
		// The title label is used without the italic X or the added comma.
		StringBuilder card = new StringBuilder(context.getString(R.string.ec_atomic_electronegativity) + " " + context.getString(R.string.string_for) + " ");
		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		Electronegativity electronegativity = ElectronegativityReference.getInstance().get(id);

		if (electronegativity == null) {
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("\t");
			card.append(context.getString(R.string.ec_atomic_electronegativity_pualing).replace(":", "  - "));
			card.append(electronegativity.getPauling() != -1 ? electronegativity.getPauling() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("\n");
			card.append("\t");
			card.append(context.getString(R.string.ec_atomic_electronegativity_allen).replace(":", "  - "));
			card.append(electronegativity.getAllen() != -1 ? electronegativity.getAllen() : context.getString(R.string.string_not_listed).toLowerCase());
		}

		return card.toString();
	}

	private static String buildEnthalpyString (Context context, int id) {
		StringBuilder card = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		float[] enthalpy = EnthalpyReference.getInstance().get(id);

		if (enthalpy == null) {
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("\t").append(context.getString(R.string.ec_enthalpy_fusion_string));
			card.append(" - ").append(enthalpy.length > 0 && enthalpy[0] != -1 ? enthalpy[0] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 0 && enthalpy[0] != -1 ? " " : "");
			card.append(enthalpy.length > 0 && enthalpy[0] != -1 ? context.getString(R.string.kj_mol) : "").append("\n");

			card.append("\t").append(context.getString(R.string.ec_enthalpy_vaporization_string));
			card.append(" - ").append(enthalpy.length > 1 && enthalpy[1] != -1 ? enthalpy[1] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 1 && enthalpy[1] != -1 ? " " : "");
			card.append(enthalpy.length > 1 && enthalpy[1] != -1 ? context.getString(R.string.kj_mol) : "").append("\n");

			card.append("\t").append(context.getString(R.string.ec_enthalpy_atomization_string));
			card.append(" - ").append(enthalpy.length > 2 && enthalpy[2] != -1 ? enthalpy[2] : context.getString(R.string.string_not_listed).toLowerCase());
			card.append(enthalpy.length > 2 && enthalpy[2] != -1 ? " " : "");
			card.append(enthalpy.length > 2 && enthalpy[2] != -1 ? context.getString(R.string.kj_mol) : "");
		}

		return card.toString();
	}

	private static String buildFamilyString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder
				.append(context.getString(element.getName())).append(", ")
				.append(element.getSymbol()).append("\n");
		stringBuilder.append(context.getString(R.string.ec_category_string)).append("\n\n");

		Family.Type type = FamilyReference.getInstance().get(id);

		stringBuilder.append("\t").append(String.format("%s, %s",
				context.getString(type.getMetallic().getName()),
				context.getString(type.getName())));

		return stringBuilder.toString();
	}

	private static String buildHardnessString (Context context, int id) {
		StringBuilder card = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		card.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		Hardness hardness = HardnessesReference.getInstance().get(id);

		if (hardness == null) {
			card.append(context.getString(R.string.ec_physics_hardness)).append("\n");
			card.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			card.append("\t");
			card.append(context.getString(R.string.ec_mohs_string));
			card.append(" - ");
			card.append(hardness.getMohs() != null ? hardness.getMohs() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("\n").append("\t");
			card.append(context.getString(R.string.ec_vickers_string));
			card.append(" - ");
			card.append(hardness.getVickers() != null ? hardness.getVickers() : context.getString(R.string.string_not_listed).toLowerCase());
			card.append("\n").append("\t");
			card.append(context.getString(R.string.ec_brinell_string));
			card.append(" - ");
			card.append(hardness.getBrinell() != null ? hardness.getBrinell() : context.getString(R.string.string_not_listed).toLowerCase());
		}

		return card.toString();
	}

	private static String buildHistoryString (Context context, int id) {
		// Only bold tags are removed, and any other markup in the history text stays in the
		// returned string.
		return context.getString(HistoryReference.getInstance().get(id)).replaceAll("<b>|</b>", "");
	}

	private static String buildIonizationString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");
		// The label is appended unchanged here, with no subscript styling.
		stringBuilder.append(context.getString(R.string.ec_ionization_energies)).append("\n");

		float[] ionizationEnergies = IonizationEnergiesReference.getInstance().get(id);

		if (ionizationEnergies == null) {
			stringBuilder.append("\t").append(context.getString(R.string.string_not_listed)).append("\n");
		} else {
			String[] ordinal = new String[] {"1st", "2nd", "3rd", "4th", "5th"};

			for (int i = 0; i < ordinal.length; i++) {
				if (ionizationEnergies.length > i) {
					stringBuilder.append("\t");
					stringBuilder.append(ordinal[i]);
					stringBuilder.append(" - ");
					stringBuilder.append(ionizationEnergies[i] != -1 ? ionizationEnergies[i] : context.getString(R.string.string_not_listed).toLowerCase());
					stringBuilder.append("\n");
				}
			}
		}

		// Cuts the final newline, which every branch adds; with an empty array it is the newline
		// after the label.
		return stringBuilder.substring(0, stringBuilder.length() - 1);
	}

	private static String buildMagneticString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		MagneticOrdering ordering = MagneticOrderingReference.get(id);
		stringBuilder.append("\t").append(context.getString(R.string.ec_physics_mg_ordering).replace(":", "").toLowerCase()).append(" - ");
		stringBuilder.append(context.getString(ordering.getName())).append("\n");

		String susceptibility = MagneticSusceptibilityReference.getInstance().get(id);
		stringBuilder.append("\t").append(context.getString(R.string.ec_mg_susceptibility_string).replace(":", "")).append(" - ");
		stringBuilder.append(susceptibility != null ? susceptibility : context.getString(R.string.string_not_listed).toLowerCase());
		stringBuilder.append(susceptibility != null ? " " : "").append(susceptibility != null ? context.getString(R.string.cm_3_mol) : "");

		return stringBuilder.toString();
	}

	private static String buildCapacityString (Context context, int id) {
		StringBuilder capacity = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		capacity.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		Float molarHeatCapacity = MolarHeatCapacityReference.getInstance().get(id);
		Integer sourceString = MolarHeatCapacityReference.getInstance().getComment(id);
		// The greedy bracketed part of the label becomes a colon and a newline, as in the HTML
		// card.
		capacity.append(context.getString(R.string.ec_therm_molar_capacity).replaceAll("\\(.+\\)", ":\n"));
		capacity.append("\t").append(molarHeatCapacity != null ? molarHeatCapacity : context.getString(R.string.string_not_listed));
		capacity.append(molarHeatCapacity != null ? " " : "").append(molarHeatCapacity != null ? context.getString(R.string.j_molk) : "");
		capacity.append(molarHeatCapacity != null ? " " : "").append(sourceString != null ? context.getString(sourceString) : "");
		capacity.append(sourceString == null ? "" : " ");

		return capacity.toString();
	}

	private static String buildOxidationString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");
		stringBuilder.append(context.getString(R.string.ec_atomic_oxidation)).append("\n");

		OxidationState state = OxidationStateReference.getInstance().get(id);

		if (state == null || state.getState() == 0) {
			stringBuilder.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			// one bit per oxidation state, from -5 (highest bit) to +9
			short[] masks = {-32768, 16384, 8192, 4096, 2048, 1024, 512, 256, 128, 64, 32, 16, 8, 4, 2};
			// An asterisk marks main states instead of colour, and two spaces separate entries.
			// For example, state bits 128 and 32 with main bit 128 give "*+3  +5  ".
			final String format = "*";
			for (int i = -5, j = 0; j < masks.length; i++, j++) {
				if ((state.getState() & masks[j]) == masks[j]) {
					stringBuilder.append((state.getMain() & masks[j]) == masks[j] ? format : "");
					stringBuilder.append(i <= 0 ? String.valueOf(i) : "+" + i);
					stringBuilder.append("  ");
				}
			}
			stringBuilder.append("\n").append(context.getString(R.string.ec_atomic_oxidation_legend));
		}

		return stringBuilder.toString();
	}

	private static String buildTemperatureString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");
		stringBuilder.append(context.getString(R.string.tt_general)).append("\n");

		// Same lookup and first-match search as the HTML temperature card, with newlines in place
		// of "<br/>".
		TemperatureReference.Temperatures temperatures1 = TemperatureReference.getInstance().get(id);

		if (temperatures1 == null) {
			stringBuilder.append("\t").append(context.getString(R.string.string_not_listed)).append("\n");
		} else {
			String[] types = new String[] {context.getString(R.string.tt_melting_string), context.getString(R.string.tt_boiling_string),
					context.getString(R.string.tt_sublimation_string), context.getString(R.string.tt_triple_string),
					context.getString(R.string.tt_critical_string), context.getString(R.string.tt_super_string)};

			TemperaturePoint.Type[] temperaturesTypes = new TemperaturePoint.Type[] {TemperaturePoint.Type.Melting, TemperaturePoint.Type.Boiling,
					TemperaturePoint.Type.Sublimation, TemperaturePoint.Type.Triple, TemperaturePoint.Type.Critical, TemperaturePoint.Type.Superconductivity};

			for (int i = 0; i < types.length; i++) {
				stringBuilder.append("\t");
				stringBuilder.append(types[i]);
				stringBuilder.append(" - ");

				TemperaturePoint.Type type = temperaturesTypes[i];

				TemperaturePoint point = null;
				for (TemperaturePoint temperaturePoint : temperatures1.getValues()) {
					if (temperaturePoint.getType() == type) {
						point = temperaturePoint;
						break;
					}
				}

				if (point == null) {
					stringBuilder.append(context.getString(R.string.string_not_listed).toLowerCase());
					stringBuilder.append("\n");
				} else {
					stringBuilder.append(point.getTemperature());
					stringBuilder.append(" K ");

					stringBuilder.append("(");
					stringBuilder.append(TemperatureConverter.kelvinToCelsius(point.getTemperature()));
					stringBuilder.append(" ℃, ");
					stringBuilder.append(TemperatureConverter.kelvinToFahrenheit(point.getTemperature()));
					stringBuilder.append(" ℉");
					stringBuilder.append(")");

					if (point.getPressure() != null) {
						stringBuilder.append(" [");
						stringBuilder.append(point.getPressure().getValue());
						stringBuilder.append(" ");
						stringBuilder.append(context.getString(point.getPressure().getUnit()));
						stringBuilder.append("]");
						stringBuilder.append("\n");
					} else {
						stringBuilder.append("\n");
					}
				}
			}
		}

		// Removes the single trailing newline left by the last line.
		return stringBuilder.substring(0, stringBuilder.length() - 1);
	}

	private static String buildWeightString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");

		StandardAtomicWeight saw = StandardAtomicWeightReference.getInstance().getSAW(id);

		if (saw != null) {
			stringBuilder.append(context.getString(R.string.atomic_weight_string)).append("\n\n");

			stringBuilder.append("\t");
			// Without subscripts, the id is written right before the symbol inside the
			// parentheses, so id 6 with symbol C reads "(6C)".
			stringBuilder.append(context.getString(R.string.atomic_weight_string_std)).append(" (");
			stringBuilder.append(element.getId());
			stringBuilder.append(element.getSymbol()).append(") = ");
			stringBuilder.append(saw.getStandard()).append("\n\n");

			stringBuilder.append("\t");
			stringBuilder.append(context.getString(R.string.atomic_weight_string_std_f_s)).append(" (");
			stringBuilder.append(element.getId());
			stringBuilder.append(element.getSymbol()).append(") = ");
			stringBuilder.append(saw.getFormal()).append("\n");
		} else {
			stringBuilder.append("\t");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number).replace(":", " - "));
			stringBuilder.append(StandardAtomicWeightReference.getInstance().getFormal(id)).append("\n");
			stringBuilder.append("\t");
			stringBuilder.append(context.getString(R.string.ec_essentials_mass_number_legend));
		}

		return stringBuilder.toString();
	}

	private static String buildConductivityString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName())).append(", ").append(element.getSymbol()).append("\n");
		// The bracketed part becomes a colon and a newline, and a source comment stays on the
		// value's line.
		stringBuilder.append(context.getString(R.string.ec_therm_conductivity).replaceAll("\\(.+\\)", ":\n"));

		Float thermalConductivity = ThermalConductivityReference.getInstance().get(id);

		if (thermalConductivity == null) {
			stringBuilder.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			stringBuilder.append("\t");
			stringBuilder.append(thermalConductivity);
			stringBuilder.append(" ");
			stringBuilder.append(context.getString(R.string.w_mk));

			Integer source = ThermalConductivityReference.getInstance().getComment(id);

			if (source != null) {
				stringBuilder.append(" ");
				stringBuilder.append(context.getString(source));
			}
		}

		return stringBuilder.toString();
	}

	private static String buildExpansionString (Context context, int id) {
		StringBuilder stringBuilder = new StringBuilder();

		Element element = ElementsMatrix.getInstance().get(id);
		stringBuilder.append(context.getString(element.getName()))
				.append(", ").append(element.getSymbol()).append("\n");
		stringBuilder.append(context.getString(R.string.ec_therm_expansion).replaceAll("\\(.+\\)", ":\n"));

		Float thermalExpansionCoeff = ThermalExpansionCoeffReference.getInstance().get(id);

		if (thermalExpansionCoeff == null) {
			stringBuilder.append("\t").append(context.getString(R.string.string_not_listed));
		} else {
			stringBuilder.append("\t");
			stringBuilder.append(thermalExpansionCoeff);
			stringBuilder.append(" ");
			stringBuilder.append(context.getString(R.string.mm_mk));

			Integer source = ThermalExpansionCoeffReference.getInstance().getComment(id);

			if (source != null) {
				// The source comment starts a new tab-indented line, as in the HTML expansion
				// card.
				stringBuilder.append("\n\t");
				stringBuilder.append(context.getString(source));
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * Joins the signature prefix and the short link resources directly, with no separator added
	 * between them.
	 */
	public static String buildSignString (@NonNull Context context) {
		return context.getString(R.string.signature_prefix) + context.getString(R.string.play_short_link);
	}
}
