/*
 * Draws the oxidation table's two-row header. Element and group labels fill both rows at the two
 * ends, negative-state and positive-state labels span the upper row, and the lower row numbers the
 * states from -5 to +9. Each cell adds its left and top edges to a shared Path, which is stroked
 * once at the end. setDataDescriptor must run before drawing, and the width array needs at least
 * 17 entries: index 0 for the element column, 1 to 15 for the states and 16 for the group.
 */
package net.dralalia.sand.chemistry.gui.components.layout.oxidation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;

public class OxidationTableHeader extends TableBackgroundLayout implements GestureTableComponentInterface {

	protected static Path gridPath = new Path();
	
	private static final int ELM_IDX = 0;
	private static final int N_IDX = 1;
	private static final int P_IDX = 2;
	private static final int G_IDX = 3;
	/**
	 * Number of state columns in the lower row, covering -5 through +9.
	 */
	private static final int CELLS = 15;

	private int needfulHeight;
	private int needfulWidth;
	private OxidationTableDescriptor descriptor;
	private RectF cellRect = new RectF();
	/**
	 * An instance field, so init builds it for every new header; its order must match the *_IDX
	 * constants.
	 */
	private String[] names;

	public OxidationTableHeader(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		if (names == null) {
			names = new String[] {
					context.getString(R.string.to_name),
					context.getString(R.string.to_negative),
					context.getString(R.string.to_positive),
					context.getString(R.string.to_group)
			};
		}
	}
	
	/**
	 * The needed width is the sum of every column width truncated to int; the height is two
	 * cellHeight rows.
	 */
	private void updateLayout() {
		float sum = 0;
		float[] ws = descriptor.getColumnsWidth();
		for (float f : ws) {
			sum += f;
		}
		needfulWidth = (int)sum;
		needfulHeight = (int)(2.0f * cellHeight);
	}
	
	public TextPaint getMeasurePaint() {
		return getValuePaintCenter();
	}

	public void setDataDescriptor(OxidationTableDescriptor descriptor) {
		this.descriptor = descriptor;
		updateLayout();
	}	
	
	private void drawHeader(Canvas canvas) {
		float[] ws = descriptor.getColumnsWidth();
		
		float x = viewRect.left;
		float xr = x + ws[ELM_IDX];
		// Vertical middle of the view, which separates the upper labels from the state numbers.
		float y = viewRect.top + (viewRect.height() / 2.0f);
		
		gridPath.reset();
		
		// left side
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);
		
		cellRect.set(x, viewRect.top, xr, viewRect.bottom);
		drawLabel(canvas, names[ELM_IDX], cellRect);
		
		
		// negative states
		x = xr;
		// The negative label spans width indices 1 to 5, the columns for -5 through -1.
		xr = xr + ws[N_IDX] + ws[2] + ws[3];

		xr = xr + ws[4] + ws[5];

		gridPath.moveTo(x, y);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);

		cellRect.set(x, viewRect.top, xr, y);
		drawLabel(canvas, names[N_IDX], cellRect);
		
		// zero state, no upper label
		x = xr;
		// The zero-state column gets upper borders but no upper label.
		xr = x + ws[6];

		gridPath.moveTo(x, y);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);

		// positive states
		x = xr;
		// The positive label spans width indices 7 to 15, the columns for +1 through +9.
		xr = x + ws[7] + ws[8] + ws[9] + ws[10] + ws[11] + ws[12] + ws[13] + ws[14] + ws[15];

		gridPath.moveTo(x, y);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);

		cellRect.set(x, viewRect.top, xr, y);
		drawLabel(canvas, names[P_IDX], cellRect);
		
		int n = -5; 
		int k = 1;
		
		// state values from -5 to +9, starting after the element column
		x = viewRect.left + ws[ELM_IDX];
		
		// k walks width indices 1 to 15 in step with n from -5 to 9; for example, i = 5 gives n =
		// 0 over ws[6], drawn as "0", and i = 6 gives "+1" over ws[7].
		for (int i = 0; i < CELLS; i++) {

			// Zero and negative values go through String.valueOf, so "-5" keeps its own sign and
			// only positive values get a "+" prefix.
			String s = n <= 0 ? String.valueOf(n) : "+" + n;

			cellRect.set(x, y, x + ws[k], viewRect.bottom);
			drawLabel(canvas, s, cellRect);

			gridPath.moveTo(x, viewRect.bottom);
			gridPath.lineTo(x, y);
			gridPath.lineTo(x + ws[k], y);

			x = x + ws[k++];
			n++;
		}

		// After the loop, x is the left edge of the group column, whose width is ws[16].
		xr = x + ws[16];
		
		gridPath.moveTo(x, viewRect.bottom);
		gridPath.lineTo(x, viewRect.top);
		gridPath.lineTo(xr, viewRect.top);

		cellRect.set(x, viewRect.top, xr, viewRect.bottom);
		drawLabel(canvas, names[G_IDX], cellRect);
		
		x = xr;
		
		// The right edge and the bottom border back to viewRect.left close the outline.
		gridPath.moveTo(x, viewRect.top);
		gridPath.lineTo(x, viewRect.bottom);
		gridPath.lineTo(viewRect.left, viewRect.bottom);

		canvas.drawPath(gridPath, getPaint());

	}

	@Override
	public int getNeedfulWidth() {
		return needfulWidth;
	}

	@Override
	public int getNeedfulHeight() {
		return needfulHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHeader(canvas);
	}

}
