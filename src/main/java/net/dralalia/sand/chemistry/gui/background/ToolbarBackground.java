/*
 * Paints a toolbar background. A window-background rectangle fills the full bounds, then an
 * app-bar coloured band thinHeight deep runs across the top and drops to roundedOffsetY at the
 * left. The band is drawn once with a slanted edge and rounded corners and once with a square
 * step. onResize builds the rectangle and both paths from the bounds and draw only paints them, so
 * it relies on a prior resize.
 */
package net.dralalia.sand.chemistry.gui.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;

public class ToolbarBackground extends Shape {

    private final Paint borderRounded = new Paint();
    private final Path pathRounded = new Path();

    private final Paint border = new Paint();
    private final Path path   = new Path();

    private final Paint background = new Paint();

    private RectF rect = new RectF();

    private static final float STROKE_WIDTH = 1.0f;

    private final float roundedOffsetX;
    private final float roundedOffsetY;
    private final float xyOffset;
    private final float thinHeight;
    private final float offset;


    public ToolbarBackground(Context context) {
        int appbar = ResourcesCompat.getColor(context.getResources(),
                R.color.color_appbar_background,
                context.getTheme());

        int windowBackground = ResourcesCompat.getColor(context.getResources(),
                R.color.windowBackground,
                context.getTheme());

        roundedOffsetX = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_x);
        roundedOffsetY = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_y);

        xyOffset = context.getResources().getDimensionPixelSize(R.dimen.xy_offset);

        thinHeight = context.getResources().getDimensionPixelSize(R.dimen.thin_height);

        offset = context.getResources().getDimensionPixelSize(R.dimen.offset);

        // Used only for the slanted band's CornerPathEffect.
        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);

        borderRounded.setColor(appbar);
        borderRounded.setStyle(Paint.Style.FILL);
        borderRounded.setStrokeWidth(STROKE_WIDTH);
        borderRounded.setPathEffect(new CornerPathEffect(cornerRadius));
        borderRounded.setAntiAlias(true);
        borderRounded.setDither(true);
        borderRounded.setStrokeJoin(Paint.Join.ROUND);
        borderRounded.setStrokeCap(Paint.Cap.ROUND);

        border.setColor(appbar);
        border.setStyle(Paint.Style.FILL);
        border.setStrokeWidth(STROKE_WIDTH);
        border.setAntiAlias(true);
        border.setDither(true);
        border.setStrokeJoin(Paint.Join.ROUND);
        border.setStrokeCap(Paint.Cap.ROUND);

        // Bottom layer, visible wherever the band does not reach.
        background.setColor(windowBackground);
        background.setStyle(Paint.Style.FILL);
        background.setAntiAlias(true);
        background.setDither(true);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        rect.set(0, 0, width, height);

        // Path
        float w = width - 0.5f;

        // w keeps the right edge half a pixel inside. With width 400, thinHeight 8, roundedOffsetX
        // 50, xyOffset 20 and roundedOffsetY 30, the band runs at y 8 from x 399.5 back to x 70,
        // slants down to (50, 30), then goes left to x 0.5 and up.
        pathRounded.reset();
        pathRounded.moveTo(0.5f, 0.5f);
        pathRounded.lineTo(w, 0.5f);
        pathRounded.lineTo(w, thinHeight);
        pathRounded.lineTo(roundedOffsetX + xyOffset, thinHeight);
        pathRounded.lineTo(roundedOffsetX, roundedOffsetY);
        pathRounded.lineTo(0.5f, roundedOffsetY);
        pathRounded.lineTo(0.5f, 0.5f);
        pathRounded.close();

        // Same band, but with a vertical drop at x offset instead of the slant.
        path.reset();
        path.moveTo(0.5f, 0.5f);
        path.lineTo(w, 0.5f);
        path.lineTo(w, thinHeight);
        path.lineTo(offset, thinHeight);
        path.lineTo(offset, roundedOffsetY);
        path.lineTo(0.5f, roundedOffsetY);
        path.lineTo(0.5f, 0.5f);
        path.close();
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {

        // The rectangle goes first so the band is drawn over it. The Paint argument is not used.
        canvas.drawRect(rect, background);

        canvas.drawPath(pathRounded, borderRounded);
        canvas.drawPath(path, border);
    }
}
