/*
 * Draws the table header as four titled columns, using localized titles from string resources.
 * Column widths are read from the descriptor each time the header is drawn. The header's width is
 * the sum of all column widths and its height is twice the inherited cell height. drawHeader moves
 * left to right, adding each column's left and top edges to one shared path and centring its title
 * in cellRect. It then closes the right and bottom edges and strokes the whole path once.
 * setDataDescriptor must run before the first draw, and the descriptor must supply at least four
 * widths.
 */
package net.dralalia.sand.chemistry.gui.components.layout.heats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;

public class HeatsTableHeader
        extends TableBackgroundLayout
        implements GestureTableComponentInterface {

    /**
     * Static, so every instance shares one path; drawHeader resets it before building the grid.
     */
    protected static Path gridPath = new Path();
    /**
     * These indices select both the title in names and its width in the descriptor's columns, so
     * title i is drawn in column i.
     */
    private static final int ELM_IDX = 0;
    private static final int Y_IDX = 1;
    private static final int P_IDX = 2;
    private static final int B_IDX = 3;

    private String[] names;

    private HeatsTableDescriptor descriptor;

    private int needfulWidth;
    private int needfulHeight;

    /**
     * A single rectangle, reused for each column's label bounds on every draw.
     */
    private RectF cellRect = new RectF();

    public HeatsTableHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (this.names == null) {
            names = new String[]{
                context.getString(R.string.te_name),
                context.getString(R.string.te_fusion),
                context.getString(R.string.te_vaporisation),
                context.getString(R.string.te_atomization)
            };
        }
    }

    private void updateLayout() {
        // Adds up every width before truncating. For widths 120.5, 80, 80, 80 the header width is
        // 360.
        float sum = 0;
        float[] columns = this.descriptor.getColumnsWidth();
        for (float c : columns) {
            sum += c;
        }

        this.needfulWidth = (int) sum;
        this.needfulHeight = (int) (this.cellHeight * 2.0F);
    }

    public TextPaint getMeasurePaint() {
        return this.getValuePaintCenter();
    }

    /**
     * Stores the descriptor and recomputes both sizes. drawHeader reads the descriptor, so this
     * call must come before the view is first drawn.
     */
    public void setDataDescriptor(HeatsTableDescriptor dataDescriptor) {
        this.descriptor = dataDescriptor;
        this.updateLayout();
    }

    private void drawHeader(Canvas canvas) {
        float[] columns = this.descriptor.getColumnsWidth();

        // tmpLeft is the running x position of the current column's left edge.
        float tmpLeft = this.viewRect.left;
        gridPath.reset();
        // Each column adds only its left edge and top edge. The divider between two columns is the
        // next column's left edge.
        gridPath.moveTo(tmpLeft, this.viewRect.bottom);
        gridPath.lineTo(tmpLeft, this.viewRect.top);
        gridPath.lineTo(tmpLeft + columns[ELM_IDX], this.viewRect.top);
        // The label area spans the full header height, so each title is centred vertically as well
        // as horizontally.
        this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + columns[ELM_IDX], this.viewRect.bottom);
        drawLabel(canvas, this.names[ELM_IDX], this.cellRect);
        tmpLeft += columns[ELM_IDX];

        gridPath.moveTo(tmpLeft, this.viewRect.bottom);
        gridPath.lineTo(tmpLeft, this.viewRect.top);
        gridPath.lineTo(tmpLeft + columns[Y_IDX], this.viewRect.top);
        this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + columns[Y_IDX], this.viewRect.bottom);
        drawLabel(canvas, this.names[Y_IDX], this.cellRect);
        tmpLeft += columns[Y_IDX];

        gridPath.moveTo(tmpLeft, this.viewRect.bottom);
        gridPath.lineTo(tmpLeft, this.viewRect.top);
        gridPath.lineTo(tmpLeft + columns[P_IDX], this.viewRect.top);
        this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + columns[P_IDX], this.viewRect.bottom);
        drawLabel(canvas, this.names[P_IDX], this.cellRect);
        tmpLeft += columns[P_IDX];

        gridPath.moveTo(tmpLeft, this.viewRect.bottom);
        gridPath.lineTo(tmpLeft, this.viewRect.top);
        gridPath.lineTo(tmpLeft + columns[B_IDX], this.viewRect.top);
        this.cellRect.set(tmpLeft, this.viewRect.top, tmpLeft + columns[B_IDX], this.viewRect.bottom);
        drawLabel(canvas, this.names[B_IDX], this.cellRect);
        tmpLeft += columns[B_IDX];

        // tmpLeft is now the right edge of the last column. With left 0 and widths 120, 80, 80, 80
        // it is 360, so this draws that edge from top to bottom and then the bottom edge back to
        // the left.
        gridPath.moveTo(tmpLeft, this.viewRect.top);
        gridPath.lineTo(tmpLeft, this.viewRect.bottom);
        gridPath.lineTo(this.viewRect.left, this.viewRect.bottom);

        // The path is stroked after all four labels, so the grid lines are drawn over any text
        // that reaches them.
        canvas.drawPath(gridPath, getPaint());
    }

    @Override
    public int getNeedfulWidth() {
        return this.needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return this.needfulHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawHeader(canvas);
    }
}
