/*
 * Draws the fixed top header of the temperature table as one row of seven labelled boxes: the
 * element-name column followed by six temperature columns. setDataDescriptor stores the descriptor
 * and computes the size. onDraw then walks the descriptor's column widths left to right, drawing
 * each label into a reused rectangle and adding that column's left and top edges to one path,
 * which is stroked last. The descriptor must be set before the first draw, because drawHeader
 * reads it with no null check, and its width array must hold at least seven entries.
 */
package net.dralalia.sand.chemistry.gui.components.layout.temperatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;

public class TemperatureTableHeader
        extends TableBackgroundLayout
        implements GestureTableComponentInterface
{

  /**
   * Positions in names, in the order init fills it; each one also matches the column index
   * drawHeader uses for that label.
   */
  private static final int  ELM_IDX      = 0;
  private static final int  M_IDX        = 1;
  private static final int  B_IDX        = 2;
  private static final int  SB_IDX       = 3;
  private static final int  T_IDX        = 4;
  private static final int  C_IDX        = 5;
  private static final int  SC_IDX       = 6;

  protected static Path     gridPath     = new Path();

  /**
   * Reused for every column on each draw; its bounds are overwritten before each label is drawn.
   */
  private           RectF                    cellRect;
  private           String[]                 names;
  private           int                      needfulWidth;
  private           int                      needfulHeight;
  private           TemperatureTableDescriptor descriptor;


  public TemperatureTableHeader(final Context context) {

    super(context);

    cellRect = new RectF();

    init(context);

  }

  private void init(final Context context) {

    // names is always still null when the constructor calls this, so the seven labels are loaded
    // there.
    if (names == null) {

      names = new String[] {context.getString(R.string.tt_name),
                            context.getString(R.string.tt_melting),
                            context.getString(R.string.tt_boiling),
                            context.getString(R.string.tt_sublimation),
                            context.getString(R.string.tt_triple),
                            context.getString(R.string.tt_critical),
                            context.getString(R.string.tt_super)};

    }

  }

  private void updateLayout() {

    float[] columnsWidth = descriptor.getColumnsWidth();
    float width = 0;

    // Sums the widths as floats and truncates once, e.g. 100 plus six columns of 80.25 gives
    // 581.5, stored as 581.
    for (float w : columnsWidth) width += w;

    needfulWidth   = (int) width;
    // Twice the base cell height, the same height the corner cell in this package reports.
    needfulHeight  = (int) (cellHeight * 2);

  }

  /**
   * Exposes the centered value paint from the base class to outside callers.
   */
  public TextPaint getMeasurePaint() {

    return getValuePaintCenter();

  }

  public void setDataDescriptor(final TemperatureTableDescriptor descriptor) {

    // drawHeader queries the widths again on every draw, but the needful size is fixed only here,
    // so a descriptor whose widths change needs this call again before the header resizes.
    this.descriptor = descriptor;

    updateLayout();

  }

  private void drawHeader(final Canvas canvas) {

    float[] columnsWidth = descriptor.getColumnsWidth();
    // Each block below moves to the column's bottom-left corner, draws its left edge up and its
    // top edge across, sets cellRect to the column, draws its label, and then advances drawOffset;
    // e.g. widths 100 and 80 from a left of 0 put the second column between 100 and 180.
    float drawOffset = viewRect.left;
    float colWidth;

    gridPath.reset();

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[0];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[ELM_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[1];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[M_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[2];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[B_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[3];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[SB_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[4];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[T_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[5];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[C_IDX], cellRect);

    drawOffset += colWidth;

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    colWidth = columnsWidth[6];
    gridPath.lineTo(drawOffset + colWidth, viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + colWidth, viewRect.bottom);
    drawLabel(canvas, names[SC_IDX], cellRect);

    // After the seventh top edge, the path runs down to the view's bottom-right corner and back
    // along the bottom, so the right and bottom edges follow viewRect rather than the column
    // widths.
    gridPath.lineTo(viewRect.right, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.bottom);

    // Stroked once, after all seven labels, so the grid lines are painted over the text.
    canvas.drawPath(gridPath, getPaint());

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
  protected void onDraw(final Canvas canvas) {

    super.onDraw(canvas);

    drawHeader(canvas);

  }

}
