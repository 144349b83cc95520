/*
 * Builds the full grid for a RecyclerView from ModelMatrixVIII. Its size is the cell count, and
 * the value at each position serves both as the view type and as the element key. Values -1, -2
 * and -3 mark empty, lanthanide range and actinide range cells; any other value gets an element
 * cell filled from ElementsMatrix. Element cells are enabled when FilterManager holds their id and
 * report that id on tap, while the two range cells are enabled only while the filter is empty.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.ModelMatrixVIII;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.table.filtering.FilterManager;
import net.dralalia.sand.chemistry.gui.components.table.TableElementItem;
import net.dralalia.sand.chemistry.gui.components.table.TableRangeItem;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;

public class OldTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemSelectedListener listener;

    public OldTableAdapter(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Range cells get no click handler, so tapping them never reaches the listener.
     */
    class ViewHolderRange extends RecyclerView.ViewHolder {
        ViewHolderRange(View itemView) {
            super(itemView);
        }

        /**
         * Both arguments are string resource ids, the symbol range and the name; a root that is
         * not a TableRangeItem stays blank.
         */
        void setData(int symbol, int name) {
            if (itemView instanceof  TableRangeItem) ((TableRangeItem) itemView).setData(symbol, name);
        }
    }

    class ViewHolderElement extends RecyclerView.ViewHolder {
        ViewHolderElement(View itemView) {
            super(itemView);
            // A tap unboxes the tag that setElement stored and passes that element id to the
            // listener, if one was given.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemSelected((int) v.getTag());
            });
        }

        void setElement(Element element) {
            if (itemView instanceof TableElementItem) {
                ((TableElementItem) itemView).setElement(element);
                itemView.setTag(element.getId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return ModelMatrixVIII.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the raw matrix value makes each distinct element key its own view type, so
        // RecyclerView reuses an element cell only for a position with the same key.
        return ModelMatrixVIII.getAt(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // empty cell
            case -1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_empty, parent, false);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
                // onBindViewHolder matches neither holder type and leaves it untouched.
                return new RecyclerView.ViewHolder(view) {};
            }
            // lanthanide and actinide range cells
            case -3:
            case -2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_range, parent, false);
                return new ViewHolderRange(view);
            }
            // Every value other than -1, -2 and -3 lands here, including keys that ElementsMatrix
            // may not know.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_item, parent, false);
                return new ViewHolderElement(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderElement) {
            Element element = ElementsMatrix.getInstance().get(
                ModelMatrixVIII.getAt(position)
            );
            // A key with no element leaves the cell as inflated, untagged and not disabled.
            if (element != null) {
                holder.itemView.setEnabled(
                    FilterManager.getInstance().isInSet(element.getId())
                );
                ((ViewHolderElement) holder).setElement(element);
            }
        } else if (holder instanceof ViewHolderRange) {
            // Range cells are usable only while no filter is set.
            holder.itemView.setEnabled(FilterManager.getInstance().isEmpty());
            // -2 gets the lanthanide strings; -3 is the only other type that builds a
            // ViewHolderRange, so the else branch serves the actinide cell.
            if (getItemViewType(position) == -2)
                ((ViewHolderRange) holder).setData(
                    R.string.lantanideSmbRange,
                    R.string.lantanideRange
                );
            else ((ViewHolderRange) holder).setData(
                R.string.actinideSmbRange,
                R.string.actinideRange
            );
        }
    }
}
