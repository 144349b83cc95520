/*
 * Draws one boxed row-label cell whose text is an HTML string of an element number followed by a
 * name, laid out left-aligned. setData builds that string and fixes the size, and each onDraw
 * parses the markup and paints the outline and the text. getElementId returns the number passed to
 * the most recent setData.
 */
package net.dralalia.sand.chemistry.gui.components.layout.temperatures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;

public class TemperatureTableFixedColumnCell
        extends TableBackgroundLayout
        implements GestureTableComponentInterface
{

  /**
   * Shared by all instances through the static field; drawCell resets it at the start of every
   * draw.
   */
  protected static Path              gridPath     = new Path();

  private           String           value;
  private           int              needfulWidth;
  private           int              needfulHeight;
  private           int              elementId;

  public TemperatureTableFixedColumnCell(final Context context) {

    super(context);

  }

  public void setData(final TemperatureTableDescriptor descriptor,
                      final int elementId,
                      final String value) {

    // The width is taken only while it is still 0, so the first descriptor with a non-null width
    // array sets it and later calls keep it; a null array leaves 0 so the next call tries again.
    if (needfulWidth == 0) {

      float[] columnsWidth = descriptor.getColumnsWidth();

      if (columnsWidth != null) {

        needfulWidth   = (int) columnsWidth[0];

      }

    }

    // Element number shown as a small subscript before the name
    this.value     = "<sub><small>" + elementId + "</small></sub>" + value;
    this.elementId = elementId;

    // Recomputed on every call, e.g. a cellHeight of 50 gives 60.
    needfulHeight  = (int) (cellHeight * 1.2f);

  }

  private void drawCell(final Canvas canvas) {

    gridPath.reset();

    gridPath.moveTo(viewRect.left, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.top);
    gridPath.lineTo(viewRect.right, viewRect.top);
    gridPath.lineTo(viewRect.right, viewRect.bottom);
    gridPath.lineTo(viewRect.left, viewRect.bottom);

    canvas.drawPath(gridPath, getPaint());

    // Flag 0 selects the legacy parsing mode, and the markup is parsed again on each draw; the
    // last argument passes a third of the cell height, e.g. 20 for a cellHeight of 60.
    drawValueAlignLeft(canvas, HtmlCompat.fromHtml(value,
                                                   0),
                       viewRect,
                       (int) (cellHeight / 3));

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

  public int getElementId() {

    return elementId;

  }

}
