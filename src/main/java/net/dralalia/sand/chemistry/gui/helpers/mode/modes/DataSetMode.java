/*
 * Mode that shows one data set chosen by ModeType and persists that choice. It can be built
 * directly or restored from preferences under its own key, which save writes.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import android.content.SharedPreferences;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public class DataSetMode extends Mode implements Persistent{

    public enum ModeType {Temperatures, Heats, Hardness, Elastic, Oxidation, Radii, Resistivity, Abundance}

    private static final String KEY = "ds_type";

    private final ModeType modeType;

    public DataSetMode(ModeType modeType){
        super(Type.DataSet);
        this.modeType = modeType;
    }

    public DataSetMode(SharedPreferences prefs){
        super(Type.DataSet);
        // Falls back to Hardness when nothing is stored; valueOf throws if the stored text is not
        // a ModeType name.
        this.modeType = ModeType.valueOf(prefs.getString(KEY, ModeType.Hardness.toString()));
    }

    @Override
    public void execute(ActionExecutorInterface aei) {
        aei.switchToDataSet(modeType);
    }

    @Override
    public void save(SharedPreferences prefs) {
        // Stored by name() so that the preferences constructor's valueOf can read it back.
        prefs.edit().putString(KEY, modeType.name()).apply();
    }
}
