/*
 * Draws the two-cell-high header of the radii table: four labelled columns for the element name
 * and the empirical, van der Waals and covalent radii, with the grid stroked as one path. The
 * labels are read from string resources in the constructor. setDataDescriptor stores the table
 * descriptor and computes the size. It must run before the first draw, because drawHeader reads
 * the descriptor's column widths without a check. getMeasurePaint hands out the base class's
 * centred value paint so callers can measure text with that same paint.
 */
package net.dralalia.sand.chemistry.gui.components.layout.radii;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;

/**
 * Таблица радиусов (заголовок)
 */

public class RadiiTableHeader extends TableBackgroundLayout implements GestureTableComponentInterface {

    /**
     * These indexes are used both for names and for the descriptor's column widths, so the label
     * order must match the column order.
     */
    private static final int ELM_IDX = 0;
    private static final int E_IDX = 1;
    private static final int V_IDX = 2;
    private static final int C_IDX = 3;

    private int needfulWidth;
    private int needfulHeight;

    /**
     * Static, shared by every header instance and reset at the start of each draw.
     */
    protected static Path gridPath = new Path();


    private String[] names;

    private RadiiTableDescriptor descriptor;

    private RectF cellRect = new RectF();

    public RadiiTableHeader(Context context){
        super(context);
        init(context);
    }

    private void init(Context context){
        // From the constructor names is always null here, so each instance reads its four labels
        // once.
        if(names == null) names = new String[]{
                context.getString(R.string.tar_name),
                context.getString(R.string.tar_empirical),
                context.getString(R.string.tar_vanderwaals),
                context.getString(R.string.tar_covalent)
            };
        }
    /**
     * The width is the sum of every width the descriptor gives, including any beyond the four
     * columns drawn here. The height is two cell heights, for example 80 for a cellHeight of 40.
     */
    private void updateLayout(){
        float[] columns = descriptor.getColumnsWidth();

        float width = 0;

        for(float col: columns){
            width += col;
        }

        needfulWidth = (int)width;

        needfulHeight = (int)(cellHeight * 2);
    }

    public TextPaint getMeasurePaint(){
        return getValuePaintCenter();
    }

    public void setDataDescriptor(RadiiTableDescriptor descriptor){
        this.descriptor = descriptor;
        updateLayout();
    }

    private void drawHeader(Canvas canvas){
        float[] columns = descriptor.getColumnsWidth();

        float x = viewRect.left;

        gridPath.reset();

        // Each of the four cells adds its left and top edges, is labelled within cellRect, and
        // then moves x on by its column width.
        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[ELM_IDX], viewRect.top);
        cellRect.set(x, viewRect.top, x + columns[ELM_IDX], viewRect.bottom);
        drawLabel(canvas, names[ELM_IDX], cellRect);
        x += columns[ELM_IDX];

        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[E_IDX], viewRect.top);
        cellRect.set(x, viewRect.top, x + columns[E_IDX], viewRect.bottom);
        drawLabel(canvas, names[E_IDX], cellRect);
        x += columns[E_IDX];

        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[V_IDX], viewRect.top);
        cellRect.set(x, viewRect.top, x + columns[V_IDX], viewRect.bottom);
        drawLabel(canvas, names[V_IDX], cellRect);
        x += columns[V_IDX];

        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[C_IDX], viewRect.top);
        cellRect.set(x, viewRect.top, x + columns[C_IDX], viewRect.bottom);
        drawLabel(canvas, names[C_IDX], cellRect);
        x += columns[C_IDX];

        // The closing right edge sits at x, the end of the fourth column, and the bottom line runs
        // from there back to the left side.
        gridPath.moveTo(x, viewRect.top);
        gridPath.lineTo(x, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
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

    // Paint call method

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        drawHeader(canvas);
    }


}
