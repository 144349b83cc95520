/*
 * Draws one data row of the heats table across four columns; the first column holds no text and
 * the next three show the row's values. setData turns the values into strings, adding a prefix
 * from a string resource where one is given, and records the column widths. drawRow builds the
 * whole grid in one path, draws each string that is present left-aligned and then strokes the
 * path. The row's width is the sum of the column widths, set on the first call only, and its
 * height is 1.2 times the inherited cell height.
 */
package net.dralalia.sand.chemistry.gui.components.layout.heats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;

public class HeatsTableRow extends TableBackgroundLayout implements
    GestureTableComponentInterface {

  /**
   * One path per instance, reset at the start of each drawRow.
   */
  protected Path gridPath = new Path();
  private int needfulWidth;
  private int needfulHeight;

  private float[] columns;
  private String[] data;
  private RectF cellRect = new RectF();

  public HeatsTableRow(Context context) {
    super(context);
  }

  private void drawRow(Canvas canvas) {
    // The path is reset before the null check, so it is cleared even when nothing is drawn.
    this.gridPath.reset();

    // columns stays null until setData runs, so an unfilled row draws only what super.onDraw
    // draws.
    if (this.columns == null) {
      return;
    }
    float tmpLeft = this.viewRect.left;

    gridPath.moveTo(tmpLeft, this.viewRect.bottom);
    gridPath.lineTo(tmpLeft, this.viewRect.top);
    gridPath.lineTo(tmpLeft + this.columns[0], this.viewRect.top);
    tmpLeft += this.columns[0];
    gridPath.moveTo(tmpLeft, this.viewRect.bottom);
    gridPath.lineTo(tmpLeft, this.viewRect.top);
    gridPath.lineTo(tmpLeft + this.columns[1], this.viewRect.top);
    // data[i] appears in column i + 1. A null entry leaves that cell blank but still gives it
    // borders. setData must therefore have received at least three values.
    if (this.data[0] != null) {
      this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + this.columns[1], this.viewRect.bottom);
      this.drawValueAlignLeft(
          canvas,
          HtmlCompat.fromHtml(this.data[0], 0),
          this.cellRect,
          (int) this.cellHeight / 3
      );
    }
    tmpLeft += this.columns[1];

    gridPath.moveTo(tmpLeft, this.viewRect.bottom);
    gridPath.lineTo(tmpLeft, this.viewRect.top);
    gridPath.lineTo(tmpLeft + this.columns[2], this.viewRect.top);
    if (this.data[1] != null) {
      this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + this.columns[2], this.viewRect.bottom);
      this.drawValueAlignLeft(
          canvas,
          HtmlCompat.fromHtml(this.data[1], 0),
          this.cellRect,
          (int) this.cellHeight / 3
      );
    }
    tmpLeft += this.columns[2];

    gridPath.moveTo(tmpLeft, this.viewRect.bottom);
    gridPath.lineTo(tmpLeft, this.viewRect.top);
    gridPath.lineTo(tmpLeft + this.columns[3], this.viewRect.top);
    if (this.data[2] != null) {
      this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + this.columns[3], this.viewRect.bottom);
      this.drawValueAlignLeft(
          canvas,
          HtmlCompat.fromHtml(this.data[2], 0),
          this.cellRect,
          (int) this.cellHeight / 3
      );
    }

    // Continues from the last column's top-right corner down to the view's bottom-right corner,
    // then runs along the bottom edge back to the left.
    this.gridPath.lineTo(this.viewRect.right, this.viewRect.bottom);

    this.gridPath.lineTo(this.viewRect.left, this.viewRect.bottom);
    canvas.drawPath(this.gridPath, getPaint());
  }

  public void setData(HeatsTableDescriptor dataDescriptor,
                      float[] values,
                      Integer[] labels) {
    // Each += truncates the running total to int. For widths 120.5 and 80.5 the total becomes 120
    // and then 200. Because the check runs only while the width is 0, only the first setData call
    // sets it.
    if (this.needfulWidth == 0) {
      float[] columnsWidth = dataDescriptor.getColumnsWidth();
      if (columnsWidth != null) {
        for (float columnWidth : columnsWidth) {
          this.needfulWidth += columnWidth;
        }
      }
    }

    this.needfulHeight = (int) (this.cellHeight * 1.2F);
    // Column widths are read again on every call, even after the width is fixed.
    this.columns = dataDescriptor.getColumnsWidth();
    this.data = new String[values.length];

    for (int i = 0; i < values.length; i++) {
      // -1 means "no value": its entry stays null, so that cell is left empty.
      if (values[i] != -1) {
        if (labels != null && labels[i] != null) {
          // labels[i] is a string resource id. Its text and the value are joined with a space, for
          // example "<label> 12.5".
          this.data[i] = this.getContext().getString(labels[i]) + " " + values[i];
        } else {
          this.data[i] = String.valueOf(values[i]);
        }
      }
    }
  }

  /**
   * Returns the row's own array, not a copy.
   */
  public String[] getData() {
    return data;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.drawRow(canvas);
  }

  @Override
  public int getNeedfulWidth() {
    return this.needfulWidth;
  }

  @Override
  public int getNeedfulHeight() {
    return this.needfulHeight;
  }

}
