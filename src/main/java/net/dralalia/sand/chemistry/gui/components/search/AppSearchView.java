/*
 * Wraps an AppCompat SearchView, which is inflated from a layout, and forwards listener and query
 * calls to it. Each constructor inflates its own layout, looks up the view with id sv and restyles
 * the inner text field when that field is present. init(activity) links the view to the activity's
 * searchable configuration and then calls switchMode, which picks the query hint from the mode
 * ModeHelper currently reports. The no-argument init only expands the view and enables the submit
 * button. switchMode can be called again later to refresh the hint.
 */
package net.dralalia.sand.chemistry.gui.components.search;

import android.app.SearchManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;

public class AppSearchView extends FrameLayout
{
	
	@NonNull
	private SearchView searchView;
	
	/**
	 * Constructor for code-created instances. The inflated layout must contain a SearchView with
	 * id sv, or the lookup returns null and the text-field lookup right after it throws.
	 */
	public AppSearchView(@NonNull Context context) {
		super(context);
		
		inflate(context, R.layout.app_search_view_layout, this);
		
		
		searchView = findViewById(R.id.sv);
		
		// The inner text field is found by AppCompat's own id. The null check skips styling if
		// that view is not found.
		final SearchView.SearchAutoComplete theTextArea = searchView.findViewById(R.id.search_src_text);
		if (theTextArea != null)
		{
			theTextArea.setTextAppearance(context, R.style.ToolbarTitleAppearance);
			theTextArea.setHintTextColor(ContextCompat.getColor(context, R.color.disabledTextColorM));
		}
	}
	
	/**
	 * Constructor used when the view is declared in XML. It inflates a different layout from the
	 * one-argument constructor, then applies the same text styling.
	 */
	public AppSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.app_search_view_layout_icon_removed, this);
		
		
		searchView = findViewById(R.id.sv);
		
		final SearchView.SearchAutoComplete theTextArea = searchView.findViewById(R.id.search_src_text);
		if (theTextArea != null)
		{
			theTextArea.setTextAppearance(context, R.style.ToolbarTitleAppearance);
			theTextArea.setHintTextColor(ContextCompat.getColor(context, R.color.disabledTextColorM));
		}
	}
	
	/**
	 * If SearchManager is unavailable, no searchable info is attached, but the view is still
	 * expanded and the hint is still set. switchMode runs last so the hint matches the current
	 * mode.
	 */
	public void init(@NonNull AppCompatActivity searchable) {
		final SearchManager searchManager = (SearchManager) searchable.getSystemService(Context.SEARCH_SERVICE);
		if (searchManager != null) searchView.setSearchableInfo(searchManager.getSearchableInfo(searchable.getComponentName()));
		
		searchView.setIconifiedByDefault(false); // Active search view
		searchView.setSubmitButtonEnabled(true);
		
		
		switchMode();
		
	}
	/**
	 * Variant without an activity: it attaches no searchable info and leaves the query hint
	 * untouched.
	 */
	public void init() {
		searchView.setIconifiedByDefault(false); // Active search view
		searchView.setSubmitButtonEnabled(true);
		
	}
	/**
	 * Only Mode.Type.Search gets the plain search hint; every other mode gets the reaction hint.
	 */
	public void switchMode() {
		final Mode.Type mode = ModeHelper.get().getType();
		if (mode == Mode.Type.Search)
		{
			searchView.setQueryHint(getContext().getString(R.string.search_hint));
		}
		else
		{
			searchView.setQueryHint(getContext().getString(R.string.search_hint_reaction));
		}
	}
	
	public void setOnSuggestionListener(@Nullable SearchView.OnSuggestionListener listener) {
		searchView.setOnSuggestionListener(listener);
	}
	public void setOnQueryTextFocusChangeListener(@Nullable View.OnFocusChangeListener listener) {
		searchView.setOnQueryTextFocusChangeListener(listener);
	}
	public void setOnQueryTextListener(@Nullable SearchView.OnQueryTextListener listener) {
		searchView.setOnQueryTextListener(listener);
	}
	public void setQuery(@Nullable CharSequence query, boolean submit) {
		searchView.setQuery(query, submit);
	}
	
	
	@Nullable
	public CursorAdapter getSuggestionsAdapter() {
		return searchView.getSuggestionsAdapter();
	}
	@NonNull
	public CharSequence getQuery() {
		return searchView.getQuery();
	}
	
	/**
	 * The voice button is found by AppCompat's id. GONE removes it from the layout instead of
	 * leaving an empty gap, and nothing happens if the button is not found.
	 */
	public void setMicVisible(boolean visible) {
		final ImageView voiceButton = searchView.findViewById(R.id.search_voice_btn);
		if (voiceButton != null) voiceButton.setVisibility(visible ? VISIBLE : GONE);
	}
}
