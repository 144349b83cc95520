/*
 * Lifecycle hooks that a host forwards to table views so they can start and stop work.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.views;

public interface AppStateListener {
    void onResume();

    void onPause();
}
