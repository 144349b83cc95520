/*
 * Draws the fixed top-left cell of the resistivity table as a bordered box holding one localized
 * label. Its size comes from the descriptor passed to setDataDescriptor, and
 * getNeedfulWidth/getNeedfulHeight report 0 until that call.
 */
package net.dralalia.sand.chemistry.gui.components.layout.resistivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;

public class ResistivityTableFixedCell extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * Static, so every instance of this class shares one Path, and drawCell resets it before
     * building the outline.
     */
    protected static Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private String cellValue;

    public ResistivityTableFixedCell(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        cellValue = context.getString(R.string.tt_name);
    }

    public void setDataDescriptor(ResistivityTableDescriptor descriptor) {
        this.needfulWidth = (int) descriptor.getColumnsWidth()[0];
        // Twice the base cell height, the same factor the header uses, so this corner cell matches
        // the header's height.
        this.needfulHeight = (int) (cellHeight * 2.0f);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        // The outline runs up the left edge, across the top, down the right edge and back along
        // the bottom to the start.
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());
        // The label is drawn after the border, inside the full view rectangle.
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
