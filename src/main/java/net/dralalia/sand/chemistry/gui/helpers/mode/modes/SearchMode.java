/*
 * Mode without parameters whose execute opens the search screen.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class SearchMode extends Mode{

    public SearchMode(){
        super(Type.Search);
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToSearch();
    }
}
