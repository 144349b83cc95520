/*
 * Draws a two-row grid for one element's electrical resistivity: a header row of temperature
 * labels and, below it, a row of the values that init(element) fetches from
 * ElectricalResistivityReference. Dimensions, colours, paints and the grid Path are static and
 * shared by every instance. The constructors load dimensions and colours once through initStatic,
 * and each paint is built lazily on first use; reset() clears both so they are reloaded. init must
 * run once layout params exist, because it sizes the view from the data length; onLayout records
 * the bounds, and onDraw paints both rows only when data was found.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;

public class ElementResistivityTableView extends FrameLayout
{
    /**
     * Stroke paint for the grid lines, created on the first getPaint() call and nulled by reset().
     */
    private static Paint paint;

    private static TextPaint labelPaint;

    private static TextPaint valuePaint;

    private static float strokeWidth;
    private static float cellWidth;
    private static float cellHeight;

    private RectF viewRect;
    private RectF cellRect;

    private Rect textBounds;

    /**
     * Header labels indexed by column; draw1row reads one entry per data value, so an element's
     * reference data can have at most six values.
     */
    private static final String[] columnNames = new String[] { "80K (\u2212193°C)",
                                                "273K (0°C)",
                                                "293K (20°C)",
                                                "298K (25°C)",
                                                "300K (27°C)",
                                                "500K (227°C)" };

    private static int lineColor;
    private static int labelColor;
    private static int valueColor;

    private static Path gridPath = new Path();

    /**
     * Guards initStatic so resources are read once for all instances; reset() clears it.
     */
    private static boolean isInit = false;

    /**
     * Resistivity values for the current element, one per column; stays null until init finds
     * data, which keeps onDraw from drawing anything.
     */
    private float[] data;

    public
    ElementResistivityTableView( Context context )
    {
        super(context);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        data = null;

        // FrameLayout skips onDraw by default, and clearing this flag lets the table paint itself.
        setWillNotDraw(false);

        initStatic(context);
    }

    public
    ElementResistivityTableView( Context context , AttributeSet attrs )
    {
        super(context, attrs);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        data = null;

        setWillNotDraw(false);

        initStatic(context);
    }

    public
    ElementResistivityTableView( Context context , AttributeSet attrs , int defStyle )
    {
        super(context, attrs, defStyle);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        data = null;

        setWillNotDraw(false);

        initStatic(context);
    }

    /**
     * Forces the shared resources to be rebuilt: the next constructor reloads dimensions and
     * colours, and each getter recreates its paint, which also restores any text size that the
     * label drawers shrank.
     */
    public static
    void reset()
    {
        isInit = false;

        ElementResistivityTableView.paint = null;
        ElementResistivityTableView.labelPaint = null;
        ElementResistivityTableView.valuePaint = null;
    }

    public
    void init( int element )
    {
        data = ElectricalResistivityReference.getInstance().get(element);

        // A null result leaves the layout params untouched, and onDraw then draws nothing.
        if ( data != null )
        {
            // getLayoutParams() is dereferenced, so the view must already have params, either from
            // a parent or set directly, before init is called.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) (cellHeight * 2.0f);
            // The view is two rows tall and one cell wide per value; for example, six values at a
            // 100 px cell width give 600 px, and the float product is truncated to int.
            params.width = (int) (data.length * cellWidth);
        }
    }

    private
    void initStatic( Context context )
    {
        if ( !isInit )
        {
            ElementResistivityTableView.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);

            ElementResistivityTableView.cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
            ElementResistivityTableView.cellWidth = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_width);

            ElementResistivityTableView.lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
            ElementResistivityTableView.labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
            ElementResistivityTableView.valueColor = ContextCompat.getColor(context, R.color.primaryTextColorM);

            ElementResistivityTableView.isInit = true;
        }
    }

    private
    void createPaint()
    {
        ElementResistivityTableView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ElementResistivityTableView.paint.setAntiAlias(true);
        ElementResistivityTableView.paint.setDither(true);

        ElementResistivityTableView.paint.setStyle(Paint.Style.STROKE);

        ElementResistivityTableView.paint.setStrokeWidth(ElementResistivityTableView.strokeWidth);
        ElementResistivityTableView.paint.setColor(ElementResistivityTableView.lineColor);
    }

    private
    void createLabelPaint()
    {
        ElementResistivityTableView.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ElementResistivityTableView.labelPaint.setAntiAlias(true);
        ElementResistivityTableView.labelPaint.setDither(true);

        ElementResistivityTableView.labelPaint.setStyle(Paint.Style.FILL);

        ElementResistivityTableView.labelPaint.setColor(ElementResistivityTableView.labelColor);

        ElementResistivityTableView.labelPaint.setTextAlign(Paint.Align.CENTER);

        // Header text is half the cell height, smaller than the value text at three fifths.
        ElementResistivityTableView.labelPaint.setTextSize(ElementResistivityTableView.cellHeight * 3.0f / 6.0f);

        Typeface mediumTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_condenced);

        ElementResistivityTableView.labelPaint.setTypeface(mediumTypeface);
    }

    private
    void createValuePaint()
    {
        ElementResistivityTableView.valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ElementResistivityTableView.valuePaint.setAntiAlias(true);
        ElementResistivityTableView.valuePaint.setDither(true);

        ElementResistivityTableView.valuePaint.setStyle(Paint.Style.FILL);

        ElementResistivityTableView.valuePaint.setColor(ElementResistivityTableView.valueColor);

        ElementResistivityTableView.valuePaint.setTextAlign(Paint.Align.CENTER);

        ElementResistivityTableView.valuePaint.setTextSize(ElementResistivityTableView.cellHeight * 3.0f / 5.0f);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.open_sans);

        ElementResistivityTableView.valuePaint.setTypeface(typeface);
    }

    private
    Paint getPaint()
    {
        if ( ElementResistivityTableView.paint == null )
        {
            createPaint();
        }

        return ElementResistivityTableView.paint;
    }

    private
    TextPaint getLabelPaint()
    {
        if ( ElementResistivityTableView.labelPaint == null )
        {
            createLabelPaint();
        }

        return ElementResistivityTableView.labelPaint;
    }

    private
    TextPaint getValuePaint()
    {
        if ( ElementResistivityTableView.valuePaint == null )
        {
            createValuePaint();
        }

        return ElementResistivityTableView.valuePaint;
    }

    private
    void drawCellLabel( Canvas canvas , String label )
    {
        TextPaint labelPaint = getLabelPaint();

        labelPaint.getTextBounds(label, 0, label.length(), textBounds);

        // Offsetting by -top moves the bounds so that top is 0, leaving bottom equal to the
        // rendered text height.
        textBounds.offset(0, -textBounds.top);

        float dY = 0;

        // Text taller than the cell scales the paint's size by cell height divided by text height.
        // The paint is static, so the smaller size persists for later labels in every instance
        // until reset(), and dY stays 0, which puts the baseline on the cell bottom.
        if ( textBounds.bottom > (cellRect.bottom - cellRect.top) )
        {
            labelPaint.setTextSize(labelPaint.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
        }
        else
        {
            // Otherwise the text is centred vertically; for example, a 40 px cell with 20 px tall
            // text gives a dY of 10, so the baseline is drawn 10 px above the bottom.
            dY = ((cellRect.bottom - cellRect.top) - textBounds.bottom) / 2.0f;
        }

        // The paint is centre-aligned, so x is the horizontal middle of the cell.
        canvas.drawText(label, cellRect.left + (cellRect.right - cellRect.left) / 2.0f, (cellRect.bottom) - dY, labelPaint);
    }

    private
    void drawValueLabel( Canvas canvas , String label )
    {
        TextPaint valuePaint = getValuePaint();

        // This uses the same fitting and centring as drawCellLabel, applied to the shared value
        // paint.
        valuePaint.getTextBounds(label, 0, label.length(), textBounds);

        textBounds.offset(0, -textBounds.top);

        float dY = 0;

        if ( textBounds.bottom > (cellRect.bottom - cellRect.top) )
        {
            valuePaint.setTextSize(valuePaint.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
        }
        else
        {
            dY = ((cellRect.bottom - cellRect.top) - textBounds.bottom) / 2.0f;
        }

        canvas.drawText(label, cellRect.left + (cellRect.right - cellRect.left) / 2.0f, (cellRect.bottom) - dY, valuePaint);
    }

    private
    void draw1row( Canvas canvas )
    {
        // Starts at the first header cell at the view's top-left, and the offset inside the loop
        // moves it right.
        cellRect.set(viewRect.left, viewRect.top, viewRect.left + cellWidth, viewRect.top + cellHeight);

        gridPath.reset();

        // The first cell's path also carries the table's left edge.
        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);

        for ( int i = 0; i < data.length; i++ )
        {
            // The first iteration keeps the starting position, and each later one shifts the cell
            // one cell width to the right.
            cellRect.offset((i == 0) ? (0.0f) : (cellWidth), 0);

            drawCellLabel(canvas, ElementResistivityTableView.columnNames[i]);

            // Header cells draw only their top and right edges; each one's bottom edge is the top
            // edge that draw2row draws for the value row.
            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);

            canvas.drawPath(gridPath, getPaint());

            // Cleared so that the next cell's drawPath does not redraw earlier segments.
            gridPath.reset();
        }
    }

    private
    void draw2row( Canvas canvas )
    {
        // The value row sits one cell height below the header.
        cellRect.set(viewRect.left, viewRect.top + cellHeight, viewRect.left + cellWidth, viewRect.top + cellHeight * 2.0f);

        gridPath.reset();

        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);

        for ( int i = 0; i < data.length; i++ )
        {
            cellRect.offset((i == 0) ? (0.0f) : (cellWidth), 0);

            // Zero or negative values leave the cell blank, while its border is still drawn.
            if ( data[i] > 0.0f )
            {
                // String.valueOf uses Java's default float formatting, so very small or very large
                // values appear in exponent form.
                drawValueLabel(canvas, String.valueOf(data[i]));
            }

            // Value cells draw their top, right and bottom edges, and the top edge overlaps the
            // header's lower boundary.
            gridPath.moveTo(cellRect.left, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.top);
            gridPath.lineTo(cellRect.right, cellRect.bottom);
            gridPath.lineTo(cellRect.left, cellRect.bottom);

            canvas.drawPath(gridPath, getPaint());

            gridPath.reset();
        }
    }

    @Override
    protected
    void onMeasure( int widthMeasureSpec , int heightMeasureSpec )
    {
        int mode = MeasureSpec.getMode(widthMeasureSpec);

        // When the parent measures with an unbounded width, as a horizontal scroll container does,
        // the width set by init is imposed exactly; otherwise FrameLayout would measure only its
        // children or its minimum width.
        if ( mode == MeasureSpec.UNSPECIFIED && (getLayoutParams().width > 0) )
        {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected
    void onLayout( boolean changed , int left , int top , int right , int bottom )
    {
        super.onLayout(changed, left, top, right, bottom);

        // Drawing uses local coordinates, so the rect starts at 0,0 and spans the laid-out size.
        viewRect.set(0 , 0, getWidth(), getHeight());
    }

    @Override
    protected
    void onDraw( Canvas canvas )
    {
        // The header row is drawn first, then the value row.
        if ( data != null )
        {
            draw1row(canvas);
            draw2row(canvas);
        }
    }
}
