/*
 * Contract for a view that is filled from an Element and given a callback for view merges.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces;

import net.dralalia.sand.chemistry.general.model.element.Element;

public interface ElementCardInitInterface {
	void init(Element element);
	void setViewMergedCallback(ViewMergedCallback callback);
}
