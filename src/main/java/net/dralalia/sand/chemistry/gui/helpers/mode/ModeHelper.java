/*
 * Keeps the app's current screen mode in static state, restores it from the default shared
 * preferences, and hands it to an action executor to switch the UI. init builds the table mode
 * every time it creates state, and builds an element-card or data-set mode when that type is
 * stored. set and pop form a one-step back stack through lastMode. get returns null until init or
 * set has run.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.DataSetMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementCardMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

public class ModeHelper {


    private static Mode currentMode;
    private static Mode lastMode;
    private static Mode tableMode;

    private static final String MODE = "mk";

    /**
     * State is built only while no mode is current, so later calls only keep the table fallback.
     */
    public static void init(Context context) {
        if (currentMode == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            tableMode = new TableMode(prefs);
            String modeName = prefs.getString(MODE, Mode.Type.Table.name());

            // valueOf throws if the stored string is not a Type constant name.
            switch (Mode.Type.valueOf(modeName)) {
                case Table:

                    // currentMode stays null here, so the null check below assigns tableMode;
                    // stored types without a case end the same way.
                    break;
                case Element:
                    currentMode = new ElementCardMode(prefs);
                    break;
                case DataSet:
                    currentMode = new DataSetMode(prefs);
                    break;
            }
        }
        if (currentMode == null) currentMode = tableMode;
    }

    /**
     * Moving from one element card to another keeps lastMode, so pop returns to the mode before
     * the first card. A new TableMode also becomes the fallback that pop uses.
     */
    public static void set(Mode mode) {
        if (!(currentMode instanceof ElementCardMode) || !(mode instanceof ElementCardMode))
            lastMode = currentMode;
        currentMode = mode;
        if (mode instanceof TableMode) tableMode = mode;
    }

    public static Mode get() {
        return currentMode;
    }

    public static void execute(ActionExecutorInterface aei) {
        if (currentMode != null) currentMode.execute(aei);
    }

    /**
     * Restores the previous mode once and clears it, so a second pop lands on tableMode.
     */
    public static void pop() {
        if (lastMode != null) {
            currentMode = lastMode;
            lastMode = null;
        } else currentMode = tableMode;
    }
}
