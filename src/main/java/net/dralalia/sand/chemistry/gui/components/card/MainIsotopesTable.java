/*
 * Draws a table of an element's main isotopes straight onto the canvas, one grid stroke and one
 * label at a time, and sizes the view to fit the data. init passes a relation to
 * IsotopeSet.getMain, whose callback stores the set; initLayout then counts rows and writes the
 * view's layout params. onLayout records the drawing rectangle, and onDraw draws the two-row
 * header and then one block of rows per isotope. Dimensions, colours, header strings, paints and
 * the scratch path are static, so every instance shares them; initStatic fills them once until
 * reset() clears the flag.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.isotopes.IsotopeSet;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.text.SpannableBuilder;

/**
 * Hand-drawn table of the main isotopes of an element
 */
public class MainIsotopesTable extends FrameLayout {

    /**
     * Holds the four header texts, indexed name, decay, mode and daughter; index 3 has no named
     * constant.
     */
    private static String[] headers = new String[4];

    /**
     * Scratch path shared by every instance; each drawing step strokes it with drawPath and then
     * resets it, so no segments leak into the next cell.
     */
    private static Path gridPath = new Path();
    /**
     * Guards initStatic so resources are read only on the first construction; reset() clears it
     * again.
     */
    private static boolean isInit = false;
    private RectF viewRect;
    private RectF cellRect;
    private Rect textBounds;
    /**
     * Once any isotope reports cluster decay this stays true, because initLayout assigns it only
     * while it is false; it widens the last column by one cellWidth.
     */
    private boolean wideDaughter = false;

    // Constants and parameters
    private static Paint paint;
    private static TextPaint labelPaint;
    private static TextPaint valuePaint;

    private static float strokeWidth;
    /**
     * Base height that sets the text sizes; actual rows use cellHeightWide.
     */
    private static float cellHeight;
    /**
     * Row pitch of the grid, set to 1.1 × cellHeight in initStatic.
     */
    private static float cellHeightWide;
    private static float cellWidth;
    private static int lineColor;
    private static int labelColor;
    private static int valueColor;

    // Data
    private IsotopeSet isotopeSet;

    // Header
    private static final int NAME_COLUMN_INDEX = 0;
    private static final int DECAY_COLUMN_INDEX = 1;
    private static final int DAUGHTER_COLUMN_INDEX = 2;
    private static final int HEADER_COLUMN_COUNT = 3;

    // Decay cell
    private static final int STABLE = 5; // Centered text across the merged decay cells of a stable isotope

    public MainIsotopesTable(Context context) {
        super(context);
        viewRect = new RectF();
        cellRect = new RectF();
        textBounds = new Rect();
        // A FrameLayout is a ViewGroup, which skips onDraw by default; this turns drawing back on
        // so the table appears.
        setWillNotDraw(false);
        initStatic(context);
    }

