/*
 * A LinearLayout that tracks at most one selected child and keeps the views' own selected flags in
 * step with that choice. A row can be chosen by view or by child index, and getSelectedViewIndex
 * turns the choice back into its current position. removeAllViews clears the choice along with the
 * children.
 */
package net.dralalia.sand.chemistry.gui.components.layout.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableSelectable;

/**
 * GestureTable is complex widget customizable listview
 * that could scale with pictures
 *
 * this part is container for variable data list
 */

public class GestureTableDataContainer extends LinearLayout implements GestureTableSelectable {

    /**
     * Current choice, or null when nothing is chosen. Only the view held here is flagged as
     * selected by the methods below.
     */
    protected View selected = null;

    public GestureTableDataContainer(Context context) {
        super(context);
    }

    public GestureTableDataContainer(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public GestureTableDataContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The old view is unflagged before the new one is stored. Passing null just clears the
     * selection.
     */
    public void setSelected(View view){

        if(selected != null){

            selected.setSelected(false);
        }
        selected = view;

        if(selected != null){

            selected.setSelected(true);
        }
    }

    @Override
    public int getSelectedViewIndex() {

        if(selected != null) {

            // indexOfChild gives -1 if the stored view is no longer a child.
            return indexOfChild(selected);
        }

        return -1;
    }

    @Override
    public void setSelectedByIndex(int index) {

        if(selected != null) {

            selected.setSelected(false);// reset last view style.
        }

        // getChildAt returns null for an out-of-range index, so asking for index 5 with three
        // children leaves nothing selected.
        selected = getChildAt(index);

        if(selected != null) {
            selected.setSelected(true);
        }
    }

    @Override
    public View getSelected() {

        return selected;
    }

    @Override
    public void removeAllViews() {
        // The reference is dropped first, so getSelected returns null and a later selection call
        // does not touch a detached view.
        selected = null;
        super.removeAllViews();
    }
}
