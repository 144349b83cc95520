/*
 * A card view that shows an element's history text. Every constructor inflates the card layout
 * into this view, and init then fills the text from a string resource looked up by element id,
 * read as HTML. After each layout pass, an optional ViewMergedCallback is notified. The owner sets
 * the callback and calls init after construction.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.HistoryReference;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;

public class HistoryView extends FrameLayout implements ElementCardInitInterface {

    /**
     * Optional. While it is null, layout passes still run the listener but notify nobody.
     */
    private ViewMergedCallback callback = null;

    public HistoryView(@NonNull Context context) {
        super(context);

        // Inflates the card layout with this view as parent, so that init can find ec_history_text
        // by id. The other two constructors do the same, which lets the view work both from code
        // and from XML.
        LayoutInflater.from(context).inflate(R.layout.element_card_history_view, this);
    }

    public HistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.element_card_history_view, this);
    }

    public HistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.element_card_history_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {
        // Gets the string resource id for this element's history. Null means there is no entry,
        // and the text view then keeps whatever the layout gave it.
        Integer resource = HistoryReference.getInstance().get(element.getId());

        if (resource != null) {
            ((TextView)findViewById(R.id.ec_history_text)).setText(
                    HtmlCompat.fromHtml(getContext().getString(resource), HtmlCompat.FROM_HTML_MODE_LEGACY)
            );
        }
    }

    // Notifies the callback once, after the next layout pass
    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass adds a new listener of its own. Each listener removes only itself
        // when it fires, so several passes before one layout mean several notifications.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, so older releases need the
                // deprecated spelling; that is why the warning is suppressed. Without this
                // removal, the callback would fire again on every later layout.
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
