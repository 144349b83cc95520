/*
 * Feeds a RecyclerView one small cell per entry of a side row picked by mode. PERIOD_6 walks
 * ModelMatrix.lantanumGetAt and PERIOD_7 walks actiniumGetAt, and each result is resolved through
 * ElementsMatrix. getItemCount and get switch on the same mode, so the row length and the lookups
 * stay in step. Binding enables a cell only when FilterManager holds its element id, and stores
 * that id as the view tag, which the click handler later passes to the listener.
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
import net.dralalia.sand.chemistry.gui.components.table.TableSmallItem;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;

public class OldSubTableAdapter extends RecyclerView.Adapter<OldSubTableAdapter.ViewHolder> {
    public static final int PERIOD_6 = 1;
    public static final int PERIOD_7 = 2;

    /**
     * Fixed for the adapter's life; any value other than PERIOD_6 or PERIOD_7 gives an empty list.
     */
    private final int mode;
    private final OnItemSelectedListener listener;

    public OldSubTableAdapter(OnItemSelectedListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * The mode's ModelMatrix call turns the position into the key handed to ElementsMatrix.get; an
     * unknown mode returns null, which onBindViewHolder skips.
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
            // A tap unboxes the tag that setElement wrote and hands that element id to the
            // listener; with no listener the tap is ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemSelected((int) v.getTag());
            });
        }

        void setElement(Element element) {
            // Only a TableSmallItem root gets the element and the tag, so the small layout must
            // have that view as its root.
            if (itemView instanceof TableSmallItem) {
                ((TableSmallItem) itemView).setElement(element);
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
        // Every position uses the same small layout, so the view type argument is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_element_item_small, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Element element = get(position);
        if (element != null) {
            // Cells whose id is not in the filter set are drawn disabled.
            holder.itemView.setEnabled(
                FilterManager.getInstance().isInSet(element.getId())
            );
            holder.setElement(element);
        }
    }
}
