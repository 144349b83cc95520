/*
 * Lays out children left to right, wrapping to a new row when the next child would pass the
 * available width, with horizontal and vertical spacing read from XML attributes. onMeasure
 * measures every visible child, walks the rows to work out the view's height and leaves the
 * tallest child plus vertical spacing in selfHeight. onLayout repeats the wrapping walk and steps
 * each row down by that value, so it depends on a measure pass having run first. GONE children are
 * skipped in both passes.
 */
package net.dralalia.sand.chemistry.gui.components.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.dralalia.sand.chemistry.R;

public class FlowLayout extends ViewGroup {

    /**
     * Spacing in X axis
     */
    private float paddingX = 0;
    /**
     * Spacing in Y axis
     */
    private float paddingY = 0;
    /**
     * Measured height of self
     */
    private float selfHeight;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(context, attrs);
    }

    /**
     * Get the layout padding configuration
     */
    protected void setPadding(Context context, AttributeSet attrs) {
        // Only the constructors with attributes call this, so a FlowLayout built from a Context
        // alone keeps zero spacing; a missing attribute also gives zero.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Attribute indices 2 and 3 of the FlowLayout styleable hold the X and Y spacing
        paddingX = array.getDimension(2, 0);
        paddingY = array.getDimension(3, 0);

        array.recycle();
    }

    /**
     * Measure itself and subviews
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Add layout padding
        int parentWidthMeasure = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
                getPaddingRight();
        int parentHeightMeasure = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int childWidth = parentWidthMeasure;
        int currentLineWidth = getPaddingLeft();
        int childNumber = getChildCount();
        int initialLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        // Children get the available height as an AT_MOST limit only when this view is AT_MOST
        // itself; otherwise their height is unlimited.
        int needMeasure = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ?
                MeasureSpec.makeMeasureSpec(parentHeightMeasure, MeasureSpec.AT_MOST) :
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        selfHeight = 0;

        // Measure subviews
        int flowHeight = parentHeightMeasure;
        for (int i = 0; i < childNumber; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), needMeasure);
            int width = childView.getMeasuredWidth();
            // A running maximum, so at a wrap the row step is the tallest child seen so far,
            // including the one that wraps.
            selfHeight = Math.max(selfHeight, childView.getMeasuredHeight() + paddingY);
            // With no padding, width 300, spacing 10 and 8, and three children 100 by 40, the line
            // grows to 110 then 220, the third gives 320 and wraps, so currentTop becomes 48; an
            // UNSPECIFIED height then gives 48 + 48 + 5 = 101.
            if ((currentLineWidth + width) > parentWidthMeasure) {
                currentLineWidth = initialLeft;
                currentTop += selfHeight;
            }
            currentLineWidth += width + paddingX;
        }
        // Under AT_MOST the content height is used while below the available height, else the
        // available height; under EXACTLY flowHeight keeps the spec size minus vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            flowHeight = (int) (currentTop + selfHeight);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (currentTop + selfHeight < parentHeightMeasure) {
                flowHeight = (int) (currentTop + selfHeight);
            } else {
                flowHeight = parentHeightMeasure;
            }
        }
        // Extra spacing below the last row
        flowHeight += 5;
        // The measured width is the full spec size, so it includes the horizontal padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), flowHeight);
    }

    /**
     * Layout subviews on self
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int currentLineWidth = getPaddingLeft();
        int currentTop = getPaddingTop();

        // Layout subviews
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Here wrapping is checked against the full layout width, and rows advance by the
            // final selfHeight from the last measure pass.
            if (currentLineWidth + childWidth > width) {
                currentLineWidth = getPaddingLeft();
                currentTop += selfHeight;
            }
            childView.layout(currentLineWidth, currentTop, currentLineWidth + childWidth, currentTop + childHeight);

            currentLineWidth += (childWidth + paddingX);
        }
    }

}
