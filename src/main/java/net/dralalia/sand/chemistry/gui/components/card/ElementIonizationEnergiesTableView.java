/*
 * Draws a two-row grid of one element's ionization energies: a header row of ordinal labels and a
 * row of values, one column per entry of the array IonizationEnergiesReference returns for a set
 * number. init fetches that array and sizes the layout params to two cells high and one cell wide
 * per value. onMeasure keeps that width when the parent imposes no limit, onLayout records the
 * view bounds, and onDraw draws both rows only once data is present. Dimensions, colours, labels
 * and paints are static and shared by all instances; initStatic and the lazy paint getters fill
 * them, and reset clears them.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.references.IonizationEnergiesReference;

public class ElementIonizationEnergiesTableView extends FrameLayout {
    private static float strokeWidth;
    private static float cellHeight;
    private static float cellWidth;

    private static int lineColor;
    private static int labelColor;
    private static int valueColor;

    private static Paint paint;
    private static TextPaint labelPaint;
    private static TextPaint valuePaint;
    /**
     * One ordinal label per column, up to the thirtieth; the header row indexes it by column, so
     * data may hold at most 30 entries.
     */
    private static String[] columnNames;
    /**
     * Shared by all instances and reset after each cell's edges are drawn.
     */
    private static Path gridPath = new Path();
    private Rect textBounds;
    private RectF viewRect;
    private RectF cellRect;
    /**
     * Null until init finds data for the set; while null nothing is drawn.
     */
    private float[] data;

    private static boolean isInit;

    public ElementIonizationEnergiesTableView(Context context) {
        super(context);
        this.viewRect = new RectF();
        this.cellRect = new RectF();
        this.textBounds = new Rect();
        this.data = null;
        setWillNotDraw(false);
        initStatic(context);
    }

    public ElementIonizationEnergiesTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewRect = new RectF();
        this.cellRect = new RectF();
        this.textBounds = new Rect();
        this.data = null;
        setWillNotDraw(false);
        initStatic(context);
    }

    public ElementIonizationEnergiesTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewRect = new RectF();
        this.cellRect = new RectF();
        this.textBounds = new Rect();
        this.data = null;
        setWillNotDraw(false);
        initStatic(context);
    }

    /**
     * Clears the paints and the init flag so the next constructed view reloads resources; gridPath
     * and the old labels stay until then.
     */
    public static void reset() {
        isInit = false;
        paint = null;
        labelPaint = null;
        valuePaint = null;
    }

    /**
     * Must be called once the view has layout params. Sets height to two cell heights and width to
     * one cell width per value, so 8 values with 60 px cells give 480 px; with no data the params
     * are left alone.
     */
    public void init(int setNumber) {
        data = IonizationEnergiesReference.getInstance().get(setNumber);
        if(data != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) (cellHeight * 2);
            layoutParams.width = (int) (data.length * cellWidth);
        }
    }

    private void initStatic(Context context) {
        if (!isInit) {
            strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
            cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
            cellWidth = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_width);

            lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
            labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
            valueColor = ContextCompat.getColor(context, R.color.primaryTextColorM);

            columnNames = new String[] {
                    context.getString(R.string._1st),
                    context.getString(R.string._2nd),
                    context.getString(R.string._3rd),
                    context.getString(R.string._4th),
                    context.getString(R.string._5th),
                    context.getString(R.string._6th),
                    context.getString(R.string._7th),
                    context.getString(R.string._8th),
                    context.getString(R.string._9th),
                    context.getString(R.string._10th),
                    context.getString(R.string._11th),
                    context.getString(R.string._12th),
                    context.getString(R.string._13th),
                    context.getString(R.string._14th),
                    context.getString(R.string._15th),
                    context.getString(R.string._16th),
                    context.getString(R.string._17th),
                    context.getString(R.string._18th),
                    context.getString(R.string._19th),
                    context.getString(R.string._20th),
                    context.getString(R.string._21th),
                    context.getString(R.string._22th),
                    context.getString(R.string._23th),
                    context.getString(R.string._24th),
                    context.getString(R.string._25th),
                    context.getString(R.string._26th),
                    context.getString(R.string._27th),
                    context.getString(R.string._28th),
                    context.getString(R.string._29th),
                    context.getString(R.string._30th),
            };

            isInit = true;
        }
    }

    private void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
    }

    private void createLabelPaint() {
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Labels use half the cell height and values three fifths of it, so values read larger.
        labelPaint.setTextSize(cellHeight * 3f / 6f);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
    }

    private void createValuePaint() {
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(cellHeight * 3f / 5f);
        valuePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
    }

    private Paint getPaint() {
        if (paint == null) {
            createPaint();
        }
        return paint;
    }

    private TextPaint getLabelPaint() {
        if (labelPaint == null) {
            createLabelPaint();
        }
        return labelPaint;
    }

    private TextPaint getValuePaint() {
        if (valuePaint == null) {
            createValuePaint();
        }
        return valuePaint;
    }

    /**
     * Shifts the label's bounds so the top is 0 and the bottom is the text height h, and centres
     * the text horizontally in cellRect. If h exceeds the cell height the size is scaled by
     * cellHeight/h and the text sits on the cell bottom; otherwise it is raised by half the spare
     * height.
     */
    private void drawCellLabel(Canvas canvas, String text) {
        TextPaint paint = getLabelPaint();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        textBounds.offset(0, -textBounds.top);
        float textVOffset;
        if(textBounds.bottom > cellRect.bottom - cellRect.top) {
            // The paint is shared, so the reduced size stays for every later label in all
            // instances until reset; size 30 with h 48 in a 40 px cell becomes 25.
            paint.setTextSize(paint.getTextSize()*(cellRect.bottom - cellRect.top)/textBounds.bottom);
            textVOffset = 0f;
        } else {
            // A 20 px label in a 40 px cell gets its baseline 10 px above the cell bottom.
            textVOffset = (cellRect.bottom - cellRect.top - textBounds.bottom)/2f;
        }

        canvas.drawText(text,
                cellRect.left + (cellRect.right - cellRect.left)/2f,
                cellRect.bottom - textVOffset,
                paint);
    }

    /**
     * Same fitting as drawCellLabel, using the value paint and its own shared size.
     */
    private void drawValueLabel(Canvas canvas, String text) {
        TextPaint paint = getValuePaint();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        textBounds.offset(0, -textBounds.top);
        float textVOffset;
        if(textBounds.bottom > cellRect.bottom - cellRect.top) {
            paint.setTextSize(paint.getTextSize()*(cellRect.bottom - cellRect.top)/textBounds.bottom);
            textVOffset = 0f;
        } else {
            textVOffset = (cellRect.bottom - cellRect.top - textBounds.bottom)/2f;
        }

        canvas.drawText(text,
                cellRect.left + (cellRect.right - cellRect.left)/2f,
                cellRect.bottom - textVOffset,
                paint);
    }

    /**
     * Header row: the first path adds the left edge of the first cell, then each cell adds its top
     * and right edges, so neighbours share one vertical line. No bottom edge is drawn here; the
     * value row's top edges supply it.
     */
    private void draw1row(Canvas canvas){
        cellRect.set(viewRect.left, viewRect.top, viewRect.left + cellWidth, viewRect.top + cellHeight);

        gridPath.reset();
        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);

        for (int i = 0; i < data.length; i++) {
            // The first cell stays in place and each later one moves a cell width right, giving x
            // 0, 60, 120 for 60 px cells.
            cellRect.offset(i == 0 ? 0f : cellWidth, 0);

            if (columnNames != null) {
                drawCellLabel(canvas, columnNames[i]);
            }

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);

            canvas.drawPath(gridPath, getPaint());

            gridPath.reset();
        }
    }

    /**
     * Value row, one cell height below the header; each cell adds its top, right and bottom edges,
     * and the left edge is added once, for the first cell.
     */
    private void draw2row(Canvas canvas){
        cellRect.set(viewRect.left, viewRect.top + cellHeight, viewRect.left + cellWidth, viewRect.top + 2f*cellHeight);

        gridPath.reset();
        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);

        for (int i = 0; i < data.length; i++) {
            cellRect.offset(i == 0 ? 0f : cellWidth, 0);

            drawValueLabel(canvas, String.valueOf(data[i]));

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            gridPath.lineTo(cellRect.left, cellRect.bottom);

            canvas.drawPath(gridPath, getPaint());

            gridPath.reset();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fixedWidthMeasureSpec;
        // When the parent measures without a width limit, for example inside a
        // HorizontalScrollView, the width set by init is forced as an exact size so the whole
        // table is measured. MATCH_PARENT or WRAP_CONTENT, being negative, leave the spec
        // unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && getLayoutParams().width > 0) {
            fixedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
            widthMeasureSpec = fixedWidthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cells are placed from the view's top-left corner; padding is not applied.
        viewRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Header first, then values, whose top edges also close the header cells.
        if(data != null) {
            draw1row(canvas);
            draw2row(canvas);
        }
    }
}
