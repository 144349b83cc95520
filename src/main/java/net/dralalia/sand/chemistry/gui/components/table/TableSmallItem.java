/*
 * Compact custom-drawn table cell for one element, showing a centered symbol, the atomic number at
 * the top left, the standard atomic weight at the bottom right, and a thin legend strip in the
 * active set's marker color. onLayout derives the geometry from the height, with symbolArea as a
 * third and margin as a twentieth. Colors and paints are static and shared: the first constructor
 * loads the colors, paints are created lazily on first draw, and reset() clears them. Without an
 * element, onDraw draws nothing at all.
 */
package net.dralalia.sand.chemistry.gui.components.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;

public class TableSmallItem extends FrameLayout {
	
	// View params
	@NonNull
	private Rect viewRect = new Rect();
	/**
	 * A strip one stroke width high, set in onLayout.
	 */
	@NonNull
	private Rect legendRect = new Rect();
	
	private float symbolArea;
	private float margin;
	
	// Paints
	private static Paint symbolsPaint = null;
	private static Paint infoPaint = null;
	private static Paint backgroundPaint = null;
	private static Paint legendPaint = null;
	// Mode dependable colors
	private static int primaryTextColor;
	private static int secondaryTextColor;
	private static int disabledTextColor;
	private static int backgroundColor;
	private static int backgroundStrokeColor;
	
	private static float strokeWidth;
	
	/**
	 * Shared by every instance; it is cleared only by reset().
	 */
	private static boolean isInit = false;
	
	/**
	 * The next constructor reloads colors, and each paint is recreated on next use with the
	 * drawing cell's sizes.
	 */
	public static void reset() {
		isInit = false;
		
		symbolsPaint = null;
		legendPaint = null;
		infoPaint = null;
		backgroundPaint = null;
	}
	
	// Element
	@Nullable
	private Element element = null;
	
	public TableSmallItem(Context context) {
		super(context);
		init(context);
		setWillNotDraw(false);
	}
	
	public TableSmallItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setWillNotDraw(false);
	}
	
	public TableSmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		// FrameLayout skips onDraw unless this is turned off.
		setWillNotDraw(false);
	}
	
	/**
	 * Only stores the element; the caller must trigger a redraw.
	 */
	public void setElement(@Nullable Element element)
	{
		this.element = element;
	}
	
	private void init(@NonNull Context context)
	{
		// Colors and the stroke width are read once by the first instance.
		if (!isInit)
		{
			strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.cell_stroke_width);
			
			backgroundStrokeColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			disabledTextColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			backgroundColor = ContextCompat.getColor(context, R.color.color_table_item_background);
			
			secondaryTextColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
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
		// Example: a height of 60 gives symbolArea 20 and margin 3, so the text size is 17.
		symbolsPaint.setTextSize(symbolArea - margin); // Fit inner margin space
		symbolsPaint.setTextAlign(Paint.Align.CENTER);
	}
	@NonNull
	private Paint getSymbolsPaint()
	{
		if (symbolsPaint == null) createSymbolsPaint();
		
		return symbolsPaint;
	}
	
	
	private void createInfoPaint()
	{
		infoPaint = new Paint();

		infoPaint.setAntiAlias(true);
		infoPaint.setDither(true);
		infoPaint.setStyle(Paint.Style.FILL);
		infoPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
		// With a height of 60: 10 - 2.25 = 7.75.
		infoPaint.setTextSize(symbolArea / 2 - (3 * margin / 4)); // Fit inner margin space
		infoPaint.setTextAlign(Paint.Align.RIGHT);
	}
	@NonNull
	private Paint getInfoPaint()
	{
		if (infoPaint == null) createInfoPaint();
		
		return infoPaint;
	}
	
	private void createLegendPaint()
	{
		legendPaint = new Paint();
		
		legendPaint.setAntiAlias(true);
		legendPaint.setDither(true);
		legendPaint.setStyle(Paint.Style.FILL);
		
		// Color set separately
	}
	@NonNull
	private Paint getLegendPaint()
	{
		if (legendPaint == null) createLegendPaint();
		
		return legendPaint;
	}
	
	
	private void drawInfo(@NonNull Canvas canvas)
	{
		final Paint paint = getInfoPaint();
		
		paint.setColor(isEnabled() ? secondaryTextColor : disabledTextColor);
		
		// One shared paint serves both texts, so the alignment is switched per call. It ends set
		// to RIGHT, the value it was created with.
		paint.setTextAlign(Paint.Align.LEFT);
		// Left-aligned 1.5 margins from the left, with the baseline at two thirds of symbolArea
		// (13.33 at a height of 60).
		canvas.drawText(String.valueOf(element.getId()), 3 * margin / 2, 2 * symbolArea / 3, paint);
		
		paint.setTextAlign(Paint.Align.RIGHT);
		final String atomicWeight = StandardAtomicWeightReference.getInstance().getFormal(element.getId());
		// Right-aligned 1.5 margins from the right, with the baseline at 3 * 20 - 6.67 = 53.33 at
		// a height of 60.
		canvas.drawText(atomicWeight, viewRect.right - (3 * margin / 2), 3 * symbolArea - (symbolArea / 3), paint);
	}
	
	private void drawLegend(@NonNull Canvas canvas)
	{
		final Paint paint = getLegendPaint();
		
		// Set marker color, or transparent when disabled
		paint.setColor(isEnabled() ? SetManager.getInstance().get().getMarkerColor(element.getId()) : Color.TRANSPARENT);
		
		canvas.drawRect(legendRect, paint);
	}
	
	private void drawSymbol(@NonNull Canvas canvas)
	{
		final Paint paint = getSymbolsPaint();
		
		paint.setColor(isEnabled() ? primaryTextColor : disabledTextColor);
		// Centered horizontally, with the baseline two margins above two symbolAreas: 40 - 6 = 34
		// at a height of 60.
		canvas.drawText(element.getSymbol(), viewRect.right / 2, 2 * symbolArea - 2 * margin, paint);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		viewRect.set(0, 0, getWidth(), getHeight());
		symbolArea = viewRect.bottom / 3;
		margin = viewRect.bottom / 20;
		
		// The strip spans from two strokes to one stroke above the bottom, inset one stroke on
		// each side; with a stroke of 2 and a height of 60, y runs from 56 to 58.
		legendRect.set((int)strokeWidth, viewRect.bottom - (int)(2 * strokeWidth), viewRect.right - (int)strokeWidth, viewRect.bottom - (int)strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The border is also skipped, so an empty cell is fully blank.
		if (element == null) return;
		
		// Disabled cells get no fill, and drawLegend makes their strip transparent.
		if (isEnabled()) canvas.drawColor(backgroundColor);// Background
		
		canvas.drawRect(viewRect, getBackgroundPaint()); // Stroke Background
		
		drawSymbol(canvas);
		
		drawInfo(canvas);
		
		drawLegend(canvas);
		
	}
	
}
