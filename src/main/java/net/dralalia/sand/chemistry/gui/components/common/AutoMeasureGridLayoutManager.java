/*
 * Makes a RecyclerView grid take a fixed size given at construction, ignoring its parent's measure
 * specs, and keeps the layout manager from scrolling in either direction. Turning auto-measure off
 * makes RecyclerView call this manager's onMeasure, which applies that fixed size.
 */
package net.dralalia.sand.chemistry.gui.components.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoMeasureGridLayoutManager extends GridLayoutManager {

    private final int componentWidth;
    private final int componentHeight;

    public AutoMeasureGridLayoutManager(Context context,  int spanCount, int componentWidth, int componentHeight) {
        super(context, spanCount);
        this.componentWidth = componentWidth;
        this.componentHeight = componentHeight;
    }

    @Override
    public boolean isAutoMeasureEnabled() { return false; }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec,
                          int heightSpec) {
        // Both specs are ignored, so a 600 by 400 manager stays 600 by 400 even under a smaller
        // AT_MOST spec.
        setMeasuredDimension(componentWidth, componentHeight);
    }

    @Override
    public boolean canScrollHorizontally() { return false; }

    @Override
    public boolean canScrollVertically() { return false; }



}
