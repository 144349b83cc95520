/*
 * Draws a fixed three-row oxidation-state grid for one element onto a custom FrameLayout. The
 * first row holds two headers: the negative label spans five cells, a gap cell follows, and the
 * positive label spans nine. The second row labels 15 columns from -5 to +9. The third row writes
 * a value only in the columns whose bit is set in the element's state mask, and uses a highlight
 * colour when the main-state mask also has that bit. Dimensions, colours, strings, paints and the
 * grid path are static, so every instance shares them, and reset() forces them to be rebuilt.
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
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;
import net.dralalia.sand.chemistry.general.model.element.references.OxidationStateReference;

public class OxidationStateViewer extends FrameLayout {
  private static float strokeWidth;
  private static float cellSize;
  private static int labelColor;
  private static int valueColor;
  private static int valueColorActive;
  /**
   * One bit mask per column, in the same order as the columns -5 through +9 that draw3row walks,
   * so states[i] belongs to the column whose label is -5 + i.
   */
  private static final short[] states = new short[] {-0x08000, 0x04000, 0x02000, 0x01000, 0x0800, 0x0400,
      0x0200, 0x0100, 0x0080, 0x0040, 0x0020, 0x0010, 0x0008, 0x0004, 0x0002};
  private static final int CELLS = 15;
  private static TextPaint labelPaint;
  private static TextPaint valuePaint;
  private static TextPaint valuePaintActive;
  private static int lineColor;
  private static String positive;
  private static String negative;
  private static Paint paint;
  private OxidationState oxidationState;
  private RectF viewRect = new RectF();
  private RectF cellRect = new RectF();
  /**
   * A single path shared by all instances. Each row resets it before adding its own lines, so rows
   * never draw each other's segments.
   */
  private static Path gridPath = new Path();


  /**
   * Shared by all instances: once true, later constructors skip reloading resources until reset()
   * clears it.
   */
  private static boolean isInit = false;
  private Rect textBounds = new Rect();

  public OxidationStateViewer(Context context) {
    super(context);
    // A ViewGroup skips onDraw by default, so without this call the grid would never be painted.
    setWillNotDraw(false);
    initStatic(context);
  }

  public OxidationStateViewer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    initStatic(context);
  }

  public OxidationStateViewer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    initStatic(context);
  }

  /**
   * Clears the init flag and the four paints. The next constructor reloads dimensions, colours and
   * strings, and the next draw rebuilds the paints from them.
   */
  public static void reset() {
    isInit = false;
    paint = null;
    labelPaint = null;
    valuePaint = null;
    valuePaintActive = null;
  }

  /**
   * Must run after the view has layout params, because getLayoutParams() is used without a null
   * check. A null lookup result is tolerated: draw3row then leaves the value row empty.
   */
  public void init(int atomicNumber) {
    oxidationState = OxidationStateReference.getInstance().get(atomicNumber);

    ViewGroup.LayoutParams params = getLayoutParams();
    // With a cellSize of 40 px this gives a height of 140 and a width of 600, which covers three
    // rows plus 0.5 cell of room under the taller value row.
    params.height = (int) (3.5f * cellSize);
    params.width = (int) (15 * cellSize);

    requestLayout();
  }

  /**
   * Loads resource values only on the first construction after start-up or after reset(). Later
   * instances reuse them even if their Context differs.
   */
  private void initStatic(Context context) {
    if (!isInit) {
      strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
      cellSize = context.getResources().getDimensionPixelSize(R.dimen.ec_oxidation_cell_size);
      lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
      labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
      valueColor = ContextCompat.getColor(context, R.color.primaryTextColorM);
      valueColorActive = ContextCompat.getColor(context, R.color.colorS300);
      positive = context.getString(R.string.ec_atomic_oxidation_positive);
      negative = context.getString(R.string.ec_atomic_oxidation_negative);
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
    // The label text is half a cell tall (3/6), while the value paints use 3/5 of a cell.
    labelPaint.setTextSize(3 * cellSize / 6.0f);
    labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
  }

  private void createValuePaint() {
    valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    valuePaint.setAntiAlias(true);
    valuePaint.setDither(true);
    valuePaint.setStyle(Paint.Style.FILL);
    valuePaint.setColor(valueColor);
    valuePaint.setTextAlign(Paint.Align.CENTER);
    valuePaint.setTextSize(3 * cellSize / 5.0f);
    valuePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
  }

  private void createValuePaintActive() {
    valuePaintActive = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    valuePaintActive.setAntiAlias(true);
    valuePaintActive.setDither(true);
    valuePaintActive.setStyle(Paint.Style.FILL);
    valuePaintActive.setColor(valueColorActive);
    valuePaintActive.setTextAlign(Paint.Align.CENTER);
    valuePaintActive.setTextSize(3 * cellSize / 5.0f);
    valuePaintActive.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
  }

  /**
   * Each getter builds its paint on first use, so creation happens during drawing, when
   * getContext() can resolve the fonts.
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

  private TextPaint getValuePaintActive() {
    if (valuePaintActive == null) {
      createValuePaintActive();
    }
    return valuePaintActive;
  }

  /**
   * Centres text horizontally in cellRect and places its baseline so the measured glyph height
   * sits vertically centred, shrinking the text when it is taller than the cell.
   */
  private void drawCellLabel(Canvas canvas, String text) {
    TextPaint p = getLabelPaint();

    p.getTextBounds(text, 0, text.length(), textBounds);
    float bx = cellRect.left + (cellRect.right - cellRect.left) / 2.0f;
    float by = 0.0f;

    // Shifting the bounds so top is 0 turns bottom into the glyph height.
    textBounds.offset(0, -textBounds.top);
    if (textBounds.bottom > cellRect.bottom - cellRect.top) {
      // The text size is scaled by cell height over glyph height. The reduced size stays on the
      // shared paint, so later labels drawn with it use it too.
      p.setTextSize(p.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
      by = 0.0f;
    } else {
      by = (cellRect.bottom - cellRect.top - textBounds.bottom) / 2.0f;
    }

    // For example, a 40 px cell holding 20 px of text gives a by of 10, so the baseline lands 10
    // px above the cell bottom.
    canvas.drawText(text, bx, cellRect.bottom - by, p);
  }

  /**
   * Uses the same fitting as drawCellLabel, but picks the highlight paint when active is true.
   */
  private void drawValueLabel(Canvas canvas, String text, boolean active) {
    TextPaint p = active ? getValuePaintActive() : getValuePaint();

    p.getTextBounds(text, 0, text.length(), textBounds);
    float bx = cellRect.left + (cellRect.right - cellRect.left) / 2.0f;
    float by = 0.0f;

    textBounds.offset(0, -textBounds.top);
    if (textBounds.bottom > cellRect.bottom - cellRect.top) {
      p.setTextSize(p.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
      by = 0.0f;
    } else {
      by = (cellRect.bottom - cellRect.top - textBounds.bottom) / 2.0f;
    }

    canvas.drawText(text, bx, cellRect.bottom - by, p);
  }

  /**
   * Sets the outline with open bottoms: the negative header box, a top-only segment over the
   * one-cell gap, then the positive header box. 5 + 1 + 9 gives the 15 columns below.
   */
  private void draw1row(Canvas c) {
    cellRect.set(viewRect.left, viewRect.top, viewRect.left + 5.0f * cellSize, viewRect.top + cellSize);
    drawCellLabel(c, negative);
    gridPath.reset();
    gridPath.moveTo(cellRect.left, cellRect.bottom);
    gridPath.lineTo(cellRect.left, cellRect.top);
    gridPath.lineTo(cellRect.right, cellRect.top);
    gridPath.lineTo(cellRect.right, cellRect.bottom);

    // Each cellRect.set starts at the previous right edge, so the three pieces sit end to end.
    cellRect.set(cellRect.right, viewRect.top, cellRect.right + cellSize,
                 viewRect.top + cellSize);
    gridPath.moveTo(cellRect.left, cellRect.top);
    gridPath.lineTo(cellRect.right, cellRect.top);

    cellRect.set(cellRect.right, viewRect.top, cellRect.right + 9.0f * cellSize, viewRect.top + cellSize);
    drawCellLabel(c, positive);
    gridPath.moveTo(cellRect.left, cellRect.bottom);
    gridPath.lineTo(cellRect.left, cellRect.top);
    gridPath.lineTo(cellRect.right, cellRect.top);
    gridPath.lineTo(cellRect.right, cellRect.bottom);

    c.drawPath(gridPath, getPaint());
  }

  /**
   * The first two path calls draw the left edge of the row. Each cell then adds its top, right and
   * bottom edges.
   */
  private void draw2row(Canvas c) {
    cellRect.set(viewRect.left, viewRect.top + cellSize, viewRect.left + cellSize,
                 viewRect.top + 2 * cellSize);

    gridPath.reset();
    gridPath.moveTo(cellRect.left, cellRect.bottom);
    gridPath.lineTo(cellRect.left, cellRect.top);

    int state = -5;
    for (int i = 0; i < CELLS; i++) {
      String text;
      // Zero and negatives print as-is, and positives get an explicit plus sign, giving -5 … 0 …
      // +9.
      if (state <= 0) {
        text = String.valueOf(state);
      } else {
        text = "+" + state;
      }

      // The first cell keeps its starting position, and each later pass moves one cell width to
      // the right.
      cellRect.offset(i == 0 ? 0 : cellSize, 0);
      drawCellLabel(c, text);
      gridPath.moveTo(cellRect.left, cellRect.top);
      gridPath.lineTo(cellRect.right, cellRect.top);
      gridPath.lineTo(cellRect.right, cellRect.bottom);
      gridPath.lineTo(cellRect.left, cellRect.bottom);

      state++;
    }
    c.drawPath(gridPath, getPaint());
  }

  /**
   * This row is 1.3 cells tall (2 to 3.3), unlike the one-cell rows above it.
   */
  private void draw3row(Canvas c) {
    cellRect.set(viewRect.left, viewRect.top + 2 * cellSize, viewRect.left + cellSize,
                 viewRect.top + 3.3f * cellSize);

    int state = -5;

    for (int i = 0; i < CELLS; i++) {
      cellRect.offset(i == 0 ? 0 : cellSize, 0);

      if (oxidationState != null) {
        // A column shows a value only when all bits of its mask are present in the element's state
        // bits.
        if ((oxidationState.getState() & states[i]) == states[i]) {
          String text;
          if (state <= 0) {
            text = String.valueOf(state);
          } else {
            text = "+" + state;
          }

          // The main-state mask decides the colour: bit set draws in the active colour, otherwise
          // in the normal value colour.
          drawValueLabel(c, text, (oxidationState.getMain() & states[i]) == states[i]);
        }
      }
      gridPath.moveTo(cellRect.left, cellRect.top);
      gridPath.lineTo(cellRect.left, cellRect.bottom);
      gridPath.lineTo(cellRect.right, cellRect.bottom);

      state++;
    }
    // Each cell adds only its left and bottom edges, so this final line draws the right edge of
    // the last cell back up to the row top.
    gridPath.lineTo(cellRect.right, cellRect.top);

    c.drawPath(gridPath, getPaint());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Under an UNSPECIFIED width, such as inside a horizontal scroller, a positive width from
    // init() is turned into an exact spec. Otherwise the parent's spec passes through unchanged.
    boolean useScreenWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                             && getLayoutParams().width > 0;

    super.onMeasure(useScreenWidth ? MeasureSpec.makeMeasureSpec(
        getLayoutParams().width, MeasureSpec.EXACTLY) : widthMeasureSpec,
                    heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // All drawing is placed relative to this rectangle, so onDraw relies on a layout pass having
    // run first.
    viewRect.set(0.0f, 0.0f,
                 getWidth(),
                 getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Rows must be drawn in this order, since each one resets the shared path and cellRect.
    draw1row(canvas);
    draw2row(canvas);
    draw3row(canvas);
  }
}
