/*
 * Draws one cell of the fixed first column: an element's number in small subscript, followed by
 * its name, left-aligned inside a closed outline. setData sets the cell's width from the
 * descriptor's first column, but only while the width is still 0, and sets its height to 1.2 times
 * the inherited cell height on every call. It also keeps the element id, which getElementId
 * returns.
 */
package net.dralalia.sand.chemistry.gui.components.layout.heats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;

public class HeatsTableFixedColumnCell
        extends TableBackgroundLayout
        implements GestureTableComponentInterface {

    /**
     * Static, so every instance shares one path; drawCell resets it before each use.
     */
    protected static Path gridPath = new Path();

    private String value;
    private int elementId;

    private int needfulWidth;
    private int needfulHeight;

    public HeatsTableFixedColumnCell(Context context) {
        super(context);
    }

    public void setData(HeatsTableDescriptor dataDescriptor,
                        int elementId,
                        String elementName) {
        // The width is fixed by the first setData call that finds column widths, so later calls
        // keep it. If the descriptor has no widths yet, the width stays 0 and the next call tries
        // again.
        if (this.needfulWidth == 0) {
            float[] columnsWidth = dataDescriptor.getColumnsWidth();
            if (columnsWidth != null) {
                this.needfulWidth = (int) columnsWidth[0];
            }
        }
        // For id 26 and name "Fe" this builds "<sub><small>26</small></sub>Fe". HtmlCompat turns
        // it into styled text when the cell is drawn.
        this.value = "<sub><small>" + elementId + "</small></sub>" + elementName;
        this.elementId = elementId;

        // With a cell height of 40 this gives 48.
        this.needfulHeight = (int) (this.cellHeight * 1.2F);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(this.viewRect.left, this.viewRect.bottom);
        gridPath.lineTo(this.viewRect.left, this.viewRect.top);
        gridPath.lineTo(this.viewRect.right, this.viewRect.top);
        gridPath.lineTo(this.viewRect.right, this.viewRect.bottom);
        gridPath.lineTo(this.viewRect.left, this.viewRect.bottom);
        canvas.drawPath(gridPath, this.getPaint());

        // The cast applies before the division, so a cell height of 40.9 gives a left inset of 40
        // / 3 = 13.
        this.drawValueAlignLeft(
                canvas,
                HtmlCompat.fromHtml(this.value, 0),
                this.viewRect,
                (int) this.cellHeight / 3
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawCell(canvas);
    }

    @Override
    public int getNeedfulWidth() {
        return needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }

    public int getElementId() {
        return elementId;
    }

}
