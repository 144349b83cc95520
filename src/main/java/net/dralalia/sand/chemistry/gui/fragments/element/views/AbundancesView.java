/*
 * Abundance section of an element card: it inflates its layout into itself and fills four text
 * fields from the string array that AbundancesReference returns for the element id. Each field
 * shows its entry parsed as HTML, or the no-data string when the array is null, too short or holds
 * null at that index. Every measure pass also registers a one-shot global layout listener that
 * notifies an optional ViewMergedCallback.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;

import org.jetbrains.annotations.NotNull;

public class AbundancesView extends FrameLayout implements ElementCardInitInterface {
    /**
     * Indexes into the abundance array, one for each text field in the layout.
     */
    private static final int CRUST = 0;
    private static final int WATER = 1;
    private static final int SUN = 2;
    private static final int SOLAR = 3;

    /**
     * May stay null; onGlobalLayout checks it before calling.
     */
    private ViewMergedCallback callback;

    public AbundancesView(Context context) {
        super(context);
        // Inflating with this as parent adds the layout's children directly to this view, which
        // the findViewById calls in init rely on.
        LayoutInflater.from(context).inflate(R.layout.element_card_abundance_view, this);
        this.callback = null;
    }

    public AbundancesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_abundance_view, this);
        this.callback = null;
    }

    public AbundancesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_abundance_view, this);
        this.callback = null;
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback listener) {
        this.callback = listener;
    }

    @Override
    public void init(@NotNull Element element) {
        // The returned array may be null, and its length is checked against each index separately.
        String[] data = AbundancesReference.getInstance().get(element.getId());

        // For example, with a two-entry array whose second entry is null, crust shows the parsed
        // first entry while water, sun and solar show the no-data string; legacy mode renders tags
        // in the strings as styled text.
        if (data != null) {
            ((TextView) findViewById(R.id.ec_ab_crust)).setText(
                    data.length > CRUST && data[CRUST] != null ? HtmlCompat.fromHtml(data[CRUST],
                    HtmlCompat.FROM_HTML_MODE_LEGACY) : getContext().getString(R.string.no_data)
            );
            ((TextView) findViewById(R.id.ec_ab_water)).setText(
                    data.length > WATER && data[WATER] != null ? HtmlCompat.fromHtml(data[WATER],
                    HtmlCompat.FROM_HTML_MODE_LEGACY) : getContext().getString(R.string.no_data)
            );
            ((TextView) findViewById(R.id.ec_ab_sun)).setText(
                    data.length > SUN && data[SUN] != null ? HtmlCompat.fromHtml(data[SUN],
                    HtmlCompat.FROM_HTML_MODE_LEGACY) : getContext().getString(R.string.no_data)
            );
            ((TextView) findViewById(R.id.ec_ab_solar)).setText(
                    data.length > SOLAR && data[SOLAR] != null ? HtmlCompat.fromHtml(data[SOLAR],
                    HtmlCompat.FROM_HTML_MODE_LEGACY) : getContext().getString(R.string.no_data)
            );
        } else {
            ((TextView) findViewById(R.id.ec_ab_crust)).setText(R.string.no_data);
            ((TextView) findViewById(R.id.ec_ab_water)).setText(R.string.no_data);
            ((TextView) findViewById(R.id.ec_ab_sun)).setText(R.string.no_data);
            ((TextView) findViewById(R.id.ec_ab_solar)).setText(R.string.no_data);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A new listener is added on every measure pass and each removes itself after one global
        // layout, so several measures before a layout lead to several onViewMerged calls.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removal method was renamed in API 16; older platforms use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (callback != null)
                    callback.onViewMerged();
            }
        });
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
