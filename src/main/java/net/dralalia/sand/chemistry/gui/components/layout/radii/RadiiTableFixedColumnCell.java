/*
 * Draws one cell of the radii table's fixed left column: a bordered rectangle holding the element
 * number as a small subscript followed by its caption. setData builds the HTML text and sizes the
 * cell, and onDraw outlines the cell and draws the parsed text with a left inset. getElementId
 * tells callers which element the cell shows.
 */
package net.dralalia.sand.chemistry.gui.components.layout.radii;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;

/**
 * Таблица радиусов (ячейка фиксированной колонки с номером и подписью элемента)
 */
public class RadiiTableFixedColumnCell extends TableBackgroundLayout implements GestureTableComponentInterface {

    private int needfulWidth;
    private int needfulHeight;

    private String value;

    private int elementId;

    /**
     * Shared by all instances and reset at the start of each drawCell.
     */
    protected static Path gridPath = new Path();

    public RadiiTableFixedColumnCell(Context context){
        super(context);
    }

    public void setData(RadiiTableDescriptor descriptor, int elementId, String capture){
        // The width is taken from the first column only while it is still zero, so the first
        // descriptor seen fixes it.
        if(needfulWidth == 0) {
            float[] columns = descriptor.getColumnsWidth();
            if (columns != null) {
                needfulWidth = (int) columns[0];
            }
        }

        // The markup is parsed at draw time: element 8 with caption O gives
        // <sub><small>8</small></sub>O, a small lowered 8 in front of the O.
        this.value = "<sub><small>" + elementId + "</small></sub>" + capture;
        this.elementId = elementId;

        needfulHeight = (int)(cellHeight * 1.2f);
    }

    private void drawCell(Canvas canvas){
        gridPath.reset();

        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
        // The HTML is parsed on every draw with flag 0, the legacy mode. The cast comes before the
        // division, so the inset is an integer: a cellHeight of 40 gives 13.
        drawValueAlignLeft(canvas, HtmlCompat.fromHtml(value, 0), viewRect, (int)cellHeight / 3);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        drawCell(canvas);
    }

    // Interface GestureTableComponentInterface methods
    @Override
    public int getNeedfulWidth(){
        return needfulWidth;
    }

    @Override
    public int getNeedfulHeight(){
        return needfulHeight;
    }

    public int getElementId(){
        return this.elementId;
    }


}
