/*
 * Contract for a table that tracks one selected child view, addressed either by reference or by
 * index.
 */
package net.dralalia.sand.chemistry.gui.components.layout.common.interfaces;

import android.view.View;

public interface GestureTableSelectable {
    View getSelected();
    void setSelected(View element);
    void setSelectedByIndex(int vIdx);
    int getSelectedViewIndex();
}
