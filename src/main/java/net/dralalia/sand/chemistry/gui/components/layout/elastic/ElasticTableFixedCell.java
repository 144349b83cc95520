/*
 * Bordered table cell that draws one fixed localized title, loaded from resources at construction
 * and centered inside its frame. setDataDescriptor sizes it from the descriptor's first column
 * width and two cell heights. getNeedfulWidth and getNeedfulHeight report those values, which stay
 * zero until setDataDescriptor is called.
 */
package net.dralalia.sand.chemistry.gui.components.layout.elastic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;

public class ElasticTableFixedCell extends TableBackgroundLayout implements
        GestureTableComponentInterface {

    /**
     * Static, so one Path is shared by all instances of this class; drawCell resets it before each
     * use so no earlier segments carry over.
     */
    protected static Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private String cellValue;

    public ElasticTableFixedCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        cellValue = context.getString(R.string.tt_name);
    }

    /**
     * For example, a first column of 120.6 and a cell height of 40 give 120 by 80.
     */
    public void setDataDescriptor(ElasticTableDescriptor descriptor) {
        needfulWidth = (int) descriptor.getColumnsWidth()[0];
        needfulHeight = (int) (cellHeight * 2f);
    }

    private void drawCell(Canvas canvas) {

        gridPath.reset();
        // Traces the left, top and right edges, then the bottom back to the start, framing the
        // whole view.
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());

        drawLabel(canvas, cellValue, viewRect);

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
}
