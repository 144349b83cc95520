/*
 * Lets the caller choose whether a RecyclerView's linear layout manager uses auto-measure; when
 * the flag is false, RecyclerView measures through the LayoutManager's default onMeasure instead
 * of laying out children to size itself.
 */
package net.dralalia.sand.chemistry.gui.components.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class AutoMeasureLinearLayoutManager extends LinearLayoutManager {

    /**
     * Both constructors overwrite this default.
     */
    private boolean autoMeasure = true;

    public AutoMeasureLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean autoMeasure) {
        super(context, orientation, reverseLayout);
        this.autoMeasure = autoMeasure;
    }

    public AutoMeasureLinearLayoutManager(Context context, boolean autoMeasure) {
        super(context);
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() { return autoMeasure; }
}
