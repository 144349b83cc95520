/*
 * Fills a bottom-sheet legend with the description, titles and color markers of the element set
 * that SetManager currently holds, and rebuilds it whenever a table-set-changed broadcast arrives.
 * create must run first, because it stores the activity and finds the legend view that
 * updateLegend uses. After that, onResume and onPause register and unregister the receiver and
 * must alternate. The picker button toggles the sheet between expanded and collapsed, and every
 * rebuild collapses it again.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.tools.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.ElementsSet;
import net.dralalia.sand.chemistry.gui.background.BottomSheetBackground;
import net.dralalia.sand.chemistry.gui.components.common.FlowLayout;

public class TableLegendHelper {

    private AppCompatActivity parent;
    private FlowLayout legend;
    private BottomSheetBehavior behavior;


    /**
     * Active only between onResume and onPause; each broadcast rebuilds the legend from the
     * current set.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            updateLegend();
        }
    };

    public void create(AppCompatActivity activity) {

        this.parent = activity;

        legend = activity.findViewById(R.id.table_legend_list);

        activity.findViewById(R.id.table_legend_picker).setBackground(new ShapeDrawable(new BottomSheetBackground(activity)));
        behavior = BottomSheetBehavior.from(activity.findViewById(R.id.table_legend));
        activity.findViewById(R.id.table_legend_picker_btn).setOnClickListener(v -> {
            if (behavior != null) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        updateLegend();
    }

    private void updateLegend() {

        // Null during the first rebuild, because create calls this only after behavior is set,
        // which happens first; from then on each rebuild closes the sheet.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        ElementsSet set = SetManager.getInstance().get();

        TextView is = parent.findViewById(R.id.legend_text);
        is.setText(set.getDescription());
        // Old rows are cleared so repeated rebuilds do not stack up; each legend index then gets
        // exactly one inflated row.
        legend.removeAllViews();

        for (int i = 0; i < set.getLegendLength(); i++) {
            LayoutInflater inflater = parent.getLayoutInflater();
            // With attachToRoot false, the row takes its layout params from the legend but is
            // added only after its title and marker are filled.
            View view = inflater.inflate(R.layout.table_legend_item, legend, false);

            TextView tw = view.findViewById(R.id.legend);
            tw.setText(set.getLegendTitle(i));
            view.findViewById(R.id.legend_marker).setBackgroundColor(set.getLegendColor(i));
            legend.addView(view);
        }

    }

    public void onResume() {
        // Must be paired with onPause, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        parent.registerReceiver(receiver, new IntentFilter(".chemistry.TABLE_SET_CHANGED"));
    }

    public void onPause() {
        parent.unregisterReceiver(receiver);
    }
}
