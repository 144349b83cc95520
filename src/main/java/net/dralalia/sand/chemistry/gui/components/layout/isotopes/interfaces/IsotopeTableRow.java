/*
 * Contract for an isotope table row: setData receives the table descriptor together with the
 * Isotope to show, and getData returns the row's Isotope.
 */
package net.dralalia.sand.chemistry.gui.components.layout.isotopes.interfaces;

import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public interface IsotopeTableRow {

	public Isotope getData();

	public void setData(IsotopeTableDescriptor isotopesTableDescriptor, Isotope value);
	
}
