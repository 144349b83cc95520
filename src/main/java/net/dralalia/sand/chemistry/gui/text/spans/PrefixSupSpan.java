/*
 * Draws its text as a superscript, shrunk by the SupSpan save and restore pair and lifted above
 * the baseline.
 */
package net.dralalia.sand.chemistry.gui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PrefixSupSpan extends SupSpan {

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = getPaint(paint);
        p.getTextBounds(text.toString(), start, end, bounds);
        save(paint);
        // Ascent is negative, so this raises the baseline.
        canvas.drawText(text.subSequence(start, end).toString(), x, y + paint.ascent() * 2 / 3, paint);
        restore(paint);
    }
}
