/*
 * Draws the fixed top-left corner cell of the abundances table: a bordered box with one label read
 * from a string resource. Its size comes from setDataDescriptor, which takes the width of column 0
 * and twice the base class's cellHeight, the same height the table header uses, so the corner
 * lines up with the header row and with the fixed column below it.
 */
package net.dralalia.sand.chemistry.gui.components.layout.abundances;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;

public class AbundancesTableFixedCell extends TableBackgroundLayout  implements GestureTableComponentInterface {

    /**
     * Static, so all corner cells share one Path; drawCell resets it before each use.
     */
    protected static Path gridPath = new Path();

    private int needfulWidth;
    private int needfulHeight;

    private String cellValue;

    public AbundancesTableFixedCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        cellValue = context.getString(R.string.tt_name);
    }

    public void setDataDescriptor(AbundanceTableDescriptor descriptor) {
        needfulWidth = (int) descriptor.getColumnsWidth()[0];
        // Reads cellHeight as it stands when called, so 50 gives 100.
        needfulHeight = (int) (cellHeight * 2);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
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
    public int getNeedfulWidth() { return needfulWidth; }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }
}
