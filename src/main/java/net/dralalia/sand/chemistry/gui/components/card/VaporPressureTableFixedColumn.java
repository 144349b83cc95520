/*
 * Draws the header column of a vapor-pressure table: four stacked rows labelled with the pressure
 * unit and three temperature scales. Each label is right-aligned near the cell's right edge and
 * boxed by grid lines. Sizes, colours, labels and paints are static and shared by all instances
 * until reset() clears the flag and paints. init() sizes the view from those shared dimensions.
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

public class VaporPressureTableFixedColumn extends FrameLayout {
  private static float strokeWidth;
  private static float cellWidth;
  private static float cellHeight;

  private static TextPaint labelPaint;
  private static Paint paint;
  private static int labelColor;
  private static int lineColor;

  private static Path gridPath = new Path();

  private static boolean isInit = false;

  /**
   * The row labels, loaded once from resources. onDraw draws one row per entry, so its length sets
   * how many rows appear.
   */
  private static String[] rows;

  private RectF viewRect = new RectF();
  private RectF cellRect = new RectF();

  private Rect textBounds = new Rect();

  public VaporPressureTableFixedColumn(Context context) {
    super(context);

    setWillNotDraw(false);
    initStatic(context);
  }

  public VaporPressureTableFixedColumn(Context context, AttributeSet attrs) {
    super(context, attrs);

    setWillNotDraw(false);
    initStatic(context);
  }

  public VaporPressureTableFixedColumn(Context context,
                                       AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setWillNotDraw(false);
    initStatic(context);
  }

  public static void reset() {
    isInit = false;
    paint = null;
    labelPaint = null;
  }

  private void initStatic(Context context) {
    if (!isInit) {
      strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
      cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
      // Width and height come from the same dimension, so cells are square.
      cellWidth = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);

      labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
      lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);

      rows = new String[] { context.getString(R.string.pressure_pa),
              context.getString(R.string.temp_k),
              context.getString(R.string.temp_c),
              context.getString(R.string.temp_f)};

      isInit = true;
    }
  }

  /**
   * Requires layout params to exist already. Height covers four rows and width two cells, e.g. 48
   * px cells give 192 by 96.
   */
  public void init() {
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = (int) (4 * cellHeight);
    params.width = (int) (2 * cellWidth);

    requestLayout();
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
    labelPaint.setTextAlign(Paint.Align.RIGHT);
    labelPaint.setTextSize(3 * cellHeight / 6.0f);
    labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
  }

  private TextPaint getLabelPaint() {
    if (labelPaint == null) {
      createLabelPaint();
    }
    return labelPaint;
  }

  private Paint getPaint() {
    if (paint == null) {
      createPaint();
    }
    return paint;
  }

  private void drawCellLabel(Canvas canvas, String text) {
    TextPaint p = getLabelPaint();

    p.getTextBounds(text, 0, text.length(), textBounds);
    // The label's right-aligned anchor sits one seventh of the cell width in from the right edge.
    // For a 96 px cell that is about 13.7 px.
    float bx = cellRect.right - (cellRect.right - cellRect.left) / 7.0f;
    float by = 0.0f;

    textBounds.offset(0, -textBounds.top);
    // Text taller than the row is scaled down to fit, and that size stays on the shared paint for
    // the later rows.
    if (textBounds.bottom > cellRect.bottom - cellRect.top) {
      p.setTextSize(p.getTextSize() * (cellRect.bottom - cellRect.top) / textBounds.bottom);
      by = 0.0f;
    } else {
      by = (cellRect.bottom - cellRect.top - textBounds.bottom) / 2.0f;
    }

    canvas.drawText(text, bx, cellRect.bottom - by, p);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    viewRect.set(0.0f, 0.0f,
                 getWidth(),
                 getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Each row spans the full view width and is stroked on its own path with left, top and right
    // edges. The next row's top line serves as the previous row's bottom.
    gridPath.reset();
    cellRect.set(viewRect.left, viewRect.top, viewRect.right, viewRect.top + cellHeight);

    for (int i = 0; i < rows.length; i++) {
      String text = rows[i];

      drawCellLabel(canvas, text);
      gridPath.reset();
      gridPath.moveTo(cellRect.left, cellRect.bottom);
      gridPath.lineTo(cellRect.left, cellRect.top);
      gridPath.lineTo(cellRect.right, cellRect.top);
      gridPath.lineTo(cellRect.right, cellRect.bottom);
      // Only the last row closes its path, which adds the bottom edge that finishes the table.
      if (i == rows.length - 1) {
        gridPath.close();
      }
      canvas.drawPath(gridPath, getPaint());

      // Moves down one row height for the next label.
      cellRect.offset(0, cellHeight);
    }
  }
}
