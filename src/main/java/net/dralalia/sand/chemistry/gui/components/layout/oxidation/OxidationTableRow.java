/*
 * Draws one data row of the oxidation-state table as a custom view. setData stores the column
 * widths from the table descriptor, the element's OxidationState bit masks and its group number,
 * and onDraw then renders them over the base class background. drawRow walks fifteen state columns
 * from -5 to +9 and writes each state whose bit is set, using a shared accent paint for the main
 * states. It then writes the group in the last column and strokes all grid lines as one path.
 * getNeedfulWidth and getNeedfulHeight stay zero until setData has run.
 */
package net.dralalia.sand.chemistry.gui.components.layout.oxidation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;
import net.dralalia.sand.chemistry.gui.text.SpannableBuilder;

/**
 * Таблица степеней окисления (строка с данными)
 */

public class OxidationTableRow extends TableBackgroundLayout implements GestureTableComponentInterface {

    protected Path gridPath = new Path();
    private RectF cellRect = new RectF();
    private Rect textBounds = new Rect();
    /**
     * Bit masks for the states -5 through +9 in column order. A state is shown when its bit is set
     * in getState(), and accented when the bit is also set in getMain().
     */
    private static final short[] states =  new short[]{
            (short)0x8000,0x4000, 0x2000, 0x1000, 0x800, 0x400, 0x200, 0x100, 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2
    };
    /**
     * Fifteen state columns sit between the leading column and the trailing group column, so the
     * descriptor must supply at least CELLS + 2 = 17 widths.
     */
    private static final int CELLS = states.length;

    private float[] columns;
    private OxidationState data;
    private int group;
    private int needfulWidth;
    private int needfulHeight;

    public OxidationTableRow(Context context){
        super(context);
    }

    /** используется для отображения основных степеней окисления элемента */
    private static TextPaint valuePaintActive;

    /**
     * The text size is three fifths of cellHeight, so a cellHeight of 40 gives 24; it is taken
     * from whichever row creates the paint first.
     */
    private void createValuePaintActive(){
        int color = ContextCompat.getColor(getContext(), R.color.colorS300);

        valuePaintActive = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaintActive.setAntiAlias(true);
        valuePaintActive.setDither(true);
        valuePaintActive.setStyle(Paint.Style.FILL);
        valuePaintActive.setColor(color);
        valuePaintActive.setTextAlign(Paint.Align.LEFT);
        valuePaintActive.setTextSize(cellHeight * 3 /5);
        valuePaintActive.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
    }

    /**
     * The paint is created lazily on first use and is static, so every row shares this one
     * instance and it is never resized afterwards.
     */
    private TextPaint getValuePaintActive(){
        if(valuePaintActive == null) createValuePaintActive();

        return valuePaintActive;
    }

    /** Рисует основное значение (акцентировано) */
    private void drawValueActive(Canvas canvas, String text, RectF rect, int padding){
        TextPaint textPaint = getValuePaintActive();

        // Only ranges covered by a ReplacementSpan are painted below, and each span draws its own
        // piece.
        SpannableString spannableString = SpannableBuilder.build(text);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The bounds of the plain text give the ink height that is used to centre the baseline
        // vertically.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        int x = (int)(rect.left + padding);
        // The baseline sits half the spare height above the bottom: a 48-high cell with 20-high
        // text puts it 14 above rect.bottom.
        int y = (int)(rect.bottom - (rect.height() - (float)textBounds.height())/2);

        int indexStart = 0, indexMax = spannableString.length();
        // Steps from one ReplacementSpan boundary to the next. Each span measures its run and
        // draws it at x, and x advances by the reported width so the pieces sit side by side.
        while (indexStart < indexMax) {
            int indexEnd = spannableString.nextSpanTransition(indexStart, indexMax,
                    ReplacementSpan.class);
            ReplacementSpan[] spans = spannableString.getSpans(indexStart, indexEnd,
                    ReplacementSpan.class);
            CharSequence cs = spannableString.subSequence(indexStart, indexEnd);

            for (ReplacementSpan span : spans) {
                int w = span.getSize(textPaint, cs, 0, cs.length(), fontMetrics);
                span.draw(canvas, cs, 0, cs.length(), x, fontMetrics.top, y, fontMetrics.bottom, textPaint);

                x += w;
            }

            indexStart = indexEnd;
        }

    }

    private void drawRow(Canvas canvas){
        gridPath.reset();

        // Without column widths from setData the row draws nothing.
        if(columns == null) return;

        float x = viewRect.left;

        // Each cell contributes only its left and top edges; the single bottom edge is added once
        // at the end.
        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[0], viewRect.top);

        x += columns[0];

        int j = 1;

        // i - степень окисления от -5 до +9, states[i+5] - её битовая маска
        for(int i = -5; i < CELLS - 5; i++, j++){
            // With no data only the grid lines are drawn.
            if(data != null){
                if((data.getState() & states[i+5]) == states[i+5]){
                    String value;
                    // Zero and negative states print as they are and positives get a plus sign: 3
                    // becomes +3 and -2 stays -2.
                    if(i <= 0) value = String.valueOf(i);
                    else value = "+" + i;
                    cellRect.set(x, viewRect.top, x + columns[j], viewRect.bottom);

                    // Main states use the accent paint and the others use the base class's
                    // left-aligned drawing. The 0 cell gets a larger inset, cellHeight / 2.5
                    // against cellHeight / 4, which is 16 against 10 for a height of 40.
                    if((data.getMain() & states[i+5]) == states[i+5]) {
                        if (i == 0)
                            drawValueActive(canvas, value, cellRect, (int) (cellHeight / 2.5f));
                        else
                            drawValueActive(canvas, value, cellRect, (int) (cellHeight / 4));
                    }
                    else {
                        if (i == 0)
                            drawValueAlignLeft(canvas, value, cellRect, (int) (cellHeight / 2.5f));
                        else
                            drawValueAlignLeft(canvas, value, cellRect, (int) (cellHeight / 4));
                    }
                }
            }

            gridPath.moveTo(x, viewRect.bottom);
            gridPath.lineTo(x, viewRect.top);
            gridPath.lineTo(x + columns[j], viewRect.top);

            x += columns[j];
        }

        // After the loop j is 16, so this is the trailing group column.
        gridPath.moveTo(x, viewRect.bottom);
        gridPath.lineTo(x, viewRect.top);
        gridPath.lineTo(x + columns[j], viewRect.top);

        // A group of -1 leaves this cell empty.
        if(group != -1){
            cellRect.set(x, viewRect.top, x + columns[j], viewRect.bottom);
            drawValueAlignLeft(canvas, String.valueOf(group), cellRect, (int) (cellHeight / 1.3f));
        }

        // The right edge down and one bottom edge back to the left close the grid.
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());
    }

    /** Задаёт данные строки и её размеры по дескриптору таблицы */
    public void setData(OxidationTableDescriptor descriptor, OxidationState data, int group){
        // The width is summed only while it is still zero, so later calls keep the first total.
        // The columns reference, however, is replaced on every call.
        if(needfulWidth == 0) {
            float[] columns = descriptor.getColumnsWidth();
            if (columns != null) {
                for (float col : columns) {
                    needfulWidth += col;
                }
            }
        }

        // The height is 1.2 cell heights, for example 48 for a cellHeight of 40.
        needfulHeight = (int)(cellHeight * 1.2f);
        columns = descriptor.getColumnsWidth();
        this.data = data;
        this.group = group;
    }

    public OxidationState getData(){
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
