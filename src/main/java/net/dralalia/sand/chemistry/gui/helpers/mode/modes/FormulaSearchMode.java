/*
 * Mode without parameters whose execute asks the executor to open formula search.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class FormulaSearchMode extends Mode{

    public FormulaSearchMode(){
        super(Type.FormulaSearch);
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToFormulaSearch();
    }
}
