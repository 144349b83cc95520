/*
 * Draws one data row of the temperature table: a first column left empty and six cells of
 * formatted temperature points. setData turns each point into the string slot for its type,
 * records the sizes and keeps the descriptor's width array. onDraw then lays the cells out left to
 * right using the same descriptor widths the header reads. Nothing but the base drawing appears
 * until setData has supplied the widths. The path is an instance field here, so each row owns its
 * own.
 */
package net.dralalia.sand.chemistry.gui.components.layout.temperatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Arrays;

import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;

public class TemperatureTableRow
        extends TableBackgroundLayout
        implements GestureTableComponentInterface
{

  /**
   * Slots in values, one per temperature column; they are offset by one from the width array, so
   * values[i] is drawn in columns[i + 1].
   */
  private static final int       M_IDX        = 0;
  private static final int       B_IDX        = 1;
  private static final int       SB_IDX       = 2;
  private static final int       T_IDX        = 3;
  private static final int       C_IDX        = 4;
  private static final int       SC_IDX       = 5;

  protected        Path          gridPath     = new Path();

  /**
   * Six display strings, blank until setData fills them.
   */
  private          String[]                 values;
  private          RectF                    cellRect;
  private          int                      needfulWidth;
  private          int                      needfulHeight;
  /**
   * The descriptor's width array; drawRow reads indices 0 to 6, with index 0 being the empty first
   * column.
   */
  private          float[]                  columns;
  private          TemperatureReference.Temperatures   data;

  public TemperatureTableRow(final Context context) {

    super(context);

    values         = new String[] {"","","","","",""};
    cellRect       = new RectF();

  }

  private void drawRow(final Canvas canvas) {

    gridPath.reset();

    // Before setData there are no widths; the reset above has already cleared any earlier outline,
    // so only what super.onDraw painted remains.
    if (columns == null) return;

    float drawOffset = viewRect.left;

    // First column holds the element name and is drawn by the fixed column, only its grid is drawn here
    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[0], viewRect.top);

    drawOffset += columns[0];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[1], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[1], viewRect.bottom);
    // Each cell passes a third of the cell height as the last argument, e.g. 16 for a cellHeight
    // of 48.
    drawValueAlignLeft(canvas, values[M_IDX], cellRect, (int) (cellHeight / 3));

    drawOffset += columns[1];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[2], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[2], viewRect.bottom);
    drawValueAlignLeft(canvas, values[B_IDX], cellRect, (int) (cellHeight / 3));

    drawOffset += columns[2];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[3], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[3], viewRect.bottom);
    drawValueAlignLeft(canvas, values[SB_IDX], cellRect, (int) (cellHeight / 3));

    drawOffset += columns[3];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[4], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[4], viewRect.bottom);
    drawValueAlignLeft(canvas, values[T_IDX], cellRect, (int) (cellHeight / 3));

    drawOffset += columns[4];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[5], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[5], viewRect.bottom);
    drawValueAlignLeft(canvas, values[C_IDX], cellRect, (int) (cellHeight / 3));

    drawOffset += columns[5];

    gridPath.moveTo(drawOffset, viewRect.bottom);
    gridPath.lineTo(drawOffset, viewRect.top);
    gridPath.lineTo(drawOffset + columns[6], viewRect.top);
    cellRect.set(drawOffset, viewRect.top, drawOffset + columns[6], viewRect.bottom);
    drawValueAlignLeft(canvas, values[SC_IDX], cellRect, (int) (cellHeight / 3));

    // The right and bottom edges follow viewRect rather than the summed column widths.
    gridPath.lineTo(viewRect.right, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.bottom);

    canvas.drawPath(gridPath, getPaint());

  }

  private String pointToString(final Context context,
                               final TemperaturePoint point) {

    // Gives the temperature, then the pressure value and its unit string resource in parentheses
    // when a pressure exists; e.g. 1811 with no pressure gives "1811", while pressure 5 with unit
    // "atm" appends " (5atm)" with no space before the unit. A null point gives an empty string.
    return (point != null)
           ? "" + point.getTemperature() +
             ((point.getPressure() != null)
              ? " (" + point.getPressure().getValue() + context.getString(point.getPressure().getUnit()) + ")"
              : "")
           : "";

  }

  public void setData(final Context context,
                      final TemperatureTableDescriptor descriptor,
                      final TemperatureReference.Temperatures data) {

    // The compound += casts after every addition, so the sum truncates at each step: seven widths
    // of 100.5 give 700. The width is taken only while it is 0, so a row reused with another
    // descriptor keeps its first width.
    if (needfulWidth == 0) {

      float[] columnsWidth = descriptor.getColumnsWidth();

      if (columnsWidth != null) {

        for (float w : columnsWidth) needfulWidth += w;

      }

    }

    // The values are cleared before this loop, so on reuse a type that is missing from the new data
    // draws as a blank cell.
    Arrays.fill(values, "");

    if (data != null) {

      // A point whose type is not listed below changes nothing, and when two points share a type
      // the later one wins.
      for (TemperaturePoint pt : data.getValues()) {

        switch (pt.getType()) {

          case Melting:
            values[M_IDX]  = pointToString(context, pt);
            break;

          case Boiling:
            values[B_IDX]  = pointToString(context, pt);
            break;

          case Sublimation:
            values[SB_IDX] = pointToString(context, pt);
            break;

          case Triple:
            values[T_IDX]  = pointToString(context, pt);
            break;

          case Critical:
            values[C_IDX]  = pointToString(context, pt);
            break;

          case Superconductivity:
            values[SC_IDX] = pointToString(context, pt);
            break;

        }

      }

    }

    // e.g. a cellHeight of 50 gives 60, the same height the fixed column cell computes.
    needfulHeight  = (int) (cellHeight * 1.2f);
    // Read again on every call, unlike needfulWidth, so drawRow uses the widths of the latest
    // descriptor.
    columns        = descriptor.getColumnsWidth();

    this.data      = data;

  }

  /**
   * Returns the Temperatures from the last setData, which is null if none was given or setData
   * never ran.
   */
  public TemperatureReference.Temperatures getData() {

    return data;

  }

  @Override
  protected void onDraw(final Canvas canvas) {

    super.onDraw(canvas);

    drawRow(canvas);

  }

  @Override
  public int getNeedfulWidth() {

    return needfulWidth;

  }

  @Override
  public int getNeedfulHeight() {

    return needfulHeight;

  }

}
