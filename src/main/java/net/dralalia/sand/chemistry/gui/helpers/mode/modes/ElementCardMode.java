/*
 * Mode that opens the card of one element by id and persists that id. It can be built from an id
 * or restored from preferences, written back by save.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import android.content.SharedPreferences;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class ElementCardMode extends Mode implements Persistent {


    private static final String KEY = "ec_id";

    private final int elementId;

    public ElementCardMode(int elementId){
        super(Type.Element);
        this.elementId = elementId;
    }

    public ElementCardMode(SharedPreferences prefs){
        super(Type.Element);
        // Element id 1 is used when no id has been saved.
        this.elementId = prefs.getInt(KEY, 1);
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToElementCard(elementId);
    }

    @Override
    public void save(SharedPreferences prefs) {
        prefs.edit().putInt(KEY, elementId).apply();
    }
}
