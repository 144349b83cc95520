/*
 * Works out the column widths and row count of an abundance table on a background AsyncTask.
 * create reads the minimum cell width from resources and hands a fresh descriptor to the task. The
 * task walks every element index, counts the elements that have abundance data, and widens columns
 * 1 to 4 to fit each value with its formatting tags removed. The listener receives the filled
 * descriptor on the UI thread in onPostExecute; the widths and row count are complete only from
 * then on.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;

public class AbundanceTableDescriptor {
	/**
	 * Columns 1 to 4 hold the four abundance strings, in order; column 0 keeps its starting width
	 * of two minimum cells.
	 */
	private static final int IDX_1 = 1;
	private static final int IDX_2 = 2;
	private static final int IDX_3 = 3;
	private static final int IDX_4 = 4;
	private float minWidth;
	private float[] columnsWidth;
	private int rowsCount = 0;
	/**
	 * Scratch rectangle that every updateWidth call reuses for text bounds.
	 */
	private Rect text = new Rect();
	private OnCalculationCompleteListener listener;
	private TextPaint paint;

	private AbundanceTableDescriptor(TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
		this.paint = paint;
		this.listener = listener;
		this.minWidth = minWidth;
		// Starting widths: two minimum cells for the first column and three for each value column.
		this.columnsWidth = new float[]{2 * minWidth, 3 * minWidth, 3 * minWidth, 3 * minWidth, 3 * minWidth};
	}

	/**
	 * Grows the column by whole minWidth steps until it is at least the text width plus one
	 * minWidth; e.g. minWidth 20, column 60, text 75: the target is 95, so the column goes to 80,
	 * then 100, and stops. A null or empty string, or a missing paint, leaves the column
	 * unchanged.
	 */
	private void updateWidth(String string, int idx){
		if(string != null && !string.isEmpty() && paint != null) {
			paint.getTextBounds(string, 0, string.length(), text);
			while (columnsWidth[idx] < text.width() + minWidth) {
				columnsWidth[idx] += minWidth;
			}
		}
	}

	/**
	 * Returns the internal array itself, so callers share it with the descriptor.
	 */
	public float[] getColumnsWidth() {
		return columnsWidth;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public static void create(Context context, TextPaint paint, OnCalculationCompleteListener listener){
		float minWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
		new CalculateThread().execute(new AbundanceTableDescriptor(paint, listener, minWidth));
	}

	private static class CalculateThread extends AsyncTask<AbundanceTableDescriptor, Void, AbundanceTableDescriptor>{

		@Override
		protected AbundanceTableDescriptor doInBackground(AbundanceTableDescriptor... params) {
			if(params != null && params.length > 0) {
				AbundanceTableDescriptor descriptor = params[0];
				// Element numbers start at 1, so index i looks up element i + 1; elements without
				// data are skipped and are not counted as rows.
				for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
					String[] data = AbundancesReference.getInstance().get(i + 1);
					if (data == null) {
						continue;
					}

					descriptor.rowsCount++;

					if (data[0] != null) {
						// Sub and small tags are removed so that only the visible text is
						// measured.
						String text = data[0].replaceAll("<sub>|<small>|</sub>|</small>", "");
						descriptor.updateWidth(text, IDX_1);
					}

					if (data[1] != null) {
						String text = data[1].replaceAll("<sub>|<small>|</sub>|</small>", "");
						descriptor.updateWidth(text, IDX_2);
					}

					if (data[2] != null) {
						String text = data[2].replaceAll("<sub>|<small>|</sub>|</small>", "");
						descriptor.updateWidth(text, IDX_3);
					}

					if (data[3] != null) {
						String text = data[3].replaceAll("<sub>|<small>|</sub>|</small>", "");
						descriptor.updateWidth(text, IDX_4);
					}
				}
				return descriptor;
			}
			return null;
		}

		@Override
		protected void onPostExecute(AbundanceTableDescriptor descriptor) {
			// Runs on the UI thread after the background pass; if no descriptor came back or no
			// listener was given, nothing is reported.
			if(descriptor != null && descriptor.listener != null){
				descriptor.listener.OnCalculationComplete(descriptor);
			}
		}
	}

	public interface OnCalculationCompleteListener{
		void OnCalculationComplete(AbundanceTableDescriptor descriptor);
	}
}
