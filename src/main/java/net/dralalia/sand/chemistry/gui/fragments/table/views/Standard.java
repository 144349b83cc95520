/*
 * Shows the standard element table: an 18-column main grid and two 15-column sub-grids inside a
 * zoomable GestureFrameLayout, with three header panes whose scale and offsets follow each gesture
 * state change. The zoom, the offsets and the pending restore transform live in static fields
 * shared across instances. A transform saved by onPause is applied at the next gesture reset and
 * shifted so the table's far edges meet the layout's when a gap would remain. The panes are not
 * positioned in initGui; they change only when a state differs from the stored values. initGui
 * must precede onResume, and onResume and onPause must alternate.
 */
package net.dralalia.sand.chemistry.gui.fragments.table.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.components.common.AutoMeasureGridLayoutManager;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.SubTableAdapter;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.TableAdapter;
import net.dralalia.sand.chemistry.gui.fragments.table.adapters.interfaces.OnItemSelectedListener;

public class Standard extends FrameLayout implements AppStateListener {

    /**
     * Static, so the last zoom and offsets are shared by every instance; each new gesture state is
     * compared against them.
     */
    private static float scale = 1.0f;
    private static float oldX;
    private static float oldY;
    /**
     * Copy of this instance's latest gesture state; it stays null until the first state change,
     * and in that case onPause saves nothing.
     */
    private State matrix = null;
    /**
     * Pending transform for the next reset, which consumes and clears it.
     */
    private static State matrixSaved;
    /**
     * Triggered by both actions registered in registerReceiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            updateTable();
        }
    };
    private View periods;
    private View groups;
    private View zero;

    private OnItemSelectedListener itemSelectedListener = null;


    public Standard(Context context) {
        super(context);
        // Each constructor inflates the same layout; children are looked up in initGui.
        inflate(getContext(), R.layout.fragment_table_standard, this);
    }

    public Standard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.fragment_table_standard, this);
    }

    public Standard(Context context,
                    AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.fragment_table_standard, this);
    }

    /**
     * Pivot 0,0 scales each pane from its top-left corner; for example, zoom 0.55 shrinks a 200 px
     * pane to 110 px at the same origin.
     */
    private void setZoom() {
        periods.setPivotX(0);
        periods.setPivotY(0);
        periods.setScaleX(scale);
        periods.setScaleY(scale);

        groups.setPivotX(0);
        groups.setPivotY(0);
        groups.setScaleX(scale);
        groups.setScaleY(scale);

        zero.setPivotX(0);
        zero.setPivotY(0);
        zero.setScaleX(scale);
        zero.setScaleY(scale);
    }

    /**
     * Horizontal panning moves only the groups pane.
     */
    private void setX() {
        groups.setX(oldX);
    }

    /**
     * Vertical panning moves only the periods pane.
     */
    private void setY() {
        periods.setY(oldY);
    }


