/*
 * Draws the two-row header of the isotope table onto a Canvas and sizes itself from the column
 * widths of an IsotopeTableDescriptor. setDataDescriptor stores the descriptor and computes the
 * needed size. Each onDraw then rebuilds one shared grid Path cell by cell and draws each label
 * into cellRect. Columns are placed left to right by adding up widths, and the descriptor's
 * hasIsomers and hasResonance flags decide whether the protons/neutrons/mass block and the
 * half-life column are split into upper and lower halves. The descriptor must be set before the
 * first draw, because drawHeader reads it directly.
 */
package net.dralalia.sand.chemistry.gui.components.layout.isotopes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public class IsotopesTableHeader extends TableBackgroundLayout implements GestureTableComponentInterface {

	/**
	 * Static, so every header instance shares one Path; drawHeader resets it before rebuilding, so
	 * its contents hold only for the draw in progress.
	 */
	protected static Path gridPath = new Path();
	
	/**
	 * Built once by the first instance's init from that instance's Context and reused by all later
	 * instances.
	 */
	private static String[] names;
	
	/**
	 * These index names and are also used as width indices in drawHeader, where DECAY_INDEX and
	 * SPIN_INDEX select the widths of the decay mode and decay product columns while literal 7 and
	 * 8 select the spin and abundance widths.
	 */
	private static final int NUCLIDE_INDEX = 0;
	private static final int PROTON_INDEX = 1;
	private static final int NEUTRON_INDEX = 2;
	private static final int MASS_INDEX = 3;
	private static final int HALF_LIFE_INDEX = 4;
	private static final int DECAY_INDEX = 5;
	private static final int SPIN_INDEX = 6;
	private static final int ABUNDANCE_INDEX = 7;
	private static final int EXCITATION_INDEX = 8;
	private static final int RESONANCE_INDEX = 9;
	private static final int MODE_INDEX = 10;
	private static final int PRODUCT_INDEX = 11;

	private int needfulHeight;
	private int needfulWidth;
	private IsotopeTableDescriptor descriptor;
	private RectF cellRect = new RectF();

	public IsotopesTableHeader(Context context) {
		super(context);
		init(context);
	}

	public IsotopesTableHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IsotopesTableHeader(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Only the first call builds the array; the order of the strings must match the *_INDEX
	 * constants.
	 */
	private void init(Context context) {
		if (names == null) {
			names = new String[] {
					context.getString(R.string.ith_nuclide),
					context.getString(R.string.ith_protons),
					context.getString(R.string.ith_neutrons),
					context.getString(R.string.ith_mass),
					context.getString(R.string.ith_half_life),
					context.getString(R.string.ith_decay),
					context.getString(R.string.ith_spin),
					context.getString(R.string.ith_abundance),
					context.getString(R.string.ith_excitation),
					context.getString(R.string.ith_resonance),
					context.getString(R.string.ith_decay_mode),
					context.getString(R.string.ith_decay_product)
			};
		}
	}
	
	/**
	 * The needed width is the sum of all column widths truncated to int, e.g. widths 40.5 and 60.7
	 * give 101; the height is two cellHeight rows, one for upper labels and one for lower.
	 */
	private void updateLayout() {
		float sum = 0;
		float[] ws = descriptor.getColumnsWidth();
		for (float f : ws) {
			sum += f;
		}
		needfulWidth = (int) sum;
		needfulHeight = (int)(2.0f * cellHeight);
	}
	
	public TextPaint getMeasurePaint() {
		return getValuePaintCenter();
	}

	/**
	 * Must be called before the first draw; it also recomputes the needed width and height from
	 * the new descriptor.
	 */
	public void setDataDescriptor(IsotopeTableDescriptor descriptor) {
		this.descriptor = descriptor;
		updateLayout();
	}
	
	/**
	 * Each cell adds only its left and top edges to gridPath; the last column adds its right edge
	 * and a final lineTo draws the bottom border, so the whole grid is stroked once at the end.
	 */
	private void drawHeader(Canvas canvas) {
		float[] ws = descriptor.getColumnsWidth();
		
		float x = viewRect.left;
		float xr = x + ws[NUCLIDE_INDEX];
		// y is half of viewRect.bottom and is the dividing line between the upper and lower label
		// rows of split cells.
		float y = viewRect.bottom / 2.0f;
		
		gridPath.reset();
		
		// left side
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);
		
		cellRect.set(x, viewRect.top, xr, viewRect.bottom);
		drawLabel(canvas, names[NUCLIDE_INDEX], cellRect);
		
		
		// Without isomers, protons, neutrons and mass are three full-height columns; x and xr
		// leapfrog, each holding the left or right edge of the current cell.
		if (!descriptor.hasIsomers()) {

			// protons
			x = xr + ws[PROTON_INDEX];
			
			gridPath.moveTo(xr, viewRect.bottom);
			gridPath.lineTo(xr, viewRect.top);
			gridPath.lineTo(x, viewRect.top);
			
			cellRect.set(xr, viewRect.top, x, viewRect.bottom);
			drawLabel(canvas, names[PROTON_INDEX], cellRect);
			
			// neutrons
			xr = x + ws[NEUTRON_INDEX];
			
			gridPath.moveTo(x, viewRect.bottom);
			gridPath.lineTo(x, viewRect.top);
			gridPath.lineTo(xr, viewRect.top);
			
			cellRect.set(x, viewRect.top, xr, viewRect.bottom);
			drawLabel(canvas, names[NEUTRON_INDEX], cellRect);
			
			// mass
			x = xr + ws[MASS_INDEX];
			
			gridPath.moveTo(xr, viewRect.bottom);
			gridPath.lineTo(xr, viewRect.top);
			gridPath.lineTo(x, viewRect.top);
			
			cellRect.set(xr, viewRect.top, x, viewRect.bottom);
			drawLabel(canvas, names[MASS_INDEX], cellRect);
			
		} else {
			
			// excitation label spanning protons, neutrons and mass
			gridPath.moveTo(xr, viewRect.bottom);
			// With isomers, the excitation label fills the lower half under all three columns,
			// e.g. widths 30, 30 and 50 make it 110 wide, while protons, neutrons and mass sit
			// side by side in the upper half.
			gridPath.lineTo(xr, y);
			gridPath.lineTo(xr + ws[PROTON_INDEX] + ws[NEUTRON_INDEX] + ws[MASS_INDEX], y);
			
			cellRect.set(xr, y, xr + ws[PROTON_INDEX] + ws[NEUTRON_INDEX] + ws[MASS_INDEX], viewRect.bottom);
			drawLabel(canvas, names[EXCITATION_INDEX], cellRect);
			
			// protons
			gridPath.moveTo(xr, y);
			gridPath.lineTo(xr, viewRect.top);
			gridPath.lineTo(xr + ws[PROTON_INDEX], viewRect.top);
			
			cellRect.set(xr, viewRect.top, xr + ws[PROTON_INDEX], y);
			drawLabel(canvas, names[PROTON_INDEX], cellRect);
			
			// neutrons
			xr += ws[PROTON_INDEX];
			
			gridPath.moveTo(xr, y);
			gridPath.lineTo(xr, viewRect.top);
			gridPath.lineTo(xr + ws[NEUTRON_INDEX], viewRect.top);
			
			cellRect.set(xr, viewRect.top, xr + ws[NEUTRON_INDEX], y);
			drawLabel(canvas, names[NEUTRON_INDEX], cellRect);
			
			// mass
			xr += ws[NEUTRON_INDEX];
			
			gridPath.moveTo(xr, y);
			gridPath.lineTo(xr, viewRect.top);
			gridPath.lineTo(xr + ws[MASS_INDEX], viewRect.top);
			
			cellRect.set(xr, viewRect.top, xr + ws[MASS_INDEX], y);
			drawLabel(canvas, names[MASS_INDEX], cellRect);
			
			// Moves x to the right edge of the mass column, so both branches continue from the
			// same position.
			x = xr + ws[MASS_INDEX];
		}

		// The half-life column's left edge starts at the bottom in both cases below; with
		// resonance it first stops at y.
		gridPath.moveTo(x, viewRect.bottom);
		
		// With resonance, the half-life column is split, with the half-life label in the upper
		// half and the resonance label below it.
		if (descriptor.hasResonance()) {

			gridPath.lineTo(x, y);
			gridPath.lineTo(x + ws[HALF_LIFE_INDEX], y);
			
			cellRect.set(x, y, x + ws[HALF_LIFE_INDEX], viewRect.bottom);
			drawLabel(canvas, names[RESONANCE_INDEX], cellRect);
			
			gridPath.moveTo(x, y);
			gridPath.lineTo(x, viewRect.top);
			gridPath.lineTo(x + ws[HALF_LIFE_INDEX], viewRect.top);
			
			cellRect.set(x, viewRect.top, x + ws[HALF_LIFE_INDEX], y);
			drawLabel(canvas, names[HALF_LIFE_INDEX], cellRect);
			
		} else {
		
			gridPath.lineTo(x, viewRect.top);
			gridPath.lineTo(x + ws[HALF_LIFE_INDEX], viewRect.top);
			
			cellRect.set(x, viewRect.top, x + ws[HALF_LIFE_INDEX], viewRect.bottom);
			drawLabel(canvas, names[HALF_LIFE_INDEX], cellRect);

		}
			
		
		x = x + ws[HALF_LIFE_INDEX];
		
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		// The decay label spans the upper half of two columns, ws[DECAY_INDEX] plus
		// ws[SPIN_INDEX], which hold the decay mode and decay product labels in the lower half.
		gridPath.lineTo(x + ws[DECAY_INDEX] + ws[SPIN_INDEX], viewRect.top);
		
		cellRect.set(x, viewRect.top, x + ws[DECAY_INDEX] + ws[SPIN_INDEX], y);
		drawLabel(canvas, names[DECAY_INDEX], cellRect);
		
		gridPath.moveTo(x, y);
		gridPath.lineTo(x + ws[DECAY_INDEX], y);
		
		cellRect.set(x, y, x + ws[DECAY_INDEX], viewRect.bottom);
		drawLabel(canvas, names[MODE_INDEX], cellRect);
		
		x = x + ws[DECAY_INDEX];
		
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, y);
		gridPath.lineTo(x + ws[SPIN_INDEX], y);
		
		cellRect.set(x, y, x + ws[SPIN_INDEX], viewRect.bottom);
		drawLabel(canvas, names[PRODUCT_INDEX], cellRect);

		x = x + ws[SPIN_INDEX];
		
		// Widths at 7 and 8 belong to the spin and abundance columns, so the widths array needs at
		// least nine entries.
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(x + ws[7], viewRect.top);

		cellRect.set(x, viewRect.top, x + ws[7], viewRect.bottom);
		drawLabel(canvas, names[SPIN_INDEX], cellRect);

		x = x + ws[7];

		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(x + ws[8], viewRect.top);
		// Only the last column draws its right edge, which completes the outer border.
		gridPath.lineTo(x + ws[8], viewRect.bottom);

		cellRect.set(x, viewRect.top, x + ws[8], viewRect.bottom);
		drawLabel(canvas, names[ABUNDANCE_INDEX], cellRect);

		// The bottom border runs from the right edge back to viewRect.left and closes the outline.
		gridPath.lineTo(viewRect.left, viewRect.bottom);
		
		canvas.drawPath(gridPath, getPaint());

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHeader(canvas);
	}

	@Override
	public int getNeedfulWidth() {
		return needfulWidth;
	}

	@Override
	public int getNeedfulHeight() {
		return needfulHeight;
	}

}
