/*
 * Draws the fixed corner header cell of the isotope table: a bordered rectangle holding a label
 * that every constructor reads from a string resource. setDataDescriptor must run before the size
 * getters mean anything. It sets the requested width to the truncated width of column 0 and the
 * height to twice cellHeight; until then both are 0.
 */
package net.dralalia.sand.chemistry.gui.components.layout.isotopes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public class IsotopeTableFixedCell extends TableBackgroundLayout
        implements GestureTableComponentInterface {

    private IsotopeTableDescriptor descriptor;
    /**
     * Static, so all instances share one path; drawCell resets it before building, so each draw
     * starts empty.
     */
    protected static Path gridPath = new Path();

    private int needfulWidth;
    private int needfulHeight;

    private String cellValue;

    public IsotopeTableFixedCell(Context context) {
        super(context);
        cellValue = context.getString(R.string.ith_nuclide);
    }

    public IsotopeTableFixedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellValue = context.getString(R.string.ith_nuclide);
    }

    public IsotopeTableFixedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellValue = context.getString(R.string.ith_nuclide);
    }

    private void updateLayout(){
        // Needs a non-null width array with at least one entry; 120.7 becomes 120.
        needfulWidth = (int) descriptor.getColumnsWidth()[0];
        needfulHeight = (int) (2*cellHeight);
    }

    public void setDataDescriptor(IsotopeTableDescriptor dataDescriptor) {
        descriptor = dataDescriptor;
        updateLayout();
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());

        // The label is drawn after the border, so it paints over the border lines.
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
