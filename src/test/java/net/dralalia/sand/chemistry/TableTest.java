/*
 * Covers the periodic table screen of MainActivity under Robolectric. setUp and tearDown reset
 * state that outlives a single activity, reached through getInstance and AppCompatDelegate's
 * process-wide night mode, so every test starts with cleared preferences, day mode, no active
 * filters and the metallic set. Tests act through drawerPick, which opens a drawer, fires a menu
 * item and closes it again, and inspect cells through cells, which keys each grid cell by the
 * element number stored as its tag. A few tests reach private fields by reflection through field,
 * or drive ModeHelper and FilterManager directly.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.dralalia.sand.chemistry.general.model.table.filtering.FilterManager;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.ElementsSet;
import net.dralalia.sand.chemistry.gui.InfoActivity;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.fragments.table.views.Old;
import net.dralalia.sand.chemistry.gui.fragments.table.views.Standard;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementCardMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementIsotopesMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The periodic table screen: cells, table forms, colour sets and legend, filters, the app menu,
 * and the navigation rules under them.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

	@Before
	public void setUp() {
		AppLauncher.clearPreferences();
		AppLauncher.forgetEarlierActivities();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		FilterManager.getInstance().getActiveFilters().clear();
		SetManager.getInstance().set(R.id.action_set_metallic);
	}

	@After
	public void tearDown() {
		// Clears filters again so that a failing test leaves none active for tests that run after
		// it.
		FilterManager.getInstance().getActiveFilters().clear();
	}

	/**
	 * Gathers cells from the main grid and the two separate rows, keyed by their Integer tag;
	 * children without one are skipped, and only laid-out children are seen.
	 */
	private static Map<Integer, View> cells(MainActivity activity) {
		Map<Integer, View> cells = new HashMap<>();
		for (int id : new int[]{R.id.table, R.id.lantanum, R.id.actinium}) {
			RecyclerView grid = activity.findViewById(id);
			for (int i = 0; i < grid.getChildCount(); i++) {
				View cell = grid.getChildAt(i);
				if (cell.getTag() instanceof Integer) cells.put((Integer) cell.getTag(), cell);
			}
		}
		return cells;
	}

	private static void drawerPick(MainActivity activity, int navigationId, int itemId) {
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// nav_view opens from the start side; every other navigation id passed here is taken to be
		// on the end side.
		int gravity = navigationId == R.id.nav_view ? GravityCompat.START : GravityCompat.END;
		// Opened and closed without animation, with an idle after each step, so the menu action
		// runs against a settled layout.
		drawer.openDrawer(gravity, false);
		AppLauncher.idle();
		Menu menu = ((NavigationView) activity.findViewById(navigationId)).getMenu();
		menu.performIdentifierAction(itemId, 0);
		drawer.closeDrawer(gravity, false);
		AppLauncher.idle();
	}

	private static View table(MainActivity activity) {
		// The table form is the container's first child; its class tells which form is active.
		return ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
	}

	@Test
	public void standardTableShowsEveryElementAndZooms() {
		MainActivity activity = AppLauncher.start().get();
		assertTrue(table(activity) instanceof Standard);
		Map<Integer, View> cells = cells(activity);
		// Every number from 1 to 118 present and exactly 118 entries means no cell is missing and
		// no extra tagged view is laid out.
		for (int z = 1; z <= 118; z++) assertNotNull("cell of element " + z, cells.get(z));
		assertEquals(118, cells.size());

		GestureFrameLayout gestures = activity.findViewById(R.id.table_gesture_layout);
		// The zoom applies only after updateState; the periods view is then expected to scale with
		// the table.
		gestures.getController().getState().zoomTo(1.2f, 0, 0);
		gestures.getController().updateState();
		assertEquals(1.2f, activity.findViewById(R.id.periods).getScaleX(), 0.01f);
	}

	@Test
	public void shortTableChoiceSurvivesRestart() {
		ActivityController<MainActivity> controller = AppLauncher.start();
		// Picking the short form replaces the table; the choice must survive destroying this
		// activity and starting a new one.
		drawerPick(controller.get(), R.id.nav_view, R.id.action_table_old);
		assertTrue(table(controller.get()) instanceof Old);
		assertEquals(118, cells(controller.get()).size());
		controller.pause().stop().destroy();

		MainActivity restarted = AppLauncher.start().get();
		assertTrue(table(restarted) instanceof Old);
		drawerPick(restarted, R.id.nav_view, R.id.action_table_standard);
		assertTrue(table(restarted) instanceof Standard);
	}

	@Test
	public void eachSetColoursTheTableAndFillsTheLegend() throws Exception {
		MainActivity activity = AppLauncher.start().get();
		// The set picker's popup is private, so it is read by reflection through actionBarHelper
		// and tableToolbar.
		Object toolbar = field(field(activity, "actionBarHelper"), "tableToolbar");
		Menu menu = ((PopupMenu) field(toolbar, "popup")).getMenu();
		TextView title = activity.findViewById(R.id.table_set_caption);
		ViewGroup legend = activity.findViewById(R.id.table_legend_list);
		assertEquals(7, menu.size());
		for (int i = 0; i < menu.size(); i++) {
			// Each set is picked in turn; its trimmed name must become the caption, its
			// description the legend text, and the legend must get one row per entry with the
			// first row's colour and title matching entry 0.
			menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
			AppLauncher.idle();
			ElementsSet set = SetManager.getInstance().get();
			assertEquals(activity.getString(set.getName()).trim(), title.getText().toString());
			assertEquals(activity.getString(set.getDescription()), ((TextView) activity.findViewById(R.id.legend_text)).getText().toString());
			assertEquals(set.getLegendLength(), legend.getChildCount());
			View first = legend.getChildAt(0);
			assertEquals(set.getLegendColor(0), ((ColorDrawable) first.findViewById(R.id.legend_marker).getBackground()).getColor());
			assertEquals(activity.getString(set.getLegendTitle(0)), ((TextView) first.findViewById(R.id.legend)).getText().toString());
		}
	}

	@Test
	public void filtersDisableCellsAndShowChips() {
		MainActivity activity = AppLauncher.start().get();
		// The metals filter adds one chip and disables cell 1 while 26 stays enabled; closing the
		// chip removes the filter, hides the bar and enables cell 1 again.
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_metals);
		AppLauncher.waitFor(() -> ((ChipGroup) activity.findViewById(R.id.filter_group)).getChildCount() == 1);
		Map<Integer, View> cells = cells(activity);
		assertFalse("hydrogen is no metal", cells.get(1).isEnabled());
		assertTrue(cells.get(26).isEnabled());

		ChipGroup chips = activity.findViewById(R.id.filter_group);
		Chip chip = (Chip) chips.getChildAt(0);
		assertEquals(activity.getString(R.string.flt_metals), chip.getText().toString());
		View bar = activity.findViewById(R.id.tfb);
		chip.performCloseIconClick();
		AppLauncher.waitFor(() -> bar.getVisibility() == View.GONE);
		assertTrue(cells(activity).get(1).isEnabled());

		// Two filters give two chips; 61 must pass both while 57 fails, and the clear button
		// empties FilterManager and hides the bar.
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_radioactive);
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_rare_earth);
		AppLauncher.waitFor(() -> chips.getChildCount() == 2);
		assertTrue(cells(activity).get(61).isEnabled());
		assertFalse(cells(activity).get(57).isEnabled());
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.findViewById(R.id.filter_bar_sheet_clear).performClick();
		AppLauncher.waitFor(() -> bar.getVisibility() == View.GONE);
		assertTrue(FilterManager.getInstance().isEmpty());
	}

	@Test
	public void nightModeTogglesAndPersists() {
		ActivityController<MainActivity> controller = AppLauncher.start();
		// The pick must store MODE_NIGHT_YES under "nmk"; a new start after resetting the default
		// to day mode must read it back.
		drawerPick(controller.get(), R.id.nav_view, R.id.action_app_night_mode);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("nmk", -1));

		AppLauncher.forgetEarlierActivities();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		AppLauncher.start();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		// Night mode is process-wide, so it is reset to day mode for later tests.
		AppLauncher.forgetEarlierActivities();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	}

	@Test
	public void appMenuStartsInfoShareAndFeedback() {
		MainActivity activity = AppLauncher.start().get();
		// Info must start InfoActivity, share must send text ending in ": " plus the short link,
		// and feedback must open the store details URI for this package.
		drawerPick(activity, R.id.nav_view, R.id.action_app_info);
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());

		drawerPick(activity, R.id.nav_view, R.id.action_app_share);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + activity.getString(R.string.play_short_link)));

		drawerPick(activity, R.id.nav_view, R.id.action_app_feedback);
		Intent feedback = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), feedback.getDataString());
	}

	@Test
	public void purchasesShowTheUnavailableBranchAndLaunchesAreCounted() {
		// setUp cleared the preferences, so two starts must leave the launch counter "lck" at 2.
		AppLauncher.start().pause().stop().destroy();
		MainActivity activity = AppLauncher.start().get();
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("lck", 0));

		drawerPick(activity, R.id.nav_view, R.id.action_app_purchases);
		// Here the purchases dialog shows billing_error_text and hides billing_premium.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.billing_error_text).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.billing_premium).getVisibility());
	}

	@Test
	public void tappingAnElementOpensItsCardMode() {
		MainActivity activity = AppLauncher.start().get();
		// The idle lets posted work from the tap run before the mode and card are checked.
		cells(activity).get(26).performClick();
		AppLauncher.idle();
		Mode mode = ModeHelper.get();
		assertTrue(mode instanceof ElementCardMode);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.element_card_container).getVisibility());
	}

	@Test
	public void modeIsRestoredAtStartAndPopReturnsToThePickedTable() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
		// A saved mode key "mk" of Element with "ec_id" 8 must make init restore an
		// ElementCardMode; commit writes before init reads.
		prefs.edit().putString("mk", Mode.Type.Element.name()).putInt("ec_id", 8).commit();
		AppLauncher.resetModes();
		ModeHelper.init(org.robolectric.RuntimeEnvironment.getApplication());
		assertTrue(ModeHelper.get() instanceof ElementCardMode);

		ModeHelper.set(new TableMode(TableMode.MODE_TABLE_OLD));
		ModeHelper.set(new ElementCardMode(26));
		ModeHelper.set(new ElementIsotopesMode(26));
		// Two pops remove isotopes and card, returning to the short table set before them.
		ModeHelper.pop();
		ModeHelper.pop();
		assertEquals(TableMode.MODE_TABLE_OLD, ((TableMode) ModeHelper.get()).getMode());
	}

	@Test
	public void filtersOfOneGroupExcludeEachOtherAndGroupsIntersect() {
		MainActivity activity = AppLauncher.start().get();
		// Metals and nonmetals are one group, so picking nonmetals turns metals off.
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_metals);
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_nonmetals);
		FilterManager filters = FilterManager.getInstance();
		assertFalse(filters.isFilterActive(R.id.action_table_flt_metals));
		assertTrue(filters.isFilterActive(R.id.action_table_flt_nonmetals));
		// Radioactive is another group and intersects with nonmetals: 86 is expected in both, 8
		// only in the first and 92 only in the second.
		drawerPick(activity, R.id.filtering, R.id.action_table_flt_radioactive);
		assertTrue(filters.isInSet(86));
		assertFalse(filters.isInSet(8));
		assertFalse(filters.isInSet(92));
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		// getDeclaredField looks only at the owner's own class, not its superclasses, and throws
		// NoSuchFieldException when the name is absent.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
