/*
 * Holds an element card section whose content comes entirely from its inflated layout, because
 * init does nothing with the element. Its only behaviour is reporting to the merged-view callback
 * after layout, in the same way AtomicPropertiesView does.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;

public class BinaryCompoundsView
        extends FrameLayout
        implements
        ElementCardInitInterface {

    private ViewMergedCallback callback = null;

    public BinaryCompoundsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_binary_compounds_view, this);
    }

    public BinaryCompoundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_binary_compounds_view, this);
    }

    public BinaryCompoundsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_binary_compounds_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    /**
     * The interface requires this method, but it is a no-op, so the displayed content never
     * depends on the element passed in.
     */
    @Override
    public void init(Element element) {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A self-removing listener is registered on every measure pass. The callback runs after
        // the next global layout and is skipped while no callback has been set.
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
            }
        });
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
