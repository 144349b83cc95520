/*
 * Mode that opens the isotope view for one element id. It does not implement Persistent, so it is
 * never saved.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class ElementIsotopesMode extends Mode{

    private final int elementId;

    public ElementIsotopesMode(int elementId){
        super(Type.Isotopes);
        this.elementId = elementId;
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToElementIsotopeView(elementId);
    }
}
