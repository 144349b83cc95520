/*
 * Shows an element's essential facts and, once pictures are found, a gallery entry. init stores
 * the element and fills the name with symbol, atomic weight or mass number, allotropes, appearance
 * and CAS number from per-id reference singletons. After layout, the one-shot listener from
 * onMeasure calls the ViewMergedCallback and asks ElementPicturesManager to load pictures, with
 * this view receiving the result. A non-empty result wires the gallery click to GalleryActivity
 * and, half a second later, grows the card and fades the gallery in. Error and not-found results
 * change nothing.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.StandardAtomicWeight;
import net.dralalia.sand.chemistry.general.model.element.references.AllotropeReference;
import net.dralalia.sand.chemistry.general.model.element.references.AppearanceReference;
import net.dralalia.sand.chemistry.general.model.element.references.CasNumberReference;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.gui.GalleryActivity;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.fragments.element.views.utils.ViewSizeCalcutalor;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementImageSet;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementPicturesManager;

public class EssentialView extends FrameLayout implements ElementCardInitInterface,
        ElementPicturesManager.OnDownloadComplete {

    private ViewMergedCallback callback = null;
    /**
     * Set by init and read later by the layout listener and the gallery click, so init must run
     * before the first layout pass or those reads find null.
     */
    private Element element;

    public EssentialView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_essentials_view, this);
    }

    public EssentialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_essentials_view, this);
    }

    public EssentialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_essentials_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {
        this.element = element;
        int id = element.getId();

        // Example: a name resource reading Iron with symbol Fe gives "Iron, Fe".
        String name = getResources().getString(element.getName()) + ", " + element.getSymbol();
        ((TextView) findViewById(R.id.ec_name)).setText(name);
        ((TextView) findViewById(R.id.ec_weight_caption))
                .setText(R.string.ec_essentials_std_atomic_weight, TextView.BufferType.SPANNABLE);
        StandardAtomicWeight saw = StandardAtomicWeightReference.getInstance()
                .getSAW(id);
        // With a standard atomic weight, both its standard and formal forms are shown; otherwise
        // the mass-number block is shown instead.
        if (saw != null) {
            ((TextView) findViewById(R.id.ec_weight_value))
                    .setText(saw.getStandard());
            ((TextView) findViewById(R.id.ec_weight_formal_value))
                    .setText(saw.getFormal());
            findViewById(R.id.ec_weight).setVisibility(VISIBLE);
        } else {
            Integer mass = StandardAtomicWeightReference
                    .getInstance().getMass(id);
            // Elements without a weight show their mass number in brackets, so 209 becomes
            // "[209]". When no mass is known, the block is still made visible with whatever text
            // the layout holds.
            if (mass != null) {
                String massStr = "[" + mass + "]";
                ((TextView) findViewById(R.id.ec_essentials_mass_number))
                        .setText(massStr);
            }
            findViewById(R.id.ec_mass).setVisibility(VISIBLE);
        }
        int[] allotropes = AllotropeReference
                .getInstance().get(id);
        if (allotropes != null) {
            findViewById(R.id.ec_allotropes_container).setVisibility(VISIBLE);
            StringBuilder allotropesFormatted = new StringBuilder();
            // Each name is followed by ", ", and the substring drops the last two characters, so
            // "diamond, graphite, " becomes "diamond, graphite". The result is parsed as HTML, so
            // the strings may carry markup.
            for (int allotrope : allotropes) {
                allotropesFormatted.append(getResources().getString(allotrope)).append(", ");
            }
            ((TextView) findViewById(R.id.ec_allotropes))
                    .setText(HtmlCompat.fromHtml(
                            allotropesFormatted.substring(0, allotropesFormatted.length() - 2),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY),
                            TextView.BufferType.SPANNABLE);
        }
        ((TextView) findViewById(R.id.ec_appearance))
                .setText(AppearanceReference.getInstance().get(id));
        ((TextView) findViewById(R.id.ec_cas))
                .setText(HtmlCompat.fromHtml(getContext().getString(CasNumberReference
                        .getInstance().get(id)), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onDownloadSuccess(ElementImageSet elementImageSet) {
        // A null or empty image set leaves the gallery untouched.
        if (elementImageSet != null && elementImageSet.length() > 0) {
            findViewById(R.id.ec_gallery).setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                // The image set travels under its class's canonical name as the key, and the
                // element's name goes under "name", for GalleryActivity to read.
                intent.putExtra(ElementImageSet.class.getCanonicalName(), elementImageSet);
                intent.putExtra("name", getContext().getString(element.getName()));
                getContext().startActivity(intent);
            });
            // show runs through the view's message queue 500 ms after this callback returns.
            this.postDelayed(this::show, 500);
        }
    }

    /**
     * Failed and not-found downloads are ignored, so the card keeps its layout without a gallery.
     */
    @Override
    public void onDownloadError() { }

    @Override
    public void onDownloadNotFound() { }

    private int calculateApproximateHeight() {
        return ViewSizeCalcutalor.getApproximateViewHeight(
                findViewById(R.id.ec_gallery), getWidth());
    }

    private int calculateHeightFinally() {
        return ViewSizeCalcutalor.getViewHeight(findViewById(R.id.ec_gallery));
    }

    private void show() {
        // The visibility check lets the expansion happen only once: a later success, such as one
        // from a load started after another measure pass, finds the gallery already visible and
        // does nothing.
        if (findViewById(R.id.ec_gallery).getVisibility() != VISIBLE) {
            // The gallery is made visible before estimating, so its approximate height can be
            // taken at the card's width.
            findViewById(R.id.ec_gallery).setVisibility(VISIBLE);
            int estimatedHeight = calculateApproximateHeight();
            int mainHeightFinal = getMeasuredHeight();
            int mainHeightInitial = getMeasuredHeight();
            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet alphaAnimatorSet = new AnimatorSet();
            // Example: a card measured at 800 with an estimate of 200 animates from 800 to 1000,
            // then the end listener sets 800 plus the gallery's measured height.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mainHeightInitial,
                    mainHeightInitial + estimatedHeight);
            valueAnimator.addUpdateListener(animation -> {
                int val = (Integer) animation.getAnimatedValue();
                getLayoutParams().height = val;
                requestLayout();
            });
            valueAnimator.setDuration(150);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                    findViewById(R.id.ec_gallery), View.ALPHA, 0, 1);
            alphaAnimatorSet.playTogether(objectAnimator1);
            alphaAnimatorSet.setDuration(150);
            // The height grows first, then the gallery fades in, each step taking 150 ms.
            animatorSet.playSequentially(valueAnimator, alphaAnimatorSet);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getLayoutParams().height = mainHeightFinal + calculateHeightFinally();
                    requestLayout();
                }
            });
            animatorSet.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A one-shot listener is registered on every measure pass and removed on its first global
        // layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (callback != null) {
                    callback.onViewMerged();
                }
                // Every listener registered by onMeasure reaches this line, so each one starts its
                // own picture load for the stored element, after the callback has run.
                ElementPicturesManager.loadData(element.getId(), EssentialView.this);
            }
        });
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
