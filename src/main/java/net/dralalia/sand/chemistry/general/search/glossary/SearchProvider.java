/*
 * Combines ElementIndex and ReferenceIndex behind one query interface and builds both off the main
 * thread. create runs an AsyncTask whose background step constructs the provider and initialises
 * both indexes, then hands it to the listener in onPostExecute. match and suggest split the query
 * on commas and spaces: if the first word names an element, the remaining words are treated as
 * reference terms, otherwise the last word is tried as the element and the words before it as the
 * reference text.
 */
package net.dralalia.sand.chemistry.general.search.glossary;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class SearchProvider {

    /**
     * Prepended to suggestions that complete the second part of a multi-word query.
     */
    public static final String PREFIX = "  ... ";

    private ElementIndex elementIndex = new ElementIndex();
    private ReferenceIndex referenceIndex = new ReferenceIndex();

    private SearchProvider() {
    }

    public SearchResult match(String what) {
        SearchResult result = new SearchResult();

        // Each comma or space is a separator, so "iron, density" splits into "iron", "" and
        // "density"; the empty part is later absorbed by trim on the rejoined text.
        String[] parts = what.trim().split("[, ]");
        // An empty query yields one empty part; if no element matches it, every tag matches, since
        // any string contains the empty string.
        if (parts.length == 1) {
            result.elementIds = elementIndex.match(parts[0]);
            if (result.elementIds.isEmpty()) {
                result.referenceIds = referenceIndex.match(parts[0]);
            }
        } else if (parts.length > 0) {
            result.elementIds = elementIndex.match(parts[0]);
            if (result.elementIds.isEmpty()) {
                // Reached when the first word names no element: the last word becomes the element
                // and the words before it, rejoined with spaces, become the reference text.
                result.elementIds = elementIndex.match(parts[parts.length - 1]);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < parts.length - 1; i++) {
                    builder.append(parts[i]);
                    builder.append(" ");
                }
                result.referenceIds = referenceIndex.match(builder.toString().trim());
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < parts.length; i++) {
                    builder.append(parts[i]);
                    builder.append(" ");
                }
                result.referenceIds = referenceIndex.match(builder.toString().trim());
            }
        }
        return result;
    }

    public List<String> suggest(String what) {
        List<String> result = new ArrayList<>();
        String[] parts = what.trim().split("[, ]");
        if (parts.length == 1) {
            result.addAll(elementIndex.suggest(parts[0], false));
            if (result.isEmpty()) {
                result.addAll(referenceIndex.suggest(parts[0], false));
            }
        } else if (parts.length > 0) {
            // The first word's element suggestions are built only to test whether it names an
            // element; the suggestions themselves come from the last word.
            if (elementIndex.suggest(parts[0], false).size() == 0) {
                result.addAll(elementIndex.suggest(parts[parts.length - 1], true));
            } else {
                result.addAll(referenceIndex.suggest(parts[parts.length - 1], true));
            }
        }
        return result;
    }

    public static void create(Context context, InitCompleteListener listener) {
        Initiator initiator = new Initiator();
        DataHolder holder = new DataHolder(context, listener);
        initiator.execute(holder);
    }

    private static class Initiator extends AsyncTask<DataHolder, Void, DataHolder> {

        @Override
        protected DataHolder doInBackground(DataHolder... holders) {
            DataHolder holder = holders[0];
            // The private constructor means providers come only from this background step, and
            // both indexes are initialised before the listener sees the provider.
            holder.result = new SearchProvider();
            holder.result.elementIndex.init(holder.context);
            holder.result.referenceIndex.init(holder.context);
            return holder;
        }

        @Override
        protected void onPostExecute(DataHolder holder) {
            super.onPostExecute(holder);
            // Guards against a missing listener; the callback runs after doInBackground has
            // returned the filled holder.
            if (holder != null && holder.listener != null) {
                holder.listener.onInitComplete(holder.result);
            }
        }
    }

    /**
     * Carries the context and listener into the background task and the built provider back out.
     */
    private static class DataHolder {

        private final Context context;
        private final InitCompleteListener listener;
        private SearchProvider result;

        DataHolder(Context context, InitCompleteListener listener) {
            this.context = context;
            this.listener = listener;
        }
    }

    public interface InitCompleteListener {
        void onInitComplete(SearchProvider provider);
    }
}
