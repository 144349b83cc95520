/*
 * Robolectric tests that start a fresh MainActivity for each test, open element cards and check
 * how isotopes are shown, then load isotope sets directly to check what the loader returns. UI
 * tests open a card through ElementCardTest, tap the isotope section's show-all control and read
 * the list's rows. Helpers read the private fields isotopeSet, data, isomerId and isomerIdx by
 * reflection, so renaming those fields in the views breaks these tests. Isotope loads report
 * through callbacks, so each test stores the result in an array slot and waits until it is
 * non-null. The premium flag lives on the shared billing holder and is cleared again in a finally
 * block.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Objects;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.general.model.isotopes.ElementsIsotopesReference;
import net.dralalia.sand.chemistry.general.model.isotopes.IsotopeSet;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Comment;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.card.MainIsotopesTable;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsomerRow;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsotopeRow;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.interfaces.IsotopeTableRow;
import net.dralalia.sand.chemistry.gui.global.Version;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Isotopes: the card's main-isotope table, the full list with its notes and the share text; and
 * the loader's rules on the shipped raw files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IsotopesTest {

	private static final int ISOTOPE_SECTION = 9; // position in ElementCardAdapter

	/**
	 * A new activity for each test, started only after preferences are cleared.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		// Cleared before start so the activity reads no preferences saved by an earlier test.
		AppLauncher.clearPreferences();
		activity = AppLauncher.start().get();
	}

	// ---- jobs, through MainActivity --------------------------------------------------------

	@Test
	public void ironCardShowsItsMainIsotopes() {
		// Opens iron's card (Z 26) and takes the main isotope table from its isotope section.
		MainIsotopesTable table = isotopeSection(ElementCardTest.open(activity, 26, "Iron, Fe")).findViewById(R.id.ec_main_isotope_table);
		// The set is read from the table's own field, so the checks below cover exactly what the
		// table draws rather than a separate load.
		IsotopeSet set = loaded(table);
		// header (2 rows) + one row per isotope
		AppLauncher.waitFor(() -> table.getHeight() > 0);
		// getHeight is 0 until layout, so this waits first; the check means the height the table
		// puts in its layout params is the height it ends up with.
		assertEquals(table.getLayoutParams().height, table.getHeight());

		Isotope[] fe = set.getIsotopes();
		// Iron has seven main isotopes: indices 0, 2, 3 and 4 are stable, and 1, 5 and 6 are
		// checked one by one below.
		assertEquals(7, fe.length);
		String stable = activity.getString(R.string.dm_stable);
		for (int i : new int[]{0, 2, 3, 4}) {
			assertTrue(fe[i].isStable());
			// Mode index 0 is the first decay mode, which for a stable isotope yields the stable
			// label.
			assertEquals(stable, fe[i].getDecayStringShort(activity, 0));
		}
		// Names wrap the mass number in <sp>…</sp> markup before the symbol.
		assertEquals("<sp>54</sp>Fe", fe[0].getName());
		assertEquals("<sp>56</sp>Fe", fe[2].getName());
		assertRadioactive(fe[1], "<sp>55</sp>Fe", "2.744 y", R.string.dm_ec, "<sp>55</sp>Mn");
		assertRadioactive(fe[5], "<sp>59</sp>Fe", "44.495 d", R.string.dm_beta_m, "<sp>59</sp>Co");
		// Half-lives are display strings with their unit, here with a superscript exponent.
		assertRadioactive(fe[6], "<sp>60</sp>Fe", "2.62×10⁶ y", R.string.dm_beta_m, "<sp>60</sp>Co");
	}

	@Test
	public void showAllOpensTheFullListUpToNeonAndTheUpgradeDialogBeyond() {
		// Fluorine (Z 9) is inside the free range, so show all opens the list, with three rows:
		// 18F, its isomer and 19F.
		ViewGroup rows = showAll(ElementCardTest.open(activity, 9, "Fluorine, F"), 3);
		String title = ((TextView) activity.findViewById(R.id.il_name)).getText().toString();
		// The title joins Z and symbol with no space, as in "9F", then the caption.
		assertEquals("9F " + activity.getString(R.string.il_caption), title);
		assertTrue(rows.getChildAt(0) instanceof IsotopeRow);
		assertTrue(rows.getChildAt(1) instanceof IsomerRow);
		assertTrue(rows.getChildAt(2) instanceof IsotopeRow);
		// Names are read from the fixed first column, which is kept apart from the data rows in
		// tl_data.
		ViewGroup names = activity.findViewById(R.id.il_table).findViewById(R.id.tl_fixed_column_placeholder);
		// The trailing [1] on 18F points to the note with index 1 checked below; the isomer gets
		// the m1 suffix from its isomer index.
		assertEquals("<sp>18</sp>F <sp>[1]</sp>", drawnName(names.getChildAt(0)));
		assertEquals("<sp>18m1</sp>F", drawnName(names.getChildAt(1)));
		assertEquals("<sp>19</sp>F", drawnName(names.getChildAt(2)));

		ViewGroup notes = activity.findViewById(R.id.il_notes_container);
		// Fluorine has exactly one note, whose index text is "1".
		assertEquals(1, notes.getChildCount());
		assertEquals("1", ((TextView) notes.getChildAt(0).findViewById(R.id.index)).getText().toString());
		assertTrue(((TextView) notes.getChildAt(0).findViewById(R.id.text)).getText().toString().startsWith("18F is used"));

		// back returns to the card
		activity.onBackPressed();
		// The list must be hidden before the card container is checked.
		AppLauncher.waitFor(() -> !shown(R.id.element_isotopes));
		assertTrue(shown(R.id.element_card_container));

		// above 10 without the upgrade: the blocked-content dialog, no list
		ElementCardTest.closeCard(activity);
		// Fluorine's card is closed before sodium (Z 11) is opened.
		isotopeSection(ElementCardTest.open(activity, 11, "Sodium, Na")).findViewById(R.id.ec_main_isotope_show_all).performClick();
		// Lets the click's posted work run so the dialog exists before it is fetched.
		AppLauncher.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertFalse(shown(R.id.element_isotopes));
	}

	@Test
	public void anUpgradedUserSeesHafniumWithItsIsomersNumbered() {
		// The premium flag sits on a shared holder, so the finally block clears it for later
		// tests.
		BillingClientHolder billing = BillingClientHolder.getInstance(activity);
		billing.setPurchased(Version.PREMIUM_SKU, true);
		try {
			// Hafnium (Z 72) is far past the free range; with the flag set, the list opens with
			// ten rows and no dialog.
			showAll(ElementCardTest.open(activity, 72, "Hafnium, Hf"), 10);
			assertNull(ShadowDialog.getLatestDialog());
			ViewGroup names = activity.findViewById(R.id.il_table).findViewById(R.id.tl_fixed_column_placeholder);
			// Rows 4 to 7 are 178Hf, its two isomers numbered m1 and m2 in order, then 179Hf; the
			// numbers come from the cells' isomerId and isomerIdx.
			assertEquals("<sp>178</sp>Hf", drawnName(names.getChildAt(4)));
			assertEquals("<sp>178m1</sp>Hf", drawnName(names.getChildAt(5)));
			assertEquals("<sp>178m2</sp>Hf", drawnName(names.getChildAt(6)));
			assertEquals("<sp>179</sp>Hf", drawnName(names.getChildAt(7)));
		} finally {
			billing.setPurchased(Version.PREMIUM_SKU, false);
		}
	}

	@Test
	public void longPressShareGivesTheNuclideItsNucleonsHalfLifeAndDecayProduct() {
		// Carbon's full list has six rows, and row 4 is carbon-14, as its id confirms.
		ViewGroup rows = showAll(ElementCardTest.open(activity, 6, "Carbon, C"), 6);
		View carbon14 = rows.getChildAt(4);
		assertEquals(14, ((IsotopeTableRow) carbon14).getData().getId());
		carbon14.performLongClick();
		// The share item belongs to a popup, so it is looked up in the window's decor view.
		AppLauncher.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.it_share) != null);
		activity.getWindow().getDecorView().findViewById(R.id.it_share).performClick();

		// Shared as plain ACTION_SEND text: a name line, tab-indented proton and neutron counts
		// (14 − 6 = 8 neutrons), the half-life, the first decay mode with its daughter in
		// brackets, and the store link at the end.
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Carbon-14\n"));
		assertTrue(text, text.contains("\t" + activity.getString(R.string.ith_protons) + ": 6\n"));
		assertTrue(text, text.contains("\t" + activity.getString(R.string.ith_neutrons) + ": 8\n"));
		assertTrue(text, text.contains(activity.getString(R.string.ith_half_life) + ": 5700 y"));
		assertTrue(text, text.contains(activity.getString(R.string.dm_beta_m) + " [¹⁴N]"));
		assertTrue(text, text.endsWith(activity.getString(R.string.play_short_link)));
	}

	// ---- the loader's rules on the shipped files ----------------------------------------------

	@Test
	public void everyElementGivesItsMainIdsInOrderAndAFullListWithNotes() {
		// Size 119 lets index z equal the atomic number 1 to 118; slot 0 is unused and skipped by
		// the streams below.
		IsotopeSet[] mains = new IsotopeSet[119];
		IsotopeSet[] fulls = new IsotopeSet[119];
		for (int z = 1; z <= 118; z++) {
			int zz = z;
			// zz is an effectively final copy of z for the lambdas; all loads start before any
			// wait, so they can finish in any order.
			IsotopeSet.getMain(activity, z, set -> mains[zz] = set);
			IsotopeSet.get(activity, z, set -> fulls[zz] = set);
		}
		AppLauncher.waitFor(() -> Arrays.stream(mains, 1, 119).allMatch(Objects::nonNull)
				&& Arrays.stream(fulls, 1, 119).allMatch(Objects::nonNull));

		ElementsIsotopesReference ref = ElementsIsotopesReference.getInstance();
		for (int z = 1; z <= 118; z++) {
			IsotopeSet main = mains[z];
			// The reference ids drive the check: the main set must hold exactly these ids, in this
			// order, none an isomer, each with z protons and a non-empty first decay string.
			int[] ids = ref.getMainIsotopesIds(z);
			assertEquals("Z=" + z, ids.length, main.getIsotopes().length);
			int[] got = new int[ids.length];
			for (int i = 0; i < ids.length; i++) {
				Isotope iso = main.getIsotopes()[i];
				assertFalse("Z=" + z, iso.isIsomer());
				assertEquals(z, iso.getProtons());
				assertFalse(iso.getDecayStringShort(activity, 0).isEmpty());
				got[i] = iso.getId();
			}
			assertArrayEquals("Z=" + z, ids, got);
			// For each element the main set has no notes, while the full set has at least as many
			// isotopes and a notes array whose texts are all non-empty.
			assertNull(main.getNotes());

			IsotopeSet full = fulls[z];
			assertTrue(full.getIsotopes().length >= ids.length);
			assertNotNull("Z=" + z, full.getNotes());
			for (Comment note : full.getNotes()) assertFalse(note.getData().isEmpty());
		}
	}

	@Test
	public void mainSetSkipsIsomersAndOtherIsotopesWhileTheFullListKeepsThemWithNotes() {
		// tantalum: 181 is no main id and 180m is an isomer of the main id 180
		IsotopeSet main = load(73, true);
		// With 181 skipped, 182 lands at index 4 of the six main isotopes.
		assertEquals(6, main.getIsotopes().length);
		assertEquals(182, main.getIsotopes()[4].getId());

		IsotopeSet full = load(73, false);
		Isotope[] all = full.getIsotopes();
		// Eight entries: 180 at index 3, its isomer at 4 with the same id, then 181 at 5.
		assertEquals(8, all.length);
		assertEquals(180, all[3].getId());
		assertFalse(all[3].isIsomer());
		Isotope isomer = all[4];
		assertTrue(isomer.isIsomer());
		assertEquals(180, isomer.getId());
		// An isomer has no name of its own and reports an excitation energy; its display name is
		// built from Z 73 and isomer index 1 and carries the note mark [1].
		assertNull(isomer.getName());
		assertEquals("77.2 keV", isomer.getExcitation());
		assertNull(isomer.getMass());   // an isomer's excitation is no mass
		assertEquals("0.01201%", isomer.getAbundance());
		assertEquals("<sp>180m1</sp>Ta <sp>[1]</sp>", isomer.getIsomerNameForFixed(73, 1));
		assertEquals(181, all[5].getId());
		// One note with id 1, whose text uses <sup> markup rather than the names' <sp>.
		assertEquals(1, full.getNotes().length);
		assertEquals(1, full.getNotes()[0].getId());
		assertTrue(full.getNotes()[0].getData().startsWith("<sup>180m</sup>Ta"));
	}

	// ---- helpers ---------------------------------------------------------------------------

	private void assertRadioactive(Isotope iso, String name, String halfLife, int mode, String daughter) {
		// Checks one radioactive isotope: its name, that it is not stable, its half-life text, and
		// for decay mode 0 both the mode label and the daughter string.
		assertEquals(name, iso.getName());
		assertFalse(iso.isStable());
		assertEquals(halfLife, iso.getHalfLife());
		assertEquals(activity.getString(mode), iso.getDecayStringShort(activity, 0));
		assertEquals(daughter, iso.getProductString(0));
	}

	private IsotopeSet load(int z, boolean mainOnly) {
		// A one-slot array lets the callback hand back its result; mainOnly picks getMain, which
		// gives main ids without notes, over get, which gives the full list with notes.
		IsotopeSet[] result = new IsotopeSet[1];
		if (mainOnly) IsotopeSet.getMain(activity, z, set -> result[0] = set);
		else IsotopeSet.get(activity, z, set -> result[0] = set);
		AppLauncher.waitFor(() -> result[0] != null);
		return result[0];
	}

	/** The set the card table has loaded and draws. */
	private static IsotopeSet loaded(MainIsotopesTable table) {
		IsotopeSet[] set = new IsotopeSet[1];
		// The assignment inside the condition keeps the value read on each poll, which is non-null
		// once the table has loaded.
		AppLauncher.waitFor(() -> (set[0] = (IsotopeSet) field(table, "isotopeSet")) != null);
		return set[0];
	}

	/** The nuclide name a fixed-column cell of the full list draws. */
	private static String drawnName(View cell) {
		// Builds the name the way the cell does: an isomer needs the cell's isomerId and
		// isomerIdx, while any other isotope uses getNameForFixed.
		Isotope data = (Isotope) field(cell, "data");
		return data.isIsomer()
				? data.getIsomerNameForFixed((Integer) field(cell, "isomerId"), (Integer) field(cell, "isomerIdx"))
				: data.getNameForFixed();
	}

	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class and not its superclasses, so the
			// field must be declared on that exact class.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A reflection failure becomes an assertion error, so a renamed field fails the test
			// with its cause.
			throw new AssertionError(e);
		}
	}

	/** Taps "show all" on the card and returns the list's rows once all have been added. */
	private ViewGroup showAll(RecyclerView card, int rowCount) {
		isotopeSection(card).findViewById(R.id.ec_main_isotope_show_all).performClick();
		// Waits for the list to show, then for exactly rowCount rows, because rows are added after
		// the list appears.
		AppLauncher.waitFor(() -> shown(R.id.element_isotopes));
		ViewGroup rows = activity.findViewById(R.id.il_table).findViewById(R.id.tl_data);
		AppLauncher.waitFor(() -> rows.getChildCount() == rowCount);
		return rows;
	}

	/** Taps element z in the periodic table and returns its filled card. */
	private static View isotopeSection(RecyclerView card) {
		// Returns the child at the isotope section's position in the card's list.
		return ElementCardTest.section(card, ISOTOPE_SECTION);
	}

	private boolean shown(int id) {
		// True only for VISIBLE, so INVISIBLE and GONE both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
