/*
 * Supplies a RecyclerView with full-size element cells for one side row chosen by mode. PERIOD_6
 * reads positions through ModelMatrix.lantanumGetAt and PERIOD_7 through actiniumGetAt, and each
 * result is resolved via ElementsMatrix. getItemCount and get branch on the same mode so counts
 * and lookups match. Each bound cell is enabled only if FilterManager contains its id, and the id
 * kept as the view tag is what a tap reports to the listener.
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
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;

public class SubTableAdapter extends RecyclerView.Adapter<SubTableAdapter.ViewHolder> {

    public static final int PERIOD_6 = 1;
    public static final int PERIOD_7 = 2;

    /**
     * Set once in the constructor; a value other than PERIOD_6 or PERIOD_7 yields zero items.
     */
    private final int mode;
    private final OnItemSelectedListener listener;

    public SubTableAdapter(OnItemSelectedListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Converts a position into the key passed to ElementsMatrix.get using the mode's ModelMatrix
     * accessor; returns null for an unknown mode.
     */
    private Element get(int position) {
        switch (mode) {
            case PERIOD_6: return ElementsMatrix.getInstance().get(ModelMatrix.lantanumGetAt(position));
            case PERIOD_7: return ElementsMatrix.getInstance().get(ModelMatrix.actiniumGetAt(position));
        }

        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            // The click reads back the id that setElement put in the tag; a null listener makes
            // taps do nothing.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemSelected((int) v.getTag());
            });
        }

        void setElement(Element element) {
            // The element and tag are applied only when the inflated root is a TableElementItem.
            if (itemView instanceof TableElementItem) {
                ((TableElementItem) itemView).setElement(element);
                itemView.setTag(element.getId());
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case PERIOD_6: return ModelMatrix.lantanumSize();
            case PERIOD_7: return ModelMatrix.actiniumSize();
        }

        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemMode) {
        // One layout serves every position, so itemMode is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Element element = get(position);
        if (element != null) {
            // An element outside the filter set is shown disabled.
            holder.itemView.setEnabled(
                FilterManager.getInstance().isInSet(element.getId())
            );
            holder.setElement(element);
        }
    }
}
