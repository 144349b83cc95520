/*
 * Mode that shows the periodic table in a layout named by a string, and persists that string under
 * its own key. The string is passed unchanged to switchToTable.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import android.content.SharedPreferences;

import net.dralalia.sand.chemistry.gui.fragments.table.views.Old;
import net.dralalia.sand.chemistry.gui.fragments.table.views.Standard;
import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class TableMode extends Mode implements Persistent {

    /**
     * Layout values are fully qualified class names of the table view classes.
     */
    public static String MODE_TABLE_STD = Standard.class.getName();
    public static String MODE_TABLE_OLD = Old.class.getName();
    private static final String KEY = "tmk";

    private final String mode;

    public TableMode(String m){
        super(Type.Table);
        mode = m;
    }

    public TableMode(SharedPreferences prefs){
        super(Type.Table);
        // Uses the standard layout when no layout has been saved.
        this.mode = prefs.getString(KEY, MODE_TABLE_STD);
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToTable(mode);
    }

    @Override
    public void save(SharedPreferences prefs) {
        prefs.edit().putString(KEY, mode).apply();
    }

    public String getMode() {
        return mode;
    }
}
