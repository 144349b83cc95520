/*
 * Measures a seven-column table of temperatures off the UI thread and reports the result to a
 * listener. The columns are an element label followed by six kinds of temperature point. The
 * background step takes its row count from the temperature reference and, for each element number
 * up to that count, widens the label column for the element's id and symbol. It then looks up that
 * element's temperature points and routes each one by type to its column, measuring the text
 * pointToString builds for it. onPostExecute passes the descriptor to the listener.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;

public class TemperatureTableDescriptor {

    /**
     * Column 0 holds the element label, and each later index is the column the switch below uses
     * for one temperature point type.
     */
    private static final int ELM_IDX = 0;
    private static final int M_IDX = 1;
    private static final int B_IDX = 2;
    private static final int SB_IDX = 3;
    private static final int T_IDX = 4;
    private static final int C_IDX = 5;
    private static final int SC_IDX = 6;

    public interface OnCalculationCompleteListener {
        void OnCalculationComplete(TemperatureTableDescriptor descriptor);
    }

    private float minWidth;
    private float[] columnsWidth;
    private int rowsCount = 0;

    private Rect text = new Rect();

    /**
     * Kept so that pointToString can turn the pressure unit, held as a string resource id, into
     * text.
     */
    private Context context;
    private TextPaint paint;
    private OnCalculationCompleteListener listener;

    /**
     * Gives the temperature and, only when a pressure is present, a space followed by the pressure
     * value and unit text in parentheses. Temperature T with pressure P in unit text U gives "T
     * (PU)", with no space before the unit. A null point gives "", which updateWidth ignores.
     */
    private String pointToString(TemperaturePoint point) {
        return point == null ? "" :
                point.getTemperature() +
                ((point.getPressure() == null) ? "" :
                        (" (" + point.getPressure().getValue() +
                                context.getString(point.getPressure().getUnit()) + ")"
                        )
                );
    }

    /**
     * Widens column idx in steps of minWidth until it holds the text width plus one minWidth. With
     * minWidth 10, a start of 30 and text 35 wide, the width goes 30 to 40 to 50 and stops at 50,
     * which is at least 45.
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

    private TemperatureTableDescriptor(Context context, TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
        this.context = context;
        this.paint = paint;
        this.listener = listener;
        this.minWidth = minWidth;
        // Column 0 starts at twice the base width and the six temperature columns at three times
        // it.
        this.columnsWidth = new float[] { 2 * minWidth, 3 * minWidth, 3 * minWidth,
                                          3 * minWidth, 3 * minWidth, 3 * minWidth,
                                          3 * minWidth};
    }

    public static void create(Context context, TextPaint paint, OnCalculationCompleteListener listener) {
        float minWidth = context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
        new CalculateThread().execute(new TemperatureTableDescriptor(context, paint, listener, minWidth));
    }

    private static class CalculateThread
            extends AsyncTask<TemperatureTableDescriptor, Void, TemperatureTableDescriptor> {

        @Override
        protected TemperatureTableDescriptor doInBackground(TemperatureTableDescriptor... params) {
            if (params == null || params.length <= 0) {
                return null;
            }

            TemperatureTableDescriptor descriptor = params[0];

            Element element;
            TemperatureReference.Temperatures temperatures;
            // The row count is the number of entries in the temperature reference, and the loop
            // visits element numbers 1 through that count.
            descriptor.rowsCount = TemperatureReference.getInstance().size();
            for (int i = 0; i < descriptor.rowsCount; i++) {
                element = ElementsMatrix.getInstance().get(i + 1);
                // The label is measured as the id with the symbol appended directly after it.
                descriptor.updateWidth(element.getId() + element.getSymbol(), ELM_IDX);
                // Points are looked up by the element's own id, not by the loop index.
                temperatures = TemperatureReference.getInstance().get(element.getId());

                if (temperatures != null) {
                    // Each point widens only the column for its type. When an element has several
                    // points of one type, each is measured and the column ends at the widest. Any
                    // type without a case here adds nothing.
                    for (TemperaturePoint point : temperatures.getValues()) {
                        switch (point.getType()) {
                            case Melting:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), M_IDX);
                                break;
                            case Boiling:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), B_IDX);
                                break;
                            case Sublimation:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), SB_IDX);
                                break;
                            case Triple:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), T_IDX);
                                break;
                            case Critical:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), C_IDX);
                                break;
                            case Superconductivity:
                                descriptor.updateWidth(
                                        descriptor.pointToString(point), SC_IDX);
                                break;
                        }
                    }
                }
            }

            return descriptor;
        }

        @Override
        protected void onPostExecute(TemperatureTableDescriptor descriptor) {
            // The listener is not called when the background step returned null or when no
            // listener was given.
            if (descriptor != null && descriptor.listener != null) {
                descriptor.listener.OnCalculationComplete(descriptor);
            }
        }
    }
}
