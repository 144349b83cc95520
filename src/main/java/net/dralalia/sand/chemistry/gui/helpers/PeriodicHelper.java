/*
 * Hosts one periodic table view at a time inside the activity's fragment_container and forwards
 * lifecycle and element-selection events to it or from it. show swaps in a Standard or Old view
 * only when the requested layout differs from the current one, then registers its receiver and
 * initializes it with this helper as the item listener. Tapping an element opens its card by
 * executing an ElementCardMode on the activity. create must run before show.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;
import net.dralalia.sand.chemistry.gui.fragments.table.views.AppStateListener;
import net.dralalia.sand.chemistry.gui.fragments.table.views.Old;
import net.dralalia.sand.chemistry.gui.fragments.table.views.Standard;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementCardMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

public class PeriodicHelper implements OnItemSelectedListener {
    private MainActivity context;
    private ViewGroup container;
    private FrameLayout periodic;
    /**
     * Same object as periodic, seen through its lifecycle interface; it stays null until the first
     * show that builds a view, so onResume and onPause do nothing before then.
     */
    private AppStateListener appStateListener;

    public void create(MainActivity context) {
        this.context = context;
        container = context.findViewById(R.id.fragment_container);
    }

    /**
     * mode must be non-null; strings other than the two table constants leave the current view
     * untouched, and repeating the current layout keeps the existing view and its receiver.
     */
    public void show(String mode) {
        if (mode.equals(TableMode.MODE_TABLE_STD)) {
            if (!(periodic instanceof Standard)) {
                // Clears whatever the container held, including a view of the other layout, before
                // the new one is added.
                container.removeAllViews();
                periodic = new Standard(context);
                appStateListener = (AppStateListener) periodic;
                container.addView(periodic, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((Standard) periodic).registerReceiver();
                ((Standard) periodic).initGui(this);
            }
        } else if (mode.equals(TableMode.MODE_TABLE_OLD)) {
            if (!(periodic instanceof Old)) {
                container.removeAllViews();
                periodic = new Old(context);
                appStateListener = (AppStateListener) periodic;
                container.addView(periodic, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((Old) periodic).registerReceiver();
                ((Old) periodic).initGui(this);
            }
        }
    }

    public void onResume() {
        if (appStateListener != null)
            appStateListener.onResume();
    }

    public void onPause() {
        if (appStateListener != null)
            appStateListener.onPause();
    }

    @Override
    public void onItemSelected(@Nullable Integer index) {
        // A null index means no element was picked, so no card is opened.
        if (index != null) {
            ModeHelper.set(new ElementCardMode(index));
            ModeHelper.execute(context);
        }
    }
}
