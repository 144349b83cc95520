/*
 * Shows an element card section with oxidation states, atomic radii and electronegativity, plus an
 * expandable block of ionization energies, electron affinity and an emission spectrum picture.
 * init fills the rows that are always present from the reference singletons. It also posts a check
 * that sets the three need flags and shows the toggle button only when at least one extended data
 * set exists for the element. The toggle runs show or hide. show fills and reveals the extra rows
 * through initMore, animates the layout height to an estimate and then fades the rows in. hide
 * fades the rows out, shrinks by their measured height and only then marks them GONE. After
 * layout, one-shot listeners report to the merged-view callback.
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;
import net.dralalia.sand.chemistry.general.model.element.basics.ElectronAffinity;
import net.dralalia.sand.chemistry.general.model.element.basics.Electronegativity;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronAffinityReference;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronegativityReference;
import net.dralalia.sand.chemistry.general.model.element.references.EmissionSpectraReference;
import net.dralalia.sand.chemistry.general.model.element.references.IonizationEnergiesReference;
import net.dralalia.sand.chemistry.general.model.element.references.OxidationStateReference;
import net.dralalia.sand.chemistry.gui.components.card.ElementIonizationEnergiesTableView;
import net.dralalia.sand.chemistry.gui.components.card.OxidationStateViewer;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.fragments.element.views.utils.ViewSizeCalcutalor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class AtomicPropertiesView
        extends FrameLayout
    implements
        ElementCardInitInterface {

    /**
     * These flags are set in the posted runnable of init. initMore, both height calculations and
     * hide read them to decide which row groups to touch, so all three stay false until that
     * runnable has run.
     */
    private boolean needIonization = false;
    private boolean needAffinity = false;
    private boolean needSpectra = false;
    /**
     * This is an optional listener notified after a global layout. While it is null, nobody is
     * told.
     */
    private ViewMergedCallback callback = null;

    /**
     * Each constructor inflates the same layout with this view as parent, so the children looked
     * up by findViewById exist as soon as construction ends.
     */
    public AtomicPropertiesView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_atomic_properties_view, this);
    }

    public AtomicPropertiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_atomic_properties_view, this);
    }

    public AtomicPropertiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_atomic_properties_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {

        final int id = element.getId();

        // A state of 0 means there is no oxidation data. In that case the viewer and its note are
        // hidden and a no-data row is shown in their place.
        if (OxidationStateReference.getInstance().get(id).getState() != 0) {
            ((OxidationStateViewer)findViewById(R.id.oxidation_state)).init(id);
        } else {
            findViewById(R.id.oxidation_state).setVisibility(GONE);
            findViewById(R.id.oxidation_state_note).setVisibility(GONE);
            findViewById(R.id.oxidation_state_no_data).setVisibility(VISIBLE);
        }

        AtomicRadii ar = AtomicRadiiReference.getInstance().get(id);
        ((TextView)findViewById(R.id.ec_ar_covalent)).setText(R.string.ec_atomic_radii_covalent, TextView.BufferType.SPANNABLE);
        ((TextView)findViewById(R.id.ec_ar_vdw)).setText(R.string.ec_atomic_radii_van_der_waals, TextView.BufferType.SPANNABLE);
        // Each radius uses -1 as its no-data mark, which is shown as the no_data string. When ar
        // is null, the three value views are not set here at all.
        if (ar != null) {
            int aRDirty = ar.getEmpirical();
            ((TextView)findViewById(R.id.ec_atomic_radii_empirical)).setText((aRDirty == -1) ? getResources().getString(R.string.no_data) : String.valueOf(aRDirty));
            int aROffice = ar.getCovalent();
            ((TextView)findViewById(R.id.ec_atomic_radii_covalent)).setText((aROffice == -1) ? getResources().getString(R.string.no_data) : String.valueOf(aROffice));
            int aRVanDerWaals = ar.getVanDerWaals();
            ((TextView)findViewById(R.id.ec_atomic_radii_van_der_waals)).setText((aRVanDerWaals == -1) ? getResources().getString(R.string.no_data) : String.valueOf(aRVanDerWaals));
        }
        Electronegativity electronegativity = ElectronegativityReference.getInstance().get(id);
        // This follows the same -1 convention as the radii, compared as a float. A null entry
        // leaves both electronegativity values unset.
        if (electronegativity != null) {
            float paulingReference = electronegativity.getPauling();
            ((TextView)findViewById(R.id.ec_atomic_electronegativity_pualing)).setText((paulingReference == -1f) ? getResources().getString(R.string.no_data) : String.valueOf(electronegativity.getPauling()));
            float allenReference = electronegativity.getAllen();
            ((TextView)findViewById(R.id.ec_atomic_electronegativity_allen)).setText((allenReference == -1f) ? getResources().getString(R.string.no_data) : String.valueOf(electronegativity.getAllen()));
        }

        ((TextView)findViewById(R.id.ec_ie)).setText(R.string.ec_ionization_energies, TextView.BufferType.SPANNABLE);
        ((TextView)findViewById(R.id.ec_ea)).setText(R.string.ec_electron_affinity, TextView.BufferType.SPANNABLE);

        // Unless the app is upgraded, ids above 10 open the blocked-content dialog instead of
        // toggling. For example, id 11 shows the dialog, while id 10 expands or collapses.
        findViewById(R.id.ec_ap_show_more).setOnClickListener(view -> {
            if (!Version.isUpgraded(getContext()) && (id > 10)) {
                BlockedContentHelper.launchReferenceDialog(getContext());
            } else {
                toggleExtend(id);
            }
        });

        // show the "more" button only if there is extended data for this element
        post(() -> {
            // The runnable goes on the view's message queue, so it runs after init returns. A flag
            // is true when its reference holds an entry for this id, and the button becomes GONE
            // when none of the three do.
            needIonization = IonizationEnergiesReference.getInstance().get(id) != null;
            needAffinity = ElectronAffinityReference.getInstance().get(id) != null;
            needSpectra = EmissionSpectraReference.getInstance().get(id) != null;
            findViewById(R.id.ec_ap_show_more).setVisibility((needIonization || needAffinity || needSpectra) ? VISIBLE : GONE);
        });

    }

    /**
     * Reveals and fills only the row groups whose flag is set. show calls it before estimating
     * heights, so the estimate sees VISIBLE rows that already hold their content.
     */
    private void initMore(int id) {
        if (needIonization) {
            findViewById(R.id.ec_ie_container).setVisibility(VISIBLE);
            findViewById(R.id.ec_ie).setVisibility(VISIBLE);
            ((ElementIonizationEnergiesTableView)findViewById(R.id.ec_ionization)).init(id);
        }
        if (needAffinity) {
            findViewById(R.id.ec_ea).setVisibility(VISIBLE);
            findViewById(R.id.ec_ea_container).setVisibility(VISIBLE);
            findViewById(R.id.ec_ea_note).setVisibility(VISIBLE);
            ElectronAffinity electronAffinity = ElectronAffinityReference.getInstance().get(id);
            if (electronAffinity != null) {
                // The text is the kJ value, a comma and a space, then the eV value, each in its
                // default string form.
                String affinity = electronAffinity.getkJ() + ", " + electronAffinity.geteV();
                TextView affinityView = findViewById(R.id.ec_electron_affinity);
                affinityView.setText(affinity);
                affinityView.setVisibility(VISIBLE);
                // The value is used as a string resource id through setText(int). A value of 0
                // means there is no reference note, so the note view is left untouched.
                int affinityNote = electronAffinity.getReference();
                if (affinityNote != 0) {
                    TextView affinityNoteView = findViewById(R.id.ec_electron_affinity_note);
                    affinityNoteView.setText(affinityNote);
                    affinityNoteView.setVisibility(VISIBLE);
                }
            }
        }
        if (needSpectra) {
            findViewById(R.id.ec_es_name).setVisibility(VISIBLE);
            findViewById(R.id.ec_emission_spectra).setVisibility(VISIBLE);
            // The spectrum is kept as a drawable resource id, which Glide loads into the image
            // view. A null value skips loading.
            Integer spectraPicture = EmissionSpectraReference.getInstance().get(id);
            if (spectraPicture != null) {
                Glide.with(this).load(spectraPicture).into(((ImageView)findViewById(R.id.ec_emission_spectra)));
            }
        }
    }

    /**
     * The expanded state is inferred from the three header rows: if any of them is VISIBLE the
     * block collapses, otherwise it expands. For example, with only spectra data, ec_es_name is
     * VISIBLE after show, so the next click hides.
     */
    private void toggleExtend(int id) {
        boolean shown = (findViewById(R.id.ec_es_name).getVisibility() == VISIBLE) || (findViewById(R.id.ec_ea).getVisibility() == VISIBLE) || (findViewById(R.id.ec_ie).getVisibility() == VISIBLE);
        if (shown) {
            hide();
        } else {
            show(id);
        }
    }

    /**
     * Estimates the extra height from the current width before the new rows are laid out; this
     * sets the animation target.
     */
    private int calculateHeight() {
        // Adds the approximate height of each present row group, each estimated at this view's
        // current width. The ionization table and the affinity value view are counted here but not
        // in calculateHeightFinally.
        int additionalHeight = 0;
        if (needIonization) {
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ie), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ie_container), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ionization), getWidth());
        }
        if (needSpectra) {
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_es_name), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_emission_spectra), getWidth());
        }
        if (needAffinity) {
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ea), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ea_container), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_electron_affinity), getWidth());
            additionalHeight += ViewSizeCalcutalor.getApproximateViewHeight(findViewById(R.id.ec_ea_note), getWidth());
        }
        return additionalHeight;
    }

    /**
     * Sums the real heights of the row groups after layout, leaving out the ionization table and
     * the affinity value view. show uses it to correct its estimate and hide uses it as the amount
     * to shrink, so both directions move by the same number.
     */
    private int calculateHeightFinally() {
        int additionalHeight = 0;
        if (needIonization) {
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_ie));
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_ie_container));
        }
        if (needSpectra) {
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_es_name));
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_emission_spectra));
        }
        if (needAffinity) {
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_ea));
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_ea_container));
            additionalHeight += ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_ea_note));
        }
        return additionalHeight;
    }


    /**
     * Grows the height from the measured height by the estimate, then fades the rows in, and at
     * the end snaps the height to the measured total. For example, a start of 400 px and an
     * estimate of 300 animate from 400 to 700; if the rows then measure 280, the height ends at
     * 680.
     */
    private void show(int id) {
        initMore(id);
        int additionalHeight = calculateHeight();
        final int startHeight = getMeasuredHeight();

        AnimatorSet rootSet = new AnimatorSet();
        AnimatorSet contentAlphaSet = new AnimatorSet();

        // Each frame forces the height through the layout params and requests a layout. From here
        // on the view keeps a fixed pixel height instead of whatever height its params held
        // before.
        ValueAnimator defaultAnimation = ValueAnimator.ofInt(startHeight, startHeight + additionalHeight);
        defaultAnimation.addUpdateListener(valueAnimator -> {
            final int newHeight = (Integer)valueAnimator.getAnimatedValue();
            getLayoutParams().height = newHeight;
            requestLayout();
        });
        defaultAnimation.setDuration(150);

        ObjectAnimator empiricalAlphaAnimation = ObjectAnimator.ofFloat(findViewById(R.id.ec_ie), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator infoAlphaAnimation  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ionization), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator emissionSpectraTitle  = ObjectAnimator.ofFloat(findViewById(R.id.ec_es_name), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator emissionSpectraPicture  = ObjectAnimator.ofFloat(findViewById(R.id.ec_emission_spectra), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator electronAffinityTitle  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator electronAffinityPicture  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea_container), View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator electronAffinityNote  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea_note), View.ALPHA, 0.0f, 1.0f);

        contentAlphaSet.playTogether(empiricalAlphaAnimation, infoAlphaAnimation, emissionSpectraTitle, emissionSpectraPicture, electronAffinityTitle, electronAffinityPicture, electronAffinityNote);
        contentAlphaSet.setDuration(150);

        // The height change runs for 150 ms, then the fade for 150 ms, 300 ms in all.
        rootSet.playSequentially(defaultAnimation, contentAlphaSet);
        rootSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ((TextView)findViewById(R.id.ec_ap_show_more)).setText(R.string.show_less);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Replaces the estimated target with startHeight plus the measured row heights.
                // This way an approximation that was off is corrected once the rows have been laid
                // out.
                final int heightFinal = startHeight + calculateHeightFinally();
                getLayoutParams().height = heightFinal;
                requestLayout();

            }
        });
        rootSet.start();
    }

    /**
     * Collapse fades the content first, then shrinks by the same exact height added after expand;
     * the rows become GONE only at the end, so they still count in calculateHeightFinally.
     */
    private void hide() {
        final int additionalHeight = calculateHeightFinally();

        AnimatorSet rootSet = new AnimatorSet();
        AnimatorSet contentAlphaSet = new AnimatorSet();

        // Shrinks from the current measured height. After a show, that height equals startHeight
        // plus this same sum, so the view returns to its collapsed height; for example, 680 minus
        // 280 gives 400.
        ValueAnimator defaultAnimation = ValueAnimator.ofInt(getMeasuredHeight(), getMeasuredHeight() - additionalHeight);
        defaultAnimation.addUpdateListener(valueAnimator -> {
            final int newHeight = (Integer)valueAnimator.getAnimatedValue();
            getLayoutParams().height = newHeight;
            requestLayout();
        });
        defaultAnimation.setDuration(150);

        ObjectAnimator empiricalAlphaAnimation = ObjectAnimator.ofFloat(findViewById(R.id.ec_ie), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator infoAlphaAnimation  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ionization), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator emissionSpectraTitle  = ObjectAnimator.ofFloat(findViewById(R.id.ec_es_name), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator emissionSpectraPicture  = ObjectAnimator.ofFloat(findViewById(R.id.ec_emission_spectra), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator electronAffinityTitle  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator electronAffinityPicture  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea_container), View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator electronAffinityNote  = ObjectAnimator.ofFloat(findViewById(R.id.ec_ea_note), View.ALPHA, 1.0f, 0.0f);

        contentAlphaSet.playTogether(empiricalAlphaAnimation, infoAlphaAnimation, emissionSpectraTitle, emissionSpectraPicture, electronAffinityTitle, electronAffinityPicture, electronAffinityNote);
        contentAlphaSet.setDuration(150);

        // This is the reverse order of show: the rows fade first, then the height shrinks.
        rootSet.playSequentially(contentAlphaSet, defaultAnimation);
        rootSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((TextView)findViewById(R.id.ec_ap_show_more)).setText(R.string.show_more);
                // Only groups whose flag is set are hidden, and only now, so the height math above
                // still saw them as VISIBLE.
                if (needIonization) {
                    findViewById(R.id.ec_ie).setVisibility(GONE);
                    findViewById(R.id.ec_ie_container).setVisibility(GONE);
                }
                if (needSpectra) {
                    findViewById(R.id.ec_es_name).setVisibility(GONE);
                    findViewById(R.id.ec_emission_spectra).setVisibility(GONE);
                }
                if (needAffinity) {
                    findViewById(R.id.ec_ea).setVisibility(GONE);
                    findViewById(R.id.ec_ea_container).setVisibility(GONE);
                    findViewById(R.id.ec_ea_note).setVisibility(GONE);
                    findViewById(R.id.ec_electron_affinity).setVisibility(GONE);
                }
            }
        });
        rootSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A new one-shot listener is added on every measure pass and removes itself on its first
        // global layout. The callback can therefore fire many times, for example during the height
        // animations, whose frames call requestLayout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on; older releases only offer
                // the deprecated removeGlobalOnLayoutListener.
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
