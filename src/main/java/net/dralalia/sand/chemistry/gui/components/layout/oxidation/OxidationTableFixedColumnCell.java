/*
 * Draws one cell of the oxidation table's fixed first column: a bordered rectangle with HTML text
 * drawn left-aligned inside it. setData builds that text and sets the size, and onDraw parses the
 * text and draws it on every call.
 */
package net.dralalia.sand.chemistry.gui.components.layout.oxidation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;

/**
 * Fixed first-column cell of a table row: the element id as a subscript followed by the given text.
 */
public class OxidationTableFixedColumnCell extends TableBackgroundLayout implements GestureTableComponentInterface {

	protected static Path gridPath = new Path();

	private int needfulHeight;
	private int needfulWidth;
	private String value;
	
	private int elementId;

	public OxidationTableFixedColumnCell(Context context) {
		super(context);
	}
	
	public void setData(OxidationTableDescriptor descriptor, int elementId, String value) {

		// The width is taken only once, from the first call whose descriptor returns non-null
		// widths; later calls keep it even when given another descriptor.
		if (needfulWidth == 0) {
			float[] columnsWidth = descriptor.getColumnsWidth();
			if (columnsWidth != null) {
				needfulWidth = (int) columnsWidth[0];
			}
		}
		
		this.elementId = elementId;
		// The text is built as HTML, e.g. element id 26 and value "Fe" give
		// "<sub><small>26</small></sub>Fe", so after parsing the id renders smaller and lowered.
		this.value = "<sub><small>" + elementId + "</small></sub>" + value;
		// The height is recomputed on every call as 1.2 cellHeight.
		needfulHeight = (int)(1.2f * cellHeight);
	}
	
	private void drawCell(Canvas canvas) {
		gridPath.reset();

		gridPath.moveTo(viewRect.left, viewRect.bottom);
		gridPath.lineTo(viewRect.left, viewRect.top);
		gridPath.lineTo(viewRect.right, viewRect.top);
		gridPath.lineTo(viewRect.right, viewRect.bottom);
		gridPath.lineTo(viewRect.left, viewRect.bottom);
		
		canvas.drawPath(gridPath, getPaint());
		
		// value is parsed again on each draw, so setData must run before the first draw; the last
		// argument casts before dividing, e.g. a cellHeight of 32.5 gives 32 / 3 = 10.
		drawValueAlignLeft(canvas, HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY), viewRect, (int)cellHeight / 3);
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

	public int getElementId()
	{
		return elementId;
	}

}
