/*
 * Draws the two-level column header of the hardness table. The first column carries the
 * element-name label over the full height. To its right, a general-hardness label spans the top
 * half of the three value columns. The Mohs, Brinell and Vickers labels sit in the bottom half,
 * one per column. setDataDescriptor must run before drawing, since drawHeader reads the
 * descriptor's widths; it also sets the needful width to the sum of every column width.
 */
package net.dralalia.sand.chemistry.gui.components.layout.hardness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;

public class HardnessTableHeader extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * These constants index both names and the descriptor's width array. G_IDX indexes only names,
     * because the general label has no column of its own.
     */
    private static final int ELM_IDX = 0;
    private static final int M_IDX = 1;
    private static final int B_IDX = 2;
    private static final int V_IDX = 3;
    private static final int G_IDX = 4;

    protected static Path gridPath = new Path();
    private HardnessTableDescriptor descriptor;
    private String[] names;
    /**
     * This one rectangle is reused for every label's bounds in drawHeader and is always set just
     * before each drawLabel call.
     */
    private RectF cellRect = new RectF();
    private int needfulWidth;
    private int needfulHeight;

    public HardnessTableHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // names has no initializer, so it is null here and the labels are read from resources
        // once, in the order the index constants expect.
        if (names == null) {
            names = new String[]{
                    context.getString(R.string.thd_name),
                    context.getString(R.string.thd_mohs),
                    context.getString(R.string.thd_brinell),
                    context.getString(R.string.thd_vickers),
                    context.getString(R.string.thd_general)
            };
        }
    }

    private void updateLayout() {
        float[] widths = descriptor.getColumnsWidth();
        float result = 0f;
        // Every entry is summed, not only the four drawn columns: widths {120, 80, 90, 90} give
        // 380.
        for (float w : widths) {
            result += w;
        }
        needfulWidth = (int) result;
        // Two cell heights match the two label rows that drawHeader splits at the middle line.
        needfulHeight =(int) (2f * cellHeight);
    }

    public TextPaint getMeasurePaint() {
        return getValuePaintCenter();
    }

    public void setDataDescriptor(HardnessTableDescriptor descriptor) {
        this.descriptor = descriptor;
        updateLayout();
    }

    private void drawHeader(Canvas canvas) {
        float[] widths = descriptor.getColumnsWidth();
        float left = viewRect.left;
        // middle is the vertical split: the general label is drawn above it and the per-scale
        // labels below it.
        float middle = viewRect.top + (viewRect.height() / 2f);
        gridPath.reset();
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + widths[ELM_IDX], viewRect.top);
        // draw left elements text (elements:name)
        cellRect.set(left, viewRect.top, left + widths[ELM_IDX], viewRect.bottom);
        drawLabel(canvas, names[ELM_IDX], cellRect);
        left += widths[ELM_IDX];
        // Each separator starts a new subpath with moveTo, so vertical lines span only the rows
        // they divide.
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        // draw top line
        gridPath.lineTo(left + widths[M_IDX] + widths[B_IDX] + widths[V_IDX], viewRect.top);
        // draw general hardness text above the three value columns
        cellRect.set(left, viewRect.top, left + widths[M_IDX] + widths[B_IDX] + widths[V_IDX], middle);
        drawLabel(canvas, names[G_IDX], cellRect);
        // This returns to the same left edge to start the bottom-half grid. left is not advanced
        // here, because the general label covered all three value columns.
        gridPath.moveTo(left, viewRect.bottom);
        // The separators between the value columns stop at middle, which keeps the general label's
        // area undivided.
        gridPath.lineTo(left, middle);
        // draw top line
        gridPath.lineTo(left + widths[1], middle);
        // draw left elements text (mohs)
        cellRect.set(left, middle, left + widths[1], viewRect.bottom);
        drawLabel(canvas, names[M_IDX], cellRect);
        // widths[1] is the same entry as widths[M_IDX].
        left += widths[1];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, middle);
        // draw top line
        gridPath.lineTo(left + widths[2], middle);
        // draw left elements text (brinell)
        cellRect.set(left, middle, left + widths[B_IDX], viewRect.bottom);
        drawLabel(canvas, names[B_IDX], cellRect);
        left += widths[B_IDX];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, middle);
        // draw top line
        gridPath.lineTo(left + widths[V_IDX], middle);

        // draw left elements text (vickers)
        cellRect.set(left, middle, left + widths[V_IDX], viewRect.bottom);
        drawLabel(canvas, names[V_IDX], cellRect);
        // draw right line
        left += widths[V_IDX];
        // After the Vickers column, left is the total drawn width, for example 380 with the widths
        // above. The right edge runs the full height, and the bottom line then returns to
        // viewRect.left to close the outline.
        gridPath.moveTo(left, viewRect.top);
        gridPath.lineTo(left, viewRect.bottom);
        // draw bottom line
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        // The grid is stroked once, after all labels are drawn, so the lines paint over any
        // overlapping text.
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
