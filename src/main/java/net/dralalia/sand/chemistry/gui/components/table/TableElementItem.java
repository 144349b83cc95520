/*
 * Custom-drawn periodic-table cell for one element, showing its symbol, name, atomic number,
 * standard atomic weight, short electron configuration and a legend strip in the active set's
 * marker color. onLayout derives all geometry from the view height: symbolArea is a third of it
 * and margin a twentieth, and every text size and position is built from those two values. Colors,
 * dimensions and paints are static, so all cells share them: colors are loaded by the first
 * constructor, and paints are created lazily during the first draw using the size of the cell
 * being drawn. reset() clears the paints and the init flag so they are rebuilt. Nothing is drawn
 * while no element is set.
 */
package net.dralalia.sand.chemistry.gui.components.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;
import net.dralalia.sand.chemistry.general.model.element.references.StandardAtomicWeightReference;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;
import net.dralalia.sand.chemistry.gui.utils.StaticLayoutBuilder;

public class TableElementItem extends FrameLayout
{

	// View params
	@NonNull
	private Rect viewRect = new Rect();
	@NonNull
	private Rect legendRect = new Rect();
	
	/**
	 * Integer third of the height, stored as a float; for example, a height of 100 gives 33, not
	 * 33.33.
	 */
	private float symbolArea;
	private float margin;
	
	// Paints
	private static Paint symbolPaint = null;
	private static Paint infoPaint = null;
	private static Paint namePaint = null;
	private static TextPaint configurationPaint = null;
	private static Paint backgroundPaint = null;
	
	private static Paint legendPaint = null;
	
	// Mode dependable colors
	private static int primaryTextColor;
	private static int disabledTextColor;
	private static int secondaryTextColor;
	private static int backgroundColor;
	private static int backgroundStrokeColor;
	
	private static float strokeWidth;
	private static float legendHeight;
	
	/**
	 * Shared by all instances; it ensures colors and dimensions are read only once until reset()
	 * clears it.
	 */
	private static boolean isInit = false;
	
	/**
	 * Clearing isInit makes the next constructed cell reload colors and dimensions. The nulled
	 * paints are rebuilt on the next draw, taking their text sizes from whichever cell draws
	 * first.
	 */
	public static void reset() {
		isInit = false;
		
		symbolPaint = null;
		legendPaint = null;
		infoPaint = null;
		namePaint = null;
		backgroundPaint = null;
		
		configurationPaint = null;
	}
	
	// Element
	@Nullable
	private Element element = null;
	
	public TableElementItem(Context context) {
		super(context);
		init(context);
		// FrameLayout, as a ViewGroup, skips onDraw by default; this turns drawing on.
		setWillNotDraw(false);
	}
	
