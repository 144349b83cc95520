/*
 * Draws one cell of the table's fixed left column: a bordered box showing an element name, with
 * its id prefixed as a small subscript rendered from HTML. setData fills in the text, id and size.
 * onDraw then outlines the cell and draws the text left-aligned. getElementId lets callers map a
 * cell back to the id it was given.
 */
package net.dralalia.sand.chemistry.gui.components.layout.hardness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;

public class HardnessTableFixedColumnCell extends TableBackgroundLayout implements GestureTableComponentInterface {
    /**
     * Static, so all instances share one Path, and drawCell resets it before each use.
     */
    protected static Path gridPath = new Path();

    private String value;
    private int needfulWidth;
    private int needfulHeight;

    private int elementId;

    public HardnessTableFixedColumnCell(Context context) {
        super(context);
    }

    public void setData(HardnessTableDescriptor descriptor, int id, String element) {
        // The width is read only while it is still zero, so the first descriptor with non-null
        // widths fixes it for this instance, and later calls keep that value.
        if (needfulWidth == 0) {
            float[] widths = descriptor.getColumnsWidth();
            if (widths != null) {
                this.needfulWidth = (int) widths[0];
            }
        }
        // For id 26 and element Fe, this builds <sub><small>26</small></sub>Fe, which drawCell
        // parses with HtmlCompat.
        this.value = "<sub><small>" + id + "</small></sub>" + element;
        this.elementId = id;
        // This is the same 1.2 factor HardnessTableRow uses, so fixed-column cells and data rows
        // share a height; cellHeight 40 gives 48.
        this.needfulHeight = (int) (1.2f * cellHeight);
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
        canvas.drawPath(gridPath, getPaint());
        // The markup is parsed again on every draw from the string stored by setData.
        Spanned html = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY);
        // The cast binds before the division, so the inset is an integer: cellHeight 40.5 gives 40
        // / 3 = 13.
        drawValueAlignLeft(canvas, html, viewRect, (int) cellHeight / 3);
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

    public int getElementId() {
        return this.elementId;
    }
}