    /**
     * Both actions lead to updateTable through one receiver.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(".chemistry.TABLE_SET_CHANGED");
        filter.addAction(".chemistry.TABLE_FILTER_CHANGING");
        getContext().registerReceiver(receiver, filter);
    }

    public void initGui(OnItemSelectedListener listener) {

        this.itemSelectedListener = listener;

        GestureFrameLayout layout = findViewById(R.id.table_gesture_layout);
        int w = getResources().getDimensionPixelSize(R.dimen.table_std_layout_width);
        int h = getResources().getDimensionPixelSize(R.dimen.table_std_layout_height);
        // Zoom is limited to 0.55 to 1.3, double tap is off, and content is anchored top-left and
        // fitted vertically.
        layout.getController().getSettings().setMaxZoom(1.3f).setMinZoom(0.55f).setDoubleTapEnabled(false).setGravity(Gravity.START | Gravity.TOP)
                .setFitMethod(Settings.Fit.VERTICAL);
        layout.getController().addOnStateChangeListener(new GestureController.OnStateChangeListener() {
            @Override
            public void onStateChanged(State state) {
                matrix = state.copy();
                // Exact float comparison, so an axis is updated only when its value differs from
                // the stored one.
                if (scale != state.getZoom()) {
                    scale = state.getZoom();
                    setZoom();
                }
                if (oldX != state.getX()) {
                    oldX = state.getX();
                    setX();
                }
                if (oldY != state.getY()) {
                    oldY = state.getY();
                    setY();
                }
            }

            @Override
            public void onStateReset(State oldState, State newState) {
                if (matrixSaved != null) {
                    // For height 900, h 1000, zoom 0.55 and y 50, nh is 900 - 600 = 300, so y
                    // becomes 350 and the bottom edge lands at 900.
                    int nw = (int) (layout.getWidth() - (w * matrixSaved.getZoom() + matrixSaved.getX()));
                    int nh = (int) (layout.getHeight() - (h * matrixSaved.getZoom() + matrixSaved.getY()));
                    // A correction is applied only on a positive gap; an overflowing table keeps
                    // its saved offset.
                    if (nw > 0) {
                        matrixSaved.set(matrixSaved.getX() + nw, matrixSaved.getY(), matrixSaved.getZoom(), matrixSaved.getRotation());
                    }
                    if (nh > 0) {
                        matrixSaved.set(matrixSaved.getX(), matrixSaved.getY() + nh, matrixSaved.getZoom(), matrixSaved.getRotation());
                    }
                    // Applied once; clearing it means later resets leave newState unchanged.
                    newState.set(matrixSaved);
                    matrixSaved = null;

                }
            }
        });
        // NaN is unequal to every float, so all three comparisons in onStateChanged succeed and
        // every pane is set on the next state change.
        if (matrixSaved != null) {
            // The restored state must reach this instance's panes even if it equals the stored one.
            scale = Float.NaN;
            oldX = Float.NaN;
            oldY = Float.NaN;
        }
        // The panes that setZoom, setX and setY scale and move.
        periods = findViewById(R.id.periods);
        groups = findViewById(R.id.groups);
        zero = findViewById(R.id.zero);

        initMainGrid();
        initLantanumGrid();
        initActiniumGrid();
    }

    private void initMainGrid() {

        RecyclerView table = findViewById(R.id.table);
        table.setHasFixedSize(true);
        table.setNestedScrollingEnabled(false);
        // 18 columns here, against 11 in the old view.
        table.setLayoutManager(new AutoMeasureGridLayoutManager(getContext(), 18, getResources().getDimensionPixelSize(R.dimen.table_std_main_width),
                getResources().getDimensionPixelSize(R.dimen.table_std_main_height)));
        table.setAdapter(new TableAdapter(itemSelectedListener));

    }

    private void initLantanumGrid() {
        RecyclerView lantanum = findViewById(R.id.lantanum);
        lantanum.setHasFixedSize(true);
        lantanum.setNestedScrollingEnabled(false);
        lantanum.setLayoutManager(new AutoMeasureGridLayoutManager(getContext(), 15, getResources().getDimensionPixelSize(R.dimen.sub_table_std_width),
                getResources().getDimensionPixelSize(R.dimen.sub_table_std_height)));
        // The listener must already be assigned, which initGui does first; mode 1 here and mode 2
        // for actinium select the row.
        lantanum.setAdapter(new SubTableAdapter(itemSelectedListener, 1));
    }

    private void initActiniumGrid() {
        RecyclerView actinium = findViewById(R.id.actinium);
        actinium.setHasFixedSize(true);
        // Nested scrolling is off; the grid is moved through the enclosing gesture layout.
        actinium.setNestedScrollingEnabled(false);
        actinium.setLayoutManager(new AutoMeasureGridLayoutManager(getContext(), 15, getResources().getDimensionPixelSize(R.dimen.sub_table_std_width),
                getResources().getDimensionPixelSize(R.dimen.sub_table_std_height)));
        actinium.setAdapter(new SubTableAdapter(itemSelectedListener, 2));


    }

    /**
     * Skips a missing view or adapter; otherwise every cell is rebound.
     */
    private void updateRecycler(RecyclerView recycler) {
        if (recycler != null) {
            RecyclerView.Adapter adapter = recycler.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebinds all three grids, then broadcasts filter-changed after 100 ms, half the delay the old
     * view uses.
     */
    private void updateTable() {

        // Tables:
        RecyclerView main = findViewById(R.id.table);
        updateRecycler(main);

        RecyclerView lantanum = findViewById(R.id.lantanum);
        updateRecycler(lantanum);

        RecyclerView actinium = findViewById(R.id.actinium);
        updateRecycler(actinium);

        // Traverse broadcast:
        new Handler().postDelayed(() -> getContext().sendBroadcast(new Intent(".chemistry.TABLE_FILTER_CHANGED")), 100);
    }

    @Override
    public void onResume() {
        registerReceiver();
    }

    @Override
    public void onPause() {
        // Static, so the saved transform reaches the next instance's first reset.
        if (matrix != null) {
            matrixSaved = matrix.copy();
        }
        // Needs a matching onResume; otherwise unregisterReceiver throws.
        getContext().unregisterReceiver(receiver);
    }
}
