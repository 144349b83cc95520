/*
 * Bordered row-header cell that shows a name preceded by a small subscript number, drawn
 * left-aligned with an indent. setData builds the HTML text, records the id and sets the reported
 * size. onDraw frames the view and renders that text through the base class's Spanned drawing
 * helper.
 */
package net.dralalia.sand.chemistry.gui.components.layout.elastic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;

public class ElasticTableFixedColumnCell extends TableBackgroundLayout implements
        GestureTableComponentInterface {

    protected static Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private String value;
    private int elementId;

    public ElasticTableFixedColumnCell(Context context) {
        super(context);
    }

    public void setData(ElasticTableDescriptor descriptor, int elementId, String name) {
        // Width is taken from the first column only once, while it is still zero; a null column
        // array leaves it at zero.
        if(needfulWidth==0) {
            float[] columns = descriptor.getColumnsWidth();
            if (columns != null)
                needfulWidth = (int)columns[0];
        }
        // The id is wrapped in sub and small tags ahead of the name, so it renders smaller and
        // lowered before the name.
        value = "<sub><small>" + elementId + "</small></sub>" + name;
        this.elementId = elementId;
        // Height is 1.2 cell heights, so a 40px cell gives 48.
        needfulHeight = (int) (cellHeight * 1.2f);
    }

    /**
     * The text indent is (int)cellHeight / 3 in integer math, so 40 gives 13 pixels.
     */
    private void drawCell(Canvas canvas) {

        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());

        // draw name with small font index previously
        drawValueAlignLeft(canvas, HtmlCompat.fromHtml(value,0), viewRect, (int) cellHeight / 3);

    }

    @Override
    protected void onDraw(Canvas canvas) {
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

    public int getElementId(){
        return elementId;
    }

}
