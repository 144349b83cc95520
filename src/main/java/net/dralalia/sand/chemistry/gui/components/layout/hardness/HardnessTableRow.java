/*
 * Draws one data row of the hardness table: grid lines for every column, plus the Mohs, Brinell
 * and Vickers values of a Hardness record, each left-aligned in its own column. The first column
 * is outlined but gets no text here. setData supplies the column widths and the record; until it
 * is called, drawRow draws nothing. getData returns the record so callers can tell which row they
 * hold.
 */
package net.dralalia.sand.chemistry.gui.components.layout.hardness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;

public class HardnessTableRow extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * Unlike the other hardness cells, this Path is per instance rather than static.
     */
    protected Path gridPath = new Path();

    private float[] columns;
    private int needfulWidth;
    private int needfulHeight;

    private RectF cellRect = new RectF();

    private Hardness data;

    public HardnessTableRow(Context context) {
        super(context);
    }

    public Hardness getData() {
        return data;
    }

    private void drawRow(Canvas canvas) {
        gridPath.reset();
        // columns is set only by setData, so a row drawn before setData stays blank; the path has
        // already been reset at this point.
        if (columns == null) {
            return;
        }
        float left = viewRect.left;
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + columns[0], viewRect.top);
        left += columns[0];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + columns[1], viewRect.top);
        // A null value leaves the cell empty while its grid lines are still drawn. The inset is
        // the cast cellHeight divided by 2 in integer arithmetic, for example 40 for cellHeight
        // 80.
        if (data.getMohs() != null) {
            cellRect.set(left, viewRect.top, left + columns[1], viewRect.bottom);
            drawValueAlignLeft(canvas, data.getMohs(), cellRect, (int) cellHeight / 2);
        }
        left += columns[1];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + columns[2], viewRect.top);
        if (data.getBrinell() != null) {
            cellRect.set(left, viewRect.top, left + columns[2], viewRect.bottom);
            drawValueAlignLeft(canvas, data.getBrinell(), cellRect, (int) cellHeight / 2);
        }
        left += columns[2];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + columns[3], viewRect.top);
        if (data.getVickers() != null) {
            cellRect.set(left, viewRect.top, left + columns[3], viewRect.bottom);
            drawValueAlignLeft(canvas, data.getVickers(), cellRect, (int) cellHeight / 2);
        }
        // draw right line
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        // draw bottom line
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());
    }

    public void setData(HardnessTableDescriptor descriptor, Hardness data) {
        // The width is summed only while it is zero, so the first non-null widths fix it. Each
        // step truncates, so fractions drop one at a time: widths {120.6, 80.6} give 120 and then
        // 200, not 201.
        if (needfulWidth == 0) {
            float[] widths = descriptor.getColumnsWidth();
            if (widths != null) {
                for (float w : widths) {
                    needfulWidth = (int) (needfulWidth + w);
                }
            }
        }
        // This shares the 1.2 factor with HardnessTableFixedColumnCell, so the fixed column and
        // the data rows stay aligned.
        this.needfulHeight = (int) (1.2f * cellHeight);
        // The array is kept as getColumnsWidth returns it and is read on every draw.
        this.columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
    }

    @Override
    public int getNeedfulWidth() {
        return this.needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return this.needfulHeight;
    }
}
