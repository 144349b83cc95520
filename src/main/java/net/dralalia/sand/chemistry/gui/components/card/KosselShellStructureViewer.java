/*
 * Draws an element's shell diagram: an outlined nucleus labelled "+" and the atomic number, dotted
 * concentric rings, and each level's electrons as small dots spaced evenly around its ring. init()
 * reads electron counts per level from ElectronConfigurationReference and sets a square size from
 * the number of levels. onLayout stores the drawing area, and onDraw paints nucleus, rings and
 * electrons around its centre. Dimensions and colours are static and loaded once by the first
 * constructor. The four paints are built lazily and shared by all instances until reset() clears
 * them.
 */
package net.dralalia.sand.chemistry.gui.components.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Map;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.ElectronConfigurations;
import net.dralalia.sand.chemistry.general.model.element.references.ElectronConfigurationReference;

public class KosselShellStructureViewer extends FrameLayout {

    /**
     * Resource-derived sizes and colours shared by all instances, loaded once under the isInit
     * guard.
     */
    private static float strokeWidth;
    private static float nuclearRadius;
    private static float shellOffset;
    private static float electronRadius;
    private static int lineColor;
    private static int nuclearColor;
    private static int electronColor;

    private static boolean isInit = false;

    private static Paint paint;
    private static Paint paintLevels;
    private static Paint paintFill;
    private static TextPaint paintText;
    private static Path levelPath = new Path();

    private RectF viewRect = new RectF();
    private Rect textBounds = new Rect();
    private String nucleus;
    /**
     * Electron count per level; null until init, and while it is null onDraw draws nothing.
     */
    private Map<ElectronConfigurations.Level, Integer> levels;

    public KosselShellStructureViewer(Context context) {
        super(context);
        setWillNotDraw(false);
        initStatic(context);
    }

