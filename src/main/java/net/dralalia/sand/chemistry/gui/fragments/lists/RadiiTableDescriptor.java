/*
 * Measures a four-column table of atomic radii off the UI thread and reports the result to a
 * listener. create builds a descriptor that holds the paint, the base cell width and the starting
 * column widths, then runs it through an AsyncTask. The background step walks each element number,
 * counts the ones that have radii data, and widens the three value columns to fit their printed
 * values. onPostExecute then hands the descriptor to the listener, which is the only way callers
 * get it.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;

public class RadiiTableDescriptor {

    private static final int IDX_1 = 1;
    private static final int IDX_2 = 2;
    private static final int IDX_3 = 3;

    public interface OnCalculationCompleteListener {
        void OnCalculationComplete(RadiiTableDescriptor descriptor);
    }

    private float minWidth;
    private float[] columnsWidth;
    private int rowsCount = 0;

    /**
     * Every updateWidth call reuses this rectangle to receive the measured text bounds.
     */
    private Rect text = new Rect();

    private TextPaint paint;
    private OnCalculationCompleteListener listener;

    /**
     * Grows the column in whole steps of minWidth until it is at least the text width plus one
     * minWidth of padding, and never shrinks it. With minWidth 10, a width of 40 and text 45
     * pixels wide, 40 becomes 50 and then 60, which clears 55. Null or empty text, or a missing
     * paint, leaves the width unchanged.
     */
    private void updateWidth(String value, int idx) {
        if (value == null || value.isEmpty() || paint == null) {
            return;
        }

        paint.getTextBounds(value, 0, value.length(), text);

        while (columnsWidth[idx] < text.width() + minWidth) {
            columnsWidth[idx] += minWidth;
        }
    }

    public float[] getColumnsWidth() {
        return columnsWidth;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    private RadiiTableDescriptor(TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
        this.paint = paint;
        this.listener = listener;
        this.minWidth = minWidth;
        // Column 0 starts at twice the base width and the three radius columns at four times it,
        // and updateWidth can only widen them.
        this.columnsWidth = new float[] { 2 * minWidth, 4 * minWidth, 4 * minWidth, 4 * minWidth};
    }

    public static void create(Context context, TextPaint paint, OnCalculationCompleteListener listener) {
        float minWidth = context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
        new CalculateThread().execute(new RadiiTableDescriptor(paint, listener, minWidth));
    }

    private static class CalculateThread
            extends AsyncTask<RadiiTableDescriptor, Void, RadiiTableDescriptor> {

        @Override
        protected RadiiTableDescriptor doInBackground(RadiiTableDescriptor... params) {
            if (params == null || params.length <= 0) {
                return null;
            }

            RadiiTableDescriptor descriptor = params[0];

            AtomicRadii atomicRadii;
            for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
                // Element numbers start at 1, so loop index i looks up element i + 1.
                atomicRadii = AtomicRadiiReference.getInstance().get(i + 1);
                if (atomicRadii == null) {
                    continue;
                }

                // Only elements that have radii data are counted, so the row count can be below
                // the matrix size.
                descriptor.rowsCount++;

                // A value of -1 marks an absent radius, which is neither printed nor measured.
                if (atomicRadii.getEmpirical() != -1) {
                    descriptor.updateWidth(String.valueOf(atomicRadii.getEmpirical()), IDX_1);
                }
                if (atomicRadii.getCovalent() != -1) {
                    descriptor.updateWidth(String.valueOf(atomicRadii.getCovalent()), IDX_2);
                }
                if (atomicRadii.getVanDerWaals() != -1) {
                    descriptor.updateWidth(String.valueOf(atomicRadii.getVanDerWaals()), IDX_3);
                }
            }

            return descriptor;
        }

        @Override
        protected void onPostExecute(RadiiTableDescriptor descriptor) {
            if (descriptor != null && descriptor.listener != null) {
                descriptor.listener.OnCalculationComplete(descriptor);
            }
        }
    }
}
