/*
 * Draws the fixed top-left corner cell of the heats table as a closed outline with a localized
 * title in the middle. Its width comes from the descriptor's first column and its height is twice
 * the inherited cell height. Until setDataDescriptor runs, both getNeedfulWidth and
 * getNeedfulHeight report 0.
 */
package net.dralalia.sand.chemistry.gui.components.layout.heats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;

public class HeatsTableFixedCell
        extends TableBackgroundLayout
        implements GestureTableComponentInterface {

    /**
     * Static, so every instance shares one path; drawCell resets it before each use so no earlier
     * shape is carried over.
     */
    protected static Path gridPath = new Path();

    private String cellValue;

    private int needfulWidth;
    private int needfulHeight;

    public HeatsTableFixedCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.cellValue = context.getString(R.string.tt_name);
    }

    public void setDataDescriptor(HeatsTableDescriptor dataDescriptor) {
        // The cast truncates, so a first-column width of 120.7 gives 120.
        this.needfulWidth = (int) dataDescriptor.getColumnsWidth()[0];
        // With a cell height of 40 this gives 80.
        this.needfulHeight = (int) (this.cellHeight * 2.0F);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        // Traces a closed rectangle: from bottom-left up the left edge, across the top, down the
        // right edge and back along the bottom.
        gridPath.moveTo(this.viewRect.left, this.viewRect.bottom);
        gridPath.lineTo(this.viewRect.left, this.viewRect.top);
        gridPath.lineTo(this.viewRect.right, this.viewRect.top);
        gridPath.lineTo(this.viewRect.right, this.viewRect.bottom);
        gridPath.lineTo(this.viewRect.left, this.viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());

        // The label is drawn after the outline, so it lies on top of the border.
        this.drawLabel(canvas, this.cellValue, this.viewRect);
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
