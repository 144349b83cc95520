/*
 * Robolectric tests for reaction search. UI tests start MainActivity, open the search panel from
 * the drawer, submit queries and read result rows, suggestions, share intents and the filter
 * popup. Other tests read the compound and reaction assets and query ReactionSearchProcessor
 * directly. ReactionSearchParams is a shared singleton whose side and case flags change every
 * search's results, so tearDown resets them after each test, along with the premium flag. Counts
 * depend on that flag: with it, H2O gives 21 reactions; without it, 2 and a blocked dialog.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;


import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.general.model.compounds.Compound;
import net.dralalia.sand.chemistry.general.model.compounds.CompoundReference;
import net.dralalia.sand.chemistry.general.model.reaction.Formula;
import net.dralalia.sand.chemistry.general.model.reaction.ReactionReference;
import net.dralalia.sand.chemistry.general.model.reaction.conditions.ConditionManager;
import net.dralalia.sand.chemistry.general.model.reaction.conditions.ConditionsReference;
import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchParams;
import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchProcessor;
import net.dralalia.sand.chemistry.general.search.formula.SymbolToNumber;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.adapter.ReactionSearchResultAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Reaction search: the jobs from the drawer, and the asset and matching rules under them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SearchTest.SearchableFromManifest.class)
public class ReactionSearchTest {

	/**
	 * Set only by openReactionSearch; the asset tests use the application context instead.
	 */
	private MainActivity activity;
	/**
	 * The search panel, looked up by id in the activity.
	 */
	private View panel;

	@After
	public void tearDown() {
		// These singletons outlive the activity, so a flag left on, such as caseSensitive from the
		// last test, would change counts in the next test.
		ReactionSearchParams params = ReactionSearchParams.getInstance();
		params.setInReactants(false);
		params.setInProducts(false);
		params.setCaseSensitive(false);
		BillingClientHolder.getInstance(RuntimeEnvironment.getApplication()).setPurchased(Version.PREMIUM_SKU, false);
	}

	// ---- jobs, through MainActivity --------------------------------------------------------

	@Test
	public void waterListsItsReactionsAndAPlusNarrowsThem() {
		// Premium is set before searching, so results are not cut to the free count.
		upgrade();
		openReactionSearch();
		submit("H2O");
		assertEquals(21, results().getAdapter().getItemCount());
		// A row's text is the formula, a blank line, then the condition bullet, with reagent notes
		// such as conc. inline.
		Spanned row = (Spanned) row("Cu + 2H2SO4conc. = ");
		assertEquals("Cu + 2H2SO4conc. = CuSO4 + SO2\u2191 + 2H2O\n\n\u2022 heating", row.toString());
		// Keeps the last span in the highlight color; it must cover H2O but not the coefficient 2
		// in front of it.
		ForegroundColorSpan[] spans = row.getSpans(0, row.length(), ForegroundColorSpan.class);
		int highlight = ContextCompat.getColor(activity, R.color.color_formula_search);
		String highlighted = null;
		for (ForegroundColorSpan span : spans)
			if (span.getForegroundColor() == highlight)
				highlighted = row.subSequence(row.getSpanStart(span), row.getSpanEnd(span)).toString();
		assertEquals("H2O", highlighted);

		submit("H2 + O2");
		// With a plus, every item must match, so only the two reactions holding both H2 and O2
		// remain.
		assertEquals(2, results().getAdapter().getItemCount());
		assertNotNull(row("2H2 + O2 = 2H2O\n\n\u2022 combustion"));
		assertNotNull(row("2H2O = 2H2\u2191 + O2\u2191\n\n\u2022 electrolysis"));

		submit("=");   // nothing before the "=": an empty search, not a crash
		// An empty query shows the no-result view.
		assertEquals(View.VISIBLE, panel.findViewById(R.id.no_result).getVisibility());
		submit("+");   // nothing around the "+": the same
		assertEquals(View.VISIBLE, panel.findViewById(R.id.no_result).getVisibility());
	}

	@Test
	public void filterKeepsOneSideAndCaseSensitivityTogglesBothWays() {
		upgrade();
		openReactionSearch();
		submit("H2O");
		filter(R.id.action_search_in_products);
		// Products only gives 13 and reactants only gives 8; since 13 + 8 = 21, no reaction here
		// has H2O on both sides.
		assertEquals(13, results().getAdapter().getItemCount());
		assertNotNull(row("2H2 + O2 = 2H2O"));
		assertNull(row("2H2O = "));
		filter(R.id.action_search_in_reactants);
		assertEquals(8, results().getAdapter().getItemCount());
		assertNotNull(row("2H2O = "));
		filter(R.id.action_search_everywhere);
		assertEquals(21, results().getAdapter().getItemCount());

		submit("Co");
		// Case-insensitive co gives 10 reactions, and case sensitivity cuts them to the one with
		// cobalt.
		assertEquals(10, results().getAdapter().getItemCount());   // co: CO, CO2 and Co
		// filter returns the state before the tap, so false, true, false shows the flag turning
		// on, off and on again.
		assertFalse(filter(R.id.action_search_case_sensitive));     // the item was unchecked
		assertEquals(1, results().getAdapter().getItemCount());
		assertNotNull(row("Co + 2HCldilute = CoCl2 + H2\u2191"));
		assertTrue(filter(R.id.action_search_case_sensitive));
		assertEquals(10, results().getAdapter().getItemCount());
		assertFalse(filter(R.id.action_search_case_sensitive));
		assertEquals(1, results().getAdapter().getItemCount());
	}

	@Test
	public void typingSuggestsCompoundsAndWithAPlusReactions() {
		openReactionSearch();
		// The SearchView's own autocomplete text view.
		SearchView.SearchAutoComplete field = panel.findViewById(R.id.search_src_text);
		assertEquals(activity.getString(R.string.search_hint_reaction), field.getHint().toString());
		field.setText("h2o");
		// Lowercase h2o is suggested as the compound H2O; with a plus, the suggestions become
		// reaction formulas without the arrows that result rows carry.
		AppLauncher.waitFor(() -> suggestions().equals(Arrays.asList("H2O")));
		field.setText("H2 + O2");
		AppLauncher.waitFor(() -> suggestions().equals(Arrays.asList("2H2 + O2 = 2H2O", "2H2O = 2H2 + O2")));
	}

	@Test
	public void longPressSharesTheReactionAsAnImage() throws IOException {
		openReactionSearch();
		submit("AgNO3");
		// Without premium, AgNO3 still gives one result.
		assertEquals(1, results().getAdapter().getItemCount());
		// The adapter count alone does not mean a child view exists to long-press, so this waits
		// for one.
		AppLauncher.waitFor(() -> results().getChildCount() == 1);
		results().getChildAt(0).performLongClick();
		AppLauncher.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.it_share) != null);
		activity.getWindow().getDecorView().findViewById(R.id.it_share).performClick();

		// Unlike the isotope text share, this one goes through a chooser that wraps an ACTION_SEND
		// carrying a PNG stream.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The app's file provider serves the URI from files/images/share.png, which must be
		// non-empty and resolve to image/png.
		assertEquals("content://net.dralalia.sand.chemistry.fileprovider/images/share.png", uri.toString());
		File png = new File(new File(activity.getFilesDir(), "images"), "share.png");
		assertTrue(png.length() > 0);
		assertEquals("image/png", activity.getContentResolver().getType(uri));
	}

	@Test
	public void resultsPastTheFreeCountOpenTheBlockedSearchDialog() {
		openReactionSearch();
		submit("H2O");
		// Without premium, H2O is cut to 2 results and the blocked-results dialog shows its text.
		assertEquals(2, results().getAdapter().getItemCount());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.blocked_results_text),
				((TextView) dialog.findViewById(R.id.blocked_content_text)).getText().toString());
	}

	// ---- rules on the shipped assets ----------------------------------------------------------

	@Test
	public void assetRecordsParseAndSitInTheFilesTheLoadersOpen() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		ReactionSearchParams params = ReactionSearchParams.getInstance();
		Set<Short> compoundIds = new HashSet<>();
		Set<Short> reactionIds = new HashSet<>();
		CompoundReference compounds = new CompoundReference(context);
		ReactionReference reactions = new ReactionReference(context);
		for (String name : context.getAssets().list("")) {
			// Only assets named cpd_<digits>.data are read, and their number is the element id
			// every record in the file must carry.
			if (!name.matches("cpd_\\d+\\.data"))
				continue;
			// Strips all non-digits, so cpd_8.data gives 8.
			int file = Integer.parseInt(name.replaceAll("\\D", ""));
			try (DataInputStream in = new DataInputStream(context.getAssets().open(name))) {
				// Records are read back to back until the stream is drained, and each must load.
				while (in.available() > 0) {
					Compound compound = new Compound();
					assertTrue(name, compound.load(in));
					assertEquals(file, compound.elementId);
					// Ids must be unique across all files, not only within one.
					assertTrue("unique id " + compound.id, compoundIds.add(compound.id));
					// The search opens the file of the symbol the formula starts with, in both modes.
					String bare = compound.formula.replaceAll("[()\\[\\]]", "");
					params.setCaseSensitive(true);
					// Brackets are stripped first; the file number must be among the ids found for
					// the formula, and the case-insensitive check gets it lowercased.
					assertTrue(compound.formula, SymbolToNumber.getInstance().getIds(bare).contains(file));
					params.setCaseSensitive(false);
					assertTrue(compound.formula, SymbolToNumber.getInstance().getIds(bare.toLowerCase()).contains(file));
					// Each reaction a compound lists as a reagent must have it on the left, and
					// each result reaction on the right.
					for (Short id : compound.reagent)
						assertTrue(hasPart(reactions.get(id).left, compound.id));
					for (Short id : compound.result)
						assertTrue(hasPart(reactions.get(id).right, compound.id));
					reactionIds.addAll(compound.reagent);
					reactionIds.addAll(compound.result);
				}
			}
		}
		// Totals across all files are 65 compounds and 53 distinct reactions.
		assertEquals(65, compoundIds.size());
		assertEquals(53, reactionIds.size());

		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("ar"));   // a locale with other digits
		try {
			// Reloaded under the new locale, which is restored in finally so later tests are
			// unaffected.
			reactions = new ReactionReference(context);
			for (Short id : reactionIds) {
				Formula formula = reactions.get(id);
				assertEquals(id, formula.id);
				// Each reaction file holds 300 ids: id 450 lives in fm_1.data, since 450 / 300 = 1
				// by integer division.
				assertTrue(Arrays.asList(context.getAssets().list("")).contains("fm_" + id / 300 + ".data"));
				for (Formula.Part part : concat(formula.left, formula.right))
					assertTrue(part.id < 0 || compounds.find(formula.elements, part.id) != null);
				// A commentId of 0 or less means no condition; otherwise the replaced text must
				// contain no #_.
				if (formula.commentId > 0) {
					String condition = ConditionsReference.getInstance(context).get(formula.commentId);
					assertFalse(condition, ConditionManager.getInstance(context).replace(condition).contains("#_"));
				}
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void searchIntersectsItemsKeepsSidesAndFollowsCase() {
		Context context = RuntimeEnvironment.getApplication();
		// Uses the same singleton params as the UI, so each flag is turned off again before the
		// next query.
		ReactionSearchProcessor processor = ReactionSearchProcessor.get(context);
		ReactionSearchParams params = ReactionSearchParams.getInstance();

		// Lowercase queries with the default settings give the same counts as the UI: 21 for h2o,
		// then 13 and 8 with one side set.
		assertEquals(21, processor.getQueryResult(context, "h2o").size());
		assertEquals(2, processor.getQueryResult(context, "2h2 + o2").size());
		assertEquals(1, processor.getQueryResult(context, "cuso4 + naoh").size());
		params.setInProducts(true);
		assertEquals(13, processor.getQueryResult(context, "h2o").size());
		params.setInProducts(false);
		params.setInReactants(true);
		assertEquals(8, processor.getQueryResult(context, "h2o").size());
		params.setInReactants(false);

		// Without a digit after the first character, stored digits are ignored: "co" is CO, CO2, Co.
		assertEquals(3, processor.processQuery(new String[]{"co"}).size());
		// co2 narrows the match to a single formula.
		assertEquals(1, processor.processQuery(new String[]{"co2"}).size());
		// Left on at the end for tearDown to reset; CO finds two formulas (CO and CO2), Co only
		// itself, and lowercase co none.
		params.setCaseSensitive(true);
		assertTrue(processor.processQuery(new String[]{"co"}).isEmpty());
		assertEquals(Arrays.asList("Co"), processor.processQuery(new String[]{"Co"}));
		assertEquals(2, processor.processQuery(new String[]{"CO"}).size());
	}

	// ---- helpers ------------------------------------------------------------------------------

	private static boolean hasPart(List<Formula.Part> parts, short compoundId) {
		for (Formula.Part part : parts)
			if (part.id == compoundId)
				return true;
		return false;
	}

	private static List<Formula.Part> concat(List<Formula.Part> a, List<Formula.Part> b) {
		// A new list, so neither side's list is changed.
		List<Formula.Part> all = new ArrayList<>(a);
		all.addAll(b);
		return all;
	}

	private void upgrade() {
		// Sets the flag on the application-level holder, which tearDown clears.
		BillingClientHolder.getInstance(RuntimeEnvironment.getApplication()).setPurchased(Version.PREMIUM_SKU, true);
	}

	/** Drawer -> reaction search, then waits for the open field. */
	private void openReactionSearch() {
		// Starts a new activity on each call, so a test gets a fresh panel.
		activity = AppLauncher.focus(AppLauncher.start());
		panel = activity.findViewById(R.id.kb_search);
		AppLauncher.pickDrawerItem(activity, R.id.action_reaction_search);
		// Ready only once the panel is visible, the field's parent is fully opaque and the text
		// view has focus.
		AppLauncher.waitFor(() -> panel.getVisibility() == View.VISIBLE && field() != null && field().getAlpha() == 1f
				&& panel.findViewById(R.id.search_src_text).hasFocus());
		assertEquals(activity.getString(R.string.search_default_reaction), ((TextView) panel.findViewById(R.id.sl_name)).getText().toString());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.sl_filter).getVisibility());
	}

	private View field() {
		View sv = panel.findViewById(R.id.sv);
		// The field's parent is the view whose alpha and focus mark the field as open; it is null
		// before the SearchView exists.
		return sv == null ? null : (View) sv.getParent();
	}

	/** Types the query and presses the keyboard's search key; waits for results or "no result". */
	private void submit(String query) {
		// After a submit the field fades to alpha 0, so a later query first taps the search image
		// to reopen it.
		if (field().getAlpha() == 0f) {
			panel.findViewById(R.id.sl_search_image).performClick();
			AppLauncher.waitFor(() -> field().getAlpha() == 1f && field().hasFocus());
		}
		SearchView.SearchAutoComplete text = panel.findViewById(R.id.search_src_text);
		text.setText(query);
		// Sends the IME search action, as the keyboard key would.
		text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Done once the reaction adapter is set, results or the no-result view are showing, and
		// the field has closed again.
		AppLauncher.waitFor(() -> results().getAdapter() instanceof ReactionSearchResultAdapter
				&& (results().getAdapter().getItemCount() > 0 || panel.findViewById(R.id.no_result).getVisibility() == View.VISIBLE)
				&& field().getAlpha() == 0f && !field().hasFocus());
	}

	/** Opens the filter popup from its button and picks an item; returns the item's checked state before. */
	private boolean filter(int itemId) {
		panel.findViewById(R.id.sl_filter).performClick();
		// The popup has no handle from the click, so it is read from the activity's private
		// searchHelper field.
		PopupMenu menu = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "searchHelper"), "filterMenu");
		// Read before acting, so the return value is the previous state.
		boolean checked = menu.getMenu().findItem(itemId).isChecked();
		// Triggers the item as a tap would, then lets the posted work run.
		menu.getMenu().performIdentifierAction(itemId, 0);
		AppLauncher.idle();
		return checked;
	}

	private RecyclerView results() {
		return panel.findViewById(R.id.sr_container);
	}

	/** The shown text of the first result row that starts with the prefix, or null. */
	private CharSequence row(String prefix) {
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = results().getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Each row is bound into a fresh holder of view type 0 instead of reading on-screen
			// children, so rows outside the visible area are checked too.
			RecyclerView.ViewHolder holder = adapter.createViewHolder(results(), 0);
			adapter.bindViewHolder(holder, i);
			CharSequence text = ((TextView) holder.itemView.findViewById(R.id.text)).getText();
			if (text.toString().startsWith(prefix))
				return text;
		}
		return null;
	}

	private List<String> suggestions() {
		SearchView searchView = panel.findViewById(R.id.sv);
		List<String> texts = new ArrayList<>();
		// With no adapter or cursor yet, the list stays empty and waitFor keeps polling.
		Cursor cursor = searchView.getSuggestionsAdapter() == null ? null : searchView.getSuggestionsAdapter().getCursor();
		if (cursor == null)
			return texts;
		int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		// moveToPosition returns false past the last row, which ends the loop.
		for (int i = 0; cursor.moveToPosition(i); i++)
			texts.add(cursor.getString(column));
		return texts;
	}
}
