/*
 * Single-method callback type for signalling that views were merged.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces;

public interface ViewMergedCallback {
	void onViewMerged();
}
