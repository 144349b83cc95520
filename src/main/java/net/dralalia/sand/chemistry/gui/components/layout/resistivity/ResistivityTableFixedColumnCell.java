/*
 * Draws one cell of the table's fixed element column as a bordered box holding an element name
 * with its number prefixed as a small subscript. setData builds the HTML label and the size, and
 * onDraw parses that HTML with HtmlCompat and draws it left-aligned. getElementId lets callers map
 * a cell back to its element.
 */
package net.dralalia.sand.chemistry.gui.components.layout.resistivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;

public class ResistivityTableFixedColumnCell extends TableBackgroundLayout implements GestureTableComponentInterface {
    protected static Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private String value;
    private int elementId;

    public ResistivityTableFixedColumnCell(Context context) {
        super(context);
    }

    public void setData(ResistivityTableDescriptor descriptor, int elementId, String value) {
        // The width is taken from the first column only while it is still 0, so later calls keep
        // the first value, and a null width array leaves it at 0.
        if (this.needfulWidth == 0) {
            float[] columnsWidth = descriptor.getColumnsWidth();
            if (columnsWidth != null) {
                this.needfulWidth = (int) columnsWidth[0];
            }
        }
        // For example, elementId 26 and value "Fe" give "<sub><small>26</small></sub>Fe".
        this.value = "<sub><small>" + elementId + "</small></sub>" + value;
        this.elementId = elementId;
        // 1.2 times the base cell height, the same height a data row uses, so the fixed column and
        // the rows line up.
        this.needfulHeight = (int) (cellHeight * 1.2f);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());

        // The cast applies to cellHeight before the division, so the left inset uses integer
        // division: a cellHeight of 40.5 gives 40 / 3 = 13.
        drawValueAlignLeft(canvas, HtmlCompat.fromHtml(this.value, HtmlCompat.FROM_HTML_MODE_LEGACY), viewRect, (int) cellHeight / 3);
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

    public int getElementId() {
        return elementId;
    }
}
