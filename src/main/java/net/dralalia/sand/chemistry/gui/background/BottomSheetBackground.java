/*
 * Draws a sheet background in two colour layers. First comes an app-bar coloured fill whose top
 * edge rises to a raised tab at the right. Over it goes a window-background fill with the same
 * outline moved down and right by thinHeight, so only a band thinHeight thick of the app-bar
 * colour stays visible along the top edges. onResize builds all four paths from the bounds and
 * draw only paints them, so draw depends on a prior resize.
 */
package net.dralalia.sand.chemistry.gui.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;

public class BottomSheetBackground extends Shape {

    private final Paint borderRounded = new Paint();
    private final Path  pathRounded   = new Path();

    private final Paint borderRoundedBkg = new Paint();
    private final Path  pathRoundedBkg   = new Path();

    private final Paint border = new Paint();
    private final Path  path   = new Path();

    private final Paint borderBkg = new Paint();
    private final Path  pathBkg   = new Path();

    private static final float STROKE_WIDTH = 1.0f;

    /**
     * Read once in the constructor with getDimensionPixelSize, which returns whole pixels, so
     * these floats always hold integer values.
     */
    private final float roundedOffsetX;
    private final float roundedOffsetY;
    private final float xyOffset;
    private final float thinHeight;
    private final float offset;


    public BottomSheetBackground(Context context) {
        int appbar = ResourcesCompat.getColor(context.getResources(),
                R.color.color_appbar_background,
                context.getTheme());

        int windowBackground = ResourcesCompat.getColor(context.getResources(),
                R.color.windowBackground,
                context.getTheme());

        roundedOffsetX = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_x_bottom);
        roundedOffsetY = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_y);

        xyOffset = context.getResources().getDimensionPixelSize(R.dimen.xy_offset);

        thinHeight = context.getResources().getDimensionPixelSize(R.dimen.thin_height_bottom);

        offset = context.getResources().getDimensionPixelSize(R.dimen.offset);

        // Only the two slanted-tab paints get a CornerPathEffect with this radius; the square-step
        // paints keep sharp corners.
        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_bottom);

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

        // The window-background paints form the top layer and cover everything but the thin
        // app-bar band.
        borderRoundedBkg.setColor(windowBackground);
        borderRoundedBkg.setStyle(Paint.Style.FILL);
        borderRoundedBkg.setStrokeWidth(STROKE_WIDTH);
        borderRoundedBkg.setPathEffect(new CornerPathEffect(cornerRadius));
        borderRoundedBkg.setAntiAlias(true);
        borderRoundedBkg.setDither(true);
        borderRoundedBkg.setStrokeJoin(Paint.Join.ROUND);
        borderRoundedBkg.setStrokeCap(Paint.Cap.ROUND);

        borderBkg.setColor(windowBackground);
        borderBkg.setStyle(Paint.Style.FILL);
        borderBkg.setStrokeWidth(STROKE_WIDTH);
        borderBkg.setAntiAlias(true);
        borderBkg.setDither(true);
        borderBkg.setStrokeJoin(Paint.Join.ROUND);
        borderBkg.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        // App-bar outline. The low top edge runs to width - roundedOffsetX - xyOffset, then slants
        // up over xyOffset pixels to y 0.5 and runs flat to the right edge. With width 300,
        // roundedOffsetX 60, xyOffset 20, roundedOffsetY 40 and thinHeight 4, the low edge is at y
        // 36.5 up to x 220 and the slant reaches the top at x 240.
        pathRounded.reset();
        pathRounded.moveTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.lineTo(width - roundedOffsetX - xyOffset, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.lineTo(width - roundedOffsetX, 0.5f);
        pathRounded.lineTo(width, 0.5f);
        pathRounded.lineTo(width, height);
        pathRounded.lineTo(0.5f, height);
        pathRounded.lineTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.close();

        // Same outline, but with a vertical step at width - offset instead of the slant.
        path.reset();
        path.moveTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        path.lineTo(width - offset, roundedOffsetY + 0.5f - thinHeight);
        path.lineTo(width - offset, 0.5f);
        path.lineTo(width, 0.5f);
        path.lineTo(width, height);
        path.lineTo(0.5f, height);
        path.lineTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        path.close();


        // Cover outline: the tab and slant of pathRounded shifted by thinHeight both right and
        // down, keeping the same slope, while the left and bottom edges stay put. With the numbers
        // above, its low edge is at y 40.5 up to x 224 and the slant meets y 4.5 at x 244, leaving
        // a 4-pixel band above. Its right side extends to width + thinHeight.
        pathRoundedBkg.reset();
        pathRoundedBkg.moveTo(0.5f, roundedOffsetY + 0.5f);
        pathRoundedBkg.lineTo(width - roundedOffsetX - xyOffset + thinHeight, roundedOffsetY + 0.5f);
        pathRoundedBkg.lineTo(width - roundedOffsetX + thinHeight, thinHeight + 0.5f);
        pathRoundedBkg.lineTo(width + thinHeight, thinHeight + 0.5f);
        pathRoundedBkg.lineTo(width + thinHeight, thinHeight + height);
        pathRoundedBkg.lineTo(0.5f, height);
        pathRoundedBkg.lineTo(0.5f, roundedOffsetY + 0.5f);
        pathRoundedBkg.close();

        // The step moves right by thinHeight and the top drops to thinHeight, but the right edge
        // stays at width.
        pathBkg.reset();
        pathBkg.moveTo(0.5f, roundedOffsetY + 0.5f);
        pathBkg.lineTo(width - offset + thinHeight, roundedOffsetY + 0.5f);
        pathBkg.lineTo(width - offset + thinHeight, thinHeight + 0.5f);
        pathBkg.lineTo(width, thinHeight + 0.5f);
        pathBkg.lineTo(width, height);
        pathBkg.lineTo(0.5f, height);
        pathBkg.lineTo(0.5f, roundedOffsetY + 0.5f);
        pathBkg.close();
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The app-bar fills must go first; drawing the window-background pair first would hide the
        // band. The Paint argument is not used.
        canvas.drawPath(pathRounded, borderRounded);
        canvas.drawPath(path, border);

        canvas.drawPath(pathRoundedBkg, borderRoundedBkg);
        canvas.drawPath(pathBkg, borderBkg);
    }
}
