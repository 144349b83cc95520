/*
 * Builds the standard periodic grid for a RecyclerView from ModelMatrix. sizeStandard gives the
 * cell count, and getAt gives a value per position that is used both as the view type and as the
 * element key for ElementsMatrix. -1 is an empty cell, -2 and -3 are the lanthanide and actinide
 * range cells, and 0 to 118 are element cells; anything else falls back to an empty cell. Element
 * cells are enabled by FilterManager membership and report their id on tap, while range cells are
 * enabled only while the filter is empty.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.ModelMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.table.filtering.FilterManager;
import net.dralalia.sand.chemistry.gui.components.table.TableElementItem;
import net.dralalia.sand.chemistry.gui.components.table.TableRangeItem;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;

public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemSelectedListener listener;

    public TableAdapter(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a lanthanide or actinide range cell; it has no click handler.
     */
    class ViewHolderRange extends RecyclerView.ViewHolder {
        ViewHolderRange(View itemView) {
            super(itemView);
        }

        /**
         * Both ints are string resource ids, the symbol range and the name; a root that is not a
         * TableRangeItem receives nothing.
         */
        void setData(int symbol, int name) {
            if (itemView instanceof  TableRangeItem) ((TableRangeItem) itemView).setData(symbol, name);
        }
    }

    class ViewHolderElement extends RecyclerView.ViewHolder {
        ViewHolderElement(View itemView) {
            super(itemView);
            // The tag unboxed here is the element id stored by setElement; taps are dropped when
            // no listener was supplied.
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
        return ModelMatrix.sizeStandard();
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct element key becomes its own view type, so a recycled element cell is only
        // reused where getAt returns the same key.
        return ModelMatrix.getAt(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // empty cell
            case -1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_empty, parent, false);
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no
                // binding is done for it afterwards.
                return new RecyclerView.ViewHolder(view) {};
            }
            // lanthanide and actinide range cells
            case -3:
            case -2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_range, parent, false);
                return new ViewHolderRange(view);
            }
            default: {
                // element ids run up to 118
                if (viewType > -1 && viewType <= 118) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_item, parent, false);
                    return new ViewHolderElement(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_empty, parent, false);
                    return new RecyclerView.ViewHolder(view) {};
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderElement) {
            Element element = ElementsMatrix.getInstance().get(
                ModelMatrix.getAt(position)
            );
            // If ElementsMatrix has no entry for the key, the cell stays unbound and untagged.
            if (element != null) {
                holder.itemView.setEnabled(
                    FilterManager.getInstance().isInSet(element.getId())
                );
                ((ViewHolderElement) holder).setElement(element);
            }
        } else if (holder instanceof ViewHolderRange) {
            // Range cells can be used only while the filter set is empty.
            holder.itemView.setEnabled(FilterManager.getInstance().isEmpty());
            // -2 selects the lanthanide strings; only -3 otherwise reaches a ViewHolderRange, so
            // the else branch is the actinide cell.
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