	public TableElementItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setWillNotDraw(false);
	}
	
	public TableElementItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		setWillNotDraw(false);
	}
	
	private void init(@NonNull Context context)
	{
		// The first instance fills the static fields, and later instances reuse them.
		if (!isInit)
		{
			strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.cell_stroke_width);
			legendHeight = context.getResources().getDimensionPixelSize(R.dimen.table_element_legend_height);
			
			backgroundStrokeColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			disabledTextColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
			backgroundColor = ContextCompat.getColor(context, R.color.color_table_item_background);
			
			primaryTextColor = ContextCompat.getColor(context, R.color.primaryTextColorM);
			secondaryTextColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
			
			isInit = true;
		}
	}
	
	
	
	// Paints creation
	private void createSymbolPaint()
	{
		symbolPaint = new Paint();
		
		symbolPaint.setAntiAlias(true);
		symbolPaint.setDither(true);
		symbolPaint.setStyle(Paint.Style.FILL);
		symbolPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
		// Example: a height of 120 gives symbolArea 40 and margin 6, so the symbol text size is
		// 34.
		symbolPaint.setTextSize(symbolArea - margin); // Fit inner margin space
	}
	private void createInfoPaint()
	{
		infoPaint = new Paint();

		infoPaint.setAntiAlias(true);
		infoPaint.setDither(true);
		infoPaint.setStyle(Paint.Style.FILL);
		infoPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
		// With a height of 120: 40 / 2 - 4.5 = 15.5.
		infoPaint.setTextSize(symbolArea / 2 - (3 * margin / 4)); // Fit inner margin space
		infoPaint.setTextAlign(Paint.Align.RIGHT);
	}
	private void createConfigurationPaint()
	{
		configurationPaint = new TextPaint();

		configurationPaint.setAntiAlias(true);
		configurationPaint.setDither(true);
		configurationPaint.setStyle(Paint.Style.FILL);
		configurationPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
		configurationPaint.setTextAlign(Paint.Align.LEFT);
		// With a height of 120: 20 - 7.2 = 12.8. Left alignment is needed because a StaticLayout
		// draws this text from its own left edge.
		configurationPaint.setTextSize(symbolArea / 2 - (1.2f * margin));
	}
	private void createNamePaint()
	{
		namePaint = new Paint();

		namePaint.setAntiAlias(true);
		namePaint.setDither(true);
		namePaint.setStyle(Paint.Style.FILL);
		namePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
		namePaint.setTextAlign(Paint.Align.CENTER);
		// With a height of 120: 40 - 22.2 = 17.8.
		namePaint.setTextSize(symbolArea - (3.7f * margin)); // Fit inner margin space
	}
	private void createLegendPaint()
	{
		legendPaint = new Paint();

		legendPaint.setAntiAlias(true);
		legendPaint.setDither(true);
		legendPaint.setStyle(Paint.Style.FILL);
		
		// Color set separately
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
	
	// Paints access
	@NonNull
	private Paint getSymbolPaint()
	{
		// Each getter builds its paint once. Text sizes are taken from the calling cell's geometry
		// at that moment and then shared by every cell.
		if (symbolPaint == null) createSymbolPaint();
		
		return symbolPaint;
	}
	@NonNull
	private Paint getNamePaint()
	{
		if (namePaint == null) createNamePaint();
		
		return namePaint;
	}
	@NonNull
	private Paint getInfoPaint()
	{
		if (infoPaint == null) createInfoPaint();
		
		return infoPaint;
	}
	@NonNull
	private TextPaint getConfigurationPaint()
	{
		if (configurationPaint == null) createConfigurationPaint();
		
		return configurationPaint;
	}
	@NonNull
	private Paint getLegendPaint()
	{
		if (legendPaint == null) createLegendPaint();
		
		return legendPaint;
	}
	@NonNull
	private Paint getBackgroundPaint()
	{
		if (backgroundPaint == null) createBackgroundPaint();
		
		return backgroundPaint;
	}
	
	private void drawSymbol(@NonNull Canvas canvas)
	{
		final Paint paint = getSymbolPaint();
		
		paint.setColor(isEnabled() ? primaryTextColor : disabledTextColor);
		// The symbol starts 1.5 margins from the left with its baseline at symbolArea; with a
		// height of 120 that is x 9, baseline 40.
		canvas.drawText(element.getSymbol(), 3 * margin / 2, symbolArea, paint);
	}
	
	private void drawName(@NonNull Canvas canvas)
	{
		final Paint paint = getNamePaint();
		
		paint.setColor(isEnabled() ? primaryTextColor : disabledTextColor);
		// getName gives a string resource id. The text is centered horizontally, with its baseline
		// 0.8 margin above two symbolAreas (75.2 at a height of 120).
		canvas.drawText(getResources().getString(element.getName()), viewRect.right / 2, 2 * symbolArea - (4 * margin / 5), paint);
	}
	
	private void drawIdAem(@NonNull Canvas canvas)
	{
		final Paint paint = getInfoPaint();
		
		paint.setColor(isEnabled() ? secondaryTextColor : disabledTextColor);
		// Both values are right-aligned 1.5 margins from the right edge. The atomic number sits at
		// half a symbolArea (baseline 20 at a height of 120), and the weight sits just under the
		// symbol (baseline 43).
		final String aem = StandardAtomicWeightReference.getInstance().getFormal(element.getId());
		
		canvas.drawText(aem, viewRect.right - (3 * margin / 2), symbolArea + (margin / 2), paint);
		canvas.drawText(String.valueOf(element.getId()), viewRect.right - (3 * margin / 2), symbolArea / 2, paint);
	}
	
	
	private void drawConfiguration(@NonNull Canvas canvas)
	{
		final TextPaint textPaint = getConfigurationPaint();
		
		textPaint.setColor(isEnabled() ? secondaryTextColor : disabledTextColor);
		final CharSequence configuration = ElectronConfigurationReference.getInstance().get(element.getId()).getShortConfiguration();

		// The layout width is the view width minus two margins, so the configuration is laid out
		// inside the cell's side margins.
		final StaticLayout myStaticLayout = StaticLayoutBuilder.build(
				configuration,
				textPaint,
				viewRect.right - (int)(2 * margin),
				Layout.Alignment.ALIGN_NORMAL,
				0.0f, 1.0f);

		// save and restore keep the translation below from shifting the legend, which is drawn
		// next.
		canvas.save();

		// The configuration block starts 1.6 margins below two symbolAreas, which is y 89.6 at a
		// height of 120.
		canvas.translate(3 * margin / 2, 2 * symbolArea + (1.6f * margin));
		myStaticLayout.draw(canvas);
		
		canvas.restore();
	}
	
	
	
	
	private void drawLegend(@NonNull Canvas canvas)
	{
		final Paint paint = getLegendPaint();

		// Set marker color, or transparent when disabled
		paint.setColor(isEnabled() ? SetManager.getInstance().get().getMarkerColor(element.getId()) : Color.TRANSPARENT);
		
		canvas.drawRect(legendRect, paint);
	}
	
	
	/**
	 * Only stores the element; nothing here requests a redraw.
	 */
	public void setElement(@Nullable Element element)
	{
		this.element = element;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		
		viewRect.set(0, 0, getWidth(), getHeight());
		// Computed here rather than in the constructor because the size is known only after
		// layout.
		symbolArea = viewRect.bottom / 3;
		margin = viewRect.bottom / 20;
		
		// Vertically the strip runs from legendHeight above the bottom to one stroke width above
		// it, and horizontally it is inset by one stroke on each side.
		legendRect.set((int)strokeWidth, viewRect.bottom - (int)legendHeight, viewRect.right - (int)strokeWidth, viewRect.bottom - (int)strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (element != null)
		{
			// Disabled cells get no fill, only the border and greyed text, and their legend is
			// drawn transparent.
			if (isEnabled()) canvas.drawColor(backgroundColor);// Background
			
			// Drawing order matters: fill, then border, then text, with the legend last so it
			// stays on top.
			canvas.drawRect(viewRect, getBackgroundPaint()); // Stroke Background
			
			drawSymbol(canvas); // Symbol
			
			drawName(canvas); // Name
			
			drawIdAem(canvas); // Id aem
			
			drawConfiguration(canvas); // Electron configuration
			
			drawLegend(canvas); // Legend
		}
	}
}
