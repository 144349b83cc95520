/*
 * Works out the column widths and row count of a hardness table on a background AsyncTask. create
 * reads the minimum cell width from resources and runs the task on a new descriptor. For each
 * element index that has a Hardness entry, the task counts a row and widens columns 1 to 3 to fit
 * the three scale strings. The listener receives the descriptor in onPostExecute, and the widths
 * and count are complete from then on.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;

public class HardnessTableDescriptor {
	/**
	 * Columns 1 to 3 carry the three hardness strings; column 0 stays at two minimum cells.
	 */
	private static final int M_IDX = 1;
	private static final int B_IDX = 2;
	private static final int V_IDX = 3;
	private float minWidth;
	private float[] columnsWidth;
	private int rowsCount = 0;
	private Rect text = new Rect();
	private OnCalculationCompleteListener listener;
	private TextPaint paint;

	private HardnessTableDescriptor(TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
		this.paint = paint;
		this.listener = listener;
		this.minWidth = minWidth;
		// Four columns: two minimum cells for the first and three for each hardness column.
		this.columnsWidth = new float[]{2 * minWidth, 3 * minWidth, 3 * minWidth, 3 * minWidth};
	}

	/**
	 * Adds minWidth until the column is at least the text width plus minWidth; e.g. minWidth 10,
	 * column 30, text 45: the column steps to 40, 50, then 60, and stops because 60 is at least
	 * 55.
	 */
	private void updateWidth(String string, int idx){
		if(string != null && !string.isEmpty() && paint != null) {
			paint.getTextBounds(string, 0, string.length(), text);
			while (columnsWidth[idx] < text.width() + minWidth) {
				columnsWidth[idx] += minWidth;
			}
		}
	}

	public float[] getColumnsWidth() {
		return columnsWidth;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public static void create(Context context, TextPaint paint, OnCalculationCompleteListener listener){
		float minWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
		new CalculateThread().execute(new HardnessTableDescriptor(paint, listener, minWidth));
	}

	private static class CalculateThread extends AsyncTask<HardnessTableDescriptor, Void, HardnessTableDescriptor>{

		@Override
		protected HardnessTableDescriptor doInBackground(HardnessTableDescriptor... params) {
			if(params != null && params.length > 0) {
				HardnessTableDescriptor descriptor = params[0];
				for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
					// Lookups use element numbers starting at 1; an element without a Hardness
					// entry adds no row.
					Hardness data = HardnessesReference.getInstance().get(i + 1);
					if (data == null) {
						continue;
					}

					descriptor.rowsCount++;

					// The scale strings are measured as they are returned, without any tags being
					// removed.
					if (data.getMohs() != null) {
						descriptor.updateWidth(data.getMohs(), M_IDX);
					}

					if (data.getBrinell() != null) {
						descriptor.updateWidth(data.getBrinell(), B_IDX);
					}

					if (data.getVickers() != null) {
						descriptor.updateWidth(data.getVickers(), V_IDX);
					}
				}
				return descriptor;
			}
			return null;
		}

		@Override
		protected void onPostExecute(HardnessTableDescriptor descriptor) {
			// Delivers the result on the UI thread; it is skipped when there is no descriptor or
			// no listener.
			if(descriptor != null && descriptor.listener != null){
				descriptor.listener.OnCalculationComplete(descriptor);
			}
		}
	}

	public interface OnCalculationCompleteListener{
		void OnCalculationComplete(HardnessTableDescriptor descriptor);
	}
}
