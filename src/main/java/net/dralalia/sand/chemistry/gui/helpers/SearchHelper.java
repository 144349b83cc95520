/*
 * Drives the main activity's slide-up search panel, which runs either a glossary search over
 * elements and references or a reaction formula search, depending on the mode that ModeHelper
 * reports. set() calls show(), which requests a SearchProvider through a callback and animates the
 * panel in; if the results list is empty, update() then expands the lazily created AppSearchView.
 * A submitted query collapses the field and waits for the soft keyboard to close, then fills the
 * adapter through processQuerySubmitDictionary or processQuerySubmitReaction. Long-clicking a
 * result stores it and opens an action mode whose share item sends it as text or as an image.
 * hide() clears the adapter, calls ModeHelper.pop and executes the mode ModeHelper then holds.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchParams;
import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchProcessor;
import net.dralalia.sand.chemistry.general.search.glossary.SearchProvider;
import net.dralalia.sand.chemistry.general.search.glossary.SearchResult;
import net.dralalia.sand.chemistry.general.search.glossary.SearchResultToString;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.background.ClearToolbarBackground;
import net.dralalia.sand.chemistry.gui.background.ToolbarBackground;
import net.dralalia.sand.chemistry.gui.components.search.AppSearchView;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.adapter.ReactionSearchResultAdapter;
import net.dralalia.sand.chemistry.gui.helpers.adapter.SearchResultAdapter;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementCardMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.utils.KeyboardUtils;
import net.dralalia.sand.chemistry.gui.utils.TextToImageTool;

/**
 * Serves as the click and long-click listener for both result adapters and as the callback of the
 * share action mode, so every result interaction comes back to this one instance.
 */
