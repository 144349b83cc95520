/*
 * Shows one chemical element as a vertical RecyclerView whose ElementCardAdapter stacks the
 * element's detail sections. onAttach registers a broadcast receiver and takes the click listeners
 * from the host context, and onViewCreated builds the layout manager and adapter with those
 * listeners. The card is filled only when a ".chemistry.UPDATE_ELEMENT_CARD" broadcast reaches
 * updateView, which loads every section once per created view and restores a saved scroll
 * position. onSaveInstanceState writes the element id and scroll state, and onActivityCreated
 * reads them back so that updateView can find the element again when init was not called.
 */
package net.dralalia.sand.chemistry.gui.fragments.element;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.gui.components.common.AutoMeasureLinearLayoutManager;
import net.dralalia.sand.chemistry.gui.fragments.element.adapters.ElementCardAdapter;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnElementIsotopesClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnGlossaryTermClickListener;

import org.jetbrains.annotations.NotNull;

public class ElementCard extends Fragment {
    /**
     * Bundle keys for the element id, the first visible item position and that item's pixel
     * offset.
     */
    private static final String ID = "EID";
    private static final String POS = "POS";
    private static final String OFF = "OFF";

    private OnElementIsotopesClickListener isotopesClickListener;
    private OnGlossaryTermClickListener glossaryTermClickListener;

    private Element element;
    /**
     * Guards updateView so the adapter is filled only once per created view; onViewCreated resets
     * it for each new view.
     */
    private boolean isInit;

    /**
     * Values restored in onActivityCreated; all stay 0 when there is no saved state, and an
     * elementId of 0 skips the lookup in updateView.
     */
    private int elementId;
    private int position;
    private int offset;

    public ElementCard() {
        this.isInit = false;
        this.isotopesClickListener = null;
        this.glossaryTermClickListener = null;
    }

    /**
     * Nothing else in this class calls updateView, so the card stays empty until this broadcast is
     * received.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateView();
        }
    };

    private void updateView() {
        View view = getView();
        // Falls back to the saved id only when init has not set an element.
        if (element == null && elementId > 0)
            element = ElementsMatrix.getInstance().get(elementId);
        if (!isInit) {
            if (view instanceof RecyclerView) {
                RecyclerView recycler = (RecyclerView) view;
                RecyclerView.Adapter adapter = recycler.getAdapter();
                if (adapter instanceof ElementCardAdapter) {
                    ElementCardAdapter elementAdapter = (ElementCardAdapter) adapter;
                    elementAdapter.setElement(element);
                    // addView returns true until the adapter holds all its sections, so this empty
                    // loop inserts them one by one, each with its own insert notification.
                    while (elementAdapter.addView()) {
                    }
                    // The saved scroll applies only to the element it was saved for; after init
                    // sets a different element, the card starts at the top.
                    if (elementId == this.element.getId()) {
                        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
                        if (manager instanceof LinearLayoutManager)
                            ((LinearLayoutManager) manager)
                                    .scrollToPositionWithOffset(position, offset);
                    }
                }
            }
            // Set even when the view is not a RecyclerView, so later broadcasts do nothing until
            // onViewCreated resets the flag.
            isInit = true;
        }
    }

    /**
     * Only stores the element; the view picks it up at the next updateView.
     */
    public void init(int id) {
        this.element = ElementsMatrix.getInstance().get(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps fields such as element across configuration changes of its
        // activity.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Registered on the attaching context, so onDetach must unregister from that same context.
        context.registerReceiver(receiver,
                new IntentFilter(".chemistry.UPDATE_ELEMENT_CARD"));
        if (context instanceof OnElementIsotopesClickListener)
            this.isotopesClickListener = (OnElementIsotopesClickListener) context;
        if (context instanceof OnGlossaryTermClickListener)
            this.glossaryTermClickListener = (OnGlossaryTermClickListener) context;
    }

    @Override
    public void onDetach() {
        // getContext is still non-null here because super.onDetach has not yet run.
        if (getContext() != null)
            getContext().unregisterReceiver(receiver);
        this.isotopesClickListener = null;
        this.glossaryTermClickListener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root is expected to be a RecyclerView; every later step checks for this.
        return inflater.inflate(R.layout.fragment_element_card, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view instanceof RecyclerView) {
            // A fresh view has a fresh, empty adapter, so the next updateView must fill it again.
            this.isInit = false;
            RecyclerView elementView = (RecyclerView) view;
            elementView.setHasFixedSize(false);
            elementView.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new AutoMeasureLinearLayoutManager(view.getContext(),
                    RecyclerView.VERTICAL, false, false);
            manager.setItemPrefetchEnabled(true);
            // Prefetches up to four items when this list is nested in another scrolling list.
            manager.setInitialPrefetchItemCount(4);
            elementView.setLayoutManager(manager);
            elementView.setItemAnimator(new DefaultItemAnimator());
            // onAttach runs before this, so the listeners are already set if the host implements
            // them; either may be null.
            elementView.setAdapter(new ElementCardAdapter(this.glossaryTermClickListener,
                    this.isotopesClickListener));
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        View view = getView();
        // Nothing is saved without an element, so a restore leaves elementId at 0 and skips the
        // scroll.
        if (this.element != null && view instanceof RecyclerView) {
            int p = 0;
            int o = 0;
            RecyclerView elementView = (RecyclerView) view;
            RecyclerView.LayoutManager manager = elementView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                // For example, if item 3 is first and scrolled 40 px above the top, p is 3 and o
                // is -40, later replayed by scrollToPositionWithOffset(3, -40). With no items p is
                // -1 and no view is found, so o stays 0.
                p = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                View item = manager.findViewByPosition(p);
                int top = 0;
                if (item != null)
                    top = item.getTop();
                o = top;
            }
            outState.putInt(ID, this.element.getId());
            outState.putInt(POS, p);
            outState.putInt(OFF, o);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key.
            this.elementId = savedInstanceState.getInt(ID);
            this.position = savedInstanceState.getInt(POS);
            this.offset = savedInstanceState.getInt(OFF);
        }
    }
}
