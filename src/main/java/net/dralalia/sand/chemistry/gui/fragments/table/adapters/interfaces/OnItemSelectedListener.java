/*
 * Callback through which a table grid reports the index of a selected item.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces;

public interface OnItemSelectedListener {

    void onItemSelected(Integer index);

}
