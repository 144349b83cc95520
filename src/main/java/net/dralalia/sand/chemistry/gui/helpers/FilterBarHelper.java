/*
 * Shows the active table filters as a row of removable chips and grows or shrinks the bar's parent
 * by one app-bar height as filters appear or disappear. create() must run first: it stores the
 * activity and views, draws the starting state without animation, and wires the clear button.
 * After registerReceiver(), each TABLE_FILTER_CHANGED broadcast rebuilds the chips and animates
 * the bar in or out. Tapping a chip or its close icon turns that filter off in the shared
 * FilterManager and sends TABLE_FILTER_CHANGING; the bar is redrawn only by the receiver, never by
 * the click itself.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.filtering.FilterManager;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.Filter;

class FilterBarHelper {
    private AppCompatActivity context;
    private ChipGroup chipGroup;
    private View filterBar;
    /**
     * Inactive until registerReceiver(); every changed broadcast reruns the chip rebuild and the
     * show/hide decision.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleFilterChanged();
        }
    };

    private void onChipClick(View view) {
        // The tag holds the filter key set when the chip was built, so the int cast recovers it;
        // false switches that filter off.
        FilterManager.getInstance().updateFilter((int) view.getTag(), false);
        // Only announces the change; the chip row updates later, when the changed broadcast
        // reaches the receiver.
        Intent broadcast = new Intent(".chemistry.TABLE_FILTER_CHANGING");
        context.sendBroadcast(broadcast);
    }

    private void show() {
        // The parent is resized rather than the bar, so the extra height comes from
        // R.dimen.appbar_height; with no parent nothing happens and the bar stays hidden.
        ViewGroup parent = (ViewGroup) filterBar.getParent();
        float py = filterBar.getResources()
                .getDimensionPixelSize(R.dimen.appbar_height);
        if (parent != null) {
            // For example, a parent measured at 112 px with a 56 px app-bar height animates from
            // 112 to 168 over 150 ms.
            ValueAnimator animator = ValueAnimator.ofInt(parent.getMeasuredHeight(),
                    parent.getMeasuredHeight() + (int) py);
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = value;
                parent.setLayoutParams(params);
            });
            // The bar is made visible only after the parent has grown, so the chips never draw
            // into a parent that is still short.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterBar.setVisibility(View.VISIBLE);
                }
            });
            animator.setDuration(150);
            animator.start();
        }
    }

    private void hide() {
        ViewGroup parent = (ViewGroup) filterBar.getParent();
        float py = filterBar.getResources()
                .getDimensionPixelSize(R.dimen.appbar_height);
        if (parent != null) {
            // Mirrors show(): the parent loses one app-bar height, and the bar goes GONE as soon
            // as the animation starts, so it isn't drawn while the space collapses.
            ValueAnimator animator = ValueAnimator.ofInt(parent.getMeasuredHeight(),
                    parent.getMeasuredHeight() - (int) py);
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = value;
                parent.setLayoutParams(params);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterBar.setVisibility(View.GONE);
                }
            });
            animator.setDuration(150);
            animator.start();
        }
    }

    private void handleFilterChanged() {
        // Any active filter counts; when none remain, the bar is hidden.
        boolean isActiveFilters = !FilterManager.getInstance().isEmpty();
        if (isActiveFilters) {
            // Chips are rebuilt only when filters are active; once all are cleared the old chips
            // stay in the group but the bar is hidden.
            chipGroup.removeAllViews();
            SparseArrayCompat<Filter> filters = FilterManager.getInstance().getActiveFilters();
            for (int i = 0; i < filters.size(); i++) {
                Chip chip = (Chip) context.getLayoutInflater()
                        .inflate(R.layout.filter_bar_chip_item, chipGroup, false);
                chip.setTag(filters.keyAt(i));
                chip.setText(filters.valueAt(i).getName());
                chip.setOnCloseIconClickListener(this::onChipClick);
                chip.setOnClickListener(this::onChipClick);
                chipGroup.addView(chip);
            }
        }
        // Checking visibility keeps repeated broadcasts from growing or shrinking the parent
        // twice, since each animation adds or removes a full app-bar height from the current
        // measured height.
        if (isActiveFilters && filterBar.getVisibility() != View.VISIBLE) {
            show();
        } else if (!isActiveFilters && filterBar.getVisibility() == View.VISIBLE) {
            hide();
        }
    }

    /**
     * Same chip rebuild as handleFilterChanged(), used once from create(): it applies the height
     * and visibility directly, without animation, and never hides the bar.
     */
    private void updateFilterBar() {
        boolean isActiveFilters = !FilterManager.getInstance().isEmpty();
        if (isActiveFilters) {
            chipGroup.removeAllViews();
            SparseArrayCompat<Filter> filters = FilterManager.getInstance().getActiveFilters();
            for (int i = 0; i < filters.size(); i++) {
                Chip chip = (Chip) context.getLayoutInflater()
                        .inflate(R.layout.filter_bar_chip_item, chipGroup, false);
                chip.setTag(filters.keyAt(i));
                chip.setText(filters.valueAt(i).getName());
                chip.setOnCloseIconClickListener(this::onChipClick);
                chip.setOnClickListener(this::onChipClick);
                chipGroup.addView(chip);
            }
        }
        if (isActiveFilters) {
            ViewGroup parent = (ViewGroup) filterBar.getParent();
            float py = filterBar.getResources()
                    .getDimensionPixelSize(R.dimen.appbar_height);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            // Same one-app-bar-height growth as show(), applied in a single step.
            params.height = parent.getMeasuredHeight() + (int) py;
            parent.setLayoutParams(params);
            filterBar.setVisibility(View.VISIBLE);
        }
    }

    void create(AppCompatActivity context) {
        this.context = context;
        chipGroup = context.findViewById(R.id.filter_group);
        filterBar = context.findViewById(R.id.tfb);
        updateFilterBar();
        context.findViewById(R.id.filter_bar_sheet_clear).setOnClickListener(view -> {
            // Turns off only the filters that currently have a chip, reading each key from the
            // chip's tag.
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                View child = chipGroup.getChildAt(i);
                if (child instanceof Chip) {
                    FilterManager.getInstance().updateFilter((int) child.getTag(), false);
                }
            }
            // The Handler is bound to the looper of the click's thread, so the changing broadcast
            // is sent there 100 ms after the filters were updated.
            new Handler().postDelayed(() -> {
                Intent broadcast = new Intent(".chemistry.TABLE_FILTER_CHANGING");
                context.sendBroadcast(broadcast);
            }, 100);
        });
    }

    void registerReceiver() {
        // Listens for the changed action; this class itself only sends the changing action.
        context.registerReceiver(receiver, new IntentFilter(".chemistry.TABLE_FILTER_CHANGED"));
    }

    void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }
}
