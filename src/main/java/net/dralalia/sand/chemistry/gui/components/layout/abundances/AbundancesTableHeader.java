/*
 * Draws the abundances table's header row: five labels from string resources, each in its own
 * column box, with grid lines around them. setDataDescriptor stores the descriptor and sizes the
 * header to the sum of all column widths and twice cellHeight. drawHeader reads the same
 * descriptor's column widths on every draw, so the descriptor must be set before the view first
 * draws and must supply at least five widths.
 */
package net.dralalia.sand.chemistry.gui.components.layout.abundances;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;

public class AbundancesTableHeader extends TableBackgroundLayout  implements GestureTableComponentInterface {

    protected static Path gridPath = new Path();
    /**
     * These indices pick both the label in names and the matching entry in the column widths, in
     * left-to-right order.
     */
    private static final int ELM_IDX = 0;
    private static final int Y_IDX = 1;
    private static final int P_IDX = 2;
    private static final int B_IDX = 3;
    private static final int S_IDX = 4;

    private String[] names;     // String resources

    private AbundanceTableDescriptor descriptor;
    private int needfulWidth;
    private int needfulHeight;

    /**
     * Reused for every column's label so drawing allocates no new rectangles.
     */
    private RectF cellRect = new RectF();

    public AbundancesTableHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (names == null) {
            names = new String[] {
                    context.getString(R.string.ta_name),
                    context.getString(R.string.ta_crust),
                    context.getString(R.string.ta_sea),
                    context.getString(R.string.ta_sun),
                    context.getString(R.string.ta_solar)};
        }
    }

    private void updateLayout() {
        float[] columnsWidth = descriptor.getColumnsWidth();
        // Widths are summed as floats and truncated once, so {120.5, 80.5, 80, 80, 80} gives 441.
        float width = 0;
        for (float w: columnsWidth) {
            width += w;
        }
        needfulWidth = (int) width;
        needfulHeight = (int) (cellHeight * 2);
    }

    public TextPaint getMeasurePaint() {
        // Hands out the base class's centered value paint.
        return getValuePaintCenter();
    }

    public void setDataDescriptor(AbundanceTableDescriptor descriptor) {
        this.descriptor = descriptor;
        updateLayout();
    }

    private void drawHeader(Canvas canvas) {
        float[] columnsWidth = descriptor.getColumnsWidth();
        // For each column the path draws its left edge and top edge, and the label goes in a
        // rectangle spanning that column's width and the full header height; each column's left is
        // the previous left plus the previous width.
        float left = viewRect.left;
        gridPath.reset();
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columnsWidth[ELM_IDX], viewRect.top);
        cellRect.set(left, viewRect.top, left + columnsWidth[ELM_IDX], viewRect.bottom);
        drawLabel(canvas, names[ELM_IDX], cellRect);

        left += columnsWidth[ELM_IDX];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columnsWidth[Y_IDX], viewRect.top);
        cellRect.set(left, viewRect.top, left + columnsWidth[Y_IDX], viewRect.bottom);
        drawLabel(canvas, names[Y_IDX], cellRect);

        left += columnsWidth[Y_IDX];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columnsWidth[P_IDX], viewRect.top);
        cellRect.set(left, viewRect.top, left + columnsWidth[P_IDX], viewRect.bottom);
        drawLabel(canvas, names[P_IDX], cellRect);

        left += columnsWidth[P_IDX];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columnsWidth[B_IDX], viewRect.top);
        cellRect.set(left, viewRect.top, left + columnsWidth[B_IDX], viewRect.bottom);
        drawLabel(canvas, names[B_IDX], cellRect);

        left += columnsWidth[B_IDX];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columnsWidth[S_IDX], viewRect.top);
        cellRect.set(left, viewRect.top, left + columnsWidth[S_IDX], viewRect.bottom);
        drawLabel(canvas, names[S_IDX], cellRect);

        left += columnsWidth[S_IDX];
        // After the last column, left equals the sum of all widths; the path draws the right edge
        // down and the bottom edge back to the left side, and the whole grid is stroked once.
        gridPath.moveTo(left, viewRect.top);
        gridPath.lineTo(left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());
    }

    @Override
    public int getNeedfulWidth() { return needfulWidth; }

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
