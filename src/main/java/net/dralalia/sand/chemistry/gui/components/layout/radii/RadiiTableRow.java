/*
 * Draws one data row of the radii table: an empty first column under the fixed element column,
 * then the empirical, van der Waals and covalent radii of one AtomicRadii record, each in its own
 * cell. setData stores the descriptor's column widths and the record and sets the row size. onDraw
 * draws the base background and then the grid and the values. The grid is one path of left and top
 * edges per cell, closed by a right edge and a single bottom line.
 */
package net.dralalia.sand.chemistry.gui.components.layout.radii;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;

/**
 * Таблица радиусов (строка с данными)
 */

public class RadiiTableRow extends TableBackgroundLayout implements GestureTableComponentInterface {

    protected Path gridPath = new Path();
    private RectF cellRect = new RectF();
    // Special data objects

    private AtomicRadii data;
    /**
     * Index 0 is the element column and 1 to 3 are the three radii, so at least four widths are
     * needed.
     */
    private float[] columns;

    private int needfulWidth;
    private int needfulHeight;

    public RadiiTableRow(Context context){
        super(context);
    }

    private void drawRow(Canvas canvas){
        gridPath.reset();

        // Without widths the row stays blank. Once widths exist, data is read without a null
        // check, so setData must supply a record.
        if(columns == null) return;

        float x = viewRect.left;

        // Draw element names
        gridPath.moveTo(x, viewRect.bottom);
        // Only the borders of the first column are added; no text is painted in it here.
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[0], viewRect.top);
        x += columns[0];

        // Draw empirical atomical radii
        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[1], viewRect.top);

        // A value of -1 marks a missing radius and leaves the cell empty. The left inset of
        // cellHeight * 1.8 pushes the number into the cell, 72 for a cellHeight of 40.
        if(data.getEmpirical() != -1){
            cellRect.set(x, viewRect.top, x + columns[1], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data.getEmpirical()), cellRect, (int)(cellHeight * 1.8f));
        }

        x += columns[1];

        // Draw van der Waals atomical radii
        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[2], viewRect.top);

        if(data.getVanDerWaals() != -1){
            cellRect.set(x, viewRect.top, x + columns[2], viewRect.bottom);
            // The van der Waals column uses a slightly smaller inset of 1.7 cell heights, 68 for
            // 40.
            drawValueAlignLeft(canvas, String.valueOf(data.getVanDerWaals()), cellRect, (int)(cellHeight * 1.7f));
        }

        x += columns[2];

        // Draw covalent atomical radii

        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[3], viewRect.top);

        if(data.getCovalent() != -1){
            cellRect.set(x, viewRect.top, x + columns[3], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(data.getCovalent()), cellRect, (int)(cellHeight * 1.8f));
        }

        // From the top of the last cell the path drops to the bottom-right corner, then one bottom
        // line returns to the left side.
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
    }

    /** Задаёт данные строки и её размеры по дескриптору таблицы */
    public void setData(RadiiTableDescriptor descriptor, AtomicRadii data){
        // The width is summed from all columns only while it is still zero, so the first
        // descriptor fixes it; the widths and data are replaced on every call.
        if(needfulWidth == 0) {
            float[] columns = descriptor.getColumnsWidth();
            if (columns != null) {
                for (float col : columns) {
                    needfulWidth += col;
                }
            }
        }

        // The height is 1.2 cell heights, matching the fixed column cells, for example 48 for a
        // cellHeight of 40.
        needfulHeight = (int)(cellHeight * 1.2f);
        columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    public AtomicRadii getData(){
        return data;
    }

    // Paint call method

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        drawRow(canvas);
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