    public KosselShellStructureViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initStatic(context);
    }

    public KosselShellStructureViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initStatic(context);
    }

    /**
     * Forces the next constructor to reload resources, and the paints to be rebuilt on next use.
     */
    public static void reset() {
        isInit = false;

        paint = null;
        paintFill = null;
        paintLevels = null;
        paintText = null;
    }

    /**
     * Needs a configuration for this atomic number and layout params already present, since both
     * are dereferenced. The computed square size is written straight into the params.
     */
    public void init(int atomicNumber) {
        ElectronConfigurationReference reference = ElectronConfigurationReference.getInstance();
        levels = reference.get(atomicNumber).getElectronsByLevels();
        nucleus = "+" + atomicNumber;

        int size = calculateSize();
        getLayoutParams().width = size;
        getLayoutParams().height = size;
    }

    private void initStatic(Context context) {
        if (!isInit) {
            strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.schema_line_width);
            nuclearRadius = context.getResources().getDimensionPixelSize(R.dimen.ec_shell_cell_size);
            shellOffset = context.getResources().getDimensionPixelSize(R.dimen.margin_12dp);
            electronRadius = context.getResources().getDimensionPixelSize(R.dimen.margin_2dp);

            lineColor = ContextCompat.getColor(context, R.color.color_schema);
            nuclearColor = ContextCompat.getColor(context, R.color.primaryTextColorM);
            electronColor = ContextCompat.getColor(context, R.color.primaryTextColorM);

            isInit = true;
        }
    }

    /**
     * The side of the square is the outer ring's diameter plus one shellOffset of margin, half on
     * each side. For example, nuclearRadius 20, shellOffset 12 and three levels give 2 × (20 + 36)
     * + 12 = 124.
     */
    private int calculateSize() {
        return (int) (2 * (nuclearRadius + levels.size() * shellOffset) + shellOffset);
    }

    private void createPaintText() {
        paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paintText.setAntiAlias(true);
        paintText.setDither(true);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(nuclearColor);
        paintText.setTextAlign(Paint.Align.CENTER);
        // Nucleus label is two thirds of the nucleus radius, about 13 px for a 20 px radius.
        paintText.setTextSize(2 * nuclearRadius / 3);

        paintText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_condenced));
    }

    private void createPaintLevels() {
        paintLevels = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLevels.setAntiAlias(true);
        paintLevels.setDither(true);
        paintLevels.setStyle(Paint.Style.STROKE);
        // A dash one stroke long followed by a gap ten times as long makes the rings appear
        // dotted.
        paintLevels.setPathEffect(new DashPathEffect(new float[]{strokeWidth, strokeWidth * 10}, 0));
        paintLevels.setStrokeWidth(strokeWidth);
        paintLevels.setColor(lineColor);
    }

    private void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
    }

    private void createPaintFill() {
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setAntiAlias(true);
        paintFill.setDither(true);
        paintFill.setStyle(Paint.Style.FILL_AND_STROKE);
        paintFill.setColor(electronColor);
    }

    private Paint getPaint() {
        if (paint == null) {
            createPaint();
        }
        return paint;
    }

    private Paint getPaintFill() {
        if (paintFill == null) {
            createPaintFill();
        }
        return paintFill;
    }

    private Paint getPaintLevels() {
        if (paintLevels == null) {
            createPaintLevels();
        }
        return paintLevels;
    }

    private TextPaint getPaintText() {
        if (paintText == null) {
            createPaintText();
        }
        return paintText;
    }

    /**
     * Ring radius for a level: K sits one shellOffset outside the nucleus and each following level
     * one more, up to eight for R; any other value returns 0.
     */
    private float getLevelRadius(ElectronConfigurations.Level level) {
        switch (level) {
            case K:
                return nuclearRadius + shellOffset;
            case L:
                return nuclearRadius + 2 * shellOffset;
            case M:
                return nuclearRadius + 3 * shellOffset;
            case N:
                return nuclearRadius + 4 * shellOffset;
            case O:
                return nuclearRadius + 5 * shellOffset;
            case P:
                return nuclearRadius + 6 * shellOffset;
            case Q:
                return nuclearRadius + 7 * shellOffset;
            case R:
                return nuclearRadius + 8 * shellOffset;
        }
        return 0;
    }

    /**
     * Draws one ring per map entry, the i-th at nuclearRadius + (i + 1) × shellOffset around the
     * centre, so rings are placed by count of entries rather than by level name.
     */
    private void drawLevels(Canvas canvas) {
        for (int i = 0; i < levels.size(); i++) {
            levelPath.reset();
            levelPath.addCircle(viewRect.right / 2, viewRect.bottom / 2, nuclearRadius + (i + 1) * shellOffset, Path.Direction.CCW);
            levelPath.close();
            canvas.drawPath(levelPath, getPaintLevels());
        }
    }

    /**
     * Walks levels in enum order and skips any level absent from the map or mapped to null. Dots
     * start at angle π, the leftmost point, and are spaced 2π / count apart. Because canvas y
     * grows downward, increasing angle runs clockwise on screen; two electrons land at the left
     * and right points. A count of 0 makes dt infinite, but the inner loop never runs.
     */
    private void drawElectrons(Canvas canvas) {
        float x = viewRect.right / 2;
        float y = viewRect.bottom / 2;

        Paint ePaint = getPaintFill();
        double t, dt;
        Integer count;
        for (ElectronConfigurations.Level level : ElectronConfigurations.Level.values()) {
            if (!levels.containsKey(level)) continue;
            count = levels.get(level);
            if (count == null) continue;
            dt = 2 * Math.PI / count;
            float r = getLevelRadius(level);
            for (int i = 0; i < count; i++) {
                t = Math.PI + i * dt;
                canvas.drawCircle((float) (x + r * Math.cos(t)), (float) (y + r * Math.sin(t)), electronRadius, ePaint);
            }
        }
    }

    /**
     * Outlines the nucleus, then centres its label. After the offset, textBounds.bottom is the
     * text height, so a baseline half that height below centre centres the glyphs vertically.
     */
    private void drawNucleus(Canvas canvas) {
        canvas.drawCircle(viewRect.right / 2, viewRect.bottom / 2, nuclearRadius, getPaint());

        TextPaint textPaint = getPaintText();
        textPaint.getTextBounds(nucleus, 0, nucleus.length(), textBounds);
        textBounds.offset(0, -textBounds.top);

        canvas.drawText(nucleus,
                viewRect.right / 2,
                viewRect.bottom / 2 + textBounds.bottom / 2f,
                textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order is nucleus, then rings, then electrons, so the dots sit on top of the
        // dotted rings.
        if (levels == null) return;

        drawNucleus(canvas);
        drawLevels(canvas);
        drawElectrons(canvas);
    }
}
