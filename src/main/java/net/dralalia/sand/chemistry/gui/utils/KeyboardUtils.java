package net.dralalia.sand.chemistry.gui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the soft keyboard showing and hiding. The keyboard counts as shown while it covers more
 * than a set share of the window; this needs a window that is resized or panned for the keyboard
 * (adjustResize), so that every change causes a layout pass.
 */
public final class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Share of the window height the keyboard must cover; smaller changes (status or navigation
     * bars) are not a keyboard.
     */
    private static final float MIN_KEYBOARD_SHARE = 0.15f;

    /**
     * One watcher per listener, so adding the same listener again replaces its watcher.
     */
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> watchers = new HashMap<>();

    private final View root;
    private SoftKeyboardToggleListener listener;
    /**
     * null until the first report, so that report always reaches the listener.
     */
    private Boolean lastVisible = null;

    private KeyboardUtils(@NonNull Activity activity, @NonNull SoftKeyboardToggleListener listener) {
        this.listener = listener;
        // The activity's content view; its visible frame shrinks when the keyboard covers the
        // window.
        root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The current state is reported once, after the caller has returned, even if no layout
        // pass follows; later calls come only on a change.
        root.post(this::report);
    }

    /**
     * Calls listener on the main thread: once with the current state, then on every change, until
     * it is removed. Adding a listener that is already registered replaces it.
     */
    public static void addKeyboardToggleListener(@NonNull Activity activity, @NonNull SoftKeyboardToggleListener listener) {
        // Removed first, so a listener added twice does not end up with two watchers.
        removeKeyboardToggleListener(listener);
        watchers.put(listener, new KeyboardUtils(activity, listener));
    }

    /**
     * Safe to call from inside the listener's own callback; unknown listeners are ignored.
     */
    public static void removeKeyboardToggleListener(@NonNull SoftKeyboardToggleListener listener) {
        KeyboardUtils watcher = watchers.remove(listener);
        if (watcher != null) {
            watcher.detach();
        }
    }

    @Override
    public void onGlobalLayout() {
        report();
    }

    private void report() {
        // A watcher that was removed may still get the posted first report.
        if (listener == null) {
            return;
        }
        boolean visible = isKeyboardVisible();
        // Only changes are passed on; layout passes that keep the state are silent.
        if (lastVisible == null || lastVisible != visible) {
            lastVisible = visible;
            listener.onToggleSoftKeyboard(visible);
        }
    }

    private boolean isKeyboardVisible() {
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int windowHeight = root.getRootView().getHeight();
        // In a 2000-px window the keyboard counts as shown once more than 300 px are covered: 800
        // px is shown, 100 px is not.
        return windowHeight - visibleFrame.bottom > windowHeight * MIN_KEYBOARD_SHARE;
    }

    private void detach() {
        // Cleared before unregistering, so a report already posted does nothing.
        listener = null;
        ViewTreeObserver observer = root.getViewTreeObserver();
        // removeOnGlobalLayoutListener throws on an observer that is no longer alive.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
    }
}
