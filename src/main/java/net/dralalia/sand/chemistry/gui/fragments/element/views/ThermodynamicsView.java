/*
 * A card that shows an element's thermodynamic data, keyed by atomic number, in views inflated
 * from one layout. init fills the phase, the melting, boiling and sublimation points and the
 * enthalpies, then posts checkData. checkData sets the need* flags and hides the "show more"
 * toggle when no extra data exists. Tapping the toggle runs toggleMore, which picks show
 * (initMore, then an animated height increase and fade-in) or hide (fade-out, shrink, then GONE).
 * The need* flags are the state shared by checkData, initMore and both height calculations.
 * onMeasure arranges a ViewMergedCallback notification after layout.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.Pressure;
import net.dralalia.sand.chemistry.general.model.element.basics.StateOfMatter;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;
import net.dralalia.sand.chemistry.general.model.element.references.MolarHeatCapacityReference;
import net.dralalia.sand.chemistry.general.model.element.references.StateOfMatterReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalConductivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ThermalExpansionCoeffReference;
import net.dralalia.sand.chemistry.general.model.element.references.VaporPressureReference;
import net.dralalia.sand.chemistry.general.utils.TemperatureConverter;
import net.dralalia.sand.chemistry.gui.components.card.ElementVaporPressureTable;
import net.dralalia.sand.chemistry.gui.components.card.VaporPressureTableFixedColumn;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.fragments.element.views.utils.ViewSizeCalcutalor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class ThermodynamicsView extends FrameLayout implements ElementCardInitInterface {
    /**
     * Unit suffixes that temperatureToString appends after the Fahrenheit, Celsius and Kelvin
     * figures.
     */
    private static final String unitF = "\u2109";
    private static final String unitC = "\u2103";
    private static final String unitK = "K";

    /**
     * Flags for the extra sections, all false until the posted checkData runs. They are read by
     * initMore and by both height calculations, so those only consider sections flagged here.
     */
    private boolean needTriple = false;
    private boolean needCritical = false;
    private boolean needPressure = false;

    /**
     * Each of these three is true only when its reference returns a value that is neither null nor
     * the -1 "no data" sentinel.
     */
    private boolean needConductivity = false;
    private boolean needExpantion = false;
    private boolean needMolarHeatCapacity = false;

    /**
     * Receives onViewMerged from the global layout listener added in onMeasure; null means no
     * notification is sent.
     */
    private ViewMergedCallback callback = null;

    /**
     * Every constructor inflates the same layout with this view as its root, so the child ids used
     * throughout resolve through findViewById on this view.
     */
    public ThermodynamicsView(@NonNull final Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.element_card_thermochemistry_view, this);
    }

    public ThermodynamicsView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.element_card_thermochemistry_view, this);
    }

    public ThermodynamicsView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs,
                              @AttrRes final int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.element_card_thermochemistry_view, this);
    }

    @Override
    public void setViewMergedCallback(final ViewMergedCallback callback) {
        // A later call replaces the stored callback; passing null turns notification off.
        this.callback = callback;
    }

    /**
     * Initialize phase and main temperature points
     * @param element element to show
     */
    @Override
    public void init(final Element element) {
        // The atomic number is the key into every reference singleton below, and it is captured by
        // the click listener and by the posted checkData.
        final int atomicNumber = element.getId();
        final TemperatureReference.Temperatures temperatures = TemperatureReference
                .getInstance()
                .get(atomicNumber);
        // The phase is used without a null check, so init expects StateOfMatterReference to return
        // a state for every atomic number it receives.
        final StateOfMatter phase = StateOfMatterReference.getInstance().get(atomicNumber);

        ((TextView) findViewById(R.id.ec_therm_phase)).setText(phase.getName());
        ((TextView) findViewById(R.id.ec_therm_phase)).setTextColor(phase.getColor());

        // Only Melting, Boiling and Sublimation points are shown here; Triple and Critical points
        // are skipped now and filled by initMore. Each matching container is made visible before
        // its text is set, and containers for absent types keep their layout visibility.
        if (temperatures != null) {
            for (TemperaturePoint tp : temperatures.getValues()) {
                switch (tp.getType()) {
                    case Melting:
                        findViewById(R.id.ec_therm_melting_container).setVisibility(View.VISIBLE);
                        setText(findViewById(R.id.ec_therm_melting), tp);
                        break;
                    case Boiling:
                        findViewById(R.id.ec_therm_boiling_container).setVisibility(View.VISIBLE);
                        setText(findViewById(R.id.ec_therm_boiling), tp);
                        break;
                    case Sublimation:
                        findViewById(R.id.ec_therm_sublimation_container).setVisibility(View.VISIBLE);
                        setText(findViewById(R.id.ec_therm_sublimation), tp);
                        break;
                }
            }
        }

        // E is read by index: 0 is fusion, 1 is vaporization and 2 is atomization. comments is a
        // parallel array of string resource ids that may be null or shorter, so each index is
        // checked on its own. An empty E shows the container with nothing filled.
        final float[] E = EnthalpyReference.getInstance().get(atomicNumber);
        if (E != null) {
            final Integer[] comments = EnthalpyReference.getInstance().getComments(atomicNumber);
            findViewById(R.id.ec_therm_enthalpy_container).setVisibility(View.VISIBLE);
            // Fusion and vaporization go through HtmlCompat, so markup in the comment resource is
            // rendered. Atomization is set as plain precomputed text through the AppCompatTextView
            // overload.
            if (E.length > 0) {
                ((TextView) findViewById(R.id.ec_therm_enthalpy_fusion))
                        .setText(
                                HtmlCompat.fromHtml(
                                        valueToString(
                                                E[0],
                                                comments != null && comments.length > 0 ? comments[0] : null),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY),
                                TextView.BufferType.SPANNABLE);
            }
            if (E.length > 1) {
                ((TextView) findViewById(R.id.ec_therm_enthalpy_vaporization))
                        .setText(
                                HtmlCompat.fromHtml(
                                        valueToString(
                                                E[1],
                                                comments != null && comments.length > 1 ? comments[1] : null),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY),
                                TextView.BufferType.SPANNABLE);
            }
            if (E.length > 2) {
                setText(findViewById(R.id.ec_therm_enthalpy_atomization),
                        E[2],
                        comments != null && comments.length > 2 ? comments[2] : null);
            }
            findViewById(R.id.ec_therm_enthalpy_container).setVisibility(View.VISIBLE);
        }

        // The click is gated: extra data opens only when Version.isUpgraded is true or the atomic
        // number is at most 10. For example, atomic number 11 without an upgrade launches the
        // reference dialog instead.
        findViewById(R.id.ec_tc_show_more).setOnClickListener(v -> {
            if (Version.isUpgraded(getContext()) || atomicNumber <= 10) {
                toggleMore(atomicNumber);
            } else {
                BlockedContentHelper.launchReferenceDialog(getContext());
            }
        });
        // checkData runs from the view's message queue after init returns. Until it runs, the
        // need* flags keep their values and the toggle keeps its layout visibility.
        post(() -> checkData(atomicNumber));
    }

    /**
     * Builds "<comment text> <value>". A value of -1 becomes the no_data string, and a positive
     * value uses Java's float text. Zero or any other negative adds nothing. For example, 6.19f
     * with no comment gives "6.19", while 0 with no comment gives an empty string.
     */
    private String valueToString(final float value, final Integer comment) {
        String result = "";
        if (comment != null) {
            result += getResources().getString(comment) + " ";
        }
        if (value == -1) {
            result += getResources().getString(R.string.no_data);
        } else if (value > 0) {
            result += value;
        }
        return result;
    }

    /**
     * Formats a point as Kelvin, then Celsius and Fahrenheit in parentheses, then an optional
     * pressure. The pressure value is shown only if positive, otherwise "(?)", followed by its
     * unit string resource. A null point yields an empty string.
     */
    private String temperatureToString(final TemperaturePoint point) {
        String result = "";
        if (point != null) {
            // Kelvin
            final float K = point.getTemperature();
            result = K + " " + unitK + " ";
            // Celsius
            result += "(" + TemperatureConverter.kelvinToCelsius(K) + " " + unitC + ", ";
            // Fahrenheit
            result += TemperatureConverter.kelvinToFahrenheit(K) + " " + unitF + ")";
            // Pressure
            final Pressure pressure = point.getPressure();
            if (pressure != null) {
                result += ", " + (pressure.getValue() > 0 ? pressure.getValue() : "(?)")
                        + " " + getResources().getString(pressure.getUnit());
            }
        }

        return result;
    }

    /**
     * Lays out the text through a PrecomputedTextCompat future using the view's current metrics
     * params; the null executor lets the library use its default. The overload is picked when the
     * argument is a float, and the found view must really be an AppCompatTextView, or the inferred
     * cast fails.
     */
    private void setText(final AppCompatTextView view, final float value, Integer comment) {
        view.setTextFuture(PrecomputedTextCompat.getTextFuture(valueToString(value, comment),
                TextViewCompat.getTextMetricsParams(view),
                null));
    }

    /**
     * Overload picked when the second argument is a TemperaturePoint; it sets the formatted
     * temperature text directly.
     */
    private void setText(final TextView view, final TemperaturePoint point) {
        view.setText(temperatureToString(point));
    }

    /**
     * Derives which extra sections have data. needTriple and needCritical are only ever set to
     * true here and are never cleared.
     */
    private void checkData(final int atomicNumber) {
        final TemperatureReference.Temperatures temperatures = TemperatureReference
                .getInstance()
                .get(atomicNumber);
        if (temperatures != null) {
            for (TemperaturePoint tp : temperatures.getValues()) {
                switch (tp.getType()) {
                    case Triple:
                        needTriple = true;
                        break;
                    case Critical:
                        needCritical = true;
                        break;
                }
            }
        }

        // Vapor pressure counts as available whenever the reference returns any non-null table.
        needPressure = VaporPressureReference.getInstance().get(atomicNumber) != null;

        // One Float variable is reused for three lookups; each flag applies the same null and -1
        // test used for display.
        Float k = ThermalConductivityReference.getInstance().get(atomicNumber);
        needConductivity = k != null && k != -1;
        k = ThermalExpansionCoeffReference.getInstance().get(atomicNumber);
        needExpantion = k != null && k != -1;
        k = MolarHeatCapacityReference.getInstance().get(atomicNumber);
        needMolarHeatCapacity = k != null && k != -1;
        // The toggle is GONE only when all six flags are false; if any one section has data, it
        // stays VISIBLE.
        findViewById(R.id.ec_tc_show_more).setVisibility(!needPressure
                && !needConductivity && !needExpantion && !needMolarHeatCapacity
                && !needTriple && !needCritical
                ? GONE : VISIBLE);
    }

    /**
     * Estimates how much height the flagged sections will add before they are laid out, using
     * ViewSizeCalcutalor at a given width. w is the view width minus its padding and its own side
     * margins, so layout params must be MarginLayoutParams and the view must already have a width.
     * For example, a width of 1080 with padding 32 per side and margins 16 per side gives w = 984.
     */
    private int calculateApproximateHeight() {
        int approximateHeight = 0;
        final int w = getWidth() - getPaddingLeft() - getPaddingRight()
                - ((MarginLayoutParams) getLayoutParams()).rightMargin
                - ((MarginLayoutParams) getLayoutParams()).leftMargin;
        // Critical point
        if (needCritical) {
            // Text inside a container is estimated at w minus that container's side margins. For
            // example, w = 984 with 24 on each side gives 936, so wrapped text is not
            // underestimated.
            final View criticalContainer = findViewById(R.id.ec_therm_critical_container);
            final MarginLayoutParams criticalContainerLayoutParams =
                    (MarginLayoutParams) criticalContainer.getLayoutParams();
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(criticalContainer, w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_ctl),
                    w - criticalContainerLayoutParams.leftMargin
                            - criticalContainerLayoutParams.rightMargin);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_critical),
                    w - criticalContainerLayoutParams.leftMargin
                            - criticalContainerLayoutParams.rightMargin);
            approximateHeight += ah;
        }
        // Triple point
        if (needTriple) {
            final View tripleContainer = findViewById(R.id.ec_therm_triple_container);
            final MarginLayoutParams tripleContainerLayoutParams =
                    (MarginLayoutParams) tripleContainer.getLayoutParams();
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(tripleContainer, w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_tpl),
                    w - tripleContainerLayoutParams.leftMargin
                            - tripleContainerLayoutParams.rightMargin);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_triple),
                    w - tripleContainerLayoutParams.leftMargin
                            - tripleContainerLayoutParams.rightMargin);
            approximateHeight += ah;
        }
        // Vapor pressure
        if (needPressure) {
            // Every vapor pressure piece, including the table container and the fixed column, is
            // estimated at the full w with no container margins subtracted.
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_vp), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_vp_table_container), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_vapor_pressure_table_fixed), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_vapor_pressure_note), w);
            approximateHeight += ah;
        }
        // Thermal conductivity
        if (needConductivity) {
            final View conductivityContainer
                    = findViewById(R.id.ec_therm_conductivity_container);
            final MarginLayoutParams conductivityContainerLayoutParams =
                    (MarginLayoutParams) conductivityContainer.getLayoutParams();
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(conductivityContainer, w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_cdc),
                    w - conductivityContainerLayoutParams.leftMargin
                            - conductivityContainerLayoutParams.rightMargin);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_conductivity),
                    w - conductivityContainerLayoutParams.leftMargin
                            - conductivityContainerLayoutParams.rightMargin);
            approximateHeight += ah;
        }
        // Thermal expansion coefficient
        if (needExpantion) {
            // Expansion and molar heat capacity children are likewise estimated at the full w.
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_expansion_container), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_exp), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_expansion), w);
            approximateHeight += ah;
        }
        // Molar heat capacity
        if (needMolarHeatCapacity) {
            int ah = 0;
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_molar_capacity_container), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_mc), w);
            ah += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_therm_molar_capacity), w);
            approximateHeight += ah;
        }
        return approximateHeight;
    }

    /**
     * Sums the real heights of the flagged section containers after they have been laid out. show
     * uses it to replace its estimate once the animation ends, and hide uses it as the shrink
     * amount. Unflagged sections add nothing.
     */
    @UiThread
    private int calculateHeightFinally() {
        int height = 0;
        // Critical point
        if (needCritical) {
            final View criticalContainer = findViewById(R.id.ec_therm_critical_container);
            height += ViewSizeCalcutalor.getViewHeight(criticalContainer);
        }
        // Triple point
        if (needTriple) {
            final View tripleContainer = findViewById(R.id.ec_therm_triple_container);
            height += ViewSizeCalcutalor.getViewHeight(tripleContainer);
        }
        // Vapor pressure
        if (needPressure) {
            // Here the whole vapor pressure container is measured, not its four parts as in the
            // estimate.
            final View vaporPressureContainer
                    = findViewById(R.id.ec_therm_vp_container);
            height += ViewSizeCalcutalor.getViewHeight(vaporPressureContainer);
        }
        // Thermal conductivity
        if (needConductivity) {
            final View conductivityContainer
                    = findViewById(R.id.ec_therm_conductivity_container);
            height += ViewSizeCalcutalor.getViewHeight(conductivityContainer);
        }
        // Thermal expansion coefficient
        if (needExpantion) {
            final View expansionContainer
                    = findViewById(R.id.ec_therm_expansion_container);
            height += ViewSizeCalcutalor.getViewHeight(expansionContainer);
        }
        // Molar heat capacity
        if (needMolarHeatCapacity) {
            final View molarHeatCapacityContainer
                    = findViewById(R.id.ec_molar_capacity_container);
            height += ViewSizeCalcutalor.getViewHeight(molarHeatCapacityContainer);
        }
        return height;
    }

    /**
     * Makes the flagged sections visible and fills them. Each section re-queries its reference, so
     * the views are rebound on every show.
     */
    private void initMore(final int atomicNumber) {
        if (needTriple || needCritical) {
            final TemperatureReference.Temperatures temperatures = TemperatureReference
                        .getInstance()
                        .get(atomicNumber);
            if (temperatures != null) {
                for (TemperaturePoint tp : temperatures.getValues()) {
                    switch (tp.getType()) {
                        case Triple:
                            findViewById(R.id.ec_therm_triple_container).setVisibility(View.VISIBLE);
                            setText(findViewById(R.id.ec_therm_triple), tp);
                            break;
                        case Critical:
                            findViewById(R.id.ec_therm_critical_container).setVisibility(View.VISIBLE);
                            setText(findViewById(R.id.ec_therm_critical), tp);
                            break;
                    }
                }
            }
        }
        // The table and fixed column are initialised only when the table view exists in the
        // layout; the fixed column is then cast and initialised without its own check.
        if (needPressure && VaporPressureReference.getInstance().get(atomicNumber) != null) {
            findViewById(R.id.ec_therm_vp_container).setVisibility(View.VISIBLE);

            final ElementVaporPressureTable vaporPressureTable =
                    findViewById(R.id.ec_therm_vapor_pressure_table);
            if (vaporPressureTable != null) {
                vaporPressureTable.init(atomicNumber);
                ((VaporPressureTableFixedColumn) findViewById(R.id.ec_therm_vapor_pressure_table_fixed)).init();
            }
        }
        if (needConductivity) {
            final Float k = ThermalConductivityReference.getInstance().get(atomicNumber);
            if (k != null && k != -1) {
                findViewById(R.id.ec_therm_conductivity_container).setVisibility(View.VISIBLE);
                setText(findViewById(R.id.ec_therm_conductivity), k,
                        ThermalConductivityReference.getInstance().getComment(atomicNumber));
            }
        }
        if (needExpantion) {
            final Float expansion = ThermalExpansionCoeffReference.getInstance().get(atomicNumber);
            if (expansion != null && expansion != -1) {
                findViewById(R.id.ec_therm_expansion_container).setVisibility(View.VISIBLE);
                setText(findViewById(R.id.ec_therm_expansion), expansion,
                        ThermalExpansionCoeffReference.getInstance().getComment(atomicNumber));
            }
        }
        // Molar heat capacity goes through HtmlCompat so its comment markup renders, unlike
        // conductivity and expansion, which use precomputed plain text.
        if (needMolarHeatCapacity) {
            final Float C = MolarHeatCapacityReference.getInstance().get(atomicNumber);
            final Integer note = MolarHeatCapacityReference.getInstance().getComment(atomicNumber);
            if (C != null && C != -1) {
                findViewById(R.id.ec_molar_capacity_container).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.ec_therm_molar_capacity))
                        .setText(
                                HtmlCompat.fromHtml(
                                        valueToString(C, note),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY),
                                TextView.BufferType.SPANNABLE);
            }
        }
    }

    private void toggleMore(final int atomicNumber) {
        // The direction comes from current view state rather than a stored flag: if any extra
        // container is VISIBLE, the card collapses. show makes containers visible at once through
        // initMore, and hide sets them GONE only when its animation ends.
        final boolean visibility = findViewById(R.id.ec_molar_capacity_container).getVisibility() == View.VISIBLE
                || findViewById(R.id.ec_therm_expansion_container).getVisibility() == View.VISIBLE
                || findViewById(R.id.ec_therm_conductivity_container).getVisibility() == View.VISIBLE
                || findViewById(R.id.ec_therm_vp_container).getVisibility() == View.VISIBLE
                || findViewById(R.id.ec_therm_critical_container).getVisibility() == View.VISIBLE
                || findViewById(R.id.ec_therm_triple_container).getVisibility() == View.VISIBLE;
        if (visibility) {
            hide();
        } else {
            show(atomicNumber);
        }
    }

    /**
     * initMore runs first so the containers are visible and filled before the height is estimated.
     * The height then animates for 150 ms, followed by a 150 ms fade-in, 300 ms in all.
     */
    @MainThread
    private void show(final int atomicNumber) {
        initMore(atomicNumber);
        final int delta = calculateApproximateHeight();

        // startHeight is captured once and reused in the end listener, so the final height is this
        // start plus the measured sections, not the estimate.
        final int startHeight = getMeasuredHeight();
        final AnimatorSet animatorSet = new AnimatorSet();

        final AnimatorSet finAnimatorSet = new AnimatorSet();
        final ValueAnimator animator = ValueAnimator.ofInt(startHeight,
                startHeight + delta);

        // Each frame writes a fixed pixel height into the layout params and requests layout, so
        // the parent re-lays out the card at the animated height.
        animator.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            getLayoutParams().height = val;
            requestLayout();
        });

        animator.setDuration(150);
        // All six containers fade in, including any left GONE by initMore; alpha on a GONE view
        // has no visible effect.
        finAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(findViewById(R.id.ec_molar_capacity_container), ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_expansion_container), ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_conductivity_container), ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_vp_container), ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_critical_container), ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_triple_container), ALPHA, 0f, 1f));
        finAnimatorSet.setDuration(150);
        animatorSet.playSequentially(animator, finAnimatorSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                ((TextView) findViewById(R.id.ec_tc_show_more)).setText(R.string.show_less);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Replaces the estimated height with startHeight plus the real container heights,
                // so an estimation error is corrected once the animation ends.
                getLayoutParams().height = startHeight + calculateHeightFinally();
                requestLayout();
            }
        });
        animatorSet.start();
    }

    /**
     * Reverses show's order: the containers fade out over 150 ms, then the height shrinks over 150
     * ms. The containers stay VISIBLE at alpha 0 while the card shrinks and become GONE only at
     * the end.
     */
    @MainThread
    private void hide() {
        // Measured before anything changes, while the containers are still visible and laid out;
        // measuring after they are GONE would give zero.
        final int delta = calculateHeightFinally();

        final AnimatorSet animatorSet = new AnimatorSet();

        final AnimatorSet startAnimatorSet = new AnimatorSet();
        // The card shrinks from its measured height by the sum of the visible sections. Afterwards
        // the layout params keep this fixed pixel height rather than a wrap setting.
        final ValueAnimator animator = ValueAnimator.ofInt(getMeasuredHeight(),
                getMeasuredHeight() - delta);

        animator.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            getLayoutParams().height = val;
            requestLayout();
        });

        animator.setDuration(150);
        startAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(findViewById(R.id.ec_molar_capacity_container), ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_expansion_container), ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_conductivity_container), ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_vp_container), ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_critical_container), ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(findViewById(R.id.ec_therm_triple_container), ALPHA, 1f, 0f));
        startAnimatorSet.setDuration(150);
        animatorSet.playSequentially(startAnimatorSet, animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The label reset and the GONE visibility are applied at the end, after the
                // containers are already invisible and the card has already shrunk.
                final TextView showMore = (TextView) findViewById(R.id.ec_tc_show_more);
                showMore.setText(R.string.show_more);
                findViewById(R.id.ec_therm_triple_container).setVisibility(View.GONE);
                findViewById(R.id.ec_therm_critical_container).setVisibility(View.GONE);
                findViewById(R.id.ec_therm_vp_container).setVisibility(View.GONE);
                findViewById(R.id.ec_therm_conductivity_container).setVisibility(View.GONE);
                findViewById(R.id.ec_therm_expansion_container).setVisibility(View.GONE);
                findViewById(R.id.ec_molar_capacity_container).setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // A new listener is added on every measure pass. Each removes itself on its first global
        // layout and then calls onViewMerged, so several measure passes before one layout can lead
        // to several notifications.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // From API 16 on, removeOnGlobalLayoutListener is used; older releases only have
                // removeGlobalOnLayoutListener, which does the same thing.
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
        // The listener is added before measuring, so it is already registered when this pass's
        // layout completes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
