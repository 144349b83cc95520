/*
 * Callback a host implements to receive an isotopes click with an int id.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.interfaces;

public interface OnElementIsotopesClickListener {
    void onElementIsotopesClick(int id);
}
