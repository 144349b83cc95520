/*
 * Drives the filter navigation drawer. Each checkbox item toggles a filter in the shared
 * FilterManager, keyed by the menu item id. Items listed in map belong to a group: turning one on
 * turns its siblings off. The run button is visible only while some filter is active and closes
 * the drawer. create() must come first because it stores the menu, context and run view. Once
 * registerReceiver() is called, each TABLE_FILTER_CHANGED broadcast resyncs every checkbox with
 * the manager. doFiltering() sends TABLE_FILTER_CHANGING.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.collection.SparseArrayCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.filtering.FilterManager;

public class FilterMenuHelper implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Maps a filter item id to the parent item whose submenu holds the mutually exclusive options;
     * items without an entry are toggled on their own.
     */
    private static final SparseArrayCompat<Integer> map = new SparseArrayCompat<>();

    private Menu menu;
    private Context context;
    private View run;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateMenu();
        }
    };

    static {
        // For example, selecting metals turns metalloids and nonmetals off, because all three map
        // to flt_metallic.
        map.put(R.id.action_table_flt_metals, R.id.flt_metallic);
        map.put(R.id.action_table_flt_metalloids, R.id.flt_metallic);
        map.put(R.id.action_table_flt_nonmetals, R.id.flt_metallic);

        map.put(R.id.action_table_flt_radioactive, R.id.flt_radioactivity);
        map.put(R.id.action_table_flt_non_radioactive, R.id.flt_radioactivity);

        map.put(R.id.action_table_flt_light_metals, R.id.flt_other);
        map.put(R.id.action_table_flt_refractory_metals, R.id.flt_other);
        map.put(R.id.action_table_flt_refractory_metals_ext, R.id.flt_other);
        map.put(R.id.action_table_flt_rare_earth, R.id.flt_other);
        map.put(R.id.action_table_flt_pgm, R.id.flt_other);
        map.put(R.id.action_table_flt_noble_metals, R.id.flt_other);
    }

    void create(NavigationView navigationView, DrawerLayout layout) {
        menu = navigationView.getMenu();
        context = navigationView.getContext();
        navigationView.setNavigationItemSelectedListener(this);
        run = navigationView.findViewById(R.id.filter_run);
        // The run button only closes the end-side drawer, with animation.
        run.setOnClickListener(view -> layout.closeDrawer(Gravity.END, true));
    }

    void doFiltering() {
        Intent intent = new Intent(".chemistry.TABLE_FILTER_CHANGING");
        context.sendBroadcast(intent);
    }

    void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(".chemistry.TABLE_FILTER_CHANGED"));
    }

    void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    private void checkMenuItem(int id, boolean checked) {
        MenuItem item = menu.findItem(id);
        // The checkbox is the item's action view; items without one are left as they are.
        View actionView = item.getActionView();
        if (actionView instanceof AppCompatCheckBox) {
            ((AppCompatCheckBox) actionView).setChecked(checked);
        }
    }

    private void updateGoVisibility() {
        if (FilterManager.getInstance().isEmpty()) {
            // INVISIBLE keeps the button's layout space, so the drawer doesn't shift when it
            // appears.
            run.setVisibility(View.INVISIBLE);
        } else if (run.getVisibility() != View.VISIBLE) {
            // The button fades in from transparent over 150 ms, and only when it wasn't already
            // visible, so repeated calls don't restart the fade.
            run.setAlpha(0f);
            run.setVisibility(View.VISIBLE);
            run.animate().alpha(1f).setDuration(150);
        }
    }

    private void updateMenu() {
        // Walks two levels only: top-level items that have submenus, then their children. Each
        // checkbox is set from the manager by item id.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null && item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subItem = subMenu.getItem(j);
                    if (subItem != null && subItem.getActionView() instanceof AppCompatCheckBox) {
                        ((AppCompatCheckBox) subItem.getActionView())
                                .setChecked(FilterManager.getInstance().isFilterActive(subItem.getItemId()));
                    }
                }
            }
        }
        updateGoVisibility();
    }

    /**
     * state is the filter's value just after toggling.
     */
    private void updateMenu(int id, boolean state) {
        // Within the item's group only the selected option stays enabled
        if (state) {
            Integer groupId = map.get(id);
            if (groupId != null) {
                MenuItem parent = menu.findItem(groupId);
                if (parent != null && parent.hasSubMenu()) {
                    SubMenu subMenu = parent.getSubMenu();
                    for (int i = 0; i < subMenu.size(); i++) {
                        MenuItem item = subMenu.getItem(i);
                        if (item != null) {
                            // For example, selecting radioactive in flt_radioactivity sets
                            // radioactive true and non_radioactive false, both in the manager and
                            // on the checkboxes.
                            FilterManager.getInstance().updateFilter(item.getItemId(), item.getItemId() == id);
                            checkMenuItem(item.getItemId(), item.getItemId() == id);
                        }
                    }
                }
            }
        } else {
            // Turning an item off touches only that item; its siblings keep their state.
            checkMenuItem(id, false);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // toggleFilter returns the new state, which decides whether the group exclusion runs.
        boolean filterState = FilterManager.getInstance().toggleFilter(item.getItemId());
        updateMenu(item.getItemId(), filterState);
        updateGoVisibility();
        // Returning true marks the item as handled.
        return true;
    }
}
