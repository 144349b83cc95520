/*
 * Works out the column widths and row count of an elastic-properties table on a background
 * AsyncTask. create reads the minimum cell width from resources and starts the task on a new
 * descriptor. For each element index the task counts the elements whose array has exactly four
 * values. It widens columns 1 to 4 to fit each value's decimal string and skips values equal to
 * -1. The listener gets the descriptor on the UI thread once the pass ends.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;

public class ElasticTableDescriptor {
	/**
	 * Columns 1 to 4 match the four values of each element's array, in order; column 0 keeps two
	 * minimum cells.
	 */
	private static final int Y_IDX = 1;
	private static final int P_IDX = 2;
	private static final int B_IDX = 3;
	private static final int S_IDX = 4;

	private float minWidth;
	private float[] columnsWidth;
	private int rowsCount = 0;
	private Rect text = new Rect();
	private OnCalculationCompleteListener listener;
	private TextPaint paint;

	private ElasticTableDescriptor(TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
		this.paint = paint;
		this.listener = listener;
		this.minWidth = minWidth;
		// Starting widths: two minimum cells for the first column and three for each value column.
		this.columnsWidth = new float[]{2 * minWidth, 3 * minWidth, 3 * minWidth, 3 * minWidth, 3 * minWidth};
	}

	/**
	 * Widens the column by whole minWidth steps until it is at least the text width plus one
	 * minWidth; e.g. minWidth 20, column 60, text 50: 60 is below 70, so the column becomes 80 and
	 * stops.
	 */
	private void updateWidth(String string, int index){
		if(string != null && !string.isEmpty() && paint != null) {
			paint.getTextBounds(string, 0, string.length(), text);
			while (columnsWidth[index] < text.width() + minWidth) {
				columnsWidth[index] += minWidth;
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
		new CalculateThread().execute(new ElasticTableDescriptor(paint, listener, minWidth));
	}

	private static class CalculateThread extends AsyncTask<ElasticTableDescriptor, Void, ElasticTableDescriptor>{

		@Override
		protected ElasticTableDescriptor doInBackground(ElasticTableDescriptor... params) {
			if(params != null && params.length > 0) {
				ElasticTableDescriptor descriptor = params[0];
				for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
					float[] data = ElasticPropertiesReference.getInstance().get(i + 1);
					// Arrays that are missing or not of length 4 are skipped and not counted,
					// which also keeps the data[3] read in bounds.
					if (data == null || data.length != 4) {
						continue;
					}

					descriptor.rowsCount++;

					// -1 marks a missing value and adds no width; other values are measured as
					// String.valueOf gives them, e.g. 2.5f as "2.5".
					if (data[0] != -1) {
						String text = String.valueOf(data[0]);
						descriptor.updateWidth(text, Y_IDX);
					}

					if (data[1] != -1) {
						String text = String.valueOf(data[1]);
						descriptor.updateWidth(text, P_IDX);
					}

					if (data[2] != -1) {
						String text = String.valueOf(data[2]);
						descriptor.updateWidth(text, B_IDX);
					}

					if (data[3] != -1) {
						String text = String.valueOf(data[3]);
						descriptor.updateWidth(text, S_IDX);
					}
				}
				return descriptor;
			}
			return null;
		}

		@Override
		protected void onPostExecute(ElasticTableDescriptor descriptor) {
			// Runs on the UI thread after doInBackground; nothing is reported if no descriptor
			// came back or no listener was given.
			if(descriptor != null && descriptor.listener != null){
				descriptor.listener.OnCalculationComplete(descriptor);
			}
		}
	}

	public interface OnCalculationCompleteListener{
		void OnCalculationComplete(ElasticTableDescriptor descriptor);
	}
}
