/*
 * Shows search results of three row kinds in a RecyclerView, and each row is described by up to
 * three nullable integer ids. getItemViewType picks the kind from the ids that are present,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the text through
 * SearchResultToString or an HTML string resource. Each bound row keeps its Item as the view tag,
 * and the click handlers read that tag to report ids to the listeners given at construction.
 */
package net.dralalia.sand.chemistry.gui.helpers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.search.glossary.SearchResultToString;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSearchResultItemLongClickListener {
        void onSearchResultItemLongClick(@Nullable final Integer elementId,
                                         @Nullable final Integer referenceId);
    }

    public interface OnSearchResultElementItemClickListener {
        void onSearchResultElementItemClick(@Nullable final Integer elementId);
    }

    /**
     * Holds the nullable ids of one row; definitionId is read only for reference rows, where it is
     * used as a string resource id.
     */
    private class Item {

        @Nullable final Integer elementId;
        @Nullable final Integer referenceId;
        @Nullable final Integer definitionId;

        Item(@Nullable final Integer elementId,
             @Nullable final Integer referenceId,
             @Nullable final Integer definitionId) {
            this.elementId = elementId;
            this.referenceId = referenceId;
            this.definitionId = definitionId;
        }
    }

    /**
     * These are the view type codes returned by getItemViewType; -1 marks a row that has neither
     * an element id nor a reference id.
     */
    private static final int SIMPLE = 0;
    private static final int ELEMENT = 1;
    private static final int REFERENCE = 2;

    private final OnSearchResultItemLongClickListener longClickListener;
    private final OnSearchResultElementItemClickListener clickListener;
    /**
     * Rows of this adapter instance; clear or add changes only what this instance reports.
     */
    private final List<Item> data = new ArrayList<>();

    public SearchResultAdapter(@Nullable final OnSearchResultItemLongClickListener longClickListener,
                               @Nullable final OnSearchResultElementItemClickListener clickListener) {
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
    }

    public void add(@Nullable final Integer elementId,
                    @Nullable final Integer referenceId,
                    @Nullable final Integer definitionId) {
        data.add(new Item(elementId, referenceId, definitionId));
        // The appended row is last, so it is reported at index size minus one.
        notifyItemInserted(data.size() - 1);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        // The checks run in order, so a row with both ids is SIMPLE even though it also has an
        // element id. For example (5, null, 9) gives ELEMENT, (null, 3, 9) gives REFERENCE, and
        // (null, null, 9) gives -1.
        if (position < data.size()) {
            final Item item = data.get(position);

            if (item.elementId != null && item.referenceId != null) {
                return SIMPLE;
            }

            if (item.elementId != null) {
                return ELEMENT;
            }

            if (item.referenceId != null) {
                return REFERENCE;
            }

            return -1;
        }

        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Any other type, including -1, falls through to the simple layout below.
        switch (viewType) {
            case SIMPLE:
                return new SimpleViewHolder(parent);
            case ELEMENT:
                return new ElementViewHolder(parent);
            case REFERENCE:
                return new ReferenceViewHolder(parent);
        }

        return new SimpleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (position < data.size()) {
            final Item item = data.get(position);
            // The long-click and show-more handlers read this Item tag back.
            holder.itemView.setTag(item);

            if (item != null) {
                // Each branch also checks the holder class, so text is set only when the holder
                // matches the row's kind. A reference row needs definitionId, which is resolved
                // with getString and parsed as legacy-mode HTML so the resource's markup appears
                // as spans. A reference row without definitionId gets no text set.
                if (item.elementId != null && item.referenceId != null && holder instanceof SimpleViewHolder) {
                    ((SimpleViewHolder) holder).text.setText(SearchResultToString.searchToSpanned(holder.itemView.getContext(), item.elementId, item.referenceId), TextView.BufferType.SPANNABLE);
                } else if (item.elementId != null && holder instanceof ElementViewHolder) {
                    ((ElementViewHolder) holder).text.setText(SearchResultToString.buildElementString(holder.itemView.getContext(), item.elementId), TextView.BufferType.SPANNABLE);
                } else if (item.referenceId != null && item.definitionId != null && holder instanceof ReferenceViewHolder) {
                    ((ReferenceViewHolder) holder).text.setText(HtmlCompat.fromHtml(holder.itemView.getContext().getString(item.definitionId), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private final TextView text = itemView.findViewById(R.id.text);

        SimpleViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_simple_item, parent, false));

            // Only simple rows, which have both ids, react to long clicks, and the listener gets
            // both ids from the tag. The handler returns true to consume the click when a listener
            // exists and false otherwise.
            itemView.setOnLongClickListener(view -> {
                if (SearchResultAdapter.this.longClickListener != null) {
                    final Object tag = view.getTag();

                    if (tag instanceof Item) {
                        SearchResultAdapter.this.longClickListener
                                .onSearchResultItemLongClick(((Item) tag).elementId,
                                        ((Item) tag).referenceId);
                    }

                    return true;
                }

                return false;
            });
        }
    }

    class ElementViewHolder extends RecyclerView.ViewHolder {

        TextView text = itemView.findViewById(R.id.text);

        ElementViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_element_item, parent, false));

            // The click comes from the show_more child, so the tag is read from the row's
            // itemView, not from the clicked button; only the element id is reported.
            itemView.findViewById(R.id.show_more).setOnClickListener(view -> {
                if (SearchResultAdapter.this.clickListener != null) {
                    final Object tag = itemView.getTag();

                    if (tag instanceof Item) {
                        SearchResultAdapter.this.clickListener.onSearchResultElementItemClick(((Item) tag).elementId);
                    }
                }
            });
        }
    }

    /**
     * Reference rows show the definition text and attach no listeners.
     */
    class ReferenceViewHolder extends RecyclerView.ViewHolder {

        TextView text = itemView.findViewById(R.id.text);

        ReferenceViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_reference_item, parent, false));
        }
    }
}
