/*
 * Builds a table from an inflated layout: a zoomable, pannable data area, a header, a fixed first
 * column and a fixed corner cell. Each gesture state change is mirrored onto the fixed parts. Zoom
 * scales all three from their top-left corners, X moves the header and Y moves the column, so they
 * stay lined up with the data. Rows are appended in pairs by updateData, and row selection is kept
 * in step between the data list and the fixed column by child index. The saved gesture state and
 * selected row index live in static fields, so they outlast this view and are restored after
 * clear() and updateDataComplete.
 */
package net.dralalia.sand.chemistry.gui.components.layout.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.layout.common.interfaces.GestureTableComponentInterface;

/**
 * GestureTable is complex widget customizable listview
 * that could scale with pictures
 */
public class GestureTableLayout extends FrameLayout {

    private GestureFrameLayout dataPlaceholder;

    private FrameLayout headerPlaceHolder;

    private GestureTableFixedColumnContainer fixedColumnPlaceholder;

    private FrameLayout fixedHeaderCellPlaceholder;

    private GestureTableDataContainer list;

    /**
     * Copy of the latest gesture state. It stays null until the first state change, and saveState
     * publishes this reference.
     */
    private State matrix = null;

    /**
     * Static, so a state saved by one instance is applied on the next reset of any instance.
     */
    private static State savedMatrix = null;

    /**
     * Last applied zoom and offsets. They are compared with new values so that unchanged
     * properties are not set again.
     */
    private float oldX, oldY, scale;

    /**
     * Static row index shared by all instances. -1 means no row is remembered.
     */
    private static int selectedRow = -1;

