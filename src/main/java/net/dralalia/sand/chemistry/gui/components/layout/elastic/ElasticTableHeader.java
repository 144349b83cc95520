/*
 * Header strip that draws five column titles from string resources, each in its own cell, with
 * grid lines between them. setDataDescriptor stores the descriptor and sets the reported width to
 * the sum of all column widths and the height to two cell heights. It must run before the first
 * draw, because drawHeader reads the descriptor's column widths. Drawing walks left to right,
 * adding each cell's left and top edges to one path and drawing its title, then closes the right
 * edge and bottom line and strokes the whole path at once.
 */
package net.dralalia.sand.chemistry.gui.components.layout.elastic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;

public class ElasticTableHeader extends TableBackgroundLayout implements
        GestureTableComponentInterface {

    protected static Path gridPath = new Path();

    private int needfulWidth;
    private int needfulHeight;
    private ElasticTableDescriptor descriptor;
    private RectF cellRect = new RectF();
    private String[] names;
    /**
     * Positions of the titles in names and of the widths in the descriptor's column array, which
     * therefore needs at least five entries.
     */
    private final static int ELM_IDX = 0;
    private final static int Y_IDX = 1;
    private final static int P_IDX = 2;
    private final static int B_IDX = 3;
    private final static int S_IDX = 4;

    public ElasticTableHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (names == null) {
            names = new String[]{
                    context.getString(R.string.tep_name),
                    context.getString(R.string.tep_young),
                    context.getString(R.string.tep_poisson),
                    context.getString(R.string.tep_bulk),
                    context.getString(R.string.tep_shear),
            };
        }
    }

    private void updateLayout() {

        float[] columns = descriptor.getColumnsWidth();

        // The int cast happens once on the float total, so 100.5 + 80.7 = 181.2 gives 181.
        float cellsTotalWidth = 0;
        for (float su : columns) {
            cellsTotalWidth += su;
        }

        needfulWidth = (int) cellsTotalWidth;
        needfulHeight = (int) (cellHeight * 2f);

    }

    /**
     * Exposes the centered value paint, created on the first call.
     */
    public TextPaint getMeasurePaint() {
        return getValuePaintCenter();
    }

    public void setDataDescriptor(ElasticTableDescriptor descriptor) {
        this.descriptor = descriptor;
        updateLayout();
    }

    private void drawHeader(Canvas canvas) {

        float[] columns = descriptor.getColumnsWidth();

        // cPos is the running left edge: widths of 100, 80, 80, 80 and 80 put the cell borders at
        // 0, 100, 180, 260 and 340, and the right edge at 420.
        float cPos = viewRect.left;

        gridPath.reset();
        gridPath.moveTo(cPos, viewRect.bottom);
        gridPath.lineTo(cPos, viewRect.top);
        gridPath.lineTo(cPos + columns[ELM_IDX], viewRect.top);
        cellRect.set(cPos, viewRect.top, cPos + columns[ELM_IDX], viewRect.bottom);
        // Titles are drawn right away, but the grid path is stroked only at the end, so grid lines
        // lie on top of the titles.
        drawLabel(canvas, names[ELM_IDX], cellRect);
        cPos+=columns[ELM_IDX];

        gridPath.moveTo(cPos, viewRect.bottom);
        gridPath.lineTo(cPos, viewRect.top);
        gridPath.lineTo(cPos + columns[Y_IDX], viewRect.top);
        cellRect.set(cPos, viewRect.top, cPos + columns[Y_IDX], viewRect.bottom);
        drawLabel(canvas, names[Y_IDX], cellRect);
        cPos+=columns[Y_IDX];

        gridPath.moveTo(cPos, viewRect.bottom);
        gridPath.lineTo(cPos, viewRect.top);
        gridPath.lineTo(cPos + columns[P_IDX], viewRect.top);
        cellRect.set(cPos, viewRect.top, cPos + columns[P_IDX], viewRect.bottom);
        drawLabel(canvas, names[P_IDX], cellRect);
        cPos+=columns[P_IDX];

        gridPath.moveTo(cPos, viewRect.bottom);
        gridPath.lineTo(cPos, viewRect.top);
        gridPath.lineTo(cPos + columns[B_IDX], viewRect.top);
        cellRect.set(cPos, viewRect.top, cPos + columns[B_IDX], viewRect.bottom);
        drawLabel(canvas, names[B_IDX], cellRect);
        cPos+=columns[B_IDX];

        gridPath.moveTo(cPos, viewRect.bottom);
        gridPath.lineTo(cPos, viewRect.top);
        gridPath.lineTo(cPos + columns[S_IDX], viewRect.top);
        cellRect.set(cPos, viewRect.top, cPos + columns[S_IDX], viewRect.bottom);
        drawLabel(canvas, names[S_IDX], cellRect);
        cPos+=columns[S_IDX];

        // Right edge and bottom line
        gridPath.moveTo(cPos, viewRect.top);
        // The right edge sits at the sum of the column widths, which need not equal the view
        // width.
        gridPath.lineTo(cPos, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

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
