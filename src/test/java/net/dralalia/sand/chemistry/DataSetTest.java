/*
 * Drives MainActivity under Robolectric through the drawer's data-set items and checks the tables
 * it builds against the reference data. TABLES describes each item once, and listedIds turns an
 * entry into the element ids expected in the fixed column, keeping only ids up to 11 for gated
 * tables unless the premium product is bought. The helpers open a table as a drawer pick, wait for
 * its rows and close it again, so one activity can visit several tables in turn. Preferences are
 * cleared before each test and the purchase revoked after it, since both outlive a test.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.abundances.AbundancesTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.elastic.ElasticTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.heats.HeatsTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.oxidation.OxidationTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.radii.RadiiTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.resistivity.ResistivityTableRow;
import net.dralalia.sand.chemistry.gui.components.layout.temperatures.TemperatureTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The eight data-set tables of the drawer: their rows and values, zoom and pan, notes, sharing a
 * row and the upgrade gate of the hardness and elastic tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSetTest {

	/** One drawer item: its title, which elements it lists, how many notes it has and one known value. */
	private static final class Table {
		/**
		 * Drawer menu item that opens the table.
		 */
		final int item;
		/**
		 * String resource expected as the panel's title.
		 */
		final int title;
		/**
		 * True for an element id the table has data for, before any gate applies.
		 */
		final IntPredicate listed;
		/**
		 * Gated tables list only ids up to 11 unless upgraded.
		 */
		final boolean gated;
		/**
		 * Number of notes expected in the notes container.
		 */
		final int notes;
		/**
		 * Element id of the row that known is tested on; the row is found by the id's position in
		 * rowIds.
		 */
		final int knownId;
		/**
		 * Checks one data row against a value from the reference data, casting it to that table's
		 * own row class.
		 */
		final Predicate<View> known;

		Table(int item, int title, IntPredicate listed, boolean gated, int notes, int knownId, Predicate<View> known) {
			this.item = item;
			this.title = title;
			this.listed = listed;
			this.gated = gated;
			this.notes = notes;
			this.knownId = knownId;
			this.known = known;
		}
	}

	/**
	 * Order matters: descriptorRowsMatchTheirReferences fills its d array in this same order and
	 * compares by index, and the gate test takes TABLES[2] as the elastic table. Temperatures list
	 * every id up to the reference's size, and oxidation lists every element.
	 */
	private static final Table[] TABLES = {
			new Table(R.id.action_list_temperatures, R.string.tt_general, id -> id <= TemperatureReference.getInstance().size(), false, 0,
					1, row -> melting((TemperatureTableRow) row) == 13.99f),
			new Table(R.id.action_list_hardness, R.string.thd_general, id -> HardnessesReference.getInstance().get(id) != null, true, 0,
					4, row -> "590–1320".equals(((HardnessTableRow) row).getData().getBrinell())),
			new Table(R.id.action_list_elastic, R.string.tep_general, id -> ElasticPropertiesReference.getInstance().get(id) != null, true, 0,
					4, row -> ((ElasticTableRow) row).getData()[0] == 287f),
			new Table(R.id.action_list_oxidation, R.string.to_general, id -> true, false, 1,
					7, row -> states(((OxidationTableRow) row).getData()).equals(Arrays.asList(-3, -2, -1, 1, 2, 3, 4, 5))),
			new Table(R.id.action_list_radii, R.string.tar_general, id -> AtomicRadiiReference.getInstance().get(id) != null, false, 2,
					1, row -> ((RadiiTableRow) row).getData().getCovalent() == 38),
			new Table(R.id.action_list_heats, R.string.te_general, id -> EnthalpyReference.getInstance().get(id) != null, false, 1,
					3, row -> "136.0".equals(((HeatsTableRow) row).getData()[1])),
			new Table(R.id.action_list_resistivity, R.string.trs_general, id -> ElectricalResistivityReference.getInstance().get(id) != null, false, 1,
					29, row -> ((ResistivityTableRow) row).getData()[2] == 1.678f),
			new Table(R.id.action_list_abundance, R.string.ta_general, id -> AbundancesReference.getInstance().get(id) != null, false, 3,
					8, row -> "4.61×10<sup><small>−1</sup></small>".equals(((AbundancesTableRow) row).getData()[0])),
	};

	/**
	 * Set by each test from AppLauncher.start; view and the helpers read it.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		// Otherwise a mode saved by an earlier test would reopen its panel at start.
		AppLauncher.clearPreferences();
	}

	@After
	public void tearDown() {
		// The billing holder is a singleton, so a purchase made in one test would ungate tables in
		// the next.
		BillingClientHolder.getInstance(RuntimeEnvironment.getApplication()).setPurchased(Version.PREMIUM_SKU, false);
	}

	// ------------------------------------------------------------------------------- jobs

	@Test
	public void eachDrawerItemOpensItsTableWithTheReferenceValues() {
		activity = AppLauncher.start().get();
		// One activity visits every table in turn, so each pass has to leave the panel closed for
		// the next open.
		for (Table table : TABLES) {
			open(table.item);
			String name = activity.getString(table.title);
			assertEquals(name, ((TextView) activity.findViewById(R.id.il_name)).getText().toString());
			// Exactly one header and one fixed corner cell, even after earlier tables were shown
			// and closed in the same panel.
			assertEquals(name, 1, this.<ViewGroup>view(R.id.tl_header_placeholder).getChildCount());
			assertEquals(name, 1, this.<ViewGroup>view(R.id.tl_fixed_header_cell_placeholder).getChildCount());
			assertEquals(name, listedIds(table, false), rowIds());
			// Data rows and column cells must pair one to one, because the known row is taken from
			// the data at its column index.
			assertEquals(name, rows().getChildCount(), column().getChildCount());
			assertTrue(name, table.known.test(rows().getChildAt(rowIds().indexOf(table.knownId))));
			assertEquals(name, table.notes, this.<ViewGroup>view(R.id.il_notes_container).getChildCount());
			// Gated tables show the blocked dialog on open; it is dismissed before the close
			// button is pressed.
			dismissDialog();
			close(R.id.il_close);
		}
	}

	@Test
	public void tableZoomsAndPansWithItsHeaderAndColumn_closeAndBackReturnToTheTable() {
		activity = AppLauncher.start().get();
		open(R.id.action_list_temperatures);

		GestureController controller = this.<GestureFrameLayout>view(R.id.tl_data_placeholder).getController();
		// Zooms to 0.8 about the top-left corner and pans left and up; updateState applies it and
		// idle lets the header and column follow.
		controller.getState().zoomTo(0.8f, 0f, 0f);
		controller.getState().translateBy(-40f, -300f);
		controller.updateState();
		AppLauncher.idle();
		float zoom = controller.getState().getZoom();
		assertEquals(0.8f, zoom, 0.001f);
		// A negative y shows the upward pan was kept.
		assertTrue(controller.getState().getY() < 0f);
		// The header follows the data in zoom and horizontal offset, the fixed column in zoom and
		// vertical offset.
		assertEquals(zoom, view(R.id.tl_header_placeholder).getScaleX(), 0.001f);
		assertEquals(zoom, view(R.id.tl_fixed_column_placeholder).getScaleY(), 0.001f);
		assertEquals(controller.getState().getX(), view(R.id.tl_header_placeholder).getX(), 0.5f);
		assertEquals(controller.getState().getY(), view(R.id.tl_fixed_column_placeholder).getY(), 0.5f);

		// Closing returns to Table mode and leaves the start drawer unlocked.
		close(R.id.il_close);
		assertEquals(Mode.Type.Table, ModeHelper.get().getType());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, this.<DrawerLayout>view(R.id.drawer_layout).getDrawerLockMode(GravityCompat.START));

		open(R.id.action_list_radii);
		// Back closes the data-set panel as the close button does.
		activity.onBackPressed();
		AppLauncher.waitFor(() -> view(R.id.element_isotopes).getVisibility() == View.GONE);
		assertEquals(Mode.Type.Table, ModeHelper.get().getType());
	}

	@Test
	public void radiiNotesOpenInTheSheetAndItsCloseButtonHidesIt() {
		activity = AppLauncher.start().get();
		open(R.id.action_list_radii);

		ViewGroup notes = view(R.id.il_notes_container);
		assertEquals(2, notes.getChildCount());
		// Notes appear in this order, note 2 first with a bullet as its index, then note 1.
		assertEquals("•", text(notes.getChildAt(0), R.id.index));
		assertEquals(activity.getText(R.string.tar_note_2).toString(), text(notes.getChildAt(0), R.id.text));
		assertEquals(activity.getText(R.string.tar_note_1).toString(), text(notes.getChildAt(1), R.id.text));
		BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(view(R.id.il_notes_sheet));
		// The sheet opens collapsed; after the close button it reaches hidden only with looper
		// time, hence waitFor.
		assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

		view(R.id.il_notes_close_btn).performClick();
		AppLauncher.waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
	}

	@Test
	public void longPressOnARowSharesThatElementsValues() {
		activity = AppLauncher.start().get();
		open(R.id.action_list_temperatures);

		// The first column cell is element 1; its long press opens a popup whose share button is
		// found through the decor view.
		assertTrue(column().getChildAt(0).performLongClick());
		AppLauncher.idle();
		View share = activity.getWindow().getDecorView().findViewById(R.id.it_share);
		assertNotNull(share);
		assertTrue(share.performClick());

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		String text = intent.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text starts with the table name, the element and its values with units, and
		// ends with the store link.
		assertTrue(text, text.startsWith("Temperatures  Hydrogen:\n\nMelting point, K: 13.99\nBoiling point, K: 20.271\n"));
		assertTrue(text, text.endsWith(activity.getString(R.string.play_short_link)));
	}

	@Test
	public void hardnessAndElasticGatesOpenTheBlockedDialogUntilNeverShowIsTicked() {
		activity = AppLauncher.start().get();
		open(R.id.action_list_hardness);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The hardness gate shows the blocked dialog on open.
		assertTrue(dialog.isShowing());
		((CheckBox) dialog.findViewById(R.id.blocked_never_show)).setChecked(true);
		// With never show ticked, the elastic gate shows no new dialog, so the latest is still
		// this one, and a toast is shown instead.
		dialog.dismiss();
		close(R.id.il_close);

		open(R.id.action_list_elastic);
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(activity.getString(R.string.blocked_content_text_short), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoredDataSetModeReopensItsTable() {
		ActivityController<MainActivity> controller = AppLauncher.start();
		activity = controller.get();
		open(R.id.action_list_resistivity);
		// Destroying runs onPause, which saves the resistivity mode; start resets ModeHelper but
		// keeps preferences, so the table comes back from preferences alone.
		controller.pause().stop().destroy();

		activity = AppLauncher.start().get();
		AppLauncher.waitFor(() -> rows().getChildCount() > 0);
		// Data-set tables are shown in the element_isotopes panel.
		assertEquals(View.VISIBLE, view(R.id.element_isotopes).getVisibility());
		assertEquals(activity.getString(R.string.trs_general), ((TextView) view(R.id.il_name)).getText().toString());
	}

	// ------------------------------------------------------------------------------- rules

	@Test
	public void descriptorRowsMatchTheirReferences() {
		activity = AppLauncher.start().get();
		// The hardness header's measuring paint is passed to every descriptor that takes one; the
		// oxidation one takes none.
		TextPaint paint = new HardnessTableHeader(activity).getMeasurePaint();
		// Slot i receives the descriptor for TABLES[i]; the callbacks may come later, so waitFor
		// holds until all eight slots are set.
		Object[] d = new Object[8];
		TemperatureTableDescriptor.create(activity, paint, x -> d[0] = x);
		HardnessTableDescriptor.create(activity, paint, x -> d[1] = x);
		ElasticTableDescriptor.create(activity, paint, x -> d[2] = x);
		OxidationTableDescriptor.create(activity, x -> d[3] = x);
		RadiiTableDescriptor.create(activity, paint, x -> d[4] = x);
		HeatsTableDescriptor.create(activity, paint, x -> d[5] = x);
		ResistivityTableDescriptor.create(activity, paint, x -> d[6] = x);
		AbundanceTableDescriptor.create(activity, paint, x -> d[7] = x);
		AppLauncher.waitFor(() -> Arrays.stream(d).allMatch(x -> x != null));

		int[] rows = {((TemperatureTableDescriptor) d[0]).getRowsCount(), ((HardnessTableDescriptor) d[1]).getRowsCount(),
				((ElasticTableDescriptor) d[2]).getRowsCount(), ((OxidationTableDescriptor) d[3]).getRowsCount(),
				((RadiiTableDescriptor) d[4]).getRowsCount(), ((HeatsTableDescriptor) d[5]).getRowsCount(),
				((ResistivityTableDescriptor) d[6]).getRowsCount(), ((AbundanceTableDescriptor) d[7]).getRowsCount()};
		// Descriptors hold every row with data, ungated, so they are compared with listedIds as
		// upgraded.
		for (int i = 0; i < TABLES.length; i++)
			assertEquals(activity.getString(TABLES[i].title), listedIds(TABLES[i], true).size(), rows[i]);
		// Temperature ids run from 1 to the reference's size, so that size must not exceed the
		// element count for its listed predicate to hold.
		assertTrue(TemperatureReference.getInstance().size() <= ElementsMatrix.getInstance().size());
	}

	@Test
	public void gateLetsTheFirstElevenElementsThroughUnlessUpgraded() {
		activity = AppLauncher.start().get();
		open(R.id.action_list_hardness);
		List<Integer> ids = rowIds();
		// Without the purchase the hardness table stops at id 11, which needs element 11 to have
		// hardness data.
		assertEquals(11, (int) ids.get(ids.size() - 1));
		dismissDialog();
		close(R.id.il_close);

		// The purchase takes effect on the next open without a restart; ShadowDialog.reset lets
		// the check below see whether any new dialog appears.
		BillingClientHolder.getInstance(activity).setPurchased(Version.PREMIUM_SKU, true);
		ShadowDialog.reset();
		open(R.id.action_list_elastic);
		assertEquals(listedIds(TABLES[2], true), rowIds());
		assertTrue(rowIds().contains(12));
		// No blocked dialog once upgraded.
		assertNull(ShadowDialog.getLatestDialog());
	}

	// ------------------------------------------------------------------------------- helpers

	/** Picks a drawer item as the user does; the pick runs when the drawer has closed. */
	private void open(int item) {
		// Both drawer moves skip animation, so the pick is done once the looper idles; waiting for
		// rows covers tables filled later.
		DrawerLayout drawer = view(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
		drawer.closeDrawer(GravityCompat.START, false);
		AppLauncher.idle();
		AppLauncher.waitFor(() -> rows().getChildCount() > 0);
	}

	private void close(int button) {
		view(button).performClick();
		// Waits for the shared panel to be gone, which a following open relies on.
		AppLauncher.waitFor(() -> view(R.id.element_isotopes).getVisibility() == View.GONE);
	}

	private static void dismissDialog() {
		// Does nothing when no dialog was shown or it is already closed, so it may follow any
		// table.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
		AppLauncher.idle();
	}

	/** Element ids the table should list: those with data, and for gated tables only the first eleven. */
	private static List<Integer> listedIds(Table table, boolean upgraded) {
		List<Integer> ids = new ArrayList<>();
		// Walks ids from 1 to the element count; for hardness without upgrade an id is kept only
		// when it has data and is at most 11, while upgraded drops the cap.
		for (int id = 1; id <= ElementsMatrix.getInstance().size(); id++)
			if (table.listed.test(id) && (upgraded || !table.gated || id <= 11)) ids.add(id);
		return ids;
	}

	/** Element ids of the fixed first column, top to bottom. */
	private List<Integer> rowIds() {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < column().getChildCount(); i++) {
			View cell = column().getChildAt(i);
			try {
				// Each column cell is read through a public getElementId found by reflection; a
				// cell without it fails the test with an AssertionError.
				ids.add((Integer) cell.getClass().getMethod("getElementId").invoke(cell));
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		return ids;
	}

	private ViewGroup rows() {
		return view(R.id.tl_data);
	}

	private ViewGroup column() {
		return view(R.id.tl_fixed_column_placeholder);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) {
		// Unchecked: a wrong expected type fails with ClassCastException where the result is used.
		return (T) activity.findViewById(id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static float melting(TemperatureTableRow row) {
		for (TemperaturePoint point : row.getData().getValues())
			if (point.getType() == TemperaturePoint.Type.Melting) return point.getTemperature();
		// NaN for a row with no melting point, and NaN never equals the expected value.
		return Float.NaN;
	}

	/** Oxidation states of a row, -5 to +9: bit 15 is -5, bit 1 is +9. */
	private static List<Integer> states(OxidationState state) {
		List<Integer> states = new ArrayList<>();
		// Bit 10 − k marks state k, so 0 is bit 10; element 7's expected states −3 to +5 without 0
		// are bits 13 to 11 and 9 to 5.
		for (int k = -5; k <= 9; k++)
			if ((state.getState() & (1 << (10 - k))) != 0) states.add(k);
		return states;
	}
}
