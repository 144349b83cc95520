/*
 * A card view for an element's isotopes. init hands the element id to the embedded
 * MainIsotopesTable and wires up the show-all button. On a free install past the allowed range,
 * that button opens the blocked-content dialog; otherwise it passes the id to the isotopes
 * listener. The listeners can be set before or after init, because the click handler reads the
 * field only when it is pressed. After each layout pass, the optional ViewMergedCallback is
 * notified.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.gui.components.card.MainIsotopesTable;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnElementIsotopesClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnGlossaryTermClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class IsotopeView extends FrameLayout implements ElementCardInitInterface {

    /**
     * Read only when the button is clicked. If it is null, a click on an allowed element does
     * nothing.
     */
    private OnElementIsotopesClickListener isotopesClickListener = null;
    private OnGlossaryTermClickListener glossaryTermClickListener = null;
    private ViewMergedCallback callback = null;

    public IsotopeView(@NonNull Context context) {
        super(context);

        // Inflation gives init the table and the button to find by id.
        LayoutInflater.from(context).inflate(R.layout.element_card_isotope_view, this);
    }

    public IsotopeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.element_card_isotope_view, this);
    }

    public IsotopeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.element_card_isotope_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {
        ((MainIsotopesTable)findViewById(R.id.ec_main_isotope_table)).init(element.getId());

        // Each init call replaces the button's listener. The lambda captures this element, so a
        // click always refers to the element passed in last.
        findViewById(R.id.ec_main_isotope_show_all).setOnClickListener((view) -> {

            // Full isotope list is available in the free version only for the first ten elements
            if (!Version.isUpgraded(getContext()) && element.getId() > 10) {
                // For example, on a free install element 10 goes to the listener while element 11
                // lands here. Once Version.isUpgraded is true, every id goes to the listener.
                BlockedContentHelper.launchReferenceDialog(getContext());
            } else {
                if (isotopesClickListener != null) {
                    isotopesClickListener.onElementIsotopesClick(element.getId());
                }
            }

        });
    }

    /**
     * Replaces any earlier pair. Either listener may be null.
     */
    public void setCallbacks(OnElementIsotopesClickListener isotopesClickListener,
                             OnGlossaryTermClickListener glossaryTermClickListener) {
        this.isotopesClickListener = isotopesClickListener;
        this.glossaryTermClickListener = glossaryTermClickListener;
    }

    // Notifies the callback once, after the next layout pass
    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass adds one self-removing listener, which notifies the callback after the
        // following layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16. Older releases fall back
                // to the deprecated name, which the annotation covers.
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
