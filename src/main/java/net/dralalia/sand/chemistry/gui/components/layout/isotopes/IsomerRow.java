/*
 * Draws one isomer row of the isotope table as a view. setData stores the descriptor's column
 * widths and the Isotope, and works out the size the row asks for. onDraw then paints the
 * inherited background before drawRow runs. drawRow walks the columns from left to right with a
 * running x position. It draws each value as it goes and adds that cell's borders to one shared
 * path, which is stroked once at the end.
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

public class IsomerRow extends TableBackgroundLayout implements GestureTableComponentInterface, IsotopeTableRow {

    /**
     * Rebuilt on every draw; it holds all grid lines of the row so they are stroked in a single
     * drawPath call.
     */
    protected Path gridPath = new Path();
    /**
     * Reused for every cell bound inside drawRow, so no rectangle is allocated per draw.
     */
    private RectF cellRect = new RectF();
    private int needfulWidth;
    /**
     * drawRow reads indexes 0 to 8, so the array needs at least nine entries. It stays null until
     * setData runs, and while it is null drawRow draws nothing.
     */
    private float[] columns;
    private int needfulHeight;
    private Isotope data;

    public IsomerRow(Context context) {
        super(context);
    }

    public IsomerRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IsomerRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each cell adds its left edge, bottom to top, and its top edge. Only column 8 adds a right
     * edge, and the final segment back to the left-bottom corner supplies the bottom edge. Text is
     * drawn before the path is stroked, so grid lines paint over any text that reaches them.
     */
    private void drawRow(Canvas canvas) {
        gridPath.reset();
        if (columns == null) return;

        float startedPoint = viewRect.left;

        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        // Column 0 gets only its borders here; this row draws no value into it.
        gridPath.lineTo(startedPoint + columns[0], viewRect.top);

        //Отрисовка Excitation
        startedPoint = startedPoint + columns[0];
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        gridPath.lineTo(startedPoint + columns[1] + columns[2] + columns[3], viewRect.top);

        // Columns 1 to 3 form one excitation cell. Its int argument is cast after multiplying:
        // cellHeight 40 gives 60.
        if (data.getExcitation() != null) {
            cellRect.set(startedPoint, viewRect.top, startedPoint + columns[1] + columns[2] + columns[3], viewRect.bottom);
            drawValueAlignLeft(canvas, data.getExcitation(),
                    cellRect, (int) (cellHeight * 1.5f));
        }

        startedPoint = startedPoint + (columns[1] + columns[2] + columns[3]);
        gridPath.moveTo(startedPoint, viewRect.bottom);
        gridPath.lineTo(startedPoint, viewRect.top);
        // For a stable isomer, columns 4 to 6 become one cell centred on the decay string at index
        // 0. startedPoint then skips all three widths, so spin starts at the same x in both
        // branches.
        if (data.isStable()) {
            gridPath.lineTo(startedPoint + columns[4] + columns[5] + columns[6], viewRect.top);
            cellRect.set(startedPoint, viewRect.top, startedPoint + columns[4] + columns[5] + columns[6], viewRect.bottom);
            drawValueAlignCenter(canvas, data.getDecayString(getContext(), 0),
                    cellRect);
            startedPoint = startedPoint + (columns[4] + columns[5] + columns[6]);
        } else {
            gridPath.lineTo(startedPoint + columns[4], viewRect.top);
            if (data.getHalfLife() != null) {
                // With a resonance, the half-life fills the top half of column 4 and the bracketed
                // resonance the bottom half. (int) cellHeight / 2 casts before dividing, so 45.0
                // gives 22.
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

            startedPoint = startedPoint + columns[4];
            gridPath.moveTo(startedPoint, viewRect.bottom);
            gridPath.lineTo(startedPoint, viewRect.top);
            gridPath.lineTo(startedPoint + columns[5], viewRect.top);


            if (data.getDecayModeLength() > 0) {
                // The strip height comes from getDecayModeCount, while the loop runs
                // getDecayModeLength times. For example, height 90 and count 3 give 30-pixel
                // strips with separators at top+30, +60 and +90; the last one lies on the bottom
                // edge.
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
                // Products use the same strip height as the decay modes, so each product string
                // lines up with its decay mode in column 5.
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

        // Continues from the bottom-right corner of column 8 and draws the bottom edge of the
        // whole row in one segment.
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
    }


    @Override
    public void setData(IsotopeTableDescriptor descriptor, Isotope data) {
        // The width is summed only while it is still zero, so later calls keep the first total.
        // The += truncates to int at each step: widths 10.5 and 20.5 give 10, then 30.
        if (needfulWidth == 0) {
            float[] tmpColumns = descriptor.getColumnsWidth();
            if (tmpColumns != null)
                for (float column : tmpColumns)
                    needfulWidth += column;
        }

        // Scales with the Isotope's table row count: cellHeight 40 and 3 rows give 144.
        needfulHeight = (int) (1.2f * cellHeight * data.getTableRowsCount());

        columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    @Override
    public Isotope getData() {
        return data;
    }

    @Override
    public int getNeedfulWidth() {
        return needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
    }
}
