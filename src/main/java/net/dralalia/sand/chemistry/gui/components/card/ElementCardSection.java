/*
 * Draws a card frame around its child views: a filled rounded rectangle with a rounded outline.
 * When a caption is set, the caption text sits at the top right on top of the outline, over a
 * background-coloured patch that hides the line behind it. Dimensions, colours and paints are
 * static and shared by every instance; initStatic loads them on the first construction and the
 * paints are built lazily on first draw. onLayout sizes the frame rectangle, onDraw draws the
 * frame shifted by getTopOffset, then the caption, and reset clears the shared state here and in
 * the other card views.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;

public class ElementCardSection extends FrameLayout {
    /**
     * Shared by all instances and loaded once by initStatic; the values stay until reset is called
     * and a new instance is constructed.
     */
    private static int strokeColor;
    private static int colorBackground;

    private static TextPaint textPaint;
    private static int secondaryTextColor;
    /**
     * Static, so each instance inflated with attributes overwrites it, with 0 when the attribute
     * is absent; the text paint takes the value held here when it is first created and keeps it
     * until reset.
     */
    private static float textSize;
    private static Paint background;
    private static Paint backgroundStroke;
    private static Paint textBackground;

    private static float strokeWidth;
    private static float cornerRadius;
    /**
     * Guards initStatic so resources are read only on the first construction after start or after
     * reset.
     */
    private static boolean isInit;

    private CharSequence caption;

    private RectF viewRect = new RectF();
    private Rect textRect;

    public ElementCardSection(Context context) {
        super(context);
        this.caption = null;
        this.textRect = new Rect();
        setWillNotDraw(false);
        initStatic(context);
    }

    public ElementCardSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.caption = null;
        this.textRect = new Rect();
        setWillNotDraw(false);
        initStatic(context);
        init(context, attrs);
    }

    public ElementCardSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.caption = null;
        this.textRect = new Rect();
        setWillNotDraw(false);
        initStatic(context);
        init(context, attrs);
    }

    /**
     * Drops the cached paints and the init flag so the next constructed view reloads dimensions
     * and colours and rebuilds its paints; the other card views' shared state is reset in the same
     * call.
     */
    public static void reset(){
        isInit = false;
        textPaint = null;
        background = null;
        backgroundStroke = null;
        textBackground = null;
        ElementIonizationEnergiesTableView.reset();
        ElementResistivityTableView.reset();
        ElementShellViewer.reset();
        ElementVaporPressureTable.reset();
        KosselShellStructureViewer.reset();
        MainIsotopesTable.reset();
        OxidationStateViewer.reset();
        VaporPressureTableFixedColumn.reset();
    }

    private void initStatic(Context context){
        if(!isInit){
            strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);;
            cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);

            strokeColor =  ContextCompat.getColor(context, R.color.disabledTextColorM);
            secondaryTextColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
            colorBackground = ContextCompat.getColor(context, R.color.colorBackground);
            isInit = true;
        }
    }

    /**
     * Reads the caption from styleable index 0 and its text size from index 1, then recycles the
     * TypedArray once both are copied.
     */
    private void init(Context context, AttributeSet attrs){
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElementCardSection);
            caption = typedArray.getString(0);
            textSize = typedArray.getDimensionPixelSize(1, 0);
            typedArray.recycle();
        }
    }

    /**
     * Text is right-aligned, so the x passed to drawText is where the caption ends.
     */
    private void createTextPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(secondaryTextColor);
    }

    private TextPaint getTextPaint() {
        if (textPaint == null) {
            createTextPaint();
        }
        return textPaint;
    }

    private void createTextBackgroundPaint() {
        textBackground = new Paint();
        textBackground.setAntiAlias(true);
        textBackground.setDither(true);
        textBackground.setStyle(Paint.Style.FILL);
        textBackground.setColor(colorBackground);
    }

    private Paint getTextBackgroundPaint() {
        if (textBackground == null) {
            createTextBackgroundPaint();
        }
        return textBackground;
    }

    private void createBackgroundPaint() {
        background = new Paint();
        background.setAntiAlias(true);
        background.setDither(true);
        background.setStyle(Paint.Style.FILL);
        background.setColor(colorBackground);
        background.setStrokeJoin(Paint.Join.ROUND);
        background.setStrokeCap(Paint.Cap.ROUND);
    }

    private Paint getBackgroundPaint() {
        if (background == null) {
            createBackgroundPaint();
        }
        return background;
    }

    private void createBackgroundStrokePaint() {
        backgroundStroke = new Paint();
        backgroundStroke.setAntiAlias(true);
        backgroundStroke.setDither(true);
        backgroundStroke.setStyle(Paint.Style.STROKE);
        backgroundStroke.setStrokeWidth(strokeWidth);
        backgroundStroke.setColor(strokeColor);
        backgroundStroke.setStrokeJoin(Paint.Join.ROUND);
        backgroundStroke.setStrokeCap(Paint.Cap.ROUND);
    }

    private Paint getBackgroundStrokePaint() {
        if (backgroundStroke == null) {
            createBackgroundStrokePaint();
        }
        return backgroundStroke;
    }

    /**
     * Measures the caption, turns its bounds into a background-coloured patch over the outline,
     * then draws the text on it, all in untranslated view coordinates.
     */
    private void drawCaption(Canvas canvas){
        if (caption != null) {
            TextPaint paint = getTextPaint();
            paint.getTextBounds(caption.toString(), 0, caption.length(), textRect);
            // Moves the bounds so their right edge meets the frame's right edge and their top is
            // 0; the bottom then equals the text height.
            textRect.offset((int) (viewRect.right - textRect.right), -textRect.top);
            textRect.right -= getPaddingLeft();
            // Widens the patch three paddings to the left and pulls its right side in by one,
            // leaving margin around the right-aligned text.
            textRect.left -= getPaddingLeft() * 3;
            // Starts the patch a stroke width above half the text height, where the outline runs;
            // with text 20 px high and a 2 px stroke the patch spans y 8 to 20.
            textRect.top += textRect.bottom/2f - strokeWidth;
            canvas.drawRect(textRect, getTextBackgroundPaint());
            canvas.drawText(caption.toString(),
                    viewRect.right - getPaddingLeft() * 2f,
                    textRect.bottom,
                    paint);
        }
    }

    /**
     * The frame is pushed down by half the caption's height so the outline runs through the
     * caption's middle, or by the left padding when there is no caption; the division is on ints,
     * so a 21 px caption gives 10.
     */
    private float getTopOffset(){
        float result;
        if(caption != null) {
            getTextPaint().getTextBounds(caption.toString(), 0, caption.length(), textRect);
            textRect.offset(getPaddingLeft() * 3, -textRect.top);
            result = textRect.bottom/2;
        } else {
            result = getPaddingLeft();
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both sides are trimmed by padding because onDraw shifts the frame right by the left
        // padding.
        viewRect.set(0, 0, getWidth() - getPaddingLeft() * 2, getHeight() - getPaddingTop() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translation is undone before the caption is drawn, so the caption uses view
        // coordinates.
        canvas.save();
            canvas.translate(getPaddingLeft(), getTopOffset());
            canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, getBackgroundPaint());
            canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, getBackgroundStrokePaint());
        canvas.restore();

        // Drawn last so its patch paints over the outline already drawn.
        if (caption != null) {
            drawCaption(canvas);
        }
    }

}