public class SearchHelper implements SearchResultAdapter.OnSearchResultItemLongClickListener,
                                     SearchResultAdapter.OnSearchResultElementItemClickListener,
		                             ReactionSearchResultAdapter.OnSearchResultItemLongClickListener,
                                     ActionMode.Callback
{
	/**
	 * onSuggestionClick uses this single-character suffix to tell saved recent queries apart from
	 * other suggestions, and strips exactly one character before resubmitting.
	 */
	private final static String MARKER = "\u200E"; // \u200E must be added to the end of recent suggestion

	/**
	 * Root panel; its GONE or VISIBLE state is what set() and hideIfVisible() test to decide
	 * whether to act.
	 */
	private View main;
	private View container;
	private View close;
	private RecyclerView results;
	private View filter;
	private View noResult;

	private MainActivity context;
	private SearchProvider provider;

	private AppSearchView searchView = null;
	private ActionMode actionMode = null;
	/**
	 * Element id and reference id of the long-clicked glossary row, held until onShare or
	 * onDestroyActionMode clears it.
	 */
	private Pair<Integer, Integer> sharedData = null;
	/**
	 * Long-clicked reaction text; onShare only uses it when it is a SpannableStringBuilder.
	 */
	private CharSequence sharedReaction = null;
	/**
	 * Last submitted reaction query, so that a filter change can rerun it; an empty value means
	 * there is nothing to rerun.
	 */
	private String lastReactionSearch = "";
	/**
	 * Registered by the close button while the field has focus: once the keyboard reports hidden,
	 * it hides the panel and unregisters itself so it fires only once.
	 */
	private final KeyboardUtils.SoftKeyboardToggleListener kbListener = new KeyboardUtils.SoftKeyboardToggleListener() {
		@Override
		public void onToggleSoftKeyboard(boolean isVisible) {
			if (!isVisible) {
				hide();
				KeyboardUtils.removeKeyboardToggleListener(kbListener);
			}
		}
	};
	private PopupMenu filterMenu;
	/**
	 * Kept up to date by the query focus listener; the close button reads it to choose between
	 * dismissing the keyboard first and hiding at once.
	 */
	private boolean searchInFocus = false;

	/**
	 * Must run before any other method, because every view field and the filter menu are only
	 * assigned here. The panel starts with a SearchResultAdapter; checkAndClearAdapter later swaps
	 * it for one that matches the mode.
	 */
	public void create(@NonNull MainActivity context)
	{
		this.context = context;
		main = context.findViewById(R.id.kb_search);
		container = main.findViewById(R.id.sl_container);
		close = main.findViewById(R.id.sl_close);
		filter = main.findViewById(R.id.sl_filter);
		filter.setOnClickListener(view -> showFilterMenu());
		// Wrapping the context in the MenuPopup style makes the filter popup use that theme
		// instead of the activity's.
		ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.MenuPopup);
		filterMenu = new PopupMenu(wrapper, filter);

		filterMenu.getMenuInflater().inflate(R.menu.search_filter_menu, filterMenu.getMenu());
		filterMenu.setOnMenuItemClickListener(this::processFiltering);
		noResult = main.findViewById(R.id.no_result);

		main.findViewById(R.id.sl_header).setBackground(new ShapeDrawable(new ToolbarBackground(context)));
		container.setBackground(new ShapeDrawable(new ClearToolbarBackground(context)));

		// With focus in the field, clearing focus closes the keyboard and kbListener hides the
		// panel afterwards; without focus the panel hides at once.
		close.setOnClickListener(view -> {
			if (searchInFocus) {
				KeyboardUtils.addKeyboardToggleListener(context, kbListener);
				searchView.clearFocus();
			} else
				hide();
		});
		results = main.findViewById(R.id.sr_container);
		results.setLayoutManager(new LinearLayoutManager(context));
		results.setAdapter(new SearchResultAdapter(this, this));
		results.setItemAnimator(new DefaultItemAnimator());
		// Tapping either the search icon or the name label toggles the query field.
		container.findViewById(R.id.sl_search_image).setOnClickListener(view -> toggleSearch());
		container.findViewById(R.id.sl_name).setOnClickListener(view -> toggleSearch());
	}

	/**
	 * Acts only while the panel is GONE, so repeated calls do not restart the show animation.
	 * Search mode gets the element hint with no filter button; any other mode gets the reaction
	 * hint and the filter button.
	 */
	public void set() {
		if (main.getVisibility() == View.GONE) {
			show();
			if (ModeHelper.get().getType() == Mode.Type.Search) {
				setName(context.getString(R.string.search_default_element));
				filter.setVisibility(View.GONE);
			} else {
				setName(context.getString(R.string.search_default_reaction));
				filter.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hideIfVisible() {
		if (main.getVisibility() == View.VISIBLE) {
			// The action mode is finished first so its contextual bar does not stay open after the
			// panel is gone.
			if (actionMode != null) {
				actionMode.finish();
				actionMode = null;
			}
			hide();
		}
	}

	/**
	 * Passing true submits, which reaches onQueryTextSubmit; searchView is null until
	 * setupSearchView has run.
	 */
	public void submitQuery(String query) {
		searchView.setQuery(query, true);
	}

	public void setQuery(String query) {
		// Adds a trailing space and does not submit, leaving the text in the field for further
		// typing.
		searchView.setQuery(query + " ", false);
	}

	private void show()
	{
		AnimatorSet set = new AnimatorSet();
		// The provider arrives through a callback, so it may still be null when a query is
		// submitted; processQuerySubmitDictionary then shows the no-result view.
		SearchProvider.create(context, p -> {
			provider = p;
		});
		// Over 150 ms the close icon fades in while turning from 0 to 90 degrees, and the
		// container slides from the panel's bottom edge (Y equal to the panel height) up to 0.
		set.playTogether(ObjectAnimator.ofFloat(close, View.ALPHA, 0f, 1f),
		                 ObjectAnimator.ofFloat(close, View.ROTATION, 0f, 90f),
		                 ObjectAnimator.ofFloat(container, View.Y, main.getHeight(), 0f));
		set.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				super.onAnimationStart(animation);
				// A hardware layer is used only for the animation and is reset to none at the end.
				main.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				main.setVisibility(View.VISIBLE);
				// Places the container below the panel before the first frame so it does not show
				// in its final position first.
				container.setY(main.getHeight());
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationStart(animation);
				main.setLayerType(View.LAYER_TYPE_NONE, null);
				// Deciding whether to open the query field waits until the panel is fully in
				// place.
				update();
			}
		});
		set.setDuration(150);
		set.start();
	}

	/**
	 * Both hint views fade in over 150 ms from alpha 0 and differ only in the subtitle text.
	 */
	private void showNoResult() {
		noResult.setAlpha(0f);
		((TextView)noResult.findViewById(R.id.no_result_subtitle)).setText(R.string.search_refine);
		noResult.setVisibility(View.VISIBLE);
		noResult.animate().alpha(1).setDuration(150);
	}

	private void showSpecifyElement() {
		noResult.setAlpha(0f);
		((TextView)noResult.findViewById(R.id.no_result_subtitle)).setText(R.string.search_no_element);
		noResult.setVisibility(View.VISIBLE);
		noResult.animate().alpha(1).setDuration(150);
	}

	private void hide()
	{
		// Dropping the provider makes dictionary searches report no result until the next show()
		// loads a new one.
		provider = null;
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(close, View.ALPHA, 1f, 0f),
		                 ObjectAnimator.ofFloat(close, View.ROTATION, 0f, -90f),
		                 ObjectAnimator.ofFloat(container, View.Y, 0f, main.getHeight()));
		set.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				// An expanded field (alpha 1) means expandSearch pushed the results down by the
				// field height, so they are moved back up to keep the next expansion starting from
				// the base position.
				if (searchView != null && searchView.getAlpha() == 1f)
					results.setY(results.getY() - searchView.getHeight());
				noResult.setVisibility(View.GONE);
				main.setVisibility(View.GONE);
				// The adapter is reset for the current mode before the mode changes, then
				// ModeHelper is popped and executed.
				checkAndClearAdapter();
				ModeHelper.pop();
				ModeHelper.execute(context);
			}
		});
		set.setDuration(150);
		set.start();
	}

	/**
	 * Opens the query field only when there are no results, so reopening over earlier results
	 * shows them without the field.
	 */
	private void update()
	{
		RecyclerView.Adapter adapter = results.getAdapter();
		if (adapter == null || adapter.getItemCount() == 0)
			expandSearch();
	}

	private void expandSearch() {
		// setupSearchView either creates the field or switches its mode, and the query is cleared
		// before the field fades in.
		setupSearchView();
		searchView.setQuery("", false);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(searchView, View.ALPHA, 0f, 1f),
		                 ObjectAnimator.ofFloat(results, View.Y, results.getY(), results.getY() + searchView.getLayoutParams().height));
		set.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				super.onAnimationStart(animation);
				main.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationStart(animation);
				main.setLayerType(View.LAYER_TYPE_NONE, null);
				// Focus is requested 30 ms after the animation ends; the focus listener then shows
				// the keyboard.
				main.postDelayed(() -> searchView.requestFocus(), 30);
			}
		});
		set.setDuration(150);
		set.start();
	}

	/**
	 * Mirrors expandSearch: the field fades out, the results move up by the same height, and focus
	 * is cleared 30 ms after the end.
	 */
	private void collapseSearch() {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(searchView, View.ALPHA, 1f, 0f),
		                 ObjectAnimator.ofFloat(results, View.Y, results.getY(), results.getY() - searchView.getLayoutParams().height));
		set.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				super.onAnimationStart(animation);
				main.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationStart(animation);
				main.setLayerType(View.LAYER_TYPE_NONE, null);
				main.postDelayed(() -> searchView.clearFocus(), 30);
			}
		});
		set.setDuration(150);
		set.start();
	}

	private void toggleSearch() {
		// Alpha serves as the state: a missing field or alpha 0 means collapsed, and any other
		// value, mid-animation included, leads to collapsing.
		if (searchView == null || searchView.getAlpha() == 0f) {
			expandSearch();
		} else {
			collapseSearch();
		}
	}

	private void showInputMethod(@NonNull View view) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The system service can be null, in which case the keyboard is not requested.
		if (imm != null) {
			imm.showSoftInput(view, 0);
		}
	}

	/**
	 * Makes the adapter type match the mode, SearchResultAdapter for Search and
	 * ReactionSearchResultAdapter otherwise, clearing an adapter of the right type and replacing
	 * one of the wrong type. It runs before each search and on hide.
	 */
	private void checkAndClearAdapter() {
		RecyclerView.Adapter adapter = results.getAdapter();
		if (ModeHelper.get().getType() == Mode.Type.Search) {
			if (adapter instanceof SearchResultAdapter) {
				((SearchResultAdapter)adapter).clear();
			} else {
				results.setAdapter(new SearchResultAdapter(this, this));
			}
		} else {
			if (adapter instanceof ReactionSearchResultAdapter) {
				((ReactionSearchResultAdapter)adapter).clear();
			} else {
				results.setAdapter(new ReactionSearchResultAdapter(this));
			}
		}
	}

	/**
	 * Handles four cases from provider.match: element and reference ids give one row per pair,
	 * element ids only give one row per element with no reference, reference ids only ask for an
	 * element, and nothing gives the no-result hint. Nothing happens unless the adapter is a
	 * SearchResultAdapter.
	 */
	private void processQuerySubmitDictionary(final String query) {
		final RecyclerView.Adapter adapter = results.getAdapter();
		if (adapter instanceof SearchResultAdapter) {
			if (provider == null || query == null || query.isEmpty()) {
				showNoResult();
				return;
			}
			SearchResult result = provider.match(query);
			// The authority and mode 1 passed here must match the configuration of the
			// recent-suggestions provider, or the save is not read back.
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context,
					"net.dralalia.sand.chemistry.gui.search.ResentSuggestions", 1);
			if (!result.elementIds.isEmpty() && !result.referenceIds.isEmpty()) {
				// Upgraded users get the full cross product: 2 reference ids and 3 element ids
				// give 6 rows.
				if (Version.isUpgraded(context)) {
					for (Integer referenceId : result.referenceIds.keySet()) {
						for (Integer elementId : result.elementIds) {
							((SearchResultAdapter)adapter).add(elementId, referenceId, null);
						}
					}
				} else {
					// Without an upgrade, rows for the six listed reference ids are added only for
					// element ids up to 10. For reference 16, element 12 is skipped and the flag
					// is set, while a reference outside the list adds element 12 normally; the
					// dialog opens once, after both loops.
					boolean isElementBlocked = false;
					for (Integer referenceId : result.referenceIds.keySet()) {
						for (Integer elementId : result.elementIds) {
							if (referenceId == 16 || referenceId == 18 ||
									referenceId == 23 || referenceId == 25 ||
									referenceId == 28 || referenceId == 32) {
								if (elementId <= 10) {
									((SearchResultAdapter)adapter).add(elementId, referenceId, null);
								}
								else
									isElementBlocked = true;
							}
							else {
								((SearchResultAdapter)adapter).add(elementId, referenceId, null);
							}
						}
					}
					if (isElementBlocked)
						BlockedContentHelper.launchReferenceDialog(context);
				}
				// Only queries that matched both kinds of id are saved, lowercased, trimmed and
				// marked so a later click resubmits them.
				suggestions.saveRecentQuery(query.toLowerCase().trim() + MARKER, null);
			} else if (!result.elementIds.isEmpty()) {
				// Null element ids are skipped, and these rows carry no reference id.
				for (Integer element : result.elementIds) {
					if (element != null)
						((SearchResultAdapter) adapter).add(element, null, null);
				}
			} else if (!result.referenceIds.isEmpty()) {
				showSpecifyElement();
			} else {
				showNoResult();
			}
		}
	}

	private void processQuerySubmitReaction(@NonNull String query) {
		// Stored before searching so that processFiltering can rerun it with new filter settings.
		lastReactionSearch = query;
		int counter = 0;
		final ReactionSearchProcessor processor = ReactionSearchProcessor.get(context);
		// Only the text before the first "=" is searched: "H2 + O2 = H2O" passes "H2 + O2 ". split
		// always yields element 0, so a query with no "=" is passed whole.
		final List<CharSequence> result = processor.getQueryResult(context, query.split("=", -1)[0]);
		if (result.isEmpty())
			showNoResult();
		else {
			final RecyclerView.Adapter adapter = results.getAdapter();
			if (adapter instanceof ReactionSearchResultAdapter) {
				// Without an upgrade the loop adds rows until two have been added, then opens the
				// dialog and stops; a single result adds one row and no dialog.
				if (!Version.isUpgraded(context)) {
					for (CharSequence line : result) {
						((ReactionSearchResultAdapter)adapter).add(line);
						counter++;
						if (counter >= 2) {
							BlockedContentHelper.launchSearchDialog(context);
							break;
						}
					}
				} else {
					for (CharSequence line : result)
						((ReactionSearchResultAdapter)adapter).add(line);
				}
			}
		}
	}

	private void setName(CharSequence name)
	{
		AppCompatTextView searchName = container.findViewById(R.id.sl_name);
		searchName.setText(name);
	}

	/**
	 * Sets the checks from the shared ReactionSearchParams before showing, with reactants taking
	 * precedence over products and "everywhere" used when neither is set.
	 */
	private void showFilterMenu() {
		final ReactionSearchParams params = ReactionSearchParams.getInstance();
		if (params.isInReactants())
			filterMenu.getMenu().findItem(R.id.action_search_in_reactants).setChecked(true);
		else if (params.isInProducts())
			filterMenu.getMenu().findItem(R.id.action_search_in_products).setChecked(true);
		else
			filterMenu.getMenu().findItem(R.id.action_search_everywhere).setChecked(true);
		filterMenu.getMenu().findItem(R.id.action_search_case_sensitive).setChecked(params.isCaseSensitive());
		filterMenu.show();
	}

	private boolean processFiltering(@NonNull MenuItem item) {
		final ReactionSearchParams params = ReactionSearchParams.getInstance();
		// The stale no-result hint is hidden before any rerun, which shows it again if the new
		// search is empty.
		noResult.setVisibility(View.GONE);
		switch (item.getItemId()) {
			case R.id.action_search_in_reactants:
				params.setInReactants(true);
				params.setInProducts(false);
				if (!lastReactionSearch.isEmpty()) {
					checkAndClearAdapter();
					processQuerySubmitReaction(lastReactionSearch);
				}
				break;
			case R.id.action_search_in_products:
				params.setInProducts(true);
				params.setInReactants(false);
				if (!lastReactionSearch.isEmpty()) {
					checkAndClearAdapter();
					processQuerySubmitReaction(lastReactionSearch);
				}
				break;
			case R.id.action_search_everywhere:
				params.setInReactants(false);
				params.setInProducts(false);
				if (!lastReactionSearch.isEmpty()) {
					checkAndClearAdapter();
					processQuerySubmitReaction(lastReactionSearch);
				}
				break;
			case R.id.action_search_case_sensitive:
				// isChecked is still the state before this click, so negating it toggles case
				// sensitivity.
				params.setCaseSensitive(!item.isChecked());
				if (!lastReactionSearch.isEmpty()) {
					checkAndClearAdapter();
					processQuerySubmitReaction(lastReactionSearch);
				}
				break;
		}
		// Returning true marks every click as handled, including ids not listed.
		return true;
	}

	private void setupSearchView() {
		// The field is created only once; later calls just switch it to the current mode.
		if (searchView != null) {
			searchView.switchMode();
			return;
		}

		searchView = new AppSearchView(context);

		// The field copies the placeholder's position and size and starts invisible, so
		// expandSearch can fade it in.
		View expandedPlaceholder = container.findViewById(R.id.sv_expanded_placeholder);
		searchView.setX(expandedPlaceholder.getX());
		searchView.setY(expandedPlaceholder.getY());
		searchView.setAlpha(0f);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expandedPlaceholder.getWidth(), expandedPlaceholder.getHeight());
		((ViewGroup)container).addView(searchView, layoutParams);
		searchView.init(context);

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(final String query) {
				// The adapter is cleared and the field collapsed at once, but the search waits for
				// the keyboard to close, through a one-shot listener that removes itself.
				checkAndClearAdapter();
				collapseSearch();
				KeyboardUtils.addKeyboardToggleListener(context, new KeyboardUtils.SoftKeyboardToggleListener() {
					@Override
					public void onToggleSoftKeyboard(boolean isVisible) {
						if (!isVisible) {
							// In Search mode the panel label also shows the submitted query.
							if (ModeHelper.get().getType() == Mode.Type.Search) {
								setName(query);
								processQuerySubmitDictionary(query);
							} else {
								processQuerySubmitReaction(query);
							}
							KeyboardUtils.removeKeyboardToggleListener(this);
						}
					}
				});
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return true;
			}
		});

		// Gaining focus hides the no-result hint and shows the keyboard for the focused child 30
		// ms later; the flag follows every focus change.
		searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				noResult.setVisibility(View.GONE);
				container.postDelayed(() -> {
					showInputMethod(view.findFocus());
				}, 30);
			}
			searchInFocus = hasFocus;
		});

		searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
			@Override
			public boolean onSuggestionSelect(int position) {
				return false;
			}

			// Handles three kinds of suggestion. One starting with "  ... " replaces the last word
			// of the query and submits, so "iron ox" with "  ... oxide" submits "iron oxide". One
			// ending with MARKER is a saved query, submitted without its marker. Any other is
			// inserted with a trailing space and not submitted.
			@Override
			public boolean onSuggestionClick(int position) {
				CursorAdapter adapter = searchView.getSuggestionsAdapter();
				if (adapter != null) {
					Cursor cursor = adapter.getCursor();
					if (cursor != null) {
						cursor.moveToPosition(position);
						String suggestion = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
						if (suggestion != null) {
							if (suggestion.startsWith("  ... ")) {
								String[] qq = searchView.getQuery().toString().split(" ");
								StringBuilder new_q = new StringBuilder();
								for (int i = 0; i < qq.length - 1; i++) {
									new_q.append(qq[i]).append(" ");
								}
								new_q.append(suggestion.replace("  ... ", ""));
								searchView.setQuery(new_q.toString(), true);
							} else if (suggestion.endsWith(MARKER)) {
								searchView.setQuery(suggestion.substring(0, suggestion.length() - 1), true);
							} else {
								searchView.setQuery(suggestion + " ", false);
							}
						}
					}
				} else {
					// No suggestions adapter returns false and leaves the click to the default
					// handling; a null cursor still counts as handled.
					return false;
				}
				return true;
			}
		});

	}

	/**
	 * A stored glossary pair is shared as plain text with the sub, small and i tags removed and
	 * the sign string appended, sent straight as ACTION_SEND. Otherwise a stored reaction has its
	 * colour spans removed, is rendered to a PNG uri and sent through a chooser, and is skipped
	 * when no uri is produced. Each branch clears the item it used.
	 */
	private void onShare() {
		String text = null;
		if (sharedData != null && sharedData.first != null && sharedData.second != null) {
			text = SearchResultToString.searchToString(context, sharedData.first, sharedData.second);
			text = text.replaceAll("<sub>|<small>|</sub>|</small>|<i>|</i>", "");
			text += "\n\n" + SearchResultToString.buildSignString(context);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setType("text/plain");
			context.startActivity(intent);
			sharedData = null;
		} else if (sharedReaction instanceof  SpannableStringBuilder) {
			for (ForegroundColorSpan span : ((SpannableStringBuilder)sharedReaction).getSpans(0, sharedReaction.length(), ForegroundColorSpan.class)) {
				((SpannableStringBuilder)sharedReaction).removeSpan(span);
			}
			Uri uri = TextToImageTool.saveAndBuildUri(context, sharedReaction);
			if (uri != null) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_TEXT, SearchResultToString.buildSignString(context));
				context.startActivity(Intent.createChooser(intent, ""));
			}
			sharedReaction = null;
		}
	}

	@Override
	public void onSearchResultItemLongClick(Integer elementId, Integer referenceId) {
		// Only rows with both ids can be shared, so element-only rows start no action mode.
		if (elementId != null && referenceId != null) {
			sharedData = new Pair<>(elementId, referenceId);
			actionMode = context.startSupportActionMode(this);
		}
	}

	@Override
	public void onSearchResultItemLongClick(CharSequence formula) {
		if (formula != null) {
			sharedReaction = formula;
			actionMode = context.startSupportActionMode(this);
		}
	}

	@Override
	public void onSearchResultElementItemClick(Integer elementId) {
		if (elementId != null) {
			ModeHelper.set(new ElementCardMode(elementId));
			ModeHelper.execute(context);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.isotope_table_context_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False means the menu inflated in onCreateActionMode is never changed afterwards.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		int id = item.getItemId();
		// Only the share item is handled; finishing the mode after sharing ends up in
		// onDestroyActionMode.
		if (id == R.id.it_share) {
			onShare();
			mode.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Resets the stored mode and glossary pair only while actionMode is still set.
		if (actionMode != null) {
			actionMode = null;
			sharedData = null;
		}
	}
}