    /**
     * Sizes the data list and calls the listener once, after the next global layout pass. The
     * margin is added to the height and also shifts the list down. For example, height 400 with
     * topMargin 50 gives 450 px of height starting at y=50.
     */
    public void resizeTable(int width, int height, int topMargin, final LayoutCompleteListener listener){

        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener is only available from API 16. Older devices need
                // the older method name. The listener unregisters itself, so it fires only once.
                if (Build.VERSION.SDK_INT >= 16) {
                    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if(listener != null) {

                    listener.onLayoutComplete();
                }
            }
        });

        // The cast requires the list to sit directly in a FrameLayout within the inflated layout.
        FrameLayout.LayoutParams paramsHeader = (FrameLayout.LayoutParams) list.getLayoutParams();
        paramsHeader.width = width;
        paramsHeader.height = height + topMargin;
        paramsHeader.setMargins(0, topMargin, 0, 0);
        list.requestLayout();
    }

    public void resizeHeader(int width, int height, final LayoutCompleteListener listener){

            headerPlaceHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if (Build.VERSION.SDK_INT >= 16) {
                        headerPlaceHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        headerPlaceHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    if(listener != null) {

                        listener.onLayoutComplete();
                    }
                }
            });

            FrameLayout.LayoutParams paramsHeader = (FrameLayout.LayoutParams) headerPlaceHolder.getLayoutParams();
            paramsHeader.height = height;
            paramsHeader.width = width;
            headerPlaceHolder.requestLayout();
    }

    /**
     * Unlike resizeTable, the offset here is applied as top padding inside the column. With height
     * 400 and topMargin 50, the column is 450 px tall and its first row starts 50 px down.
     */
    public void resizeColumn(int width, int height, int topMargin, final LayoutCompleteListener listener){

        fixedColumnPlaceholder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT >= 16) {
                    fixedColumnPlaceholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    fixedColumnPlaceholder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if(listener != null) {

                    listener.onLayoutComplete();
                }
            }
        });

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fixedColumnPlaceholder.getLayoutParams();
        params.height = height + topMargin;
        params.width = width;
        fixedColumnPlaceholder.setPadding(0, topMargin, 0, 0);
        fixedColumnPlaceholder.requestLayout();
    }

    public void resizeCell(int width, int height, final LayoutCompleteListener listener){

        fixedHeaderCellPlaceholder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT >= 16) {
                    fixedHeaderCellPlaceholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    fixedHeaderCellPlaceholder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if(listener != null) {

                    listener.onLayoutComplete();
                }
            }
        });

        FrameLayout.LayoutParams cellParams = (FrameLayout.LayoutParams) fixedHeaderCellPlaceholder.getLayoutParams();
        cellParams.height = height;
        cellParams.width = width;
        fixedHeaderCellPlaceholder.requestLayout();
    }

    /**
     * Callback for when the next layout pass after a resize call has run.
     */
    public interface LayoutCompleteListener{

        public void onLayoutComplete();
    }

    public GestureTableLayout(Context context) {
        super(context);

        init();
    }

    public GestureTableLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();
    }

    public GestureTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Each lookup casts by id, so the layout resource must declare these view types under these
     * ids.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.guesture_table_layout, this);

        dataPlaceholder = (GestureFrameLayout)findViewById(R.id.tl_data_placeholder);
        headerPlaceHolder = (FrameLayout)findViewById(R.id.tl_header_placeholder);
        fixedColumnPlaceholder = (GestureTableFixedColumnContainer)findViewById(R.id.tl_fixed_column_placeholder);
        fixedHeaderCellPlaceholder = (FrameLayout)findViewById(R.id.tl_fixed_header_cell_placeholder);

        list = (GestureTableDataContainer)findViewById(R.id.tl_data);

        // Starting values come from the views' current properties, so the first state change only
        // updates what differs.
        scale = dataPlaceholder.getScaleX();
        oldX = headerPlaceHolder.getX();
        oldY = fixedColumnPlaceholder.getY();

        // Zoom is limited to 0.75–1.25, double tap is off, and content is anchored top-start and
        // fitted to the width, matching the top-left pivots used in updateZoom.
        dataPlaceholder.getController().getSettings()
                .setMaxZoom(1.25f)
                .setMinZoom(0.75f)
                .setDoubleTapEnabled(false)
                .setGravity(Gravity.TOP | Gravity.START)
                .setFitMethod(Settings.Fit.HORIZONTAL);

        dataPlaceholder.getController().addOnStateChangeListener(new GestureController.OnStateChangeListener() {
            @Override
            public void onStateChanged(State state) {

                // A copy is stored, so what saveState keeps is detached from the state object
                // passed to this callback.
                matrix = state.copy();
                updateZoom(state.getZoom());

                updateX(state.getX());
                updateY(state.getY());
            }

            @Override
            public void onStateReset(State oldState, State newState) {

                // When the controller resets, as clear() makes it do, any saved state overwrites
                // the default so the previous zoom and position come back.
                if(savedMatrix != null){

                    newState.set(savedMatrix);
                }
            }
        });

    }

    /**
     * The pivot is set to 0,0 so scaling grows right and down from the top-left corner. At zoom
     * 1.25, a 40 px header row appears 50 px tall and stays aligned with the data.
     */
    private void updateZoom(float newZoom){

        if(scale != newZoom) {

            scale = newZoom;

            headerPlaceHolder.setPivotX(0);
            headerPlaceHolder.setPivotY(0);
            headerPlaceHolder.setScaleX(scale);
            headerPlaceHolder.setScaleY(scale);

            fixedColumnPlaceholder.setPivotX(0);
            fixedColumnPlaceholder.setPivotY(0);
            fixedColumnPlaceholder.setScaleX(scale);
            fixedColumnPlaceholder.setScaleY(scale);

            fixedHeaderCellPlaceholder.setPivotX(0);
            fixedHeaderCellPlaceholder.setPivotY(0);
            fixedHeaderCellPlaceholder.setScaleX(scale);
            fixedHeaderCellPlaceholder.setScaleY(scale);
        }
    }

    /**
     * Only the header follows horizontal panning, so the fixed column stays visible when the data
     * scrolls sideways.
     */
    private void updateX(float newX){

        if(oldX != newX) {

            this.oldX = newX;
            headerPlaceHolder.setX(newX);
        }
    }

    /**
     * Only the fixed column follows vertical panning, so the header stays in place while rows
     * scroll.
     */
    private void updateY(float newY){

        if(oldY != newY){

            this.oldY = newY;
            fixedColumnPlaceholder.setY(newY);
        }
    }

    /**
     * The old header is always removed. A view that does not implement
     * GestureTableComponentInterface is not added, leaving the header empty.
     */
    public void setHeader(View fixedHeader) {

        headerPlaceHolder.removeAllViews();

        if(fixedHeader instanceof GestureTableComponentInterface){

            GestureTableComponentInterface header = (GestureTableComponentInterface)fixedHeader;

            FrameLayout.LayoutParams paramsHeader = new FrameLayout.LayoutParams(header.getNeedfulWidth(), header.getNeedfulHeight());
            headerPlaceHolder.addView(fixedHeader, paramsHeader);
        }
    }

    public void setFixedHeaderCell(View view){

        fixedHeaderCellPlaceholder.removeAllViews();

        if(view instanceof GestureTableComponentInterface){

            GestureTableComponentInterface cell = (GestureTableComponentInterface)view;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cell.getNeedfulWidth(), cell.getNeedfulHeight());
            fixedHeaderCellPlaceholder.addView(view, params);
        }
    }

    /**
     * Appends one row to each side, sized by the view's own needful width and height. Selection
     * sync matches rows by index, so both sides must receive rows in the same order. A skipped
     * argument shifts every later index.
     */
    public void updateData(View fixedData, View fieldData) {

        if(fieldData instanceof GestureTableComponentInterface){

            GestureTableComponentInterface fields = (GestureTableComponentInterface)fieldData;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(fields.getNeedfulWidth(), fields.getNeedfulHeight());
            list.addView(fieldData, params);
        }

        if(fixedData instanceof GestureTableComponentInterface){

            GestureTableComponentInterface fixed = (GestureTableComponentInterface)fixedData;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(fixed.getNeedfulWidth(), fixed.getNeedfulHeight());
            fixedColumnPlaceholder.addView(fixedData, params);
        }
    }

    /**
     *
     * restore the saved row selection
     */
    public void updateDataComplete(){

        // Meant to run after all rows are added. An index beyond the new row count selects
        // nothing, because getChildAt returns null.
        if(selectedRow > -1) {
            fixedColumnPlaceholder.setSelectedByIndex(selectedRow);
            list.setSelectedByIndex(selectedRow);
        }
    }

    /**
     * Empties every part. The data container also drops its selection, while the static
     * selectedRow survives. It then resets the gesture state, where the listener from init can
     * reapply savedMatrix.
     */
    public void clear() {

        headerPlaceHolder.removeAllViews();
        fixedHeaderCellPlaceholder.removeAllViews();
        fixedColumnPlaceholder.removeAllViews();
        fixedHeaderCellPlaceholder.removeAllViews();
        list.removeAllViews();

        dataPlaceholder.getController().resetState();
    }

    /**
     * The view's parent decides which side was touched. That side selects the view and reports its
     * index, and the other side selects the same index. For example, tapping the third data row
     * gives index 2, selects fixed-column row 2 and stores 2. A view in neither container is
     * ignored.
     */
    public void setSelectedRow(View view){

        if(view.getParent() == list){

            list.setSelected(view);
            // This local hides the static field of the same name, so the static one is written
            // with the class name.
            int selectedRow = list.getSelectedViewIndex();

            if(selectedRow > -1) {

                fixedColumnPlaceholder.setSelectedByIndex(selectedRow);
                GestureTableLayout.selectedRow = selectedRow;
            }
        } else if(view.getParent() == fixedColumnPlaceholder){

            fixedColumnPlaceholder.setSelected(view);
            int selectedRow = fixedColumnPlaceholder.getSelectedViewIndex();

            if(selectedRow > -1) {

                list.setSelectedByIndex(selectedRow);
                GestureTableLayout.selectedRow = selectedRow;
            }
        }
    }

    public View getSelectedRow() {
        return list.getSelected();
    }

    public View getSelectedRowFixed(){
        return fixedColumnPlaceholder.getSelected();
    }

    /**
     * Stores the latest copy, or null if no gesture change has happened yet.
     */
    public void saveState() {

        savedMatrix = matrix;
    }

    /**
     * Clears both statics, so the next reset uses the default gesture state and updateDataComplete
     * restores no row.
     */
    public void resetSavedState(){

        savedMatrix = null;
        selectedRow = -1;
    }
}
