/*
 * Draws the resistivity table's header row: an element-name column followed by six point columns,
 * each label centered in a rectangle as wide as the descriptor's width for that column.
 * setDataDescriptor stores the descriptor and computes the needed size. onDraw then walks the
 * columns from left to right, adding each column's left and top edges to one shared path and
 * drawing its label. Finally it closes the right and bottom edges and strokes the whole grid once.
 */
package net.dralalia.sand.chemistry.gui.components.layout.resistivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;

public class ResistivityTableHeader extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * These are positions in both the names array and the descriptor's width array, so the
     * descriptor must supply at least seven widths or drawHeader throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int ELM_IDX = 0;
    private static final int P1_IDX = 1;
    private static final int P2_IDX = 2;
    private static final int P3_IDX = 3;
    private static final int P4_IDX = 4;
    private static final int P5_IDX = 5;
    private static final int P6_IDX = 6;
    private int needfulWidth;
    private int needfulHeight;
    private String[] names;
    /**
     * Static, so every header instance shares one Path, and drawHeader resets it before each
     * rebuild.
     */
    protected static Path gridPath = new Path();
    private ResistivityTableDescriptor descriptor;
    /**
     * This one rectangle is reset for each column's label bounds, so no rectangles are allocated
     * during drawing.
     */
    private RectF cellRect = new RectF();

    public ResistivityTableHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // When init is called from the constructor, names is still null here, so the array is
        // always built.
        if (this.names == null) {
            this.names = new String[]{
                    context.getString(R.string.trs_name),
                    context.getString(R.string.trs_point_1),
                    context.getString(R.string.trs_point_2),
                    context.getString(R.string.trs_point_3),
                    context.getString(R.string.trs_point_4),
                    context.getString(R.string.trs_point_5),
                    context.getString(R.string.trs_point_6),
            };
        }
    }

    private void updateLayout() {
        float[] columnsWidth = descriptor.getColumnsWidth();
        float width = 0.0f;
        // Every width the descriptor holds is added up. For example, widths {120, 60, 60, 60, 60,
        // 60, 60} give a needed width of 480.
        for (float w : columnsWidth) width += w;

        this.needfulWidth = (int) width;
        this.needfulHeight = (int) (cellHeight * 2.0F);

    }

    public TextPaint getMeasurePaint() {
        return getValuePaintCenter();
    }

    /**
     * This must be called before the first draw, because drawHeader reads the descriptor without a
     * null check.
     */
    public void setDataDescriptor(ResistivityTableDescriptor descriptor) {
        this.descriptor = descriptor;
        updateLayout();
    }

    private void drawHeader(Canvas canvas) {

        float[] columnWidth = descriptor.getColumnsWidth();

        // The running x of the current column's left edge starts at the view's left and grows by
        // each column's width.
        float widthOffset = viewRect.left;

        gridPath.reset();
        // For each column, the path adds the column's left edge from bottom to top and then its
        // top edge, and the next moveTo starts a new sub-path at the following column.
        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[ELM_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[ELM_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[ELM_IDX], cellRect);
        // With a left of 0 and widths 120 then 60, the first column spans 0 to 120 and the second
        // spans 120 to 180.
        widthOffset += columnWidth[ELM_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P1_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P1_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P1_IDX], cellRect);
        widthOffset += columnWidth[P1_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P2_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P2_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P2_IDX], cellRect);
        widthOffset += columnWidth[P2_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P3_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P3_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P3_IDX], cellRect);
        widthOffset += columnWidth[P3_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P4_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P4_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P4_IDX], cellRect);
        widthOffset += columnWidth[P4_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P5_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P5_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P5_IDX], cellRect);
        widthOffset += columnWidth[P5_IDX];

        gridPath.moveTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(widthOffset, viewRect.top);
        gridPath.lineTo(columnWidth[P6_IDX] + widthOffset, viewRect.top);
        cellRect.set(widthOffset, viewRect.top, columnWidth[P6_IDX] + widthOffset, viewRect.bottom);
        drawLabel(canvas, names[P6_IDX], cellRect);
        widthOffset += columnWidth[P6_IDX];

        // After the last column, the path adds the right edge from top to bottom and the bottom
        // edge back to the left. The path is stroked only here, once for all seven columns.
        gridPath.moveTo(widthOffset, viewRect.top);
        gridPath.lineTo(widthOffset, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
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
        drawHeader(canvas);
    }

}
