/*
 * Draws one data row of the resistivity table as seven bordered columns: the first is left blank
 * and the next six show the row's values. setData takes the column widths from the descriptor,
 * along with the values array. onDraw then builds the grid path column by column, draws each
 * present value left-aligned in its cell, and strokes the path at the end. Until setData runs,
 * columns is null and the row draws nothing.
 */
package net.dralalia.sand.chemistry.gui.components.layout.resistivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;

public class ResistivityTableRow extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * Each row has its own Path, unlike the header and fixed cells, and the path is rebuilt on
     * every draw.
     */
    protected Path gridPath = new Path();
    private RectF cellRect = new RectF();

    private int needfulWidth;
    private int needfulHeight;

    private float[] columns;
    /**
     * These are the values for columns 1 to 6: data[i] is shown in column i + 1.
     */
    private float[] data;

    public ResistivityTableRow(Context context) {
        super(context);
    }

    private void drawRow(Canvas canvas) {
        gridPath.reset();
        // The reset comes first, so a row without columns has an empty path and nothing is
        // stroked.
        if (columns == null) return;

        float widthOffset = viewRect.left;
        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        // The first column gets only its left and top edges and no value, and the same call moves
        // widthOffset to its right edge.
        gridPath.lineTo(widthOffset += columns[0], viewRect.top);

        // a value of -1 marks an empty cell
        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[1] + widthOffset, viewRect.top);
        // A value is drawn only when the array is long enough and the value is not -1. A
        // four-element array, for example, leaves columns 5 and 6 empty, though they are still
        // outlined.
        if (this.data.length > 0 && this.data[0] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[1] + widthOffset, viewRect.bottom);
            // String.valueOf formats the float Java's way, so 2 shows as "2.0" and very small
            // values switch to exponent form, such as "1.5E-8".
            drawValueAlignLeft(canvas, String.valueOf(this.data[0]), cellRect, (int) cellHeight / 3);
        }
        widthOffset += columns[1];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[2] + widthOffset, viewRect.top);
        if (this.data.length > 1 && this.data[1] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[2] + widthOffset, viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(this.data[1]), cellRect, (int) cellHeight / 3);
        }
        widthOffset += columns[2];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[3] + widthOffset, viewRect.top);
        if (this.data.length > 2 && this.data[2] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[3] + widthOffset, viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(this.data[2]), cellRect, (int) cellHeight / 3);
        }
        widthOffset += columns[3];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[4] + widthOffset, viewRect.top);
        if (this.data.length > 3 && this.data[3] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[4] + widthOffset, viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(this.data[3]), cellRect, (int) cellHeight / 3);
        }
        widthOffset += columns[4];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[5] + widthOffset, viewRect.top);
        if (this.data.length > 4 && this.data[4] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[5] + widthOffset, viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(this.data[4]), cellRect, (int) cellHeight / 3);
        }
        widthOffset += columns[5];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columns[6] + widthOffset, viewRect.top);
        if (this.data.length > 5 && this.data[5] != -1) {
            cellRect.set(widthOffset, viewRect.top, columns[6] + widthOffset, viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(this.data[5]), cellRect, (int) cellHeight / 3);
        }

        // From the last column's top-right corner, the path runs to the view's bottom-right corner
        // and then to its bottom-left corner before the single stroke.
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());
    }

    public void setData(ResistivityTableDescriptor descriptor, float[] data) {
        // The width is summed from all column widths only on the first call, so later descriptors
        // change the columns but not the reported width.
        if (this.needfulWidth == 0) {
            float[] columnsWidth = descriptor.getColumnsWidth();
            if (columnsWidth != null) {
                for (float w : columnsWidth) this.needfulWidth += w;
            }

        }

        // 1.2 times the base cell height, equal to the fixed column cell's height, so a row and
        // its element cell line up.
        this.needfulHeight = (int) (cellHeight * 1.2f);
        this.columns = descriptor.getColumnsWidth();
        // The array is kept by reference, and getData returns this same array.
        this.data = data;
    }

    public float[] getData() {
        return this.data;
    }

    @Override
    public int getNeedfulWidth() {
        return this.needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return this.needfulHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
    }

}