    public MainIsotopesTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewRect = new RectF();
        cellRect = new RectF();
        textBounds = new Rect();
        setWillNotDraw(false);
        initStatic(context);
    }

    public MainIsotopesTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewRect = new RectF();
        cellRect = new RectF();
        textBounds = new Rect();
        setWillNotDraw(false);
        initStatic(context);
    }

    /**
     * Clears the init flag and the three paints, so the next construction re-reads resources and
     * the next draw rebuilds the paints; the old dimension and header values stay until initStatic
     * overwrites them.
     */
    public static void reset() {
        isInit = false;
        paint = null;
        labelPaint = null;
        valuePaint = null;
    }

    /**
     * Nothing is sized until the callback runs; until then onDraw still draws the header, but
     * drawRows returns early because isotopeSet is null.
     */
    public void init(int relation) {
        IsotopeSet.getMain(getContext(), relation, isotopeSet -> {
            this.isotopeSet = isotopeSet;

            // Parameters
            initLayout();
        });
    }

    private void initLayout() {
        if(isotopeSet == null) return;

        // Check rows: one by one
        int rowCount = 2;
        // The count starts at 2 for the two header rows, and each isotope adds one row per decay
        // mode; for example, isotopes with 1 and 2 modes give 2 + 1 + 2 = 5 rows.
        Isotope[] isotopes = isotopeSet.getIsotopes();
        if(isotopes != null) {
            for (int i = 0; i < isotopes.length; i++) {
                rowCount += isotopes[i].getDecayModeCount();

                // Cluster decay needs a wider daughter column
                if(!wideDaughter) {
                    wideDaughter = isotopes[i].isClusterDecay();
                }
            }            // End of isotopes checking cycle
        }

        // Check height and width
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Layout params must already exist, so the view has to be attached to a parent when the
        // callback runs. With 5 rows and cellHeightWide 44 px the height is 220 px; the width is
        // three columns, or four when wideDaughter is set.
        params.height = (int)(rowCount * cellHeightWide);
        params.width = (int)(3.0f * cellWidth) + (wideDaughter ? (int)cellWidth : 0);
        // The new params take effect only on the next layout pass, which onMeasure then reads.
        this.requestLayout();
    }

    private void initStatic(Context context) {
        if (isInit) return;
        strokeWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        cellHeight = (float)context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        cellWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_width);
        lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
        labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
        valueColor = ContextCompat.getColor(context, R.color.primaryTextColorM);

        // Table header
        headers[NAME_COLUMN_INDEX] = context.getString(R.string.ec_main_isotopes_col_name);
        headers[DECAY_COLUMN_INDEX] = context.getString(R.string.ec_main_isotopes_col_decay);
        headers[DAUGHTER_COLUMN_INDEX] = context.getString(R.string.ec_main_isotopes_col_mode);
        headers[3] = context.getString(R.string.ec_main_isotopes_col_daughter);
        // Derived last, after cellHeight is loaded, because it scales that value.
        cellHeightWide = 1.1f*cellHeight;
        isInit = true;
    }

    private void createPaint() {
        // Paint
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
        // Labels are half the cell height, and values are 3/5 of it (see createValuePaint), both
        // measured against cellHeight rather than the wider row pitch.
        labelPaint.setTextSize(3.0f * cellHeight / 6.0f);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
    }

    private void createValuePaint() {
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueColor);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setTextSize(3.0f * cellHeight / 5.0f);
        valuePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
    }

    /**
     * The paints are built lazily on first use, with the drawing instance's context, because
     * reset() may have nulled them after the static values were loaded.
     */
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
     * Centres a header label horizontally at the cell's midpoint, using CENTER alignment.
     * Vertically it measures the text, moves the bounds so top is 0 and bottom equals the text
     * height, and centres the text in the cell. Example: a 44 px cell with 22 px text gives an
     * offset of 11, so the baseline sits at bottom − 11.
     */
    private void drawCellLabel(Canvas canvas, String label, RectF bounds) {
        float baseline = 0;

        TextPaint labelPaint = getLabelPaint();
        labelPaint.getTextBounds(label, 0, label.length(), textBounds);
        // After this shift, textBounds.bottom is the full glyph height, which the fit test and the
        // centring both use.
        textBounds.offset(0, -textBounds.top);

        // Shrink the text when it does not fit the cell height
        if(this.textBounds.bottom > (bounds.bottom - bounds.top)) {
            // When the text is taller than the cell, the size is scaled by cellHeight / textHeight
            // and the baseline offset stays 0, so the text sits on the bottom edge. The smaller
            // size stays on the shared paint for every later label.
            labelPaint.setTextSize(labelPaint.getTextSize()*((float) bounds.bottom - (float) bounds.top)/(float)this.textBounds.bottom);
        } else {
            baseline = (bounds.bottom - bounds.top - (float)this.textBounds.bottom)/2.0f;
        }
        float ls = bounds.left + ((float) bounds.right - (float) bounds.left)/2.0f;
        float bs = bounds.bottom - baseline;
        canvas.drawText(label, ls, bs, labelPaint);
    }

    /**
     * Draws one cell value. Gravity is a column index or STABLE. The start x is inset by width/6
     * for name, width/4 for decay and cellWidth/7 for daughter (fixed even when widened), or
     * centred from the raw label's measured width for STABLE. The baseline is the bottom minus
     * half the spare height; for example, height 48 with 20 px text gives bottom − 14.
     */
    private void drawValueLabel(Canvas canvas, String label, RectF bounds, int gravity) {
        TextPaint valuePaint = getValuePaint();
        // Only text covered by a ReplacementSpan from this build is drawn below; each span is
        // measured, drawn at the current x, and x then advances by its width.
        SpannableString s = SpannableBuilder.build(label);
        Paint.FontMetricsInt fontMetrics = valuePaint.getFontMetricsInt();

        // Adjust start position
        valuePaint.getTextBounds(label, 0, label.length(), this.textBounds);
        int ls = (int)bounds.left;
        switch (gravity) {
            case NAME_COLUMN_INDEX:
                ls = (int)(bounds.left + bounds.width()/6);
                break;
            case DECAY_COLUMN_INDEX:
                ls = (int)(bounds.left + bounds.width()/4);
                break;
            case DAUGHTER_COLUMN_INDEX:
                ls = (int)(bounds.left + cellWidth/7);
                break;
            case STABLE:
                ls = (int)(bounds.left + (bounds.width() - this.textBounds.width())/2);
                break;
        }
        int bs = (int)(bounds.bottom - (bounds.height() - this.textBounds.height())/2);

        // Process spanned text
        int end;
        // nextSpanTransition splits the string into runs that share the same set of
        // ReplacementSpans, so each run is handled once.
        for (int i = 0; i < s.length(); i = end) {
            end = s.nextSpanTransition(i, s.length(), ReplacementSpan.class);
            ReplacementSpan[] spans = s.getSpans(i, end, ReplacementSpan.class);
            CharSequence sub = s.subSequence(i, end);
            for (ReplacementSpan span : spans) {
                // The run is passed as its own sequence, so the span offsets are 0 to its length
                // rather than positions in the full string.
                int w = span.getSize(valuePaint, sub, 0, sub.length(), fontMetrics);
                span.draw(canvas, sub, 0, sub.length(), ls, fontMetrics.top, bs, fontMetrics.bottom,
                        valuePaint);
                ls += w;
            }
        }
    }

    /**
     * Draws the two-row header. The name cell spans both rows; "decay" spans the top row over the
     * decay and daughter columns; "mode" and "daughter" sit beneath it. Each piece strokes only
     * its top and right edges, the first column also adds a left edge, and lower edges come from
     * the cells drawn below.
     */
    private void drawHeader(Canvas canvas) {
        // Header areas
        cellRect.set(viewRect.left, viewRect.top, viewRect.left + cellWidth, viewRect.top + 2.0f*cellHeightWide);
        gridPath.reset();
        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);
        drawCellLabel(canvas, headers[NAME_COLUMN_INDEX], cellRect);
        gridPath.moveTo(cellRect.left, cellRect.top);
        gridPath.lineTo(cellRect.right, cellRect.top);
        gridPath.lineTo(cellRect.right, cellRect.bottom);
        canvas.drawPath(gridPath, getPaint());
        gridPath.reset();

        // Moves to the second column; the name cell's two-row height is kept, and only its left
        // and top are used below.
        cellRect.offset(cellWidth, 0.0f);
        RectF labelRect = new RectF();
        labelRect.set(cellRect.left, cellRect.top, cellRect.left + 2.0f*cellWidth + (wideDaughter ? cellWidth : 0),
                cellRect.top + cellHeightWide);
        drawCellLabel(canvas, headers[DECAY_COLUMN_INDEX], labelRect);
        gridPath.moveTo(labelRect.left, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.bottom);
        canvas.drawPath(gridPath, getPaint());
        gridPath.reset();

        // The mode header takes the lower half of the second column.
        labelRect.set(cellRect.left, cellRect.top + cellHeightWide, cellRect.left + cellWidth,
                cellRect.top + 2.0f*cellHeightWide);
        drawCellLabel(canvas, headers[DAUGHTER_COLUMN_INDEX], labelRect);
        gridPath.moveTo(labelRect.left, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.bottom);
        canvas.drawPath(gridPath, getPaint());
        gridPath.reset();

        cellRect.offset(cellWidth, 0.0f);
        labelRect.set(cellRect.left, cellRect.top + cellHeightWide, cellRect.left + cellWidth + (wideDaughter ? cellWidth : 0),
                cellRect.top + 2.0f*cellHeightWide);
        // DECAY_COLUMN_INDEX + 2 is 3, the daughter header, placed in the lower half of the third
        // column and widened for cluster decay.
        drawCellLabel(canvas, headers[DECAY_COLUMN_INDEX+2], labelRect);
        gridPath.moveTo(labelRect.left, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.top);
        gridPath.lineTo(labelRect.right, labelRect.bottom);
        canvas.drawPath(gridPath, getPaint());
        gridPath.reset();
    }

    /**
     * Rows start at index 2, below the header, and each drawn isotope advances by the count
     * drawRow returns; null entries are skipped and take no rows.
     */
    private void drawRows(Canvas canvas) {
        if(isotopeSet == null) return;
        int row = 2;
        Isotope[] isotopes = isotopeSet.getIsotopes();
        for (int i = 0; i < isotopes.length; i++) {
            if(isotopes[i]  != null) {
                row += drawRow(canvas, isotopes[i], row);
            }
        }  // End of isotopes values

        // Bottom line of the table
        cellRect.set(viewRect.left, viewRect.top, viewRect.left + 3.0f*cellWidth + (wideDaughter ? cellWidth : 0), viewRect.top + row*cellHeightWide);
        // The bottom edge is drawn 1 px above the computed bottom, because the view height is
        // exactly rowCount × cellHeightWide truncated to an int, and a line on that edge could
        // fall outside the view.
        gridPath.moveTo(cellRect.left, cellRect.bottom - 1.0f);
        gridPath.lineTo(cellRect.right, cellRect.bottom - 1.0f);
        canvas.drawPath(gridPath, getPaint());
        gridPath.reset();
    }

    /**
     * Draws one isotope as a block that is getDecayModeCount rows tall, column by column, and
     * returns that count so drawRows can place the next block.
     */
    private int drawRow(Canvas canvas, Isotope isotope, int row) {
        int rowCount =  isotope.getDecayModeCount();
        cellRect.set(viewRect.left, viewRect.top + row*cellHeightWide, viewRect.left + cellWidth, viewRect.top + (row + rowCount)*cellHeightWide);
        gridPath.moveTo(cellRect.left, cellRect.bottom);
        gridPath.lineTo(cellRect.left, cellRect.top);
        for (int j = 0; j < HEADER_COLUMN_COUNT; j++) {
            // Shifts by one cellWidth per column; widening happens only at the last column, so the
            // earlier offsets stay aligned.
            cellRect.offset(j == 0 ? 0.0f : cellWidth, 0.0f);
            if(j == 2 && wideDaughter) {
                cellRect.set(cellRect.left, cellRect.top, cellRect.right + cellWidth, cellRect.bottom);
            }

            // Should merge stable values
            boolean merged = false;
            // For a stable isotope the decay text is centred in one cell covering the decay and
            // daughter columns, 2 × cellWidth wide. The method then returns after this column, so
            // no daughter cell is drawn.
            if(j == DECAY_COLUMN_INDEX && isotope.isStable()) {
                // Combine two cells
                RectF menaRect = new RectF();
                menaRect.set(cellRect.left, cellRect.top, cellRect.left+2.0f*cellWidth, cellRect.bottom);

                drawValueLabel(canvas, isotope.getDecayStringShort(getContext(), 0), menaRect, STABLE);
                gridPath.moveTo(menaRect.left, menaRect.top);
                gridPath.lineTo(menaRect.right, menaRect.top);
                gridPath.lineTo(menaRect.right, menaRect.bottom);
                merged = true;
            } else if((j == DECAY_COLUMN_INDEX || j == DAUGHTER_COLUMN_INDEX) && isotope.getDecayModeCount() > 1) {
                // Multiple rows
                RectF menaRect = new RectF();
                menaRect.set(cellRect.left, cellRect.top, cellRect.right, cellRect.top + cellHeightWide);
                for (int k = 0; k < isotope.getDecayModeCount(); k++) {
                    String value = j == DECAY_COLUMN_INDEX ? isotope.getDecayStringShort(getContext(), k) : isotope.getProductString(k);
                    drawValueLabel(canvas, value, menaRect, j);
                    gridPath.moveTo(menaRect.left, menaRect.top);
                    gridPath.lineTo(menaRect.right, menaRect.top);
                    gridPath.lineTo(menaRect.right, menaRect.bottom);

                    // Next row
                    menaRect.offset(0.0f, cellHeightWide);
                }
            }
            else {
                // With a single mode, each column shows entry 0; the empty default is never
                // reached, because j only runs from 0 to 2.
                String value = "";
                switch (j) {
                    case NAME_COLUMN_INDEX:
                        value = isotope.getName();
                        break;
                    case DECAY_COLUMN_INDEX:
                        value = isotope.getDecayStringShort(getContext(), 0);
                        break;
                    case DAUGHTER_COLUMN_INDEX:
                        value = isotope.getProductString(0);
                        break;
                }
                gridPath.moveTo(cellRect.left, cellRect.top);
                gridPath.lineTo(cellRect.right, cellRect.top);
                gridPath.lineTo(cellRect.right, cellRect.bottom);
                drawValueLabel(canvas, value, cellRect, j);
            }
            canvas.drawPath(gridPath, getPaint());
            gridPath.reset();
            // Ends the row early for a merged stable cell, returning the same count as the normal
            // path.
            if(merged) return rowCount;
        }  // End of columns
        return rowCount;
    }

    /**
     * When the parent leaves the width unspecified, the width computed by initLayout becomes an
     * exact spec. Otherwise the parent's spec stands, and the height is always left as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use the width from layout params when the parent leaves it unspecified
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED &&
                getLayoutParams().width > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getLayoutParams().width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout rectangle
        viewRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The header goes first; both steps read wideDaughter, which initLayout sets before its
        // layout request.
        drawHeader(canvas);
        drawRows(canvas);
    }
}
