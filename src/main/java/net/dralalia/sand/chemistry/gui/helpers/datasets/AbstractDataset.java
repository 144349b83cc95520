/*
 * Drives a slide-up panel that holds a scrollable table, a header with a close button, and a notes
 * bottom sheet; subclasses supply the table content. create() must run first, because it finds the
 * views, styles the header, and wires the close button, the notes button and the row listeners.
 * show() animates the panel in and asks the subclass for its title when the animation starts and
 * for its data when it ends. hide() animates the panel out and then hands control back to
 * ModeHelper. Long-clicking a row opens a contextual action mode, and its callback forwards the
 * menu work to the subclass.
 */
package net.dralalia.sand.chemistry.gui.helpers.datasets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ShapeDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.background.ClearToolbarBackground;
import net.dralalia.sand.chemistry.gui.background.ToolbarBackground;
import net.dralalia.sand.chemistry.gui.components.layout.common.GestureTableLayout;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;

public abstract class AbstractDataset {

    /**
     * This is non-null while an action mode started here is open, and only onDestroyActionMode
     * clears it; a long click starts a new mode only while it is null.
     */
    @Nullable private ActionMode.Callback actionModeCallback = null;
    @Nullable private ActionMode actionMode = null;

    protected MainActivity context;

    protected View main;
    private View container;
    protected View close;
    protected TextView name;
    protected GestureTableLayout table;

    /**
     * initListeners() builds these from create(), and subclasses attach them to each row view they
     * add to the table.
     */
    View.OnClickListener rowClickListener;
    View.OnLongClickListener rowLongClickListener;

    View notes;
    View notesContainer;

    void show() {
        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(close, View.ALPHA, 0F, 1F),
                ObjectAnimator.ofFloat(close, View.ROTATION, 0F, 90F),
                ObjectAnimator.ofFloat(container, View.Y, (float) main.getHeight(), 0F));

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @CallSuper
            @Override
            public void onAnimationStart(@NonNull final Animator animation) {
                super.onAnimationStart(animation);

                // The panel is drawn on a hardware layer for the 150 ms animation and goes back to
                // no layer when the animation ends.
                main.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                setName();

                main.setVisibility(View.VISIBLE);
                // The container is moved below the panel's bottom edge before the first frame, so
                // it slides up from off screen.
                container.setY(main.getHeight());
            }

            @CallSuper
            @Override
            public void onAnimationEnd(@NonNull final Animator animation) {
                super.onAnimationStart(animation);

                main.setLayerType(View.LAYER_TYPE_NONE, null);
                // Data loading starts only after the slide-in has finished.
                update();
            }
        });

        animatorSet.setDuration(150);
        animatorSet.start();
    }

    private void hide() {
        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(close, View.ALPHA, 1F, 0F),
                ObjectAnimator.ofFloat(close, View.ROTATION, 0F, -90F),
                ObjectAnimator.ofFloat(container, View.Y, 0F, main.getHeight()));

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @CallSuper
            @Override
            public void onAnimationEnd(@NonNull final Animator animation) {
                super.onAnimationEnd(animation);

                // After the slide-out, saved table state is dropped, the panel is removed from
                // layout, and the mode stack is popped and the resulting mode is run again on the
                // activity.
                table.resetSavedState();
                main.setVisibility(View.GONE);
                ModeHelper.pop();
                ModeHelper.execute(context);
            }
        });

        animatorSet.setDuration(150);
        animatorSet.start();
    }

    /**
     * Empties the table and the notes list and hides the notes sheet, so a later update starts
     * from nothing.
     */
    void clear() {
        table.clear();
        ((ViewGroup) notesContainer).removeAllViews();
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void initListeners() {
        // A click selects the row and calls finish on the last started action mode, if there is
        // one, before the subclass handles the click.
        rowClickListener = view -> {
            if (view != null) {
                table.setSelectedRow(view);

                if (actionMode != null) {
                    actionMode.finish();
                }

                this.onTableItemClicked(view);
            }
        };

        // A long click selects the row and opens the contextual action mode, unless one is already open
        rowLongClickListener = view -> {
            if (actionModeCallback == null && view != null) {
                table.setSelectedRow(view);
                actionModeCallback = new DatasetActionModeCallback(this);
                actionMode = context.startSupportActionMode(actionModeCallback);
                return true;
            }

            return false;
        };
    }

    public void create(@NonNull final MainActivity context) {
        this.context = context;

        main = context.findViewById(R.id.element_isotopes);

        container = main.findViewById(R.id.il_container);
        close = main.findViewById(R.id.il_close);
        name = main.findViewById(R.id.il_name);
        main.findViewById(R.id.il_header).setBackground(new ShapeDrawable(new ToolbarBackground(context)));
        container.setBackground(new ShapeDrawable(new ClearToolbarBackground(context)));
        close.setOnClickListener(view -> hide());

        notes = main.findViewById(R.id.il_notes_sheet);
        // The notes sheet starts hidden, and its close button hides it again.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_HIDDEN);
        notesContainer = notes.findViewById(R.id.il_notes_container);
        notes.findViewById(R.id.il_notes_close_btn).setOnClickListener(view -> BottomSheetBehavior.from(notes)
                .setState(BottomSheetBehavior.STATE_HIDDEN));

        table = main.findViewById(R.id.il_table);

        this.initListeners();
    }

    abstract void setName();

    abstract void update();

    abstract boolean onCreateActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu);

    abstract boolean onActionItemClicked(@NonNull final ActionMode mode, @NonNull final MenuItem item);

    abstract void onTableItemClicked(@NonNull final View item);

    /**
     * The callback calls this when the action mode ends, so the next long click can open a new
     * mode.
     */
    final void onDestroyActionMode() {
        actionModeCallback = null;
    }

    /**
     * The hide animation is skipped when the panel is not showing.
     */
    public void hideIfVisible() {
        if (main.getVisibility() == View.VISIBLE) {
            hide();
        }
    }

    /**
     * Saves the table state; hide() resets that state once the panel closes.
     */
    public void onPause() {
        table.saveState();
    }
}
