/*
 * Custom-drawn table cell that shows two string resources, a symbols line over an ids line, both
 * centered horizontally. setData stores the resource ids, and onDraw resolves them on every draw.
 * Geometry comes from onLayout, with symbolArea as a third of the height and margin as a
 * twentieth. Colors and paints are static and shared by all instances: colors load on the first
 * construction, paints are built lazily on first draw, and reset() clears both. Unlike the element
 * cells, it draws whether or not data has been set.
 */
package net.dralalia.sand.chemistry.gui.components.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;

public class TableRangeItem extends FrameLayout {
	
	// View params
	@NonNull
	private Rect viewRect = new Rect();
	
	private float symbolArea;
	private float margin;
	
	// Data
	private int symbolsString;
	private int idsString;
	
	// Paints
	private static Paint symbolsPaint = null;
	private static Paint idsPaint = null;
	private static Paint backgroundPaint = null;
	
	// Mode dependable colors
	private static int primaryTextColor;
	private static int disabledTextColor;
	private static int backgroundColor;
	private static int backgroundStrokeColor;
	
	private static float strokeWidth;
	
	private static boolean isInit = false;
	/**
	 * Clearing isInit makes the next constructor reload colors and the stroke width; the paints
	 * are rebuilt on their next use.
	 */
	public static void reset() {
		isInit = false;
		
		symbolsPaint = null;
		idsPaint = null;
		backgroundPaint = null;
	}
	
	public TableRangeItem(Context context) {
		super(context);
		init(context);
		// FrameLayout skips onDraw unless this is turned off.
		setWillNotDraw(false);
	}
	public TableRangeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setWillNotDraw(false);
	}
	public TableRangeItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		setWillNotDraw(false);
	}
	
	/**
	 * Only stores the ids and does not trigger a redraw.
	 */
	public void setData(int symbolsTextId, int idsTextId) {
		symbolsString = symbolsTextId;
		idsString = idsTextId;
	}
	
	private void init(@NonNull Context context)
	{
		// Static values are loaded by the first instance and shared until reset().
		if (!isInit)
		{
			strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.cell_stroke_width);
			
			backgroundStrokeColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			disabledTextColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			backgroundColor = ContextCompat.getColor(context, R.color.color_table_item_background);
			
			primaryTextColor = ContextCompat.getColor(context, R.color.primaryTextColorM);
			
			isInit = true;
		}
	}
	
	private void createBackgroundPaint()
	{
		backgroundPaint = new Paint();
		
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setDither(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setColor(backgroundStrokeColor);
	}
	@NonNull
	private Paint getBackgroundPaint()
	{
		if (backgroundPaint == null) createBackgroundPaint();
		
		return backgroundPaint;
	}
	
	private void createSymbolsPaint()
	{
		symbolsPaint = new Paint();
		
		symbolsPaint.setAntiAlias(true);
		symbolsPaint.setDither(true);
		symbolsPaint.setStyle(Paint.Style.FILL);
		symbolsPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
		// Example: a height of 90 gives symbolArea 30 and margin 4 (integer 90 / 20), so the text
		// size is 26.
		symbolsPaint.setTextSize(symbolArea - margin); // Fit inner margin space
		symbolsPaint.setTextAlign(Paint.Align.CENTER);
	}
	@NonNull
	private Paint getSymbolsPaint()
	{
		if (symbolsPaint == null) createSymbolsPaint();
		
		return symbolsPaint;
	}
	
	private void createIdsPaint()
	{
		idsPaint = new Paint();

		idsPaint.setAntiAlias(true);
		idsPaint.setDither(true);
		idsPaint.setStyle(Paint.Style.FILL);
		idsPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
		idsPaint.setTextAlign(Paint.Align.CENTER);
		// With a height of 90: 30 - 14.8 = 15.2.
		idsPaint.setTextSize(symbolArea - (3.7f * margin)); // Fit inner margin space
	}
	@NonNull
	private Paint getIdsPaint()
	{
		if (idsPaint == null) createIdsPaint();
		
		return idsPaint;
	}
	
	private void drawSymbolString(@NonNull Canvas canvas)
	{
		final Paint paint = getSymbolsPaint();
		
		paint.setColor(isEnabled() ? primaryTextColor : disabledTextColor);
		// Centered at half the width, with the baseline at symbolArea (30 for a height of 90).
		canvas.drawText(getResources().getString(symbolsString), viewRect.right / 2, symbolArea, paint);
	}
	
	private void drawIdsString(@NonNull Canvas canvas)
	{
		final Paint paint = getIdsPaint();
		
		paint.setColor(isEnabled() ? primaryTextColor : disabledTextColor);
		// The baseline is 0.8 margin above two symbolAreas: 60 - 3.2 = 56.8 at a height of 90.
		canvas.drawText(getResources().getString(idsString), viewRect.right / 2, 2 * symbolArea - (4 * margin / 5), paint);
	}
	
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		viewRect.set(0, 0, getWidth(), getHeight());
		// Integer divisions: the fractions are dropped before conversion to float.
		symbolArea = viewRect.bottom / 3;
		margin = viewRect.bottom / 20;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Disabled cells show only the border and greyed text, with no background fill.
		if (isEnabled()) canvas.drawColor(backgroundColor);// Background
		
		canvas.drawRect(viewRect, getBackgroundPaint()); // Stroke Background
		
		drawSymbolString(canvas);
		drawIdsString(canvas);
		
	}
	
}
