/*
 * Builds the modal sheet background from two stacked fills. An app-bar coloured shape rises to a
 * tab at the right of its top edge, and a window-background shape drawn over it is offset down and
 * right by thinHeight. The result is an app-bar band thinHeight thick along the top outline. The
 * tab position comes from the text variants of the rounded offsets. onResize must run before draw,
 * since draw paints only the paths that onResize builds.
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

public class ModalSheetBackground extends Shape {

    private final Paint borderRounded = new Paint();
    private final Path  pathRounded   = new Path();

    private final Paint borderRoundedBkg = new Paint();
    private final Path  pathRoundedBkg   = new Path();

    private final Paint border = new Paint();
    private final Path  path   = new Path();

    private final Paint borderBkg = new Paint();
    private final Path  pathBkg   = new Path();

    private static final float STROKE_WIDTH = 1.0f;

    private final float roundedOffsetX;
    private final float roundedOffsetY;
    private final float xyOffset;
    private final float thinHeight;
    private final float offset;


    public ModalSheetBackground(Context context) {
        int appbar = ResourcesCompat.getColor(context.getResources(),
                R.color.color_appbar_background,
                context.getTheme());

        int windowBackground = ResourcesCompat.getColor(context.getResources(),
                R.color.windowBackground,
                context.getTheme());

        // These are pixel sizes from getDimensionPixelSize, so they are whole numbers stored as
        // floats.
        roundedOffsetX = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_x_text);
        roundedOffsetY = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_y_text);

        xyOffset = context.getResources().getDimensionPixelSize(R.dimen.xy_offset);

        thinHeight = context.getResources().getDimensionPixelSize(R.dimen.thin_height_bottom);

        offset = context.getResources().getDimensionPixelSize(R.dimen.offset);

        // This radius applies only to the two slanted-tab paints through CornerPathEffect.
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

        // The window-background pair is painted last and covers all of the app-bar fill except its
        // top band.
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

        // With width 360, roundedOffsetX 80, xyOffset 20, roundedOffsetY 48 and thinHeight 4, the
        // low top edge lies at y 44.5 up to x 260. It then slants to (280, 0.5) and runs flat to
        // the right edge before closing down the sides.
        pathRounded.reset();
        pathRounded.moveTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.lineTo(width - roundedOffsetX - xyOffset, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.lineTo(width - roundedOffsetX, 0.5f);
        pathRounded.lineTo(width, 0.5f);
        pathRounded.lineTo(width, height);
        pathRounded.lineTo(0.5f, height);
        pathRounded.lineTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        pathRounded.close();

        // Square-step twin of pathRounded, with its rise at width - offset.
        path.reset();
        path.moveTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        path.lineTo(width - offset, roundedOffsetY + 0.5f - thinHeight);
        path.lineTo(width - offset, 0.5f);
        path.lineTo(width, 0.5f);
        path.lineTo(width, height);
        path.lineTo(0.5f, height);
        path.lineTo(0.5f, roundedOffsetY + 0.5f - thinHeight);
        path.close();


        // pathRounded translated by thinHeight right and down, with the same slope but its left
        // and bottom kept in place. With the numbers above, its low edge is at y 48.5 up to x 264
        // and it slants to (284, 4.5), so 4 pixels of app-bar colour remain above. The right side
        // reaches width + thinHeight.
        pathRoundedBkg.reset();
        pathRoundedBkg.moveTo(0.5f, roundedOffsetY + 0.5f);
        pathRoundedBkg.lineTo(width - roundedOffsetX - xyOffset + thinHeight, roundedOffsetY + 0.5f);
        pathRoundedBkg.lineTo(width - roundedOffsetX + thinHeight, thinHeight + 0.5f);
        pathRoundedBkg.lineTo(width + thinHeight, thinHeight + 0.5f);
        pathRoundedBkg.lineTo(width + thinHeight, thinHeight + height);
        pathRoundedBkg.lineTo(0.5f, height);
        pathRoundedBkg.lineTo(0.5f, roundedOffsetY + 0.5f);
        pathRoundedBkg.close();

        // Its step and top shift by thinHeight, but its right edge stays at width.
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
        // The app-bar layer must be drawn before the cover layer or the band disappears. The
        // supplied Paint is not used.
        canvas.drawPath(pathRounded, borderRounded);
        canvas.drawPath(path, border);

        canvas.drawPath(pathRoundedBkg, borderRoundedBkg);
        canvas.drawPath(pathBkg, borderBkg);
    }
}
