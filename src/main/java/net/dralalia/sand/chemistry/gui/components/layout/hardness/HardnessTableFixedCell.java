/*
 * Draws the fixed top-left corner cell of the hardness table. The cell is a bordered box labelled
 * with the tt_name string. It is sized to the first descriptor column and to two cell heights, so
 * it lines up with the two-row header. setDataDescriptor must run before layout, because both
 * needful sizes stay zero until then.
 */
package net.dralalia.sand.chemistry.gui.components.layout.hardness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;

public class HardnessTableFixedCell extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * Static, so every instance of this class reuses one Path, and drawCell resets it before
     * tracing each outline.
     */
    protected static Path gridPath = new Path();

    private String cellValue;
    private int needfulWidth;
    private int needfulHeight;

    public HardnessTableFixedCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        cellValue = context.getString(R.string.tt_name);
    }

    public void setDataDescriptor(HardnessTableDescriptor descriptor) {
        // Only the first column width is used, truncated to an int: a width of 120.7 gives 120.
        this.needfulWidth = (int) descriptor.getColumnsWidth()[0];
        // This is twice cellHeight, the same factor HardnessTableHeader uses, so the corner and
        // header share a height; cellHeight 40 gives 80.
        this.needfulHeight = (int) (2f * cellHeight);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        // draw top and right lines
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        // draw bottom line
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        // The outline is stroked before the label, so the text paints over the lines.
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
        return this.needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return this.needfulHeight;
    }
}
