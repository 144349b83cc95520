/*
 * Draws its text unchanged as a replacement span, so plain runs measure and paint at the paint's
 * own size.
 */
package net.dralalia.sand.chemistry.gui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RawTextSpan extends ReplacementSpan {

    private static Rect bounds = new Rect();

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Width is the run's measured width truncated to whole pixels, and the font metrics are
        // left untouched.
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.getTextBounds(text.toString(), start, end, bounds);
        // Drawn on the baseline y with no shift.
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }
}
