/*
 * Draws the fixed corner cell of the oxidation table: a bordered rectangle with one label, read
 * from resources at construction. Its width is the descriptor's first column width and its height
 * is two cellHeight rows, the same height OxidationTableHeader computes for itself.
 */
package net.dralalia.sand.chemistry.gui.components.layout.oxidation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;

public class OxidationTableFixedCell extends TableBackgroundLayout implements GestureTableComponentInterface {

	protected static Path gridPath = new Path();
	
	private int needfulHeight;
	private int needfulWidth;
	private String cellValue;

	public OxidationTableFixedCell(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		cellValue = context.getString(R.string.tt_name);
	}
	
	/**
	 * Until this is called, both needed sizes stay 0; the width is the first column's width
	 * truncated to int.
	 */
	public void setDataDescriptor(OxidationTableDescriptor descriptor) {
		needfulWidth = (int)descriptor.getColumnsWidth()[0];
		needfulHeight = (int)(2.0f * cellHeight);
	}
	
	private void drawCell(Canvas canvas) {
		gridPath.reset();

		// Unlike the header cells, which add only left and top edges, this cell draws all four
		// sides of its own border.
		gridPath.moveTo(viewRect.left, viewRect.bottom);
		gridPath.lineTo(viewRect.left, viewRect.top);
		gridPath.lineTo(viewRect.right, viewRect.top);
		gridPath.lineTo(viewRect.right, viewRect.bottom);
		gridPath.lineTo(viewRect.left, viewRect.bottom);
		
		canvas.drawPath(gridPath, getPaint());
		
		drawLabel(canvas, cellValue, viewRect);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawCell(canvas);
		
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
