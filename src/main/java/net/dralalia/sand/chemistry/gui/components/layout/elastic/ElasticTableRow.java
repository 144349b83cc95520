/*
 * Data row that frames five cells across the view and prints up to four numeric values, one in
 * each cell after the first, left-aligned with a small indent. setData stores the descriptor's
 * column widths and the value array, and fixes the reported width and height. drawRow draws
 * nothing until the columns have been set.
 */
package net.dralalia.sand.chemistry.gui.components.layout.elastic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;

public class ElasticTableRow extends TableBackgroundLayout implements
        GestureTableComponentInterface {

    /**
     * Belongs to each instance, unlike the static paths of the other table cells.
     */
    protected Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private float[] data;
    private float[] columns;
    private RectF cellRect = new RectF();

    public ElasticTableRow(Context context) {
        super(context);
    }

    private void drawRow(Canvas canvas) {

        gridPath.reset();

        // Null until setData runs; in that case nothing is drawn.
        float[] columns = this.columns;
        if(columns==null)
            return;

        float cellLeft;

        // The first column gets borders only; no value is drawn in it.
        cellLeft = viewRect.left;
        gridPath.moveTo(cellLeft, viewRect.bottom);
        gridPath.lineTo(cellLeft,viewRect.top);
        gridPath.lineTo(cellLeft + columns[0],viewRect.top);

        // -1 marks a missing value
        cellLeft+=columns[0];
        gridPath.moveTo(cellLeft, viewRect.bottom);
        gridPath.lineTo(cellLeft,viewRect.top);
        gridPath.lineTo(cellLeft + columns[1],viewRect.top);

        // data[i] goes into column i + 1, so data needs at least four entries and columns at least
        // five; String.valueOf prints a float such as 200f as 200.0.
        if (data[0] != -1f) {
            cellRect.set(cellLeft, viewRect.top, cellLeft + columns[1], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data[0]), cellRect, (int)cellHeight/3);
        }
        cellLeft+=columns[1];
        gridPath.moveTo(cellLeft, viewRect.bottom);
        gridPath.lineTo(cellLeft,viewRect.top);
        gridPath.lineTo(cellLeft + columns[2],viewRect.top);

        if (data[1] != -1f) {
            cellRect.set(cellLeft, viewRect.top, cellLeft + columns[2], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data[1]), cellRect, (int)cellHeight/3);
        }
        cellLeft+=columns[2];
        gridPath.moveTo(cellLeft, viewRect.bottom);
        gridPath.lineTo(cellLeft,viewRect.top);
        gridPath.lineTo(cellLeft + columns[3],viewRect.top);

        if (data[2] != -1f) {
            cellRect.set(cellLeft, viewRect.top, cellLeft + columns[3], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data[2]), cellRect, (int)cellHeight/3);
        }
        cellLeft+=columns[3];
        gridPath.moveTo(cellLeft, viewRect.bottom);
        gridPath.lineTo(cellLeft,viewRect.top);
        gridPath.lineTo(cellLeft + columns[4],viewRect.top);

        if (data[3] != -1f) {
            cellRect.set(cellLeft, viewRect.top, cellLeft + columns[4], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data[3]), cellRect, (int)cellHeight/3);
        }

        // Right edge
        gridPath.lineTo(viewRect.right,viewRect.bottom);
        // Bottom Line
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        // The right edge runs from the end of the last top segment to the view's bottom-right
        // corner, so it is vertical only when the column widths add up to the view width.
        canvas.drawPath(gridPath, getPaint());

    }

    /**
     * Updates row view data source
     * @param descriptor current data descriptor
     * @param data data element
     */
    public void setData(ElasticTableDescriptor descriptor, float[] data) {
        // Width is summed only while it is still zero, so the first descriptor fixes it; += on an
        // int casts after each addition, so 100.5 then 80.7 gives 100 and then 180.
        if(needfulWidth ==0) {
            float[] columns = descriptor.getColumnsWidth();
            if (columns != null)
                for (float column : columns) {
                    needfulWidth += column;
                }
        }
        needfulHeight = (int) (cellHeight * 1.2f);
        // Column widths are refreshed on every call, even when the reported width is kept.
        columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    /**
     * Returns the same array that was passed to setData, not a copy.
     */
    public float[] getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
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
