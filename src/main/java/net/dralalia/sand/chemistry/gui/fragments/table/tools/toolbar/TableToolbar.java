/*
 * Wires the table toolbar. Tapping the set caption or its button opens a popup menu of table sets,
 * and picking an item passes its menu id to the set-changed callback; a separate filter button
 * calls the filter callback. create must run before the other methods, because it finds the
 * toolbar view and builds the popup. Before each showing, the popup checks the item whose id
 * equals SetManager's current set id, so menu ids and set ids share one numbering.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.tools.toolbar;

import android.animation.LayoutTransition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;

public class TableToolbar {

    private View toolbar;
    private PopupMenu popup;


    public interface OnTableSetChangedListener {
        void onTableSetChanged(int itemId);
    }

    public interface OnTableFilterClickListener {
        void onTableFilterClick();
    }

    public void create(AppCompatActivity activity, OnTableSetChangedListener listener, OnTableFilterClickListener fListener) {

        toolbar = activity.findViewById(R.id.tools_table_standard);
        // Requires the toolbar root to be a ViewGroup whose layout already has a LayoutTransition,
        // since getLayoutTransition is used without a check.
        ViewGroup vg = (ViewGroup) toolbar;
        // Also animate size changes of the toolbar's children:
        vg.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        View.OnClickListener clickListener = (v) -> showPopup();
        toolbar.findViewById(R.id.table_set_caption).setOnClickListener(clickListener);
        toolbar.findViewById(R.id.table_set_caption_btn).setOnClickListener(clickListener);

        activity.findViewById(R.id.table_filter).setOnClickListener(v -> {
            if (fListener != null)
                fListener.onTableFilterClick();
        });

        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.MenuPopup);
        popup = new PopupMenu(wrapper, toolbar.findViewById(R.id.table_set_caption_btn));
        popup.getMenuInflater().inflate(R.menu.table_set_mode, popup.getMenu());
        // The item is checked only when a listener exists, but returning true consumes every click
        // either way.
        popup.setOnMenuItemClickListener(item -> {
            if (listener != null) {
                listener.onTableSetChanged(item.getItemId());
                item.setChecked(true);
            }
            return true;
        });

    }


    private void showPopup() {
        // Looks up the menu item by set id; if no item matches, the previously checked item stays
        // checked.
        MenuItem item = popup.getMenu().findItem(SetManager.getInstance().getCurrentSetId());
        if (item != null) {
            item.setChecked(true);
        }
        popup.show();
    }


    public void setTitle(@StringRes int title) {
        String t = toolbar.getContext().getString(title);
        TextView titleView = toolbar.findViewById(R.id.table_set_caption);
        // Surrounding whitespace in the string resource is dropped before display.
        titleView.setText(t.trim());
    }

    public void hide() {
        if (toolbar.getVisibility() != View.GONE) {
            toolbar.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (toolbar.getVisibility() != View.VISIBLE) {
            // Starts at alpha 0 and fades in over 150 ms; a toolbar that is already visible is
            // left alone, so repeated calls do not restart the fade.
            toolbar.setAlpha(0);
            toolbar.setVisibility(View.VISIBLE);
            toolbar.animate().alpha(1).setDuration(150);
        }
    }
}
