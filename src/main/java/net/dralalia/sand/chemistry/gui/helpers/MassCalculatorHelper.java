/*
 * Runs an overlay panel that computes a compound's relative molecular mass from a typed formula
 * and shows the working. create() binds the views and listeners and must run before set(). set()
 * slides the panel up, then focuses the input and opens the keyboard. A submitted query is
 * processed only after the keyboard reports closed: CompoundMatcher matches and parses it, and the
 * result is rendered as HTML. Long-pressing a valid result starts an action mode whose share item
 * sends the text. Closing slides the panel down, then pops and executes ModeHelper with the
 * activity. If the input has focus, close first dismisses the keyboard and hides the panel only
 * once the keyboard reports closed.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.text.HtmlCompat;

import java.util.Locale;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.calculator.CompoundMatcher;
import net.dralalia.sand.chemistry.general.search.glossary.SearchResultToString;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.background.ClearToolbarBackground;
import net.dralalia.sand.chemistry.gui.background.ToolbarBackground;
import net.dralalia.sand.chemistry.gui.components.search.AppSearchView;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.utils.KeyboardUtils;

public class MassCalculatorHelper implements ActionMode.Callback {
    private View main;

    private View container;
    private View result;
    private TextView resultText;

    private View close;
    private AppSearchView searchView;
    /**
     * One matcher is reused for every submission.
     */
    private CompoundMatcher matcher = new CompoundMatcher();

    private MainActivity context;

    /**
     * Non-null only while the result's action mode is open; it is cleared by onDestroyActionMode
     * or hideIfVisible.
     */
    private ActionMode actionMode = null;

    /**
     * One-shot listener: it removes itself on the first "hidden" report, so each close press hides
     * the panel once.
     */
    private final KeyboardUtils.SoftKeyboardToggleListener kbListener = new KeyboardUtils.SoftKeyboardToggleListener() {
        @Override
        public void onToggleSoftKeyboard(boolean isVisible) {
            if (!isVisible) {
                MassCalculatorHelper.this.hide();
                KeyboardUtils.removeKeyboardToggleListener(MassCalculatorHelper.this.kbListener);
            }
        }
    };

    /**
     * Kept current by the focus listener; it decides whether close must dismiss the keyboard
     * before hiding.
     */
    private boolean searchInFocus = false;

    private void show() {
        // The close icon fades in and turns 90°, while the container slides from y = main height
        // (just below the panel) up to 0, all over 150 ms.
        AnimatorSet set = new AnimatorSet();
        Animator m = ObjectAnimator
                .ofFloat(close, View.ALPHA, 0f, 1f);
        Animator m1 = ObjectAnimator
                .ofFloat(close, View.ROTATION, 0f, 90f);
        Animator m2 = ObjectAnimator
                .ofFloat(container, View.Y, main.getHeight(), 0f);
        set.playTogether(m, m1, m2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A hardware layer is used for the slide and reset at the end. Y is set before the
                // first frame, so the container doesn't flash at its old position.
                main.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                main.setVisibility(View.VISIBLE);
                container.setY(main.getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                main.setLayerType(View.LAYER_TYPE_NONE, null);
                // Focus is requested only after the slide finishes.
                update();
            }
        });
        set.setDuration(150).start();
    }

    private void hide() {
        AnimatorSet set = new AnimatorSet();
        Animator m = ObjectAnimator
                .ofFloat(close, View.ALPHA, 1f, 0f);
        // The icon rotates from 0 to -90 and ends fully transparent.
        Animator m1 = ObjectAnimator
                .ofFloat(close, View.ROTATION, 0f, -90f);
        Animator m2 = ObjectAnimator
                .ofFloat(container, View.Y, 0f, main.getHeight());
        set.playTogether(m, m1, m2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                main.setVisibility(View.GONE);
                ModeHelper.pop();
                ModeHelper.execute(MassCalculatorHelper.this.context);
            }
        });
        set.setDuration(150).start();
    }

    private void update() {
        // The 30 ms delay lets the layout settle; gaining focus then opens the keyboard through
        // the focus listener.
        main.postDelayed((() -> searchView.requestFocus()), 30);
    }

    private void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case no keyboard is shown.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void processSubmit(String query) {
        // Spaces are stripped only for matching; parse() and every displayed line use the query as
        // typed.
        String compound = query.replaceAll(" ", "");
        if (matcher.match(compound)) {
            CompoundMatcher.Result result = matcher.parse(query);
            StringBuilder step1 = new StringBuilder();
            step1.append("M<sub><small>r</small></sub>(");
            step1.append(query);
            step1.append(") = ");
            // First line, symbolic form: each element becomes Ar(element), preceded by "n ×" when
            // its count n exceeds 1, and the terms are joined with plus signs; for example, two
            // hydrogens give "2 × Ar(H)".
            for (String key : result.atomic.keySet()) {
                Integer times = result.mult.get(key);
                if (times != null && times > 1) {
                    step1.append(times);
                    step1.append(" &#215; ");
                }
                step1.append("A<sub><small>r</small></sub>(");
                step1.append(key);
                step1.append(")");
                step1.append(" + ");
            }
            // Removes the trailing " + ", which is three characters.
            step1.replace(step1.length() - 3, step1.length(), "");
            step1.append("<br/><br/>");
            step1.append("M<sub><small>r</small></sub>(");
            step1.append(query);
            step1.append(") = ");
            // Second line repeats the terms with numeric weights and ends with the total,
            // formatted to three decimals.
            for (String key : result.atomic.keySet()) {
                Integer times = result.mult.get(key);
                if (times != null && times > 1) {
                    step1.append(times);
                    step1.append(" &#215; ");
                }
                Float weight = result.weight.get(key);
                if (weight != null)
                    step1.append(weight);
                step1.append(" + ");
            }
            step1.replace(step1.length() - 3, step1.length(), "");
            step1.append(" = ");
            // Locale.US keeps the decimal separator a dot in every locale.
            step1.append(String.format(Locale.US, "%.3f", result.molecular));
            step1.append("<br/><br/>");

            step1.append(context.getString(R.string.calc_element_percentage));
            step1.append(query);
            step1.append(":<br/>&emsp;");

            // Third block lists each element's percentage to two decimals as bulleted,
            // em-space-indented lines; elements without a percentage are skipped.
            for (String key : result.atomic.keySet()) {
                Float percentage = result.percentage.get(key);
                if (percentage != null) {
                    step1.append(" \u2022 ");
                    step1.append(key);
                    step1.append(" - ");
                    step1.append(String.format(Locale.US, "%.2f", percentage));
                    step1.append("%<br/>&emsp;");
                }
            }

            // The result fades in over 150 ms; any edit to the query fades it out again through
            // onQueryTextChange.
            resultText.setText(HtmlCompat.fromHtml(step1.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            this.result.animate().alpha(1f).setDuration(150);
        } else {
            // The fixed invalid-result text is also what the long-press check compares against, to
            // refuse the action mode.
            resultText.setText(R.string.mc_invalid_result);
            this.result.animate().alpha(1f).setDuration(150);
        }
    }

    /**
     * Finishes any open action mode first, so it doesn't outlive the panel; does nothing unless
     * the panel is visible.
     */
    public void hideIfVisible() {
        if (main.getVisibility() == View.VISIBLE) {
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
            }
            hide();
        }
    }

    public void create(MainActivity context) {
        this.context = context;
        main = context.findViewById(R.id.mass_calculator);
        container = main.findViewById(R.id.mc_container);
        close = main.findViewById(R.id.mc_close);
        result = container.findViewById(R.id.mc_result);
        resultText = container.findViewById(R.id.mc_result_text);
        searchView = container.findViewById(R.id.mc_compound);
        resultText.setOnLongClickListener(view -> {
            String txt = resultText.getText().toString();
            // Only a real result starts the action mode; returning false leaves the long press
            // unconsumed.
            if (!txt.isEmpty() && !txt.equals(context.getString(R.string.mc_invalid_result))) {
                actionMode = context.startSupportActionMode(this);
                return true;
            }
            return false;
        });
        searchView.init();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus lets the keyboard close. A one-off listener then computes the
                // result once the keyboard is reported hidden, and removes itself.
                searchView.clearFocus();
                KeyboardUtils.addKeyboardToggleListener(context, new KeyboardUtils.SoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        if (!isVisible) {
                            processSubmit(query);
                            KeyboardUtils.removeKeyboardToggleListener(this);
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Alpha is exactly 1 only when the result is fully shown, so the fade-out runs
                // only once per result.
                if (result.getAlpha() == 1f) {
                    result.animate().alpha(0f).setDuration(50);
                }
                return true;
            }
        });
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Opens the keyboard 30 ms later on the focused descendant returned by
                // findFocus().
                container.postDelayed((() -> showInputMethod(view.findFocus())), 30);
            }
            searchInFocus = hasFocus;
        });
        main.findViewById(R.id.mc_header).setBackground(new ShapeDrawable(new ToolbarBackground(context)));
        container.setBackground(new ShapeDrawable(new ClearToolbarBackground(context)));
        close.setOnClickListener((view) -> {
            // While the input has focus, close clears focus and lets kbListener hide the panel
            // once the keyboard is gone; otherwise the panel hides at once.
            if (searchInFocus) {
                KeyboardUtils.addKeyboardToggleListener(context, kbListener);
                searchView.clearFocus();
            } else {
                hide();
            }
        });
    }

    public void set() {
        // Works only from GONE: calls while the panel is visible or still hiding do nothing,
        // because hide() sets GONE only at its end.
        if (main.getVisibility() == View.GONE) {
            show();
        }
    }

    private void onShare() {

        // The shared text is the result's plain text followed by the sign string on a new line.
        String sb = resultText.getText().toString() + "\n" + SearchResultToString.buildSignString(context);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, sb);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Reuses the isotope table's context menu; only it_share is handled.
        mode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports the menu as unchanged.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.it_share) {
            onShare();
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Drops the reference, so hideIfVisible won't finish an action mode that has already
        // ended.
        if (actionMode != null) {
            actionMode = null;
        }
    }
}
