/*
 * Shows one chemical element's physical properties in a card, filling an inflated layout from
 * reference lookups keyed by element number. init fills the density, electrical and magnetic rows
 * at once, wires the show-more view, and posts checkData, which sets the need* flags and reveals
 * that view only when extra data exists. The extra rows (elastic moduli, hardness, speed of sound)
 * are filled only on expansion. show grows the height and then fades the rows in; hide fades them
 * out, then shrinks the height and sets them GONE. onMeasure reports finished layouts to the
 * ViewMergedCallback.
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

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;
import net.dralalia.sand.chemistry.general.model.element.basics.Pressure;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.CuriePointReference;
import net.dralalia.sand.chemistry.general.model.element.references.DensityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalTypeReference;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;
import net.dralalia.sand.chemistry.general.model.element.references.MagneticOrderingReference;
import net.dralalia.sand.chemistry.general.model.element.references.MagneticSusceptibilityReference;
import net.dralalia.sand.chemistry.general.model.element.references.SpeedOfSoundReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.general.utils.TemperatureConverter;
import net.dralalia.sand.chemistry.gui.components.card.ElementResistivityTableView;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.fragments.element.views.utils.ViewSizeCalcutalor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class PhysicalPropertiesView extends FrameLayout implements ElementCardInitInterface {

    /**
     * Unit suffixes appended by temperatureToString after the Kelvin, Celsius and Fahrenheit
     * values.
     */
    private static final String unitC = "℃";
    private static final String unitK = "K";
    private static final String unitF = "℉";


    /**
     * Set by checkData, one per extra row that has data. Both height calculations read them to
     * decide which rows add height. They stay false until the posted checkData runs, so a height
     * calculated before then adds zero.
     */
    boolean needElasticYong = false;
    boolean needElasticPoisson = false;
    boolean needElasticBulk = false;
    boolean needElasticShear = false;
    boolean needSos = false;
    boolean needHardness = false;

    /**
     * Stays null until setViewMergedCallback is called; the layout listener in onMeasure checks
     * for null before calling it.
     */
    private ViewMergedCallback callback = null;

    /**
     * Each constructor inflates the same layout with this view as root, so the inflated children
     * are attached directly here and findViewById can reach them.
     */
    public PhysicalPropertiesView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_physical_properties_view, this);
    }

    public PhysicalPropertiesView(Context context, AttributeSet props) {
        super(context, props);
        LayoutInflater.from(context).inflate(R.layout.element_card_physical_properties_view, this);
    }

    public PhysicalPropertiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_physical_properties_view, this);
    }


    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }


    @Override
    public void init(Element element) {
        int elementNumber = element.getId();
        initDensityBlock(elementNumber);
        initElectricalBlock(elementNumber);
        initMagneticBlock(elementNumber);

        // Without an upgrade, elements numbered above 10 open the blocked-content dialog instead
        // of expanding. For example, element 11 shows the dialog and element 10 toggles the rows;
        // upgraded users always toggle.
        findViewById(R.id.ec_ph_show_more).setOnClickListener(view -> {
            if (!Version.isUpgraded(getContext()) && elementNumber > 10) {
                BlockedContentHelper.launchReferenceDialog(getContext());
            } else {
                toggleMore(elementNumber);
            }
        });

        // checkData is queued on the view's message queue rather than run inline, so the flags and
        // the show-more visibility are set after init returns.
        post(() -> checkData(elementNumber));
    }


    /**
     * Uses the same tests as initElastic, initHardness and initSpeedOfSound, so a flag is true
     * exactly when the matching row would be filled.
     */
    private void checkData(int elementNumber) {
        float[] elastic = ElasticPropertiesReference.getInstance().get(elementNumber);
        // The elastic array is read as four slots: Young, Poisson, bulk, shear. A slot of -1 means
        // no value. A null array or one of any other length leaves all four flags unchanged.
        if (elastic != null && elastic.length == 4) {
            needElasticYong = elastic[0] != -1;
            needElasticPoisson = elastic[1] != -1;
            needElasticBulk = elastic[2] != -1;
            needElasticShear = elastic[3] != -1;
        }

        needHardness = HardnessesReference.getInstance().get(elementNumber) != null;
        // Speed of sound counts only when it is non-null and not the -1 marker; the Short is
        // unboxed for the comparison after the null check.
        needSos = SpeedOfSoundReference.getInstance().get(elementNumber) != null &&
                  SpeedOfSoundReference.getInstance().get(elementNumber) != -1;

        // Visibility is only ever raised to VISIBLE here. With no extra data, the show-more view
        // keeps whatever visibility the layout gives it.
        if (needElasticYong || needElasticPoisson || needElasticBulk || needElasticShear
            || needHardness || needSos) {
            findViewById(R.id.ec_ph_show_more).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each phase row is revealed only when its density is non-null; rows for missing phases keep
     * their layout visibility. String.valueOf on a Float prints Float.toString, so 7.874 shows as
     * "7.874".
     */
    private void initDensityBlock(int elementNumber) {
        DensityReference reference = DensityReference.getInstance();

        Float gas = reference.getGaseous(elementNumber);
        Float liquid = reference.getLiquid(elementNumber);
        Float solid = reference.getSold(elementNumber);

        if (gas != null) {
            TextView tvSolid = findViewById(R.id.ec_physics_density_gas);
            tvSolid.setText(String.valueOf(gas));
            findViewById(R.id.ec_ph_density_gas).setVisibility(View.VISIBLE);
        }
        if (liquid != null) {
            TextView tvSolid = findViewById(R.id.ec_physics_density_liquid);
            tvSolid.setText(String.valueOf(liquid));
            findViewById(R.id.ec_ph_density_liquid).setVisibility(View.VISIBLE);
        }
        if (solid != null) {
            TextView tvSolid = findViewById(R.id.ec_physics_density_solid);
            tvSolid.setText(String.valueOf(solid));
            findViewById(R.id.ec_ph_density_solid).setVisibility(View.VISIBLE);
        }
    }


    /**
     * The electrical type text is always set. The resistivity table is shown and initialised only
     * when resistivity data exists for this element.
     */
    private void initElectricalBlock(int elementNumber) {
        TextView tvEl = findViewById(R.id.ec_physics_el_type);
        tvEl.setText(ElectricalTypeReference.get(elementNumber).getName());

        if (ElectricalResistivityReference.getInstance().get(elementNumber) != null) {
            findViewById(R.id.ec_physics_resistivity_container).setVisibility(View.VISIBLE);
            ElementResistivityTableView table = findViewById(R.id.ec_resistivity);
            table.init(elementNumber);
        }

        TemperatureReference.Temperatures temperatures = TemperatureReference.getInstance().get(elementNumber);
        if (temperatures != null) {
            // Only the first superconductivity point is shown. The return ends the scan and the
            // method, which is safe only because this is the last step of the block.
            for (TemperaturePoint point : temperatures.getValues()) {
                if (point.getType() == TemperaturePoint.Type.Superconductivity) {
                    findViewById(R.id.ec_therm_superconduction_container).setVisibility(View.VISIBLE);
                    TextView tvSuperconduct = findViewById(R.id.ec_therm_superconduction);
                    tvSuperconduct.setText(temperatureToString(point));
                    return;
                }
            }
        }
    }


    /**
     * The ordering name is always set; the susceptibility and Curie rows appear only when their
     * lookups return non-null.
     */
    private void initMagneticBlock(int elementNumber) {
        TextView tvMg = findViewById(R.id.ec_physics_mg_ordering);
        tvMg.setText(MagneticOrderingReference.get(elementNumber).getName());

        String susceptibility = MagneticSusceptibilityReference.getInstance().get(elementNumber);
        if (susceptibility != null) {
            TextView tvSusceptibility = findViewById(R.id.ec_physics_mg_susceptibility);
            // The susceptibility string is parsed as HTML, with an optional comment resource
            // appended by susceptibilityToString.
            tvSusceptibility.setText(susceptibilityToString(susceptibility,
                                                            MagneticSusceptibilityReference.getInstance().getComment(elementNumber)));
            findViewById(R.id.ec_physics_mg_susceptibility_container).setVisibility(View.VISIBLE);
        }

        Integer curie = CuriePointReference.get(elementNumber);
        if (curie != null) {
            TextView tvCurie = findViewById(R.id.ec_physics_mg_curie);
            // Curie points are whole numbers in kelvin, shown as for example "1043 K".
            tvCurie.setText(curie + " K");
            findViewById(R.id.ec_physics_mg_curie_container).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fills each elastic row whose slot is not -1 and makes its container visible. This visibility
     * is what toggleMore later reads to know the section is open.
     */
    private void initElastic(int elementNumber) {
        float[] elastic = ElasticPropertiesReference.getInstance().get(elementNumber);
        if (elastic != null && elastic.length == 4) {

            if (elastic[0] != -1) {
                TextView tvYong = findViewById(R.id.ec_physics_elastic_yong);
                tvYong.setText(String.valueOf(elastic[0]));
                findViewById(R.id.ec_physics_young_container).setVisibility(View.VISIBLE);
            }

            if (elastic[1] != -1) {
                TextView tvPoisson = findViewById(R.id.ec_physics_elastic_poisson);
                tvPoisson.setText(String.valueOf(elastic[1]));
                findViewById(R.id.ec_physics_poisson_container).setVisibility(View.VISIBLE);
            }

            if (elastic[2] != -1) {
                TextView tvBulk = findViewById(R.id.ec_physics_elastic_bulk);
                tvBulk.setText(String.valueOf(elastic[2]));
                findViewById(R.id.ec_physics_bulk_container).setVisibility(View.VISIBLE);
            }

            if (elastic[3] != -1) {
                TextView tvShear = findViewById(R.id.ec_physics_elastic_shear);
                tvShear.setText(String.valueOf(elastic[3]));
                findViewById(R.id.ec_physics_shear_container).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The hardness container appears whenever a Hardness record exists. Each of the three scales
     * falls back to the no_data string when its value is null.
     */
    private void initHardness(int elementNumber) {
        Hardness hardness = HardnessesReference.getInstance().get(elementNumber);

        if (hardness != null) {
            findViewById(R.id.ec_physics_hardness_container).setVisibility(View.VISIBLE);

            TextView tvVickers = findViewById(R.id.ec_physics_hd_vickers_value);
            String vickers = hardness.getVickers();
            tvVickers.setText(vickers == null ? getResources().getString(R.string.no_data) : vickers);

            TextView tvBrinell = findViewById(R.id.ec_physics_hd_brinell_value);
            String brinell = hardness.getBrinell();
            tvBrinell.setText(brinell == null ? getResources().getString(R.string.no_data) : brinell);

            TextView tvMohs = findViewById(R.id.ec_physics_hd_mohs_value);
            String mohs = hardness.getMohs();
            tvMohs.setText(mohs == null ? getResources().getString(R.string.no_data) : mohs);
        }
    }


    /**
     * Shown only when the speed is present and not the -1 marker, matching needSos.
     */
    private void initSpeedOfSound(int elementNumber) {
        Short speedOfSound = SpeedOfSoundReference.getInstance().get(elementNumber);
        if (speedOfSound != null && speedOfSound != -1) {
            TextView tvSpeedOfSound = findViewById(R.id.ec_physics_sos);
            tvSpeedOfSound.setText(String.valueOf(speedOfSound));

            findViewById(R.id.ec_physics_sos_container).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on every expansion because hide sets the containers GONE. Each show must refill the
     * rows and make them visible again before the height is measured.
     */
    private void initMore(int elementNumber) {
        initElastic(elementNumber);
        initHardness(elementNumber);
        initSpeedOfSound(elementNumber);
    }


    /**
     * Builds "t K (c ℃, f ℉)" from a Kelvin value, with Celsius and Fahrenheit from
     * TemperatureConverter. When a pressure is attached, ", p unit" follows, where p becomes "(?)"
     * unless the value is positive, and unit is a string resource. A null point gives an empty
     * string.
     */
    private String temperatureToString(TemperaturePoint temperaturePoint) {
        String tp = "";
        if (temperaturePoint != null) {
            float t = temperaturePoint.getTemperature();
            tp += t + " " + unitK + " (";
            tp += TemperatureConverter.kelvinToCelsius(t) + " " + unitC + ", ";
            tp += TemperatureConverter.kelvinToFahrenheit(t) + " " + unitF + ")";

            Pressure pressure = temperaturePoint.getPressure();
            if (pressure != null) {
                tp += ", ";
                tp += pressure.getValue() > 0 ? pressure.getValue() : "(?)";
                tp += " " + getResources().getString(pressure.getUnit());
            }
        }
        return tp;
    }


    /**
     * comment is a string resource id. Only a positive id is appended after a space; null or 0
     * means no comment. The result goes through legacy HTML parsing either way.
     */
    private Spanned susceptibilityToString(String susceptibility, Integer comment) {
        if (comment != null && comment > 0) {
            return HtmlCompat.fromHtml(susceptibility + " " + getResources().getString(comment), HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            return HtmlCompat.fromHtml(susceptibility, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
    }


    /**
     * Estimates the extra height before layout, because show calls it right after initMore made
     * the rows visible, when their real heights are not known yet. The usable width removes
     * padding and margins. For example, width 1080, padding 16 per side and margins 24 per side
     * gives 1080 - 32 - 48 = 1000. The cast needs the parent to supply MarginLayoutParams.
     */
    private int calculateApproximateHeight() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight()
                    - ((MarginLayoutParams)getLayoutParams()).rightMargin
                    - ((MarginLayoutParams)getLayoutParams()).leftMargin;

        int addHeight = 0;
        // Each present row adds the estimate for its container plus its value text; hardness adds
        // its container, its title and all three value views.
        if (needElasticYong) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_young_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_elastic_yong), width);
        }

        if (needElasticPoisson) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_poisson_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_elastic_poisson), width);
        }

        if (needElasticBulk) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_bulk_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_elastic_bulk), width);
        }

        if (needElasticShear) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_shear_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_elastic_shear), width);
        }

        if (needHardness) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_hardness_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_hardness), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_hd_vickers_value), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_hd_brinell_value), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_hd_mohs_value), width);
        }

        if (needSos) {
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_sos_container), width);
            addHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_physics_sos), width);
        }

        return addHeight;
    }


    /**
     * Sums the real laid-out heights of the containers only, once layout has run. show uses it at
     * the end to replace the estimate, and hide uses it as the amount to shrink.
     */
    private int calculateFinalHeight() {
        int addHeight = 0;
        if (needElasticYong) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_young_container));
        }

        if (needElasticPoisson) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_poisson_container));
        }

        if (needElasticBulk) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_bulk_container));
        }

        if (needElasticShear) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_shear_container));
        }

        if (needHardness) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_hardness_container));
        }

        if (needSos) {
            addHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_physics_sos_container));
        }

        return addHeight;
    }


    /**
     * The section counts as open if any extra container is VISIBLE. Since hide sets all six to
     * GONE and initMore only makes rows with data visible, this matches the last show or hide.
     */
    private void toggleMore(int elementNumber) {
        boolean open = findViewById(R.id.ec_physics_sos_container).getVisibility() == VISIBLE
                       || findViewById(R.id.ec_physics_hardness_container).getVisibility() == VISIBLE
                       || findViewById(R.id.ec_physics_young_container).getVisibility() == VISIBLE
                       || findViewById(R.id.ec_physics_poisson_container).getVisibility() == VISIBLE
                       || findViewById(R.id.ec_physics_bulk_container).getVisibility() == VISIBLE
                       || findViewById(R.id.ec_physics_shear_container).getVisibility() == VISIBLE;
        if (open) {
            hide();
        } else {
            show(elementNumber);
        }
    }


    private void show(int elementNumber) {
        initMore(elementNumber);

        // The collapsed height is captured before any change, so both the animation and the final
        // correction build on it.
        final int startHeight = getMeasuredHeight();
        int addHeight = calculateApproximateHeight();

        AnimatorSet mainAnimation = new AnimatorSet();
        AnimatorSet alphaAnimation = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, startHeight + addHeight);
        // Each frame writes the animated value into the fixed layout height and requests a layout,
        // which is what actually resizes the card.
        animator.addUpdateListener(animation -> {
            int value = (int)animation.getAnimatedValue();
            getLayoutParams().height = value;
            requestLayout();
        });

        animator.setDuration(150);

        alphaAnimation.playTogether(ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_young_container), View.ALPHA, 0.0f, 1.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_poisson_container), View.ALPHA, 0.0f, 1.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_bulk_container), View.ALPHA, 0.0f, 1.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_shear_container), View.ALPHA, 0.0f, 1.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_hardness_container), View.ALPHA, 0.0f, 1.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_sos_container), View.ALPHA, 0.0f, 1.0f)
        );
        alphaAnimation.setDuration(150);

        // Grow first, then fade in, each for 150 ms, so the rows appear only once there is room
        // for them.
        mainAnimation.playSequentially(animator, alphaAnimation);
        mainAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                TextView tvShowMore = findViewById(R.id.ec_ph_show_more);
                tvShowMore.setText(R.string.show_less);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Replaces the estimate with the real height. For example, start 400, estimate 180
                // and real 172 animates 400→580, then settles at 572.
                PhysicalPropertiesView.this.getLayoutParams().height = startHeight + calculateFinalHeight();
                PhysicalPropertiesView.this.requestLayout();
            }
        });
        mainAnimation.start();
    }


    /**
     * Mirrors show in reverse order: fade out first, then shrink by the real height. For example,
     * a measured 572 with rows totalling 172 animates to 400.
     */
    private void hide() {
        int subHeight = calculateFinalHeight();

        AnimatorSet mainAnimation = new AnimatorSet();
        AnimatorSet alphaAnimation = new AnimatorSet();
        // Starts from the current measured height, so this relies on show having set the height to
        // start plus the real row heights.
        ValueAnimator animator = ValueAnimator.ofInt(getMeasuredHeight(), getMeasuredHeight() - subHeight);
        animator.addUpdateListener(animation -> {
            int value = (int)animation.getAnimatedValue();
            getLayoutParams().height = value;
            requestLayout();
        });

        animator.setDuration(150);

        alphaAnimation.playTogether(ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_young_container), View.ALPHA, 1.0f, 0.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_poisson_container), View.ALPHA, 1.0f, 0.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_bulk_container), View.ALPHA, 1.0f, 0.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_shear_container), View.ALPHA, 1.0f, 0.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_hardness_container), View.ALPHA, 1.0f, 0.0f),
                                    ObjectAnimator.ofFloat(findViewById(R.id.ec_physics_sos_container), View.ALPHA, 1.0f, 0.0f)
        );
        alphaAnimation.setDuration(150);

        mainAnimation.playSequentially(alphaAnimation, animator);
        mainAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TextView tvShowMore = findViewById(R.id.ec_ph_show_more);
                tvShowMore.setText(R.string.show_more);

                // The containers are made GONE only after the animation, so they stay visible
                // while fading and collapsing. Their GONE state is what makes toggleMore choose
                // show next time.
                findViewById(R.id.ec_physics_young_container).setVisibility(GONE);
                findViewById(R.id.ec_physics_poisson_container).setVisibility(GONE);
                findViewById(R.id.ec_physics_bulk_container).setVisibility(GONE);
                findViewById(R.id.ec_physics_shear_container).setVisibility(GONE);
                findViewById(R.id.ec_physics_hardness_container).setVisibility(GONE);
                findViewById(R.id.ec_physics_sos_container).setVisibility(GONE);
            }
        });
        mainAnimation.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Every measure pass registers a new listener. Each listener removes itself on the first
        // global layout that follows and then notifies the callback, so several passes before one
        // layout lead to several calls.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older
                        // devices need the deprecated removeGlobalOnLayoutListener name.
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

        // The listener is only registered here, so measuring still goes through FrameLayout
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
