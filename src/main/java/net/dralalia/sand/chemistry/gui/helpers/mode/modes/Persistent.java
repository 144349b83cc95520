/*
 * Implemented by modes that can write their parameters to shared preferences.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import android.content.SharedPreferences;

public interface Persistent {

     void save(SharedPreferences prefs);

}
