/*
 * Draws a single boxed cell holding the tt_name string. It is sized to the first column's width
 * and twice the base cell height, the same figures the header in this package uses for its first
 * column and its height. The label is read once in the constructor, but the size is set only when
 * setDataDescriptor runs, so getNeedfulWidth and getNeedfulHeight return 0 until then.
 */
package net.dralalia.sand.chemistry.gui.components.layout.temperatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;

public class TemperatureTableFixedCell
        extends TableBackgroundLayout
        implements GestureTableComponentInterface
{

  /**
   * Static, so one Path is reused by every instance of this class; drawCell resets it before each
   * use so no earlier outline carries over.
   */
  protected static Path              gridPath     = new Path();

  private           String           cellValue;
  private           int              needfulWidth;
  private           int              needfulHeight;

  public TemperatureTableFixedCell(final Context context) {

    super(context);

    init(context);

  }

  private void init(final Context context) {

    cellValue = context.getString(R.string.tt_name);

  }

  public void setDataDescriptor(final TemperatureTableDescriptor descriptor) {

    // The float width is truncated by the cast, e.g. 120.7 becomes 120.
    needfulWidth   = (int) descriptor.getColumnsWidth()[0];
    needfulHeight  = (int) (cellHeight * 2);

  }

  private void drawCell(final Canvas canvas) {

    gridPath.reset();

    gridPath.moveTo(viewRect.left, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.top);
    gridPath.lineTo(viewRect.right, viewRect.top);
    gridPath.lineTo(viewRect.right, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.bottom);

    canvas.drawPath(gridPath, getPaint());

    drawLabel(canvas, cellValue, viewRect);

  }

  @Override
  protected void onDraw(final Canvas canvas) {

    super.onDraw(canvas);

    drawCell(canvas);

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
