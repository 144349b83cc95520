/*
 * Callbacks that a Mode's execute calls to switch the UI to its screen; each mode class here calls
 * one of them with its own argument.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.interfaces;

import net.dralalia.sand.chemistry.gui.helpers.mode.modes.DataSetMode;

public interface ActionExecutorInterface {

    void switchToElementCard(int id);
    void switchToCalculator();
    void switchToDataSet(DataSetMode.ModeType modeType);
    void switchToFormulaSearch();
    void switchToSearch();
    void switchToTable(String mode);
    void switchToElementIsotopeView(int number);

}
