/*
 * Draws one plain isotope row of the isotope table: its proton and neutron counts, mass, half-life
 * or stability, decay modes with their products, spin and abundance. setData keeps the
 * descriptor's column widths and the Isotope and computes the requested size. onDraw draws the
 * inherited background, then drawRow. drawRow moves a running x position across the column widths
 * and draws each cell's text immediately. It collects every border segment into one path that is
 * stroked last, so the grid lies on top of the text.
 */
package net.dralalia.sand.chemistry.gui.components.layout.isotopes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.interfaces.IsotopeTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public class IsotopeRow extends TableBackgroundLayout implements GestureTableComponentInterface, IsotopeTableRow {

    /**
     * One path for the whole row grid, reset at the start of every draw.
     */
    protected Path gridPath = new Path();
    /**
     * A single rectangle reused as the bounds of each cell, so drawing allocates nothing per cell.
     */
    private RectF cellRect = new RectF();
    private int needfulWidth;
    /**
     * Widths indexed 0 to 8 by drawRow, so at least nine entries are required. It is null until
     * setData runs, and drawRow returns early while it is null.
     */
    private float[] columns;
    private int needfulHeight;
    private Isotope data;

    public IsotopeRow(Context context) {
        super(context);
    }

    public IsotopeRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IsotopeRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every cell adds its left edge from bottom to top plus its top edge. The right edge comes
     * only from column 8, and the closing segment back to the left-bottom corner adds the bottom
     * edge.
     */
    private void drawRow(Canvas canvas) {
        gridPath.reset();
        if (columns == null) return;

        float startedPoint = viewRect.left;

        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        // Column 0 gets borders only; this row draws no value into it.
        gridPath.lineTo(startedPoint + columns[0], viewRect.top);

        //Линия протонов
        startedPoint = startedPoint + columns[0];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[1], viewRect.top);
        cellRect.set(startedPoint, viewRect.top, startedPoint + columns[1], viewRect.bottom);
        // Proton and neutron counts are always drawn, centred in columns 1 and 2.
        drawValueAlignCenter(canvas, String.valueOf(data.getProtons()),
                cellRect);

        //Линия нейтронов
        startedPoint = startedPoint + columns[1];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[2], viewRect.top);
        cellRect.set(startedPoint, viewRect.top, startedPoint + columns[2], viewRect.bottom);
        drawValueAlignCenter(canvas, String.valueOf(data.getNeutrons()),
                cellRect);

        //Линия массы
        startedPoint = startedPoint + columns[2];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[3], viewRect.top);
        // The mass cell's bounds are set even when the mass is null, and its borders are drawn
        // either way.
        cellRect.set(startedPoint, viewRect.top, startedPoint + columns[3], viewRect.bottom);
        if (data.getMass() != null)
            drawValueAlignLeft(canvas, data.getMass(),
                    cellRect, (int) cellHeight / 2);

        startedPoint = startedPoint + columns[3];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);

        // A stable isotope merges columns 4 to 6 into one cell showing the decay string at index
        // 0, centred. Both branches leave startedPoint at the left of column 7, so spin lines up.
        if (data.isStable()) {
            gridPath.lineTo(startedPoint + columns[4] + columns[5] + columns[6], viewRect.top);
            cellRect.set(startedPoint, viewRect.top, startedPoint + columns[4] + columns[5] + columns[6], viewRect.bottom);
            drawValueAlignCenter(canvas, data.getDecayString(getContext(), 0),
                    cellRect);
            startedPoint = startedPoint + (columns[4] + columns[5] + columns[6]);
        } else {
            gridPath.lineTo(startedPoint + columns[4], viewRect.top);
            if (data.getHalfLife() != null) {
                // When a resonance exists, column 4 is split at mid-height: half-life above,
                // bracketed resonance below. For example, top 0 and height 80 split at 40.
                if (data.hasResonance()) {
                    cellRect.set(startedPoint, viewRect.top, startedPoint + columns[4], viewRect.top + viewRect.height() / 2f);
                    drawValueAlignLeft(canvas, data.getHalfLife(),
                            cellRect, (int) cellHeight / 2);

                    cellRect.set(startedPoint, viewRect.top + viewRect.height() / 2f, startedPoint + columns[4], viewRect.bottom);
                    drawValueAlignLeft(canvas, "[" + data.getResonance() + "]",
                            cellRect, (int) cellHeight / 2);
                } else {
                    cellRect.set(startedPoint, viewRect.top, startedPoint + columns[4], viewRect.bottom);
                    drawValueAlignLeft(canvas, data.getHalfLife(),
                            cellRect, (int) cellHeight / 2);
                }
            }

            //Линия собственно распада
            startedPoint = startedPoint + columns[4];
            gridPath.moveTo(startedPoint, viewRect.bottom);
            gridPath.lineTo(startedPoint, viewRect.top);
            gridPath.lineTo(startedPoint + columns[5], viewRect.top);


            if (data.getDecayModeLength() > 0) {
                // Strip height is the row height divided by getDecayModeCount, and one strip is
                // drawn for each of getDecayModeLength entries. For example, height 120 and count
                // 4 give 30-pixel strips. Each strip's lower separator is drawn with it, so the
                // last separator falls on the bottom edge when length equals count.
                float decayModesLength = viewRect.height() / data.getDecayModeCount();
                for (int i = 0; i < data.getDecayModeLength(); i++) {
                    gridPath.moveTo(startedPoint, viewRect.top + (i + 1) * decayModesLength);
                    gridPath.lineTo(startedPoint + columns[5], viewRect.top + (i + 1) * decayModesLength);

                    cellRect.set(startedPoint, viewRect.top + i * decayModesLength, startedPoint + columns[5], viewRect.top + (i + 1) * decayModesLength);
                    drawValueAlignLeft(canvas, data.getDecayString(getContext(), i),
                            cellRect, (int) cellHeight / 2);
                }
            }

            //Линия продуктов распада
            startedPoint = startedPoint + columns[5];
            gridPath.moveTo(startedPoint, viewRect.bottom);
            gridPath.lineTo(startedPoint, viewRect.top);
            gridPath.lineTo(startedPoint + columns[6], viewRect.top);

            if (data.getDecayModeLength() > 0) {
                // Same strip height as column 5, so product i sits level with decay mode i.
                float productLength = viewRect.height() / data.getDecayModeCount();
                for (int i = 0; i < data.getDecayModeLength(); i++) {
                    gridPath.moveTo(startedPoint, viewRect.top + (i + 1) * productLength);
                    gridPath.lineTo(startedPoint + columns[6], viewRect.top + (i + 1) * productLength);

                    cellRect.set(startedPoint, viewRect.top + i * productLength, startedPoint + columns[6], viewRect.top + (i + 1) * productLength);
                    drawValueAlignLeft(canvas, data.getProductString(i),
                            cellRect, (int) cellHeight / 2);
                }
            }
            startedPoint = startedPoint + columns[6];
        }

        //Линия Спина
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[7], viewRect.top);

        if (data.getSpin() != null) {
            cellRect.set(startedPoint, viewRect.top, startedPoint + columns[7], viewRect.bottom);
            // (int) cellHeight / 3 casts before dividing, so 50.0 gives 16.
            drawValueAlignLeft(canvas, data.getSpin(),
                    cellRect, (int) cellHeight / 3);
        }

        //Линия распространенности в природе
        startedPoint = startedPoint + columns[7];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[8], viewRect.top);
        gridPath.lineTo(startedPoint + columns[8], viewRect.bottom);

        if (data.getAbundance() != null) {
            cellRect.set(startedPoint, viewRect.top, startedPoint + columns[8], viewRect.bottom);
            drawValueAlignLeft(canvas, data.getAbundance(),
                    cellRect, (int) cellHeight / 2);
        }

        // Continues from the bottom-right of column 8 and draws the whole row's bottom edge in one
        // segment.
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
    }


    @Override
    public void setData(IsotopeTableDescriptor descriptor, Isotope data) {
        // Summed only while still zero, so the first non-zero total is kept. Each += truncates to
        // int, so widths 10.5 and 20.5 give 30, not 31.
        if (needfulWidth == 0) {
            float[] tmpColumns = descriptor.getColumnsWidth();
            if (tmpColumns != null)
                for (float column : tmpColumns)
                    needfulWidth += column;
        }

        // For example, cellHeight 40 and 3 table rows give (int) 144.0 = 144.
        needfulHeight = (int) (1.2f * cellHeight * data.getTableRowsCount());

        columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    @Override
    public Isotope getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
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
