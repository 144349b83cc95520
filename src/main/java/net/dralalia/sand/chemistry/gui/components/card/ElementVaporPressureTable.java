/*
 * Draws a four-row grid for one element, with values fetched by atomic number from
 * VaporPressureReference: a fixed heading row, then each stored value as is, then the same value
 * through TemperatureConverter's Kelvin-to-Celsius and Kelvin-to-Fahrenheit conversions. Sizes and
 * colours sit in static fields that the first constructor loads from resources. The three paints
 * are built lazily on first use, so every instance shares them until reset() clears them. Callers
 * construct the view, give it layout params, then call init(). onLayout records the drawing area,
 * and onDraw paints the rows only once data is set.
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
import net.dralalia.sand.chemistry.general.model.element.references.VaporPressureReference;
import net.dralalia.sand.chemistry.general.utils.TemperatureConverter;

public class ElementVaporPressureTable extends FrameLayout {
    /**
     * Heading texts for the first row; draw1row always draws all six, whatever the length of data.
     */
    private final static String[] columnNames = new String[]{"1", "10", "100", "1k", "10k", "100k"};

    /**
     * Resource-derived sizes and colours shared by all instances; initStatic fills them once,
     * guarded by isInit, and reads them again only after reset() clears the flag.
     */
    private static float strokeWidth;
    private static float cellHeight;
    private static float cellWidth;
    private static int lineColor;
    private static int labelColor;
    private static int valueColor;

    private static boolean isInit = false;
    private static Paint paint;
    private static Path gridPath = new Path();
    private static TextPaint labelPaint;
    private static TextPaint valuePaint;

    /**
     * Per-instance scratch rectangles: viewRect is the whole view in local coordinates, cellRect
     * is moved cell by cell while drawing, and textBounds receives measured text extents.
     */
    private RectF viewRect = new RectF();
    private RectF cellRect = new RectF();
    private Rect textBounds = new Rect();

    /**
     * One value per column; null until init finds an entry, and while it is null onDraw draws
     * nothing.
     */
    private short[] data = null;

    public ElementVaporPressureTable(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, so clearing this flag is what makes the table paint
        // itself.
        setWillNotDraw(false);
        initStatic(context);
    }

    public ElementVaporPressureTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initStatic(context);
    }

    public ElementVaporPressureTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initStatic(context);
    }

    /**
     * Drops the shared paints and clears the init flag, so the next constructor rereads dimensions
     * and colours from its context and the paints are rebuilt on the next draw.
     */
    public static void reset() {
        isInit = false;

        paint = null;
        labelPaint = null;
        valuePaint = null;
    }

    /**
     * Sizes the view to four rows high and one cell per value wide; for example, six values with a
     * 60 px cell give width 360. Layout params must already be attached, because it writes into
     * them. If no entry is found, data stays null and the size is left untouched.
     */
    public void init(int atomicNumber) {
        data = VaporPressureReference.getInstance().get(atomicNumber);
        if (data != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) (cellHeight * 4);
            params.width = (int) (cellWidth * data.length);
            requestLayout();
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
        // Headings are half a cell high, for example 20 px in a 40 px cell; values use three
        // fifths, which gives 24 px.
        labelPaint.setTextSize(3 * cellHeight / 6);

        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
    }

    private void createValuePaint() {
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(3 * cellHeight / 5);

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
     * Centres text in cellRect. After the offset, textBounds.bottom is the full text height. If
     * that exceeds the cell height, the shared paint's size is scaled down to fit and the baseline
     * sits on the cell bottom. Otherwise the text is lifted by half the spare height; for example,
     * 30 px text in a 40 px cell gets a baseline 5 px above the bottom.
     */
    private void drawCellLabel(Canvas canvas, String text) {
        float verticalOffset = 0;

        TextPaint paint = getLabelPaint();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        textBounds.offset(0, -textBounds.top);

        if (textBounds.bottom > cellRect.bottom - cellRect.top) {
            paint.setTextSize(paint.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
        } else {
            verticalOffset = (cellRect.bottom - cellRect.top - textBounds.bottom) / 2;
        }

        float x = cellRect.left + (cellRect.right - cellRect.left) / 2;
        float y = cellRect.bottom - verticalOffset;

        canvas.drawText(text, x, y, paint);
    }

    /**
     * Same fitting as drawCellLabel, using the value paint.
     */
    private void drawValueLabel(Canvas canvas, String text) {
        float verticalOffset = 0;

        TextPaint paint = getValuePaint();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        textBounds.offset(0, -textBounds.top);

        if (textBounds.bottom > cellRect.bottom - cellRect.top) {
            paint.setTextSize(paint.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
        } else {
            verticalOffset = (cellRect.bottom - cellRect.top - textBounds.bottom) / 2;
        }

        float x = cellRect.left + (cellRect.right - cellRect.left) / 2;
        float y = cellRect.bottom - verticalOffset;

        canvas.drawText(text, x, y, paint);
    }

    /**
     * Heading row along the top. Each cell strokes only its top and right edges, so a border
     * shared by neighbouring cells is drawn once.
     */
    private void draw1row(Canvas canvas) {
        cellRect.set(viewRect.left, viewRect.top, viewRect.left + cellWidth, viewRect.top + cellHeight);

        gridPath.reset();
        for (int i = 0; i < columnNames.length; i++) {
            // The first cell stays at the left edge, and each later one shifts right by one cell
            // width.
            cellRect.offset((i == 0) ? 0 : cellWidth, 0);

            drawCellLabel(canvas, columnNames[i]);

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            canvas.drawPath(gridPath, getPaint());
            gridPath.reset();
        }
    }

    /**
     * Second row shows the raw values. A zero or negative value leaves its cell blank, but the
     * cell still gets its grid lines.
     */
    private void draw2row(Canvas canvas) {
        cellRect.set(viewRect.left, viewRect.top + cellHeight, viewRect.left + cellWidth, viewRect.top + cellHeight * 2);

        gridPath.reset();
        for (int i = 0; i < data.length; i++) {
            cellRect.offset((i == 0) ? 0 : cellWidth, 0);

            if (data[i] > 0) {
                drawValueLabel(canvas, String.valueOf(data[i]));
            }

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            canvas.drawPath(gridPath, getPaint());
            gridPath.reset();
        }
    }

    /**
     * Third row shows the Celsius conversion, for positive values only.
     */
    private void draw3row(Canvas canvas) {
        cellRect.set(viewRect.left, viewRect.top + cellHeight * 2, viewRect.left + cellWidth, viewRect.top + cellHeight * 3);

        gridPath.reset();
        for (int i = 0; i < data.length; i++) {
            cellRect.offset((i == 0) ? 0 : cellWidth, 0);

            if (data[i] > 0) {
                drawValueLabel(canvas, String.valueOf(TemperatureConverter.kelvinToCelsius(data[i])));
            }

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            canvas.drawPath(gridPath, getPaint());
            gridPath.reset();
        }
    }

    /**
     * Fourth row shows the Fahrenheit conversion. Besides the top and right edges, this row also
     * strokes the bottom edge, which closes the table.
     */
    private void draw4row(Canvas canvas) {
        cellRect.set(viewRect.left, viewRect.top + cellHeight * 3, viewRect.left + cellWidth, viewRect.top + cellHeight * 4);

        gridPath.reset();
        for (int i = 0; i < data.length; i++) {
            cellRect.offset((i == 0) ? 0 : cellWidth, 0);

            if (data[i] > 0) {
                drawValueLabel(canvas, String.valueOf(TemperatureConverter.kelvinToFahrenheit(data[i])));
            }

            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            gridPath.lineTo(cellRect.left, cellRect.bottom);
            canvas.drawPath(gridPath, getPaint());
            gridPath.reset();
        }
    }


    /**
     * When the parent leaves width unspecified and the params hold a real pixel width (positive,
     * so not match_parent or wrap_content), that width, set in init, is forced as an exact spec.
     * Otherwise the parent's spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;

        boolean useFixedWidth = MeasureSpec.getMode(width) == MeasureSpec.UNSPECIFIED && getLayoutParams().width > 0;
        if (useFixedWidth) {
            width = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(width, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;

        draw1row(canvas);
        draw2row(canvas);
        draw3row(canvas);
        draw4row(canvas);
    }
}
