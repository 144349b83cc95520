/*
 * Renders a window-background fill with a transparent notch cut from its top. The notch is a band
 * thinHeight deep across the width that drops to roundedOffsetY on the left, once through a slant
 * and once through a square step. The cutting happens in a private ARGB bitmap, which onResize
 * recreates together with the two paths. draw refills that bitmap, clears both paths out of it and
 * copies it onto the target canvas, so onResize must run before draw.
 */
package net.dralalia.sand.chemistry.gui.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import androidx.core.content.res.ResourcesCompat;

import net.dralalia.sand.chemistry.R;

public class ClearToolbarBackground extends Shape {

    private final Paint borderRounded = new Paint();
    private final Path pathRounded = new Path();

    private final Paint background = new Paint();
    private final Paint last = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint border = new Paint();
    private final Path path = new Path();

    private static final float STROKE_WIDTH = 1.0f;

    private final float roundedOffsetX;
    private final float roundedOffsetY;
    private final float xyOffset;
    private final float thinHeight;
    private final float offset;

    /**
     * Offscreen buffer and the canvas that draws into it; both are null until the first onResize.
     */
    private Bitmap bitmap;
    private Canvas temporary;

    private RectF rect = new RectF();


    public ClearToolbarBackground(Context context) {

        int windowBackground = ResourcesCompat.getColor(context.getResources(),
                R.color.windowBackground,
                context.getTheme());

        roundedOffsetX = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_x);
        roundedOffsetY = context.getResources().getDimensionPixelSize(R.dimen.rounded_offset_y);

        xyOffset = context.getResources().getDimensionPixelSize(R.dimen.xy_offset);

        thinHeight = context.getResources().getDimensionPixelSize(R.dimen.thin_height);

        offset = context.getResources().getDimensionPixelSize(R.dimen.offset);

        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);

        borderRounded.setColor(Color.TRANSPARENT);
        borderRounded.setStyle(Paint.Style.FILL);
        borderRounded.setStrokeWidth(STROKE_WIDTH);
        borderRounded.setPathEffect(new CornerPathEffect(cornerRadius));
        borderRounded.setAntiAlias(true);
        borderRounded.setDither(true);
        borderRounded.setStrokeJoin(Paint.Join.ROUND);
        borderRounded.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR sets colour and alpha under the path to zero, so the TRANSPARENT colour above
        // plays no part and the result is a hole in the fill.
        borderRounded.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        border.setColor(Color.TRANSPARENT);
        border.setStyle(Paint.Style.FILL);
        border.setStrokeWidth(STROKE_WIDTH);
        border.setAntiAlias(true);
        border.setDither(true);
        border.setStrokeJoin(Paint.Join.ROUND);
        border.setStrokeCap(Paint.Cap.ROUND);
        border.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        background.setColor(windowBackground);
        background.setStyle(Paint.Style.FILL);
        background.setAntiAlias(true);
        background.setDither(true);
    }

    /**
     * The bitmap size truncates the float bounds, so a width of 100.7 gives 100 pixels. A zero
     * size is raised to one pixel, since createBitmap throws on it. It is rebuilt on every resize
     * and never reused.
     */
    private void initBitmap() {
        bitmap = Bitmap.createBitmap(Math.max(1, (int) rect.right), Math.max(1, (int) rect.bottom),
                Bitmap.Config.ARGB_8888);
        temporary = new Canvas(bitmap);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        rect.set(0, 0, width, height);

        // Path
        float w = width - 0.5f;

        // w keeps the right edge half a pixel inside the width, matching the 0.5 used on the left
        // and top. The band runs at thinHeight from w back to roundedOffsetX + xyOffset, then
        // slants down to (roundedOffsetX, roundedOffsetY).
        pathRounded.reset();
        pathRounded.moveTo(0.5f, 0.5f);
        pathRounded.lineTo(w, 0.5f);
        pathRounded.lineTo(w, thinHeight);
        pathRounded.lineTo(roundedOffsetX + xyOffset, thinHeight);
        pathRounded.lineTo(roundedOffsetX, roundedOffsetY);
        pathRounded.lineTo(0.5f, roundedOffsetY);
        pathRounded.lineTo(0.5f, 0.5f);
        pathRounded.close();

        // Same notch, but with a vertical drop at x offset instead of the slant.
        path.reset();
        path.moveTo(0.5f, 0.5f);
        path.lineTo(w, 0.5f);
        path.lineTo(w, thinHeight);
        path.lineTo(offset, thinHeight);
        path.lineTo(offset, roundedOffsetY);
        path.lineTo(0.5f, roundedOffsetY);
        path.lineTo(0.5f, 0.5f);
        path.close();

        // This must follow rect.set, because initBitmap sizes the bitmap from rect.
        initBitmap();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Cleared pixels stay in the bitmap between draws, so the whole bitmap is refilled before
        // the cut.
        temporary.drawRect(rect, background);

        temporary.drawPath(pathRounded, borderRounded);
        temporary.drawPath(path, border);

        // Default source-over blending lets the target's existing pixels show through the cleared
        // areas. The Paint argument is not used.
        canvas.drawBitmap(bitmap, 0, 0, last);
    }
}
