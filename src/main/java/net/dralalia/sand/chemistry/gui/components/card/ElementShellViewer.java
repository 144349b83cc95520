/*
 * Draws an orbital box diagram: each occupied subshell is a row of slot lines holding up and down
 * arrows for its electrons, plus a name label, placed in horizontal bands separated by dotted
 * lines. init(element) reads per-subshell electron counts, finds the highest band and the widest
 * subshell, and sizes the layout params from them, so it needs a ViewGroup parent and existing
 * params. Resources, paints, the grid Path and levelsCount are static and shared by all instances,
 * and reset() clears them for reloading. In onDraw, getLevel picks each subshell's band and
 * getType its slot count, then calculateOffsetY and calculateOffsetX turn these into positions
 * measured from the view's bottom-left.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.ElectronConfigurations;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;

public class ElementShellViewer extends FrameLayout
{
    /**
     * Slot counts per subshell type; they also serve as the codes getType returns and as the cases
     * that the offset and draw switches select on.
     */
    private static final int ORBITALS_S = 1, ORBITALS_P = 3, ORBITALS_D = 5, ORBITALS_F = 7;

    /**
     * paint draws the slot lines and paintLevels the dotted band lines; both are built lazily and
     * nulled by reset().
     */
    private static Paint paint, paintLevels;

    private static TextPaint paintText;

    private static float strokeWidth;
    private static float cellSize;
    /**
     * Horizontal gap between neighbouring slots.
     */
    private static float cellMarginX;

    /**
     * Drawn inside a slot for each electron after translating to the slot's corner; loaded with
     * the context theme by initStatic.
     */
    private static Drawable arrowUp;
    private static Drawable arrowDown;

    private RectF viewRect;
    private RectF cellRect;

    private Rect textBounds;

    private static int lineColor;

    private static Path gridPath = new Path();

    private static boolean isInit = false;

    /**
     * Static, so it is shared by all instances. The highest occupied level found by the last
     * init() call sets the grid line count for every viewer.
     */
    private static int levelsCount = 0;

    /**
     * Electron counts indexed by ElectronConfigurations.Type ordinal; null until init, which keeps
     * onDraw from drawing.
     */
    private int[] shells;

    /**
     * The order in which onDraw visits subshells, and only subshells listed here are drawn.
     * Positions come solely from getLevel and getType, so the order only decides which overlapping
     * drawing lands on top.
     */
    private static final ElectronConfigurations.Type[] levels = {   ElectronConfigurations.Type.KS,
                                                    ElectronConfigurations.Type.LS, ElectronConfigurations.Type.LP,
                                                    ElectronConfigurations.Type.MS, ElectronConfigurations.Type.MP,
                                                    ElectronConfigurations.Type.NS, ElectronConfigurations.Type.MD, ElectronConfigurations.Type.NP,
                                                    ElectronConfigurations.Type.OS, ElectronConfigurations.Type.ND, ElectronConfigurations.Type.OP,
                                                    ElectronConfigurations.Type.PS, ElectronConfigurations.Type.NF, ElectronConfigurations.Type.OD, ElectronConfigurations.Type.PP,
                                                    ElectronConfigurations.Type.QS, ElectronConfigurations.Type.OF, ElectronConfigurations.Type.PD, ElectronConfigurations.Type.QP,
                                                    ElectronConfigurations.Type.RS };

    public
    ElementShellViewer( Context context )
    {
        super(context);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        shells = null;

        // FrameLayout skips onDraw by default, and clearing this flag lets the diagram paint
        // itself.
        setWillNotDraw(false);

        initStatic(context);
    }

    public
    ElementShellViewer( Context context , AttributeSet attrs )
    {
        super(context, attrs);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        shells = null;

        setWillNotDraw(false);

        initStatic(context);
    }

    public
    ElementShellViewer( Context context , AttributeSet attrs , int defStyle )
    {
        super(context, attrs, defStyle);

        viewRect = new RectF();
        cellRect = new RectF();

        textBounds = new Rect();

        shells = null;

        setWillNotDraw(false);

        initStatic(context);
    }

    /**
     * Clears the load guard and the three paints; the next constructor reloads dimensions, colour
     * and arrows, and each getter rebuilds its paint at its original text size.
     */
    public static
    void reset()
    {
        isInit = false;

        ElementShellViewer.paint = null;
        ElementShellViewer.paintLevels = null;
        ElementShellViewer.paintText = null;
    }

    public
    void init( int element )
    {
        // The result of get(element) is dereferenced directly, so the element must have a
        // configuration entry.
        shells = ElectronConfigurationReference.getInstance().get(element).getElectrons();

        levelsCount = 0;

        // The largest slot count among occupied subshells, from 1 up to 7.
        int orbitals = 0;

        for ( ElectronConfigurations.Type level : ElectronConfigurations.Type.values() )
        {
            // Takes the highest level band of the occupied subshells as the number of levels, and
            // tracks the widest orbital count in use.
            if ( shells[level.ordinal()] > 0 )
            {
                int type = getType(level);

                if ( getLevel(level) > levelsCount )
                {
                    levelsCount = getLevel(level);
                }

                if ( type > orbitals )
                {
                    orbitals = type;
                }
            }
        }

        ViewGroup.LayoutParams params = getLayoutParams();

        // The parent must be a ViewGroup, and its current width caps the default width, so it
        // should already be laid out.
        ViewGroup parent = (ViewGroup) getParent();

        int parentWidth = parent.getWidth();

        // The height reaches the top line of the highest band plus two stroke widths, so the top
        // dotted line, drawn one stroke above that offset, still fits; for example, band 3 with 20
        // px cells and a 2 px stroke gives 180 + 4 = 184 px. Bands outside 1 to 7 add no offset.
        params.height = (int) (calculateOffsetY(levelsCount) + ElementShellViewer.strokeWidth * 2.0f);

        // f is the width that fits a seven-slot row, and o is the width the widest occupied row
        // needs.
        int f = calculateWidth(ORBITALS_F);
        int o = calculateWidth(orbitals);

        // The width is the seven-slot width capped at the parent's width, then raised back to o if
        // the widest row would not fit. With 20 px cells and 4 px margins, f is 444 and an s-only
        // element has an o of 84, so a 400 px parent gives 400, while an element with an occupied
        // seven-slot row gets 444.
        if ( parentWidth > f )
        {
            params.width = f;
        }
        else
        {
            params.width = parentWidth;
        }

        if ( o > params.width )
        {
            params.width = o;
        }
    }

    private
    void initStatic( Context context )
    {
        if ( !isInit )
        {
            ElementShellViewer.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.schema_line_width);
            ElementShellViewer.cellSize = context.getResources().getDimensionPixelSize(R.dimen.ec_shell_cell_size);
            ElementShellViewer.cellMarginX = context.getResources().getDimensionPixelSize(R.dimen.margin_4dp);

            ElementShellViewer.lineColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);

            ElementShellViewer.arrowUp = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_arrow_up, context.getTheme());
            ElementShellViewer.arrowDown = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_arrow_down, context.getTheme());

            isInit = true;
        }
    }

    /**
     * Returns the left edge of a subshell's first slot: one cell in, plus one, four or nine slot
     * steps for three-, five- and seven-slot rows, so each type starts in its own column. Any
     * other count gets one cell.
     */
    private
    float calculateOffsetX( int orbitals )
    {
        switch ( orbitals )
        {
            case ORBITALS_S:
                return ElementShellViewer.cellSize;

            case ORBITALS_P:
                return (ElementShellViewer.cellSize) + ((ElementShellViewer.cellMarginX + ElementShellViewer.cellSize));

            case ORBITALS_D:
                return ElementShellViewer.cellSize + ((ElementShellViewer.cellMarginX + ElementShellViewer.cellSize) * 4);

            case ORBITALS_F:
                return ElementShellViewer.cellSize + ((ElementShellViewer.cellMarginX + ElementShellViewer.cellSize) * 9);

            default:
                break;
        }

        return ElementShellViewer.cellSize;
    }

    /**
     * Adds the start offset, one slot step per slot and two more cells; for example, three slots
     * at 20 px cells and 4 px margins give 44 + 72 + 40 = 156 px.
     */
    private
    int calculateWidth( int orbitals )
    {
        float width = calculateOffsetX(orbitals);

        width += orbitals * (ElementShellViewer.cellMarginX + ElementShellViewer.cellSize);
        width += ElementShellViewer.cellSize * 2;

        return (int) width;
    }

    /**
     * Returns the distance from the view bottom to the top line of the given band, in cells; band
     * 0 and any value outside 1 to 7 give 0. Successive bands are 2, 3.5, 3.5, 5, 5, 6.5 and 6.5
     * cells tall.
     */
    private
    float calculateOffsetY( int level )
    {
        switch ( level )
        {
            case 1:
                return ElementShellViewer.cellSize * 2.0f;

            case 2:
                return ElementShellViewer.cellSize * 5.5f;

            case 3:
                return ElementShellViewer.cellSize * 9.0f;

            case 4:
                return ElementShellViewer.cellSize * 14.0f;

            case 5:
                return ElementShellViewer.cellSize * 19.0f;

            case 6:
                return ElementShellViewer.cellSize * 25.5f;

            case 7:
                return ElementShellViewer.cellSize * 32.0f;

            default:
                return 0;
        }
    }

    private
    void createPaint()
    {
        ElementShellViewer.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ElementShellViewer.paint.setAntiAlias(true);
        ElementShellViewer.paint.setDither(true);

        ElementShellViewer.paint.setStyle(Paint.Style.STROKE);

        ElementShellViewer.paint.setStrokeWidth(ElementShellViewer.strokeWidth);
        ElementShellViewer.paint.setColor(ElementShellViewer.lineColor);
    }

    private
    void createPaintLevels()
    {
        ElementShellViewer.paintLevels = new Paint(Paint.ANTI_ALIAS_FLAG);
        ElementShellViewer.paintLevels.setAntiAlias(true);
        ElementShellViewer.paintLevels.setDither(true);

        ElementShellViewer.paintLevels.setStyle(Paint.Style.STROKE);

        // A dash pattern of one stroke width on and ten off draws the band lines as sparse dots.
        ElementShellViewer.paintLevels.setPathEffect( new DashPathEffect(new float[]{ElementShellViewer.strokeWidth, ElementShellViewer.strokeWidth * 10}, 0));

        // Band lines are thinner than slot lines, at three quarters of the stroke width.
        ElementShellViewer.paintLevels.setStrokeWidth(ElementShellViewer.strokeWidth * 3.0f / 4.0f);
        ElementShellViewer.paintLevels.setColor(ElementShellViewer.lineColor);
    }

    private
    void createPaintText()
    {
        ElementShellViewer.paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ElementShellViewer.paintText.setAntiAlias(true);
        ElementShellViewer.paintText.setDither(true);

        ElementShellViewer.paintText.setStyle(Paint.Style.FILL);

        ElementShellViewer.paintText.setColor(ElementShellViewer.lineColor);

        ElementShellViewer.paintText.setTextAlign(Paint.Align.LEFT);

        // Label text is three quarters of a cell, and drawShellLabel may shrink it.
        ElementShellViewer.paintText.setTextSize(ElementShellViewer.cellSize * 3.0f / 4.0f);

        Typeface mediumTypeface = ResourcesCompat.getFont(getContext(), R.font.open_sans);

        ElementShellViewer.paintText.setTypeface(mediumTypeface);
    }

    private
    Paint getPaint()
    {
        if ( ElementShellViewer.paint == null )
        {
            createPaint();
        }

        return ElementShellViewer.paint;
    }

    private
    Paint getPaintLevels()
    {
        if ( ElementShellViewer.paintLevels == null )
        {
            createPaintLevels();
        }

        return ElementShellViewer.paintLevels;
    }

    private
    TextPaint getPaintText()
    {
        if ( ElementShellViewer.paintText == null )
        {
            createPaintText();
        }

        return ElementShellViewer.paintText;
    }

    /**
     * Maps a subshell to its slot count; types outside these lists give -1, which makes draw's
     * slot loop run zero times.
     */
    private
    int getType( ElectronConfigurations.Type level )
    {
        switch ( level )
        {
            case KS:
            case LS:
            case MS:
            case NS:
            case OS:
            case PS:
            case QS:
            case RS:
                return ORBITALS_S;

            case LP:
            case MP:
            case NP:
            case OP:
            case PP:
            case QP:
            case RP:
                return ORBITALS_P;

            case MD:
            case ND:
            case OD:
            case PD:
            case QD:
                return ORBITALS_D;

            case NF:
            case OF:
            case PF:
                return ORBITALS_F;

            default:
                return -1;
        }
    }

    /**
     * Maps a subshell to the band it is drawn in; for example, MD shares band 4 with NS and NP.
     * Bands run from 1 to 8, and anything else gives -1.
     */
    private
    int getLevel( ElectronConfigurations.Type level )
    {
        switch ( level )
        {
            case KS:
                return 1;

            case LS:
            case LP:
                return 2;

            case MS:
            case MP:
                return 3;

            case NS:
            case NP:
            case MD:
                return 4;

            case OS:
            case OP:
            case ND:
                return 5;

            case PS:
            case PP:
            case OD:
            case NF:
                return 6;

            case QS:
            case QP:
            case PD:
            case OF:
                return 7;

            case RS:
            case RP:
            case QD:
            case PF:
                return 8;

            default:
                return -1;
        }
    }

    private
    void drawShellLabel( Canvas canvas , ElectronConfigurations.Type shell )
    {
        TextPaint labelPaint = getPaintText();

        labelPaint.getTextBounds(shell.getName(), 0, shell.getName().length(), textBounds);

        // The bounds are offset so that top is 0 and bottom is the text height. Text that is too
        // tall shrinks the static paint for every later label, and otherwise dY centres it
        // vertically.
        textBounds.offset(0, -textBounds.top);

        float dY = 0;

        if ( textBounds.bottom > (cellRect.bottom - cellRect.top) )
        {
            labelPaint.setTextSize(labelPaint.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
        }
        else
        {
            dY = ((cellRect.bottom - cellRect.top) - textBounds.bottom) / 2.0f;
        }

        // cellRect still holds the last slot that draw laid out, so the left-aligned label starts
        // three margins to the right of that slot.
        canvas.drawText(shell.getName(), cellRect.left + ElementShellViewer.cellSize + ElementShellViewer.cellMarginX * 3, (cellRect.bottom) - dY, labelPaint);
    }

    private
    void draw( Canvas canvas , int orbitals , int electrons , ElectronConfigurations.Type shell )
    {
        int level = getLevel(shell);
        // levelOffset starts at the band's bottom line and levelOffsetNext is its top line, both
        // measured as distances from the view bottom.
        float levelOffset = calculateOffsetY(level - 1);
        float levelOffsetNext = calculateOffsetY(level);

        switch ( orbitals )
        {
            case ORBITALS_S:
                // An s row sits half a cell above the band's bottom line.
                levelOffset += ElementShellViewer.cellSize / 2.0f;
                break;

            case ORBITALS_P:
                // p, d and f rows are placed 1.5, 3 and 4.5 cells below the band's top line. For
                // example, with 20 px cells in band 4 (lines at 180 and 280), s sits at 190, d at
                // 220 and p at 250 px above the view bottom, so the rows stack s, d, p upward.
                levelOffset = levelOffsetNext - (ElementShellViewer.cellSize / 2.0f + ElementShellViewer.cellSize);
                break;

            case ORBITALS_D:
                levelOffset = levelOffsetNext - (ElementShellViewer.cellSize / 2.0f + ElementShellViewer.cellSize) * 2;
                break;

            case ORBITALS_F:
                levelOffset = levelOffsetNext - (ElementShellViewer.cellSize / 2.0f + ElementShellViewer.cellSize) * 3;
                break;
        }

        float offsetX = calculateOffsetX(orbitals);

        for ( int i = 0; i < orbitals; i++ )
        {
            float x = viewRect.left + offsetX + i * (ElementShellViewer.cellSize + ElementShellViewer.cellMarginX);
            // y is the slot's bottom line, measured up from the view's bottom.
            float y = viewRect.bottom - levelOffset;

            cellRect.set(x, y - ElementShellViewer.cellSize, x + ElementShellViewer.cellSize, y);

            // Each slot is drawn as a line under its cell, whether or not it holds electrons.
            canvas.drawLine(cellRect.left, cellRect.bottom, cellRect.right, cellRect.bottom, getPaint());

            // Each slot gets an up arrow before any slot gets a down arrow: slot i has an up arrow
            // when i < electrons and a down arrow when i < electrons - orbitals. For example, 4
            // electrons in a three-slot row put up arrows in all three slots and a down arrow in
            // slot 0 only.
            if ( i < electrons )
            {
                canvas.save();

                // Translating to the cell's top-left lets the arrow bounds be set in cell-local
                // coordinates, and restore() undoes the translation before the next slot.
                canvas.translate(cellRect.left, cellRect.top);

                int inset = (int) (ElementShellViewer.cellSize / 9.0f);

                // The up arrow takes the left half of the cell, inset by a ninth of a cell from
                // the left and bottom; the down arrow takes the right half with the same insets on
                // the right and bottom.
                arrowUp.setBounds(inset, 0, (int)(ElementShellViewer.cellSize) / 2, (int)(ElementShellViewer.cellSize) - inset);
                arrowUp.draw(canvas);

                if ( i < electrons - orbitals )
                {
                    arrowDown.setBounds((int)(ElementShellViewer.cellSize) / 2, 0, (int)(ElementShellViewer.cellSize) - inset, (int)(ElementShellViewer.cellSize) - inset);
                    arrowDown.draw(canvas);
                }

                canvas.restore();
            }
        }

        drawShellLabel(canvas, shell);
    }

    private
    void drawGrid( Canvas canvas )
    {
        Paint paintLevels = getPaintLevels();

        // Draws lines at band boundaries 0 through levelsCount, so boundary 0 is the baseline at
        // the view bottom.
        for ( int i = 0; i <= levelsCount; i++ )
        {
            gridPath.reset();

            // Each line is lifted one stroke width so the baseline is not clipped at the bottom
            // edge.
            gridPath.moveTo(viewRect.left, viewRect.bottom - calculateOffsetY(i) - ElementShellViewer.strokeWidth);
            gridPath.lineTo(viewRect.right, viewRect.bottom - calculateOffsetY(i) - ElementShellViewer.strokeWidth);
            gridPath.close();

            canvas.drawPath(gridPath, paintLevels);
        }
    }

    @Override
    protected
    void onMeasure( int widthMeasureSpec , int heightMeasureSpec )
    {
        int mode = MeasureSpec.getMode(widthMeasureSpec);

        // An unbounded parent width gets the exact width that init stored in the layout params.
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

        viewRect.set(0 , 0, getWidth(), getHeight());
    }

    @Override
    protected
    void onDraw( Canvas canvas )
    {
        if ( shells != null )
        {
            drawGrid(canvas);

            // The grid is drawn first so that slots and arrows cover the dotted lines; then each
            // occupied subshell is drawn with its slot count and electron count.
            for ( ElectronConfigurations.Type shell : levels )
            {
                if ( shells[shell.ordinal()] > 0 )
                {
                    draw(canvas, getType(shell), shells[shell.ordinal()], shell);
                }
            }
        }
    }
}
