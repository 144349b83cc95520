/*
 * Draws one cell of the abundances table's fixed first column: a bordered box holding an
 * HTML-formatted value prefixed by the element id as a small subscript. setData sizes the cell to
 * column 0's width and 1.2 times cellHeight, the same row height AbundancesTableRow uses, and
 * keeps the element id so callers can read it back through getElementId.
 */
package net.dralalia.sand.chemistry.gui.components.layout.abundances;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;

public class AbundancesTableFixedColumnCell extends TableBackgroundLayout  implements GestureTableComponentInterface {

    /**
     * Static, so every cell of this class shares one Path, reset at the start of each draw.
     */
    protected static Path gridPath = new Path();

    private int elementId;
    private int needfulWidth;
    private int needfulHeight;

    private String value;

    public AbundancesTableFixedColumnCell(Context context) {
        super(context);
    }

    public void setData(AbundanceTableDescriptor descriptor, int elementId, String value) {
        // The width is taken only once, from the first descriptor whose column widths are
        // non-null; later descriptors do not change it.
        if (needfulWidth == 0) {
            float[] columnsWidth = descriptor.getColumnsWidth();
            if (columnsWidth != null)
                needfulWidth = (int) columnsWidth[0];
        }
        // For elementId 26 and value "Fe" this builds "<sub><small>26</small></sub>Fe", which
        // drawCell parses in legacy HTML mode on every draw.
        this.value = "<sub><small>" + elementId + "</small></sub>" + value;
        this.elementId = elementId;
        needfulHeight = (int) (cellHeight * 1.2f);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());

        drawValueAlignLeft(canvas, HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY), viewRect, (int) cellHeight / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCell(canvas);
    }

    @Override
    public int getNeedfulWidth() { return needfulWidth; }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }

    public int getElementId() { return elementId; }

}
