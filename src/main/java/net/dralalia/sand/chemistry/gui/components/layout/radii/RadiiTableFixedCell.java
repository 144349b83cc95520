/*
 * Draws the fixed top-left corner cell of the radii table: a bordered rectangle labelled through
 * drawLabel with the R.string.tt_name text. setDataDescriptor gives it its size and must be called
 * before layout, or both sizes stay zero.
 */
package net.dralalia.sand.chemistry.gui.components.layout.radii;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;

/**
 * Таблица радиусов (фиксированная ячейка)
 */
public class RadiiTableFixedCell extends TableBackgroundLayout implements GestureTableComponentInterface {

    private int needfulWidth;
    private int needfulHeight;

    private String cellValue;

    /**
     * Static, so every instance shares one path; drawCell resets it before rebuilding the outline
     * each time.
     */
    protected static Path gridPath = new Path();

    public RadiiTableFixedCell(Context context){
        super(context);
        init( context);
    }

    private void init(Context context){
        cellValue = context.getString(R.string.tt_name);
    }

    public void setDataDescriptor(RadiiTableDescriptor descriptor){
        // The width equals the first column, the same width the fixed column cells use. The height
        // is two cell heights like the header, for example 80 for a cellHeight of 40.
        needfulWidth = (int)descriptor.getColumnsWidth()[0];
        needfulHeight = (int)(cellHeight * 2);
    }
    private void drawCell(Canvas canvas){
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

}
