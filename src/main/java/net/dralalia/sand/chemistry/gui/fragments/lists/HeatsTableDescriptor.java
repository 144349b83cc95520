/*
 * Works out the column widths and row count of an enthalpy table on a background AsyncTask. Unlike
 * the other table descriptors, this one keeps the Context, because a value may carry a comment
 * string resource whose text is appended before measuring. create reads the minimum cell width and
 * starts the task. The background pass counts each element that has a three-value array and widens
 * columns 1 to 3. The listener then gets the descriptor on the UI thread.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;

public class HeatsTableDescriptor {
	/**
	 * Columns 1 to 3 follow the three values of each element's array; column 0 stays at two
	 * minimum cells.
	 */
	private static final int IDX_1 = 1;
	private static final int IDX_2 = 2;
	private static final int IDX_3 = 3;
	private float minWidth;
	private float[] columnsWidth;
	private int rowsCount = 0;
	private Rect text = new Rect();
	/**
	 * Kept so that the background pass can resolve comment string resources.
	 */
	private Context context;
	private TextPaint paint;
	private OnCalculationCompleteListener listener;

	private HeatsTableDescriptor(Context context, TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
		this.context = context;
		this.paint = paint;
		this.listener = listener;
		this.minWidth = minWidth;
		// The value columns start wider than in the other tables, at four minimum cells each.
		this.columnsWidth = new float[]{2 * minWidth, 4 * minWidth, 4 * minWidth, 4 * minWidth};
	}

	/**
	 * Grows the column by minWidth until it reaches the text width plus minWidth; e.g. minWidth
	 * 20, column 80, text 90: the target is 110, so the column goes to 100, then 120, and stops.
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
		new CalculateThread().execute(new HeatsTableDescriptor(context, paint, listener, minWidth));
	}

	private static class CalculateThread extends AsyncTask<HeatsTableDescriptor, Void, HeatsTableDescriptor>{

		@Override
		protected HeatsTableDescriptor doInBackground(HeatsTableDescriptor... params) {
			if(params != null && params.length > 0) {
				HeatsTableDescriptor descriptor = params[0];
				for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
					float[] data = EnthalpyReference.getInstance().get(i + 1);
					// Missing arrays, or arrays not of length 3, are skipped and are not counted
					// as rows.
					if (data == null || data.length != 3) {
						continue;
					}

					// Optional comment resource ids, one per value; if the whole array or a single
					// entry is null, only the bare number is measured.
					Integer[] resourceIds = EnthalpyReference.getInstance().getComments(i + 1);

					descriptor.rowsCount++;

					// -1 marks a missing value and adds no width.
					if (data[0] != -1) {
						if (resourceIds != null && resourceIds[0] != null) {
							// The comment text is appended straight after the number with its sub
							// and small tags removed; the stripping applies only to the comment
							// string, not to the number.
							String text = data[0] + descriptor.context.getString(resourceIds[0])
									.replaceAll("<sub>|<small>|</sub>|</small>", "");
							descriptor.updateWidth(text, IDX_1);
						} else {
							String text = String.valueOf(data[0]);
							descriptor.updateWidth(text, IDX_1);
						}
					}

					if (data[1] != -1) {
						if (resourceIds != null && resourceIds[1] != null) {
							String text = data[1] + descriptor.context.getString(resourceIds[1])
									.replaceAll("<sub>|<small>|</sub>|</small>", "");
							descriptor.updateWidth(text, IDX_2);
						} else {
							String text = String.valueOf(data[1]);
							descriptor.updateWidth(text, IDX_2);
						}
					}

					if (data[2] != -1) {
						if (resourceIds != null && resourceIds[2] != null) {
							String text = data[2] + descriptor.context.getString(resourceIds[2])
									.replaceAll("<sub>|<small>|</sub>|</small>", "");
							descriptor.updateWidth(text, IDX_3);
						} else {
							String text = String.valueOf(data[2]);
							descriptor.updateWidth(text, IDX_3);
						}
					}
				}
				return descriptor;
			}
			return null;
		}

		@Override
		protected void onPostExecute(HeatsTableDescriptor descriptor) {
			// Runs on the UI thread; nothing is reported without a descriptor or a listener.
			if(descriptor != null && descriptor.listener != null){
				descriptor.listener.OnCalculationComplete(descriptor);
			}
		}
	}

	public interface OnCalculationCompleteListener{
		void OnCalculationComplete(HeatsTableDescriptor descriptor);
	}
}
