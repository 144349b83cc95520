/*
 * Exercises the knowledge-base search under Robolectric, first end to end through MainActivity and
 * then directly against SearchProvider and the suggestions content provider. The end-to-end tests
 * share the activity and panel fields that openSearch fills, so each of them calls openSearch
 * before submit or any other helper that looks up views in the panel. submit drives the field as a
 * keyboard would and then polls with AppLauncher.waitFor until the panel shows the query and every
 * result row is laid out, so later assertions can read rows by position. The rule tests build
 * their own SearchProvider through its asynchronous create callback and compare id sets as sorted
 * TreeSets.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.general.search.glossary.SearchProvider;
import net.dralalia.sand.chemistry.general.search.glossary.SearchResult;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.SearchMode;
import net.dralalia.sand.chemistry.gui.search.ResentSuggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

import static org.robolectric.Shadows.shadowOf;

/**
 * Knowledge-base search: the jobs from the drawer, and the matching rules under them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SearchTest.SearchableFromManifest.class)
public class SearchTest {

	/**
	 * Appended to a query saved as recent; the tests expect a recent-query suggestion to end with
	 * it, so "fe density" plus MARKER is matched as a recent entry rather than as a plain term.
	 */
	private static final String MARKER = "\u200E";

	/**
	 * Robolectric's SearchManager knows no searchable activity; this one reads the activity's
	 * android.app.searchable meta-data from the manifest, as the platform does.
	 */
	@Implements(SearchManager.class)
	public static class SearchableFromManifest {
		/**
		 * Looks up the component's activity info with its meta-data, gets the parser for the
		 * searchable XML, and hands it to SearchableInfo's non-public getActivityMetaData factory
		 * by reflection. It returns null when the activity declares no searchable meta-data or is
		 * not in the package, leaving SearchView without a searchable configuration.
		 */
		@Implementation
		protected SearchableInfo getSearchableInfo(ComponentName component) {
			Context context = RuntimeEnvironment.getApplication();
			try {
				ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
				XmlPullParser xml = info.loadXmlMetaData(context.getPackageManager(), "android.app.searchable");
				if (xml == null) return null;
				return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
						ClassParameter.from(Context.class, context),
						ClassParameter.from(XmlPullParser.class, xml),
						ClassParameter.from(ComponentName.class, component));
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
	}

	/**
	 * Filled by openSearch; the helpers read every view through panel, so calling them first fails
	 * with a NullPointerException.
	 */
	private MainActivity activity;
	private View panel;

	// ---- jobs, through MainActivity --------------------------------------------------------

	@Test
	public void elementQueryOpensTheCardAndCloseReturnsToResults() {
		// "iron" must give exactly one row; its show_more opens the Element card, and closing the
		// card must return to Search mode with the panel visible and the same single result still
		// listed.
		openSearch();
		submit("iron");
		assertEquals(1, results().getAdapter().getItemCount());
		assertTrue(rowText(0).contains("Iron"));

		results().getChildAt(0).findViewById(R.id.show_more).performClick();
		View card = activity.findViewById(R.id.element_card_container);
		// Polled rather than asserted at once, so the check does not depend on when the work
		// started by the click completes.
		AppLauncher.waitFor(() -> card.getVisibility() == View.VISIBLE);
		assertEquals(Mode.Type.Element, ModeHelper.get().getType());

		card.findViewById(R.id.close).performClick();
		AppLauncher.waitFor(() -> card.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(Mode.Type.Search, ModeHelper.get().getType());
		assertEquals(1, results().getAdapter().getItemCount());
	}

	@Test
	public void propertyQueriesListCardsOrExplainWhyNot() {
		openSearch();
		// A symbol plus a property word gives one row naming the element and its value; the
		// element word may also come first, as in "iron melting point".
		submit("fe density");
		assertEquals(1, results().getAdapter().getItemCount());
		// The row text is the failure message, so a mismatch prints what was shown.
		assertTrue(rowText(0), rowText(0).contains("Density for Iron") && rowText(0).contains("7.86"));

		submit("iron melting point");
		assertTrue(rowText(0), rowText(0).contains("Melting point - 1811"));

		// A property word with no element gives the search_no_element subtitle, while a word
		// matching nothing gives search_refine.
		submit("density");
		assertNoResult(R.string.search_no_element);
		submit("xyzzy");
		assertNoResult(R.string.search_refine);
	}

	@Test
	public void typingSuggestsTermsAndRecentQueries() {
		openSearch();
		SearchView.SearchAutoComplete field = panel.findViewById(R.id.search_src_text);
		// One character at a time with an idle after each, so every text change is handled as it
		// would be from a keyboard before the next arrives.
		for (String typed : new String[]{"i", "ir", "iro"}) {
			field.setText(typed);
			AppLauncher.idle();
		}
		AppLauncher.waitFor(() -> suggestions().contains("iron"));
		assertTrue(field.isPopupShowing());

		// The submit collapses the field, so expandField reopens it; the submitted query should
		// then be offered back as a recent suggestion carrying MARKER.
		submit("fe density");
		expandField();
		AppLauncher.waitFor(() -> suggestions().contains("fe density" + MARKER));
	}

	@Test
	public void longPressSharesTheResultAsPlainText() {
		openSearch();
		submit("fe abundance");
		// The long press opens an action with it_share; the shared text must start with the
		// property and element label, write the power as "10^" with no markup left, and end with
		// the store short link.
		results().getChildAt(0).performLongClick();
		AppLauncher.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.it_share) != null);
		activity.getWindow().getDecorView().findViewById(R.id.it_share).performClick();

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Abundance for Iron, Fe:"));
		assertTrue(text, text.contains("10^") && !text.contains("<"));
		assertTrue(text, text.endsWith(activity.getString(R.string.play_short_link)));
	}

	@Test
	public void gatedPropertyOfALaterElementAsksForTheUpgrade() {
		openSearch();
		// "be hardness" is shown, while "fe hardness" yields no rows and opens the upgrade dialog
		// instead.
		submit("be hardness");
		assertEquals(1, results().getAdapter().getItemCount());

		submit("fe hardness");
		assertEquals(0, results().getAdapter().getItemCount());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((CheckBox) dialog.findViewById(R.id.blocked_never_show)).setChecked(true);
		dialog.dismiss();

		submit("fe hardness");
		assertEquals(activity.getString(R.string.blocked_content_text_short), ShadowToast.getTextOfLatestToast());
		// The latest dialog is still the one dismissed above, so no new dialog was made for the
		// repeat.
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		BillingClientHolder billing = BillingClientHolder.getInstance(activity);
		billing.setPurchased(Version.PREMIUM_SKU, true);
		// The finally resets the purchase even when an assertion fails, so later tests see the
		// unpurchased state.
		try {
			submit("fe hardness");
			assertEquals(1, results().getAdapter().getItemCount());
		} finally {
			billing.setPurchased(Version.PREMIUM_SKU, false);
		}
	}

	// ---- rules --------------------------------------------------------------------------------

	@Test
	public void elementsMatchExactlyOrByOneEditInTheName() {
		// Symbols and names both match, regardless of case; "oxigen" is one letter off its
		// element's name and still finds 8, while "oxigan", two letters off, finds nothing.
		SearchProvider provider = provider();
		assertEquals(ids(26), provider.match("fe").elementIds);
		assertEquals(ids(26), provider.match("iron").elementIds);
		assertEquals(ids(26), provider.match("Iron").elementIds);
		assertEquals(ids(8), provider.match("oxigen").elementIds);
		assertTrue(provider.match("oxigan").elementIds.isEmpty());
	}

	@Test
	public void propertyWordsMatchTagsByContainsOrSift4() {
		SearchProvider provider = provider();
		// "densty" matches no element but still reaches the density reference 15 by the fuzzy word
		// match; "point" finds 31 by containment and "electron" finds the three references 18 to
		// 20.
		SearchResult typo = provider.match("densty");
		assertTrue(typo.elementIds.isEmpty());
		assertEquals(ids(15), typo.referenceIds.keySet());
		assertEquals(ids(31), provider.match("point").referenceIds.keySet());
		assertEquals(ids(18, 19, 20), provider.match("electron").referenceIds.keySet());

		// The element word may come after the property words and is still taken as the element.
		SearchResult elementLast = provider.match("melting point iron");
		assertEquals(ids(26), elementLast.elementIds);
		assertEquals(ids(31), elementLast.referenceIds.keySet());

		// suggest completes a lone word to a term, but after an element word it completes only the
		// property, returned with SearchProvider.PREFIX in front.
		assertTrue(provider.suggest("iro").contains("iron"));
		assertEquals(Arrays.asList(SearchProvider.PREFIX + "density"), provider.suggest("iron dens"));
	}

	@Test
	public void suggestionProviderGivesTermsOrRecentQueries() {
		Context context = RuntimeEnvironment.getApplication();
		// The provider needs ModeHelper in Search mode; resetModes first drops modes left by
		// earlier tests, and init then set make it ready without an activity.
		AppLauncher.resetModes();
		ModeHelper.init(context);
		ModeHelper.set(new SearchMode());
		ContentResolver resolver = context.getContentResolver();
		// The standard suggest query path under ResentSuggestions' authority, queried below with
		// selection " ?" and the typed text as its only argument, as SearchManager does.
		Uri uri = Uri.parse("content://" + ResentSuggestions.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);

		// Retried until terms are available; "Iro" in capitals must still find "iron".
		AppLauncher.waitFor(() -> texts(resolver.query(uri, null, " ?", new String[]{"Iro"}, null)).contains("iron"));
		Cursor terms = resolver.query(uri, null, " ?", new String[]{"iro"}, null);
		assertTrue(terms.moveToFirst());
		// A term row carries the term as intent extra data with ACTION_SEARCH, so picking it runs
		// a search for that term, and shows the search icon.
		assertEquals("iron", terms.getString(terms.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)));
		assertEquals(Intent.ACTION_SEARCH, terms.getString(terms.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_ACTION)));
		assertEquals(R.drawable.ic_search_24px, terms.getInt(terms.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
		// No matching term gives a null cursor, not an empty one.
		assertNull(resolver.query(uri, null, " ?", new String[]{"xyzzy"}, null));

		// A saved recent query is offered for an empty argument, MARKER included.
		new SearchRecentSuggestions(context, ResentSuggestions.AUTHORITY, ResentSuggestions.MODE).saveRecentQuery("fe density" + MARKER, null);
		AppLauncher.waitFor(() -> texts(resolver.query(uri, null, " ?", new String[]{""}, null)).contains("fe density" + MARKER));
	}

	// ---- helpers ------------------------------------------------------------------------------

	/** Drawer -> knowledge-base search, then waits for the open field and the loaded index. */
	private void openSearch() {
		// Starts and focuses a new activity, then picks the search item from the drawer.
		activity = AppLauncher.focus(AppLauncher.start());
		panel = activity.findViewById(R.id.kb_search);
		AppLauncher.pickDrawerItem(activity, R.id.action_kb_search);
		// Besides the open, focused field, waits for searchHelper's private provider to be set, so
		// the index is loaded before any submit.
		AppLauncher.waitFor(() -> panel.getVisibility() == View.VISIBLE && field() != null && field().getAlpha() == 1f && field().hasFocus()
				&& ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "searchHelper"), "provider") != null);
		assertEquals(activity.getString(R.string.search_default_element), ((TextView) panel.findViewById(R.id.sl_name)).getText().toString());
	}

	/** The search field (AppSearchView), made on the panel's first expansion. */
	private View field() {
		View sv = panel.findViewById(R.id.sv);
		return sv == null ? null : (View) sv.getParent();
	}

	private void expandField() {
		// A collapsed field has alpha 0; tapping the search image expands and focuses it, and an
		// already open field is left as it is.
		if (field().getAlpha() == 0f) {
			panel.findViewById(R.id.sl_search_image).performClick();
			AppLauncher.waitFor(() -> field().getAlpha() == 1f && field().hasFocus());
		}
	}

	/** Types the query and presses the keyboard's search key; waits until it has been handled. */
	private void submit(String query) {
		expandField();
		SearchView.SearchAutoComplete text = panel.findViewById(R.id.search_src_text);
		text.setText(query);
		// Fires the keyboard's search action directly on the text view.
		text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The result is made once the keyboard reports itself hidden, which is posted.
		AppLauncher.idle();
		TextView name = panel.findViewById(R.id.sl_name);
		// The panel name taking the query shows the search ran.
		AppLauncher.waitFor(() -> query.equals(name.getText().toString()));
		// Waits until every adapter item is laid out as a child, so getChildAt positions match
		// adapter positions, and until the field is collapsed and unfocused, the state expandField
		// expects next.
		AppLauncher.waitFor(() -> results().getAdapter().getItemCount() == results().getChildCount()
				&& field().getAlpha() == 0f && !field().hasFocus());
	}

	private RecyclerView results() {
		return panel.findViewById(R.id.sr_container);
	}

	private String rowText(int position) {
		// Reads a laid-out child, so position must be one that submit waited for.
		return ((TextView) results().getChildAt(position).findViewById(R.id.text)).getText().toString();
	}

	private void assertNoResult(int subtitle) {
		View noResult = panel.findViewById(R.id.no_result);
		assertEquals(View.VISIBLE, noResult.getVisibility());
		assertEquals(0, results().getAdapter().getItemCount());
		assertEquals(activity.getString(subtitle), ((TextView) noResult.findViewById(R.id.no_result_subtitle)).getText().toString());
	}

	private List<String> suggestions() {
		SearchView searchView = panel.findViewById(R.id.sv);
		// There is no adapter until the first suggestion query, so an empty list keeps waitFor
		// polling.
		return searchView.getSuggestionsAdapter() == null ? new ArrayList<>() : texts(searchView.getSuggestionsAdapter().getCursor());
	}

	private static List<String> texts(Cursor cursor) {
		List<String> texts = new ArrayList<>();
		if (cursor == null) return texts;
		int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		// moveToPosition returns false past the last row, ending the loop; an empty cursor yields
		// an empty list.
		for (int i = 0; cursor.moveToPosition(i); i++) texts.add(cursor.getString(column));
		return texts;
	}

	private static SearchProvider provider() {
		SearchProvider[] holder = new SearchProvider[1];
		// The one-element array lets the lambda store the provider; waitFor polls until the
		// callback has run.
		SearchProvider.create(RuntimeEnvironment.getApplication(), p -> holder[0] = p);
		AppLauncher.waitFor(() -> holder[0] != null);
		return holder[0];
	}

	private static TreeSet<Integer> ids(Integer... ids) {
		// Set equality compares elements, so the expected TreeSet equals any Set with the same
		// ids, and on failure the ids print in ascending order.
		return new TreeSet<>(Arrays.asList(ids));
	}
}
