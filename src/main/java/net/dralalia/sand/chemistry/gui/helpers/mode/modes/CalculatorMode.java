/*
 * Mode without parameters whose execute asks the executor to open the calculator, tagged with the
 * Calculator type.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class CalculatorMode extends Mode{

    public CalculatorMode(){
        super(Type.Calculator);
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToCalculator();
    }
}
