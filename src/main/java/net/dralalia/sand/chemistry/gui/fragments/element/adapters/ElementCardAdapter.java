/*
 * Supplies the sections of an element card to a RecyclerView, one view type per section, each
 * built as its own custom view. Sections are added one at a time through addView up to LAST. The
 * views list holds each position's type, and because addView appends the current size, position n
 * always has type n. setElement clears the list, so callers must call addView again, and binding
 * passes the current element to views that implement ElementCardInitInterface.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnElementIsotopesClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnGlossaryTermClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.views.AbundancesView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.AtomicPropertiesView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.CrystalStructureView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.ElectronConfigurationView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.EssentialView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.HistoryView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.InPeriodicView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.IsotopeView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.PhysicalPropertiesView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.ThermodynamicsView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;

import org.jetbrains.annotations.NotNull;

public class ElementCardAdapter extends RecyclerView.Adapter<ElementCardAdapter
        .ViewHolder> {

    /**
     * View type codes in display order; LAST is both the section count and the limit checked by
     * addView.
     */
    private static final int ESSENTIAL = 0;
    private static final int HISTORY = 1;
    private static final int PERIODIC = 2;
    private static final int ELECTRONIC = 3;
    private static final int ATOMIC = 4;
    private static final int THERMODYNAMIC = 5;
    private static final int PHYSICAL = 6;
    private static final int CRYSTAL = 7;
    private static final int ABUNDANCE = 8;
    private static final int ISOTOPE = 9;
    private static final int LAST = 10;

    private OnElementIsotopesClickListener isotopesClickListener;
    private OnGlossaryTermClickListener glossaryTermClickListener;

    private Element element;
    /**
     * Holds the view type for each adapter position, in insertion order.
     */
    private List<Integer> views;

    public ElementCardAdapter(@Nullable OnGlossaryTermClickListener glossaryCallback,
                              @Nullable OnElementIsotopesClickListener isotopesCallback) {
        this.element = null;
        this.views = new ArrayList<>();
        this.isotopesClickListener = isotopesCallback;
        this.glossaryTermClickListener = glossaryCallback;
    }

    /**
     * The cleared list leaves an empty card until addView is called again, and
     * notifyDataSetChanged makes the RecyclerView drop its current items.
     */
    public void setElement(@Nullable Element element) {
        this.element = element;
        this.views.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns false once LAST sections exist, so callers can loop until it fails. After
     * setElement, ten calls return true and the eleventh returns false.
     */
    public boolean addView() {
        if (views.size() < LAST) {
            views.add(views.size());
            notifyItemInserted(views.size() - 1);
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range get -1, which onCreateViewHolder turns into an empty FrameLayout.
        if (position > -1 && position < views.size())
            return views.get(position);
        return -1;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ESSENTIAL:
                view = new EssentialView(parent.getContext());
                break;
            case HISTORY:
                view = new HistoryView(parent.getContext());
                break;
            case PERIODIC:
                view = new InPeriodicView(parent.getContext());
                break;
            case ELECTRONIC:
                view = new ElectronConfigurationView(parent.getContext());
                break;
            case ATOMIC:
                view = new AtomicPropertiesView(parent.getContext());
                break;
            case THERMODYNAMIC:
                view = new ThermodynamicsView(parent.getContext());
                break;
            case PHYSICAL:
                view = new PhysicalPropertiesView(parent.getContext());
                break;
            case CRYSTAL:
                view = new CrystalStructureView(parent.getContext());
                break;
            case ABUNDANCE:
                view = new AbundancesView(parent.getContext());
                break;
            case ISOTOPE:
                // Only the isotope section receives the click listeners, either of which may be
                // null.
                view = new IsotopeView(parent.getContext());
                ((IsotopeView) view).setCallbacks(this.isotopesClickListener,
                        this.glossaryTermClickListener);
                break;
            default:
                view = new FrameLayout(parent.getContext());
                break;
        }
        // Each section fills the list's width and wraps its own height.
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // The position is unused because the holder's view type already fixes which section it
        // shows.
        holder.init();
    }

    @Override
    public int getItemCount() {
        return this.views.size();
    }

    /**
     * An inner class, so init can read the adapter's current element at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View view) {
            super(view);
        }

        void init() {
            // The empty fallback FrameLayout and a null element both leave the section unfilled.
            if (itemView instanceof ElementCardInitInterface && element != null)
                ((ElementCardInitInterface) itemView).init(element);
        }
    }
}
