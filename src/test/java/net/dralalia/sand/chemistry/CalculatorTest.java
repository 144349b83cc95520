/*
 * Drives the molar-mass calculator through MainActivity under Robolectric and checks
 * CompoundMatcher directly. openCalculator opens the calculator from the navigation drawer with
 * fresh preferences, and submit enters a formula and returns the result text. The share check
 * reaches the action mode's menu by reflection, through field and get. The last test skips the UI
 * and checks matching, parsed masses and element counts.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import net.dralalia.sand.chemistry.general.calculator.CompoundMatcher;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.search.AppSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The molar-mass calculator from the drawer, and the formula rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Passing false opens and closes the drawer without animation, and each idle call lets the
	 * menu action and the layout changes run before the activity is returned.
	 */
	private static MainActivity openCalculator() {
		AppLauncher.clearPreferences();
		MainActivity activity = AppLauncher.start().get();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		AppLauncher.idle();
		Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
		menu.performIdentifierAction(R.id.action_calculator, 0);
		drawer.closeDrawer(GravityCompat.START, false);
		AppLauncher.idle();
		return activity;
	}

	/**
	 * The result is emptied first, so the non-empty check given to waitFor can only be met by the
	 * answer to this formula, not by the previous one; setQuery with true also submits the query.
	 */
	private static String submit(MainActivity activity, String formula) {
		AppSearchView input = activity.findViewById(R.id.mc_compound);
		TextView result = activity.findViewById(R.id.mc_result_text);
		result.setText("");
		input.setQuery(formula, true);
		AppLauncher.waitFor(() -> result.getText().length() > 0);
		return result.getText().toString();
	}

	@Test
	public void givesMolarMassWorkingAndShares() {
		MainActivity activity = openCalculator();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mass_calculator).getVisibility());
		String water = submit(activity, "H2O");
		assertTrue(water, water.contains("18.015") && water.contains("in H2O:"));
		// Hydrogen is 2 × 1.008 / 18.015 ≈ 11.19%, and oxygen is 15.999 / 18.015 ≈ 88.81%.
		assertTrue(water, water.contains("H - 11.19%"));
		assertTrue(water, water.contains("O - 88.81%"));
		// 40.078 + 2 × (15.999 + 1.008) = 74.092, so the group's multiplier applies to both atoms
		// inside the parentheses.
		assertTrue(submit(activity, "Ca(OH)2").contains("74.092"));
		String sulfate = submit(activity, "[Cu(H2O)4]SO4");
		// 63.546 + 4 × 18.015 + 32.06 + 4 × 15.999 ≈ 231.66, with parentheses nested inside square
		// brackets.
		assertTrue(sulfate, sulfate.contains("231.66"));

		// A long click on the result opens the action mode that holds the share item, and the
		// shared text is the last result, the sulfate.
		activity.findViewById(R.id.mc_result_text).performLongClick();
		AppLauncher.idle();
		Menu menu = field(activity);
		menu.performIdentifierAction(R.id.it_share, 0);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("231.66"));
	}

	@Test
	public void rejectedInputShowsTheInvalidTextAndSharesNothing() {
		MainActivity activity = openCalculator();
		assertEquals(activity.getString(R.string.mc_invalid_result), submit(activity, "H2O)"));
		// performLongClick returns false when nothing handles the click, so an invalid result
		// opens no action mode and starts no share intent.
		assertFalse(activity.findViewById(R.id.mc_result_text).performLongClick());
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		AppLauncher.waitFor(() -> activity.findViewById(R.id.mass_calculator).getVisibility() == View.GONE);
	}

	@Test
	public void formulaRulesWeighBracketsAndBohrium() {
		CompoundMatcher matcher = new CompoundMatcher();
		assertTrue(matcher.match("K4[Fe(CN)6]"));
		assertFalse(matcher.match("H2O)"));
		assertFalse(matcher.match("h2o"));
		CompoundMatcher.Result ferrocyanide = matcher.parse("K4[Fe(CN)6]");
		// 4 × 39.098 + 55.845 + 6 × (12.011 + 14.007) ≈ 368.35, and carbon counts 6 because the
		// bracket multiplies the (CN) group by 6.
		assertEquals(368.35f, ferrocyanide.molecular, 0.01f);
		assertEquals(Integer.valueOf(6), ferrocyanide.mult.get("C"));
		assertEquals(270f, matcher.parse("Bh").molecular, 0.5f);
		// adjacent groups of the same kind are each weighed
		assertEquals(matcher.parse("(NH4)2SO4").molecular, matcher.parse("(NH4)2(SO4)").molecular, 0.01f);
		assertEquals(Integer.valueOf(1), matcher.parse("[Cu(NH3)4][PtCl4]").mult.get("Pt"));
	}

	/**
	 * Reads MainActivity's massCalculatorHelper, then that helper's actionMode field. Any
	 * reflection failure becomes an AssertionError, so the test fails instead of throwing a
	 * checked exception.
	 */
	private static Menu field(MainActivity activity) {
		try {
			Object helper = get(activity, MainActivity.class, "massCalculatorHelper");
			Object mode = get(helper, helper.getClass(), "actionMode");
			return ((androidx.appcompat.view.ActionMode) mode).getMenu();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Object get(Object owner, Class<?> cls, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
