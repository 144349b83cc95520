/*
 * Base for the table cell views: it draws a flat background, with a second fill when the view is
 * selected, and offers helpers that draw labels and values inside a given cell rectangle.
 * Dimensions and colors are read from resources once into static fields shared by every instance,
 * until reset() clears the flag. Each instance then builds its stroke and text paints lazily from
 * those statics on first use. onLayout keeps viewRect at the view's own bounds, and subclasses
 * pass it, or sub-rectangles of it, to the draw helpers from their onDraw.
 */
package net.dralalia.sand.chemistry.gui.components.layout.common.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.text.SpannableBuilder;
import net.dralalia.sand.chemistry.gui.utils.StaticLayoutBuilder;

public class TableBackgroundLayout extends FrameLayout {

    /**
     * Shared by all instances and loaded by the first constructor call after class load or after
     * reset().
     */
    private static float strokeWidth;
    protected static int lineColor;
    protected static float cellHeight;
    protected static int labelColor;
    protected static int valueColor;
    /**
     * Guards the one-time resource load in init and is cleared only by reset().
     */
    private static boolean isInit = false;
    /**
     * Static paints for onDraw, set up once in init and reused by every instance.
     */
    private static Paint bkgPaint = new Paint();
    private static Paint selectedPaint = new Paint();
    protected int background;
    protected int backgroundSelected;
    /**
     * Created on first access through the getters below, by which time init has filled the statics
     * they read.
     */
    protected Paint paint;
    protected TextPaint labelPaint;
    protected TextPaint valuePaintLeft;
    protected TextPaint valuePaintCenter;
    protected RectF viewRect = new RectF();
    /**
     * Scratch rect that drawValueAlignLeft(String...) overwrites on each call.
     */
    private Rect textBounds = new Rect();

    public TableBackgroundLayout(Context context) {
        super(context);
        init(context);
        // FrameLayout, being a ViewGroup, skips onDraw by default, so this flag must be cleared
        // for the background and subclass drawing to run.
        setWillNotDraw(false);
    }

