/*
 * Shows an element's electron configuration text plus an expandable section holding a shell
 * diagram and a Kossel shell drawing. init fills the short configuration, full configuration and
 * shell texts, and wires the show-more button. For non-upgraded users and ids above 10, that
 * button opens a blocked-content dialog; otherwise toggleExtend picks show or hide from the
 * diagram container's visibility. show initializes the extra viewers, grows the layout height by
 * an estimate, fades the viewers in, then sets the height from measured values. hide fades out
 * first and then shrinks, and layout completion reaches the callback through a one-shot listener
 * registered in onMeasure.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;
import net.dralalia.sand.chemistry.gui.components.card.ElementShellViewer;
import net.dralalia.sand.chemistry.gui.components.card.KosselShellStructureViewer;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.fragments.element.views.utils.ViewSizeCalcutalor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class ElectronConfigurationView extends FrameLayout implements ElementCardInitInterface{

    /**
     * Optional listener; while it is null, finished layouts notify nobody.
     */
    private ViewMergedCallback callback = null;

    public ElectronConfigurationView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_electron_configuration_view, this);
    }

    public ElectronConfigurationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_electron_configuration_view, this);
    }

    public ElectronConfigurationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_electron_configuration_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {
        // The click lambda below captures id, so later clicks act on the element from the most
        // recent init.
        int id = element.getId();
        Spanned shortFormula = ElectronConfigurationReference
                .getInstance().get(id).getShortConfiguration();
        Spanned longFormula = ElectronConfigurationReference
                .getInstance().get(id).getConfiguration();
        // The two forms are compared as plain strings, ignoring spans. When the short form reads
        // the same as the full one it would only duplicate it, so its view is hidden.
        if (! (longFormula.toString().equals(shortFormula.toString()))) {
            ((TextView) findViewById(R.id.ec_electron_configuration))
                    .setText(shortFormula, TextView.BufferType.SPANNABLE);
        } else {
            findViewById(R.id.ec_electron_configuration).setVisibility(GONE);
        }
        ((TextView) findViewById(R.id.ec_electron_configuration_full))
                .setText(longFormula, TextView.BufferType.SPANNABLE);
        ((TextView) findViewById(R.id.ec_electron_shell))
                .setText(ElectronConfigurationReference.getInstance().get(id).getShell());
        findViewById(R.id.ec_show_more).setOnClickListener(v -> {
            // Ids 1 to 10 stay open to every user; from 11 up, the details require
            // Version.isUpgraded.
            if (! Version.isUpgraded(getContext()) && id > 10) {
                BlockedContentHelper.launchReferenceDialog(getContext());
            } else {
                toggleExtend(id);
            }
        });
    }

    private void toggleExtend(int id) {
        // show makes the container VISIBLE, and hide sets it GONE only when its animation ends. So
        // true here means the section is open and the next step collapses it, and during a hide
        // animation the section still reads as open.
        boolean toShow = findViewById(R.id.ec_schematic_conf_container).getVisibility() == VISIBLE;
        if (toShow) {
            hide();
        } else {
            show(id);
        }
    }

    /**
     * This must run before any height estimate. It makes the extra views visible and initializes
     * both viewers with the element id, so they have content when their size is estimated.
     */
    private void initMore(int id) {
        KosselShellStructureViewer kosselShellStructureViewer = findViewById(R.id.ec_kossel_shell);
        View diagramCaption = findViewById(R.id.ec_schematic_conf_container);
        View diagramCaption2 = findViewById(R.id.ec_schematic_conf_caption);
        ElementShellViewer shellViewer = findViewById(R.id.ec_shell_viewer);
        kosselShellStructureViewer.setVisibility(VISIBLE);
        diagramCaption.setVisibility(VISIBLE);
        diagramCaption2.setVisibility(VISIBLE);
        shellViewer.init(id);
        kosselShellStructureViewer.init(id);
    }

    /**
     * Estimates the height the expanded section adds by summing the approximate heights of the
     * four extra views at the card's current width. It therefore relies on the card having been
     * laid out already.
     */
    private int calculateApproximateHeight() {
        int width = getWidth();
        return ViewSizeCalcutalor.getApproximateViewHeight(
                findViewById(R.id.ec_shell_viewer), width)
                + ViewSizeCalcutalor.getApproximateViewHeight(
                findViewById(R.id.ec_schematic_conf_container), width)
                + ViewSizeCalcutalor.getApproximateViewHeight(
                findViewById(R.id.ec_schematic_conf_caption), width)
                + ViewSizeCalcutalor.getApproximateViewHeight(
                findViewById(R.id.ec_kossel_shell), width);
    }

    /**
     * Sums the actual heights of the container, the Kossel drawing and the caption after they are
     * laid out; the shell viewer is not counted. show uses this sum to correct its estimate, and
     * hide uses it as the amount to remove.
     */
    private int calculateHeightFinally() {
        return ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_schematic_conf_container))
                + ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_kossel_shell))
                + ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_schematic_conf_caption));
    }

    private void show(int id) {
        initMore(id);
        int estimatedHeight = calculateApproximateHeight();
        // Both values hold the height before expanding, and the end listener adds measured heights
        // to that base. Example: a base of 400 with an estimate of 600 animates from 400 to 1000,
        // then the end listener sets 400 plus the measured sum.
        int mainHeightFinal = getMeasuredHeight();
        int mainHeightInitial = getMeasuredHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet alphaAnimatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mainHeightInitial,
                mainHeightInitial + estimatedHeight);
        // Writing the layout params and requesting layout on every frame is what makes the card
        // grow; this needs the view to be attached so that getLayoutParams is non-null.
        valueAnimator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            getLayoutParams().height = val;
            requestLayout();
        });
        valueAnimator.setDuration(150);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                findViewById(R.id.ec_kossel_shell), View.ALPHA, 0, 1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
                findViewById(R.id.ec_schematic_conf_caption), View.ALPHA, 0, 1);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(
                findViewById(R.id.ec_schematic_conf_container), View.ALPHA, 0, 1);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(
                findViewById(R.id.ec_shell_viewer), View.ALPHA, 0, 1);
        alphaAnimatorSet.playTogether(objectAnimator1, objectAnimator2,
                objectAnimator3, objectAnimator4);
        alphaAnimatorSet.setDuration(150);
        // The height grows first for 150 ms and the four views fade in afterwards for 150 ms, so
        // content appears only once there is room for it.
        animatorSet.playSequentially(valueAnimator, alphaAnimatorSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ((TextView) findViewById(R.id.ec_show_more))
                        .setText(R.string.hide_details);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Replaces the estimated height with one built from measured heights, since the
                // estimate can differ from the space the views really take.
                getLayoutParams().height = mainHeightFinal + calculateHeightFinally();
                requestLayout();
            }
        });
        animatorSet.start();
    }

    private void hide() {
        View kosselShellStructureView = findViewById(R.id.ec_kossel_shell);
        View diagramCaption = findViewById(R.id.ec_schematic_conf_container);
        View shellViewer = findViewById(R.id.ec_shell_viewer);
        View diagramCaption2 = findViewById(R.id.ec_schematic_conf_caption);
        int addedHeight = calculateHeightFinally();
        // Example: a card measured at 1000 with 560 of added content animates from 1000 down to
        // 440.
        int mainHeightFinal = getMeasuredHeight() - addedHeight;
        int mainHeightInitial = getMeasuredHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet alphaAnimatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mainHeightInitial,
                mainHeightFinal);
        valueAnimator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            getLayoutParams().height = val;
            requestLayout();
        });
        valueAnimator.setDuration(150);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                kosselShellStructureView, View.ALPHA, 1, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
                diagramCaption2, View.ALPHA, 1, 0);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(
                diagramCaption, View.ALPHA, 1, 0);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(
                shellViewer, View.ALPHA, 1, 0);
        alphaAnimatorSet.playTogether(objectAnimator1, objectAnimator2,
                objectAnimator3, objectAnimator4);
        alphaAnimatorSet.setDuration(150);
        // This reverses show: the content fades out before the card starts shrinking.
        animatorSet.playSequentially(alphaAnimatorSet, valueAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The views turn GONE only after shrinking, and from then on toggleExtend reads
                // the section as closed; the shell viewer only has its alpha taken to zero here.
                kosselShellStructureView.setVisibility(GONE);
                diagramCaption.setVisibility(GONE);
                diagramCaption2.setVisibility(GONE);
                ((TextView) findViewById(R.id.ec_show_more))
                        .setText(R.string.show_details);
            }

        });
        animatorSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Registered on every measure pass; the listener removes itself on the first global layout
        // and then calls the callback if one is set.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API 16 introduced the renamed removal method, and older releases use the
                // deprecated spelling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (callback != null) {
                    callback.onViewMerged();
                }
            }
        });
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
