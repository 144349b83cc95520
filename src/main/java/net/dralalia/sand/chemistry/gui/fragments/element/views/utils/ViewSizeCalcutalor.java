/*
 * Static helpers that work out how much vertical space a view takes, margins included.
 * getViewHeight reads the height the view already has after layout. getApproximateViewHeight
 * estimates the height before layout from the layout params, the paddings and the margins. For a
 * text view it also adds the height of a text layout built at the width that is left for the text.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views.utils;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dralalia.sand.chemistry.gui.utils.StaticLayoutBuilder;

public class ViewSizeCalcutalor {

	/**
	 * возвращает высоту View с учетом его отступов
	 * @param view дочерний View.
	 */
	public static int getViewHeight(View view){
		// The cast requires the view's layout params to be MarginLayoutParams; any other type
		// throws ClassCastException.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		int value = view.getHeight() + params.topMargin + params.bottomMargin;
		return value;
	}

	/**
	 * возвращает приблизительную высоту View с учетом всех его отступов
	 * @param view дочерний View.
	 */
	public static int getApproximateViewHeight(View view, int measuredParentWidth) {
		int value = 0;
		int sideOffsets = 0;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only an exact height is added here; MATCH_PARENT and WRAP_CONTENT are negative
		// constants, so they add nothing.
		if(params.height > 0) {
			value+= params.height;
		}
		value+= view.getPaddingTop() + view.getPaddingBottom();

		if(params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
			value += (mParams.topMargin + mParams.bottomMargin);
			sideOffsets = (mParams.leftMargin + mParams.rightMargin);
		}
		if(view instanceof TextView){
			// The text width is the parent width minus the horizontal paddings and side margins;
			// e.g. a parent of 400 with paddings 16+16 and margins 8+8 leaves 352.
			int paddings = view.getPaddingLeft() + view.getPaddingRight() + sideOffsets;
			value += measureTextView((TextView)view, measuredParentWidth - paddings);
		}

		return value;
	}

	private static int measureTextView(TextView v, int innerWidth) {
		// Lays out the view's text with its own paint at innerWidth, so the returned height covers
		// every line the text wraps onto at that width.
		Layout sl = StaticLayoutBuilder.build(v.getText(), v.getPaint(), innerWidth,
				        Layout.Alignment.ALIGN_NORMAL, 0.0f, 1.0f);
		return sl.getHeight();
	}
}