    public TableBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setWillNotDraw(false);
    }

    public TableBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setWillNotDraw(false);
    }

    /**
     * The next constructed instance reloads sizes and colors from resources; paints already
     * created by existing instances keep their old values.
     */
    public static void reset() {
        isInit = false;
    }

    /**
     * Runs on every construction, but only the first run after load or reset() writes the statics.
     */
    private void init(Context context) {
        if (!isInit) {
            strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
            cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
            lineColor = ContextCompat.getColor(context, R.color.disabledTextColorM);
            labelColor = ContextCompat.getColor(context, R.color.secondaryTextColorM);
            valueColor = ContextCompat.getColor(context, R.color.primaryTextColorM);
            isInit = true;
            background = ContextCompat.getColor(context,R.color.colorBackgroundNoAlpha);
            backgroundSelected = ContextCompat.getColor(context,R.color.colorChipBackgroundSelected);
            bkgPaint.setColor(background);
            bkgPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setColor(backgroundSelected);
            selectedPaint.setStyle(Paint.Style.FILL);
        }
    }

    private void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
    }

    private void createLabelPaint() {
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Label text is half the cell height, so a 40px cell gives 20px, while the value paints
        // use three fifths, which is 24px.
        labelPaint.setTextSize(cellHeight * 3f / 6f);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
    }

    private void createValuePaintLeft() {
        valuePaintLeft = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaintLeft.setAntiAlias(true);
        valuePaintLeft.setDither(true);
        valuePaintLeft.setStyle(Paint.Style.FILL);
        valuePaintLeft.setColor(valueColor);
        valuePaintLeft.setTextAlign(Paint.Align.LEFT);
        valuePaintLeft.setTextSize(cellHeight * 3f / 5);
        valuePaintLeft.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
    }

    private void createValuePaintCenter() {
        valuePaintCenter = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaintCenter.setAntiAlias(true);
        valuePaintCenter.setDither(true);
        valuePaintCenter.setStyle(Paint.Style.FILL);
        valuePaintCenter.setColor(valueColor);
        valuePaintCenter.setTextAlign(Paint.Align.CENTER);
        valuePaintCenter.setTextSize(cellHeight * 3f / 5);
        valuePaintCenter.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans));
    }

    /**
     * Stroke paint for grid lines, using divider_height as the width and the line color.
     */
    protected Paint getPaint() {
        if (paint == null) {
            createPaint();
        }
        return paint;
    }

    protected TextPaint getLabelPaint() {
        if (labelPaint == null) {
            createLabelPaint();
        }
        return labelPaint;
    }

    protected TextPaint getValuePaintLeft() {
        if (valuePaintLeft == null) {
            createValuePaintLeft();
        }
        return valuePaintLeft;
    }

    protected TextPaint getValuePaintCenter() {
        if (valuePaintCenter == null) {
            createValuePaintCenter();
        }
        return valuePaintCenter;
    }

    /**
     * The label is parsed as HTML, so markup such as sub or small tags is rendered as spans.
     */
    protected void drawLabel(Canvas canvas, String label, RectF cellRect) {

        TextPaint p = getLabelPaint();

        Spanned spnd = HtmlCompat.fromHtml(label, 0);

        StaticLayout staticLayout = StaticLayoutBuilder.build(
                spnd,
                p,
                (int) cellRect.width(),
                Layout.Alignment.ALIGN_NORMAL,
                0,
                1);

        // Vertical centering: a cell 60 high with a layout 24 high gives cy = 18 below the top.
        float cy = (cellRect.height() - staticLayout.getHeight()) / 2f;

        canvas.save();
        // The label paint aligns CENTER, which draws each line around its x origin; shifting by
        // half the layout width moves that origin to the middle of the layout.
        canvas.translate(cellRect.left + staticLayout.getWidth() / 2f, cellRect.top + cy);
        staticLayout.draw(canvas);
        canvas.restore();

    }

    /**
     * Same centering as drawLabel, but it uses the label paint on the raw string, without HTML
     * parsing.
     */
    protected void drawValueAlignCenter(Canvas canvas, String label, RectF cellRect) {

        StaticLayout staticLayout = StaticLayoutBuilder.build(
                label,
                getLabelPaint(),
                (int) cellRect.width(),
                Layout.Alignment.ALIGN_NORMAL,
                0,
                1);

        float cy = (cellRect.height() - staticLayout.getHeight()) / 2f;

        canvas.save();
        canvas.translate(cellRect.left + staticLayout.getWidth() / 2f, cellRect.top + cy);
        staticLayout.draw(canvas);
        canvas.restore();

    }

    /**
     * Draws only the text covered by ReplacementSpan objects from SpannableBuilder, placing them
     * left to right from cellRect.left + offset on a shared baseline; characters with no such span
     * are not painted.
     */
    protected void drawValueAlignLeft(Canvas canvas, final String text, RectF cellRect, int offset) {

        final TextPaint p = getValuePaintLeft();

        final SpannableString ssb = SpannableBuilder.build(text);

        Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();

        // Bounds come from the raw text, not from the spans, and set only the vertical position.
        p.getTextBounds(text, 0, text.length(), textBounds);

        int cx = (int)(cellRect.left + offset);
        // The baseline sits half the spare height above the bottom: a cell from 0 to 48 with text
        // 20 high gives cy = 48 - 14 = 34.
        int cy = (int)(cellRect.bottom - (cellRect.height() - textBounds.height()) / 2);

        int next;
        // Steps from one ReplacementSpan boundary to the next; each run's spans are measured with
        // getSize and drawn at cx, which then advances by that size.
        for(int i = 0; i < ssb.length(); i = next) {
            next = ssb.nextSpanTransition(i, ssb.length(), ReplacementSpan.class);
            ReplacementSpan[] spans = ssb.getSpans(i, next, ReplacementSpan.class);
            CharSequence subString = ssb.subSequence(i, next);
            for(ReplacementSpan span : spans) {
                int l = span.getSize((Paint) p, subString, 0, subString.length(), fontMetricsInt);
                span.draw(canvas, subString, 0, subString.length(), cx, fontMetricsInt.top, cy, fontMetricsInt.bottom, p);
                cx+=l;
            }
        }

    }

    /**
     * Spanned variant: lays the text out with the left-aligned value paint, centers it vertically
     * and indents it by offset pixels from the cell's left edge.
     */
    protected void drawValueAlignLeft(Canvas canvas, Spanned label, RectF cellRect, int offset) {

        StaticLayout staticLayout = StaticLayoutBuilder.build(
                label,
                getValuePaintLeft(),
                (int) cellRect.width(),
                Layout.Alignment.ALIGN_NORMAL,
                0,
                1);

        float cy = (cellRect.height() - staticLayout.getHeight()) / 2f;

        canvas.save();
        canvas.translate(cellRect.left + offset, cellRect.top + cy);
        staticLayout.draw(canvas);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width, such as a horizontally scrolling parent gives, becomes an EXACTLY
        // spec when the layout params hold a positive width, so 300 becomes EXACTLY 300;
        // MATCH_PARENT and WRAP_CONTENT are negative and keep the incoming spec.
        int widthSpec = widthMeasureSpec;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && getLayoutParams().width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates, so subclasses draw from 0,0 wherever the view sits in its parent.
        viewRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawPaint fills the whole clip, so the selection color fully covers the base background
        // when the view is selected.
        canvas.drawPaint(bkgPaint);
        if(isSelected())
            canvas.drawPaint(selectedPaint);
    }
}
