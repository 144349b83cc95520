/*
 * Relays the callbacks of a contextual action mode to an AbstractDataset. Menu creation and item
 * clicks go to its abstract hooks, and the end of the mode clears its stored callback.
 */
package net.dralalia.sand.chemistry.gui.helpers.datasets;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;

class DatasetActionModeCallback implements ActionMode.Callback {

    final AbstractDataset dataset;

    DatasetActionModeCallback(@NonNull final AbstractDataset dataset) {
        this.dataset = dataset;
    }

    @Override
    public boolean onCreateActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
        return dataset.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
        // Returning false means the menu built in onCreateActionMode is used without change.
        return false;
    }

    @Override
    public boolean onActionItemClicked(@NonNull final ActionMode mode, @NonNull final MenuItem item) {
        return dataset.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(@NonNull final ActionMode mode) {
        dataset.onDestroyActionMode();
    }
}
