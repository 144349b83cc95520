/*
 * Shows a growing list of text results in a RecyclerView, with one simple text row per entry.
 * Callers empty the list with clear() and append with add(), and each call notifies the view.
 * Every bound row carries its text as the view tag, so a long click can pass that text to the
 * optional listener given at construction.
 */
package net.dralalia.sand.chemistry.gui.helpers.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dralalia.sand.chemistry.R;

public class ReactionSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CharSequence> data = new ArrayList<>();
    private final OnSearchResultItemLongClickListener longClickListener;

    public interface OnSearchResultItemLongClickListener {
        void onSearchResultItemLongClick(@NonNull final CharSequence charSequence);
    }

    public ReactionSearchResultAdapter(@Nullable final OnSearchResultItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void add(@NonNull final CharSequence charSequence) {
        data.add(charSequence);
        // The new entry is always last, so its index is size minus one: adding to a list of two
        // entries inserts position 2.
        notifyItemInserted(data.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new SimpleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A position past the end of the list binds nothing.
        if (position < data.size()) {
            final CharSequence item = data.get(position);
            holder.itemView.setTag(item);

            if (item != null) {
                ((SimpleViewHolder) holder).text.setText(item, TextView.BufferType.SPANNABLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after the super constructor, so itemView is already inflated when
         * the text view is looked up.
         */
        private final TextView text = itemView.findViewById(R.id.text);

        SimpleViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_simple_item, parent, false));

            // When a listener is set, the long click is consumed even if the tag is not text;
            // without a listener the handler returns false and the event is not consumed.
            itemView.setOnLongClickListener(view -> {
                if (ReactionSearchResultAdapter.this.longClickListener != null) {
                    final Object tag = view.getTag();

                    if (tag instanceof CharSequence) {
                        ReactionSearchResultAdapter.this.longClickListener.onSearchResultItemLongClick((CharSequence) tag);
                    }

                    return true;
                }

                return false;
            });
        }
    }
}
