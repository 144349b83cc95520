/*
 * Draws one data row of the abundances table: grid lines for five columns and up to four
 * HTML-formatted values placed in columns 1 to 4, leaving column 0 empty where the fixed column
 * cell sits. setData sizes the row from the descriptor and stores the column widths and values
 * that drawRow reads on every draw.
 */
package net.dralalia.sand.chemistry.gui.components.layout.abundances;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;

public class AbundancesTableRow extends TableBackgroundLayout  implements GestureTableComponentInterface {

    private float[] columns;

    /**
     * Unlike the other table cells, each row has its own Path.
     */
    protected Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;

    private String[] data;
    private RectF cellRect = new RectF();

    public AbundancesTableRow(Context context) {
        super(context);
    }

    private void drawRow(Canvas canvas) {
        float left;
        gridPath.reset();
        // Before setData runs there are no widths, so nothing is drawn.
        if (columns == null) {
            return;
        }
        left = viewRect.left;
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columns[0], viewRect.top);

        left += columns[0];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columns[1], viewRect.top);
        // data[i] goes into column i + 1; a null entry leaves that cell blank while its grid lines
        // are still drawn, and each column passes its own multiple of cellHeight to
        // drawValueAlignLeft.
        if (data[0] != null) {
            cellRect.set(left, viewRect.top, left + columns[1], viewRect.bottom);
            drawValueAlignLeft(canvas, HtmlCompat.fromHtml(data[0], HtmlCompat.FROM_HTML_MODE_LEGACY),
                    cellRect, (int) (cellHeight * 2.6f));
        }

        left += columns[1];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columns[2], viewRect.top);
        if (data[1] != null) {
            cellRect.set(left, viewRect.top, left + columns[2], viewRect.bottom);
            drawValueAlignLeft(canvas, HtmlCompat.fromHtml(data[1], HtmlCompat.FROM_HTML_MODE_LEGACY),
                    cellRect, (int) (cellHeight * 2.5f));
        }

        left += columns[2];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columns[3], viewRect.top);
        if (data[2] != null) {
            cellRect.set(left, viewRect.top, left + columns[3], viewRect.bottom);
            drawValueAlignLeft(canvas, HtmlCompat.fromHtml(data[2], HtmlCompat.FROM_HTML_MODE_LEGACY),
                    cellRect, (int) (cellHeight * 2.4f));
        }

        left += columns[3];
        gridPath.moveTo(left, viewRect.bottom);
        gridPath.lineTo(left, viewRect.top);
        gridPath.lineTo(left + columns[4], viewRect.top);
        if (data[3] != null) {
            cellRect.set(left, viewRect.top, left + columns[4], viewRect.bottom);
            drawValueAlignLeft(canvas, HtmlCompat.fromHtml(data[3],HtmlCompat.FROM_HTML_MODE_LEGACY),
                    cellRect, (int) (cellHeight * 2.4f));
        }

        // The path continues from the top of column 4's right side to the view's bottom-right
        // corner and then along the bottom edge, so the right border is vertical only when the
        // widths add up to the view width.
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);
        canvas.drawPath(gridPath, getPaint());
    }

    public void setData(AbundanceTableDescriptor descriptor, String[] data) {
        // Width is summed once, on the first call with non-null widths; each += truncates to int,
        // so {100.6, 50.6} gives 100 then 150.
        if (needfulWidth == 0) {
            float[] columnsWidth = descriptor.getColumnsWidth();
            if (columnsWidth != null)
                for (float w:columnsWidth) needfulWidth += w;
        }
        // Height is 1.2 times cellHeight, so 50 gives 60, the same as the fixed column cell.
        needfulHeight = (int) (cellHeight * 1.2f);
        columns = descriptor.getColumnsWidth();
        this.data = data;
    }

    public String[] getData() { return data; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas);
    }

    @Override
    public int getNeedfulWidth() { return needfulWidth; }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }

}
