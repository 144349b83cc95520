/*
 * Works out the layout of a table with 17 columns and passes it to a listener once it is ready.
 * create reads the base cell width from resources and builds a descriptor with fixed column
 * widths. An AsyncTask then sets the row count from the element matrix in the background, and
 * onPostExecute passes the finished descriptor to the listener.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.os.AsyncTask;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;

public class OxidationTableDescriptor {

    public interface OnCalculationCompleteListener {
        void OnCalculationComplete(OxidationTableDescriptor descriptor);
    }

    private float[] columnsWidth;
    private int rowsCount = 0;

    private OnCalculationCompleteListener listener;

    public float[] getColumnsWidth() {
        return columnsWidth;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    private OxidationTableDescriptor(OnCalculationCompleteListener listener, float minWidth) {
        this.listener = listener;
        // There are seventeen columns. The first and last are twice the base width and the fifteen
        // between are the base width, and nothing in this class widens them later.
        this.columnsWidth = new float[] { 2 * minWidth, minWidth, minWidth, minWidth, minWidth, minWidth,
                                          minWidth, minWidth, minWidth, minWidth, minWidth, minWidth,
                                          minWidth, minWidth, minWidth, minWidth, 2 * minWidth};
    }

    public static void create(Context context, OnCalculationCompleteListener listener) {
        float minWidth = context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
        new CalculateThread().execute(new OxidationTableDescriptor(listener, minWidth));
    }

    private static class CalculateThread
            extends AsyncTask<OxidationTableDescriptor, Void, OxidationTableDescriptor> {

        @Override
        protected OxidationTableDescriptor doInBackground(OxidationTableDescriptor... params) {
            if (params == null || params.length <= 0) {
                return null;
            }

            OxidationTableDescriptor descriptor = params[0];

            // There is one row per entry in the element matrix, and this count is read off the UI
            // thread.
            descriptor.rowsCount = ElementsMatrix.getInstance().size();

            return descriptor;
        }

        @Override
        protected void onPostExecute(OxidationTableDescriptor descriptor) {
            // The listener is not called when the background step returned null or when no
            // listener was given.
            if (descriptor != null && descriptor.listener != null) {
                descriptor.listener.OnCalculationComplete(descriptor);
            }
        }
    }
}
