/*
 * Measures a seven-column table of electrical resistivity off the UI thread and reports the result
 * to a listener. create builds a descriptor that holds the paint, the base cell width and the
 * starting widths, then runs it through an AsyncTask. For each element number the background step
 * fetches an array of up to six values, counts the element as a row if the array exists, and
 * widens the matching value column for each present value. onPostExecute then passes the
 * descriptor to the listener.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;

public class ResistivityTableDescriptor {

    /**
     * Each constant is the column for one array position: position p widens column p + 1, and
     * column 0 is never measured here.
     */
    private static final int IDX_1 = 1;
    private static final int IDX_2 = 2;
    private static final int IDX_3 = 3;
    private static final int IDX_4 = 4;
    private static final int IDX_5 = 5;
    private static final int IDX_6 = 6;

    public interface OnCalculationCompleteListener {
        void OnCalculationComplete(ResistivityTableDescriptor descriptor);
    }

    private float minWidth;
    private float[] columnsWidth;
    private int rowsCount = 0;

    private Rect text = new Rect();

    private TextPaint paint;
    private OnCalculationCompleteListener listener;

    /**
     * Widens column idx in steps of minWidth until it holds the text width plus one minWidth. With
     * minWidth 8, a start of 24 and text 30 wide, the width goes 24 to 32 to 40 and stops because
     * 40 is at least 38. Null or empty text, or a missing paint, changes nothing.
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

    private ResistivityTableDescriptor(TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
        this.paint = paint;
        this.listener = listener;
        this.minWidth = minWidth;
        // Column 0 starts at twice the base width and the six value columns at three times it.
        this.columnsWidth = new float[] { 2 * minWidth, 3 * minWidth, 3 * minWidth,
                                          3 * minWidth, 3 * minWidth, 3 * minWidth,
                                          3 * minWidth};
    }

    public static void create(Context context, TextPaint paint, OnCalculationCompleteListener listener) {
        float minWidth = context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
        new CalculateThread().execute(new ResistivityTableDescriptor(paint, listener, minWidth));
    }

    private static class CalculateThread
            extends AsyncTask<ResistivityTableDescriptor, Void, ResistivityTableDescriptor> {

        @Override
        protected ResistivityTableDescriptor doInBackground(ResistivityTableDescriptor... params) {
            if (params == null || params.length <= 0) {
                return null;
            }

            ResistivityTableDescriptor descriptor = params[0];

            float[] values;
            for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
                // The element with number i + 1 is looked up, and a null array means there is no
                // data, so no row is counted.
                values = ElectricalResistivityReference.getInstance().get(i + 1);
                if (values == null) {
                    continue;
                }

                descriptor.rowsCount++;

                // Each position is checked against the array length first. A shorter array leaves
                // the later columns at their current width, entries past the sixth are ignored,
                // and -1 marks an absent value.
                if (values.length > 0 && values[0] != -1) {
                    descriptor.updateWidth(String.valueOf(values[0]), IDX_1);
                }
                if (values.length > 1 && values[1] != -1) {
                    descriptor.updateWidth(String.valueOf(values[1]), IDX_2);
                }
                if (values.length > 2 && values[2] != -1) {
                    descriptor.updateWidth(String.valueOf(values[2]), IDX_3);
                }
                if (values.length > 3 && values[3] != -1) {
                    descriptor.updateWidth(String.valueOf(values[3]), IDX_4);
                }
                if (values.length > 4 && values[4] != -1) {
                    descriptor.updateWidth(String.valueOf(values[4]), IDX_5);
                }
                if (values.length > 5 && values[5] != -1) {
                    descriptor.updateWidth(String.valueOf(values[5]), IDX_6);
                }

            }

            return descriptor;
        }

        @Override
        protected void onPostExecute(ResistivityTableDescriptor descriptor) {
            if (descriptor != null && descriptor.listener != null) {
                descriptor.listener.OnCalculationComplete(descriptor);
            }
        }
    }
}
