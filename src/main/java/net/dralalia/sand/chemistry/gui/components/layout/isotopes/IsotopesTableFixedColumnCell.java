/*
 * Draws the fixed first-column cell beside one isotope or isomer row: a full rectangle border with
 * the nuclide name left-aligned inside. setData must run before drawing, since drawCell reads the
 * stored Isotope without a null check. The height uses the same 1.2 × cellHeight × table rows
 * formula as the row views, so for equal data and cellHeight the cell matches its row's height.
 */
package net.dralalia.sand.chemistry.gui.components.layout.isotopes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public class IsotopesTableFixedColumnCell extends TableBackgroundLayout implements GestureTableComponentInterface {

    protected Path gridPath = new Path();
    private int needfulWidth;
    private int needfulHeight;
    private Isotope data;
    /**
     * These two values are used only as arguments to getIsomerNameForFixed, in the order setData
     * receives them.
     */
    private int isomerId;
    private int isomerIdx;

    public IsotopesTableFixedColumnCell(Context context) {
        super(context);
    }

    public IsotopesTableFixedColumnCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IsotopesTableFixedColumnCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawCell(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(viewRect.left, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.top);
        gridPath.lineTo(viewRect.right, viewRect.bottom);
        gridPath.lineTo(viewRect.left, viewRect.bottom);

        canvas.drawPath(gridPath, getPaint());

        // Isomers take their name from the stored id and index; other isotopes use getNameForFixed
        // alone. (int) cellHeight/3 casts first, so 50.0 gives 16.
        if(data.isIsomer()){
            drawValueAlignLeft(canvas, data.getIsomerNameForFixed(isomerId, isomerIdx),
                    viewRect, (int) cellHeight/3);
        } else {
            drawValueAlignLeft(canvas, data.getNameForFixed(),
                    viewRect, (int) cellHeight/3);
        }
    }

    @Override
    public int getNeedfulWidth() {
        return needfulWidth;
    }

    @Override
    public int getNeedfulHeight() {
        return needfulHeight;
    }

    public void setData(IsotopeTableDescriptor descriptor, Isotope data, int isotopeId, int rowIndex) {
        // Width comes from column 0 only while it is still 0; 96.9 becomes 96. A null width array
        // leaves it 0, so a later call tries again.
        if (needfulWidth == 0) {
            float[] tmpColumns = descriptor.getColumnsWidth();
            if (tmpColumns != null)
                needfulWidth = (int) tmpColumns[0];
        }
        this.isomerId = isotopeId;
        this.isomerIdx = rowIndex;

        // For example, cellHeight 40 and 2 table rows give (int) 96.0 = 96.
        needfulHeight = (int) (1.2f * cellHeight * data.getTableRowsCount());
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCell(canvas);
    }


}
