/*
 * Suggestion provider for the search box that picks its source from the current ModeHelper mode.
 * Glossary search fills rows from SearchProvider, formula search from ReactionSearchProcessor, and
 * other modes use the stored recent queries. onCreate sets both helpers, and query relies on
 * ModeHelper already holding a mode.
 */
package net.dralalia.sand.chemistry.gui.search;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.util.List;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.search.formula.ReactionSearchProcessor;
import net.dralalia.sand.chemistry.general.search.glossary.SearchProvider;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;

public class ResentSuggestions extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "net.dralalia.sand.chemistry.gui.search.ResentSuggestions";
    /**
     * Query-only mode: recent entries store the query text without a second line.
     */
    public static final int MODE = DATABASE_MODE_QUERIES;

    private SearchProvider provider = null;
    private ReactionSearchProcessor reactionSearch = null;

    /**
     * Column layout shared by both custom cursors; "_id" receives the row index.
     */
    private final static String[] columns =
            { "_id",
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_ICON_1,
                    SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
                    SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA };

    public ResentSuggestions() {
        // The base provider needs the authority and mode registered before it handles any query.
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public boolean onCreate() {
        // The glossary provider arrives through a callback, so provider can still be null when the
        // first query comes in.
        SearchProvider.create(getContext(), provider -> ResentSuggestions.this.provider = provider);
        reactionSearch = ReactionSearchProcessor.get(getContext());
        return super.onCreate();
    }

    @SuppressLint("Recycle")
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // get() must not be null here, or this call throws.
        if (ModeHelper.get().getType() == Mode.Type.Search) {
            return processGlossarySearchQuery(uri, projection, selection, selectionArgs, sortOrder);
        } else if (ModeHelper.get().getType() == Mode.Type.FormulaSearch){
            return processFormulaSearchQuery(selectionArgs);
        } else
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    private Cursor processGlossarySearchQuery(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // selectionArgs[0] holds the typed text. Without a provider or text, the recent-query
        // history is returned.
        if (provider != null && selectionArgs != null && selectionArgs.length > 0 && !selectionArgs[0].isEmpty()) {
            String query = selectionArgs[0];

            // Lowercases the query before matching, so "NaCl" is looked up as "nacl".
            List<String> names = provider.suggest(query.toLowerCase());
            if (!names.isEmpty()) {
                MatrixCursor cursor = new MatrixCursor(columns);
                // Each name fills both the display text and the intent extra, so picking a row
                // fires ACTION_SEARCH with that name.
                for (int index = 0; index < names.size(); index++)
                    cursor.addRow(new Object[]
                            { index,
                                    names.get(index),
                                    R.drawable.ic_search_24px,
                                    Intent.ACTION_SEARCH,
                                    names.get(index) });
                return cursor;
            }
            // With no match, null is returned rather than the recent-query history.
            return null;
        } else {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    private Cursor processFormulaSearchQuery(String[] selectionArgs) {
        // Receives the whole argument array and may return null, which the check below handles.
        List<CharSequence> names = reactionSearch.processQuery(selectionArgs);
        if (names != null && !names.isEmpty()) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int index = 0; index < names.size(); index++) {
                // Results are HTML strings; the parsed Spanned is used as both display text and
                // extra so the markup shows as styled text.
                Spanned name = HtmlCompat.fromHtml(names.get(index).toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                cursor.addRow(new Object[]
                        { index,
                                name,
                                R.drawable.ic_search_24px,
                                Intent.ACTION_SEARCH,
                                name });
            }
            return cursor;
        }
        // Returns null for no results, so no recent queries are offered in formula mode.
        return null;
    }
}
