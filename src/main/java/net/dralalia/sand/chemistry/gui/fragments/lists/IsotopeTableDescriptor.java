/*
 * Works out the column widths, row count and two flags of an isotope table built from an
 * IsotopeSet, on a background AsyncTask. create reads the minimum cell width and starts the task
 * on a new descriptor. The pass walks the isotopes in order and adds each one's table row count.
 * It widens the nuclide, mass, half-life, spin, abundance, decay mode and product columns, and
 * records whether any isotope has resonance or is an isomer. The listener gets the descriptor, set
 * included, on the UI thread.
 */
package net.dralalia.sand.chemistry.gui.fragments.lists;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.isotopes.IsotopeSet;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;

public class IsotopeTableDescriptor {

	/**
	 * Column positions in the table; indices 1 and 2 are never widened by this class, so they keep
	 * one minimum cell.
	 */
	private static final int NCL_IDX = 0;
	private static final int MASS_IDX = 3;
	private static final int HL_IDX = 4;
	private static final int DM_IDX = 5;
	private static final int DP_IDX = 6;
	private static final int SPIN_IDX = 7;
	private static final int AB_IDX = 8;

	private float minWidth;
	private float[] columnsWidth;

	private IsotopeSet isotopeSet;
	private int rowsCount = 0;
	private boolean hasResonance = false;
	private boolean hasIsomers = false;
	private OnCalculationCompleteListener listener;
	private TextPaint paint;

	private Rect text = new Rect();

	public static void create(Context context, IsotopeSet set, TextPaint paint, OnCalculationCompleteListener listener){
		float minWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.table_layout_min_cell_width);
		new CalculateThread().execute(new IsotopeTableDescriptor(set, paint, listener, minWidth));
	}

	private IsotopeTableDescriptor(IsotopeSet set, TextPaint paint, OnCalculationCompleteListener listener, float minWidth) {
		this.isotopeSet = set;
		this.paint = paint;
		this.listener = listener;
		this.minWidth = minWidth;
		// Nine columns, each starting at one minimum cell.
		this.columnsWidth = new float[]{minWidth, minWidth, minWidth, minWidth, minWidth,
				minWidth, minWidth, minWidth, minWidth};
	}

	/**
	 * Sup, small and sp tags are removed first. The column then grows by minWidth until it is at
	 * least the text width plus two thirds of minWidth; e.g. minWidth 30, column 30, text 50: the
	 * target is 70, so the column goes to 60, then 90.
	 */
	private void updateWidth(String string, int idx){
		if(string != null && !string.isEmpty() && paint != null) {
			string = string.replaceAll("<sup>|<small>|</sup>|</small>|<sp>|</sp>", "");
			paint.getTextBounds(string, 0, string.length(), text);
			while (columnsWidth[idx] < text.width() + 2 * minWidth / 3) {
				columnsWidth[idx] += minWidth;
			}
		}
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public boolean hasIsomers() {
		return hasIsomers;
	}

	public boolean hasResonance(){
		return hasResonance;
	}

	public float[] getColumnsWidth() {
		return columnsWidth;
	}

	public IsotopeSet getIsotopeSet() {
		return this.isotopeSet;
	}

	private static class CalculateThread extends AsyncTask<IsotopeTableDescriptor, Void, IsotopeTableDescriptor>{

		@Override
		protected IsotopeTableDescriptor doInBackground(IsotopeTableDescriptor... params) {
			if(params != null && params.length > 0) {
				IsotopeTableDescriptor descriptor = params[0];
				Isotope[] isotopes = descriptor.isotopeSet.getIsotopes();
				// Proton count of the latest non-isomer isotope, used to name the isomers that
				// follow it; it stays 0 if the set starts with an isomer.
				int protons = 0;
				for (Isotope isotope : isotopes) {
					// One isotope may take several table rows, so the row counts are summed rather
					// than the isotopes counted.
					descriptor.rowsCount +=isotope.getTableRowsCount();

					// An isomer's name gets a leading space and is built from the preceding
					// non-isomer's proton count, which is why protons is updated only after this
					// line.
					String nuclideName = isotope.isIsomer() ? " " + isotope.getIsomerNameForFixed(protons, 1) :
							isotope.getNameForFixed();
					if(!isotope.isIsomer()){
						protons = isotope.getProtons();
					}
					descriptor.updateWidth(nuclideName, NCL_IDX);
					descriptor.updateWidth(isotope.getMass(), MASS_IDX);
					descriptor.updateWidth(isotope.getHalfLife(), HL_IDX);
					descriptor.updateWidth(isotope.getSpin(), SPIN_IDX);
					descriptor.updateWidth(isotope.getAbundance(), AB_IDX);

					// Each decay mode adds its product string and its decay string to their own
					// columns.
					for (int mode = 0; mode < isotope.getDecayModeLength(); mode++) {
						descriptor.updateWidth(isotope.getProductString(mode), DP_IDX);
						descriptor.updateWidth(isotope.getDecayStringForCalculation(mode), DM_IDX);
					}

					// Both flags latch: once true, they stay true for the rest of the pass.
					if(!descriptor.hasResonance) {
						descriptor.hasResonance = isotope.hasResonance();
					}
					if(!descriptor.hasIsomers){
						descriptor.hasIsomers = isotope.isIsomer();
					}
				}
				return descriptor;
			}
			return null;
		}

		@Override
		protected void onPostExecute(IsotopeTableDescriptor descriptor) {
			// Delivers the result on the UI thread; it is skipped without a descriptor or a
			// listener.
			if(descriptor != null && descriptor.listener != null){
				descriptor.listener.OnCalculationComplete(descriptor);
			}
		}
	}

	public interface OnCalculationCompleteListener{
		void OnCalculationComplete(IsotopeTableDescriptor descriptor);
	}
}
