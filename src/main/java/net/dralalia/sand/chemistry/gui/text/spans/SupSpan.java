/*
 * Base for spans drawn at two thirds of the surrounding text size. save shrinks the given paint
 * and restore puts its size back, so subclasses bracket drawing between them.
 */
package net.dralalia.sand.chemistry.gui.text.spans;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SupSpan extends ReplacementSpan {

    private static TextPaint paint = new TextPaint();

    static Rect bounds = new Rect();

    /**
     * Held per instance, so each save must be followed by restore on the same span before the next
     * save.
     */
    private float oldTextSize = 0;

    protected TextPaint getPaint(Paint origin) {
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(origin.getTextSize() / 1.5f);
        return paint;
    }

    void save(Paint paint) {
        oldTextSize = paint.getTextSize();
        paint.setTextSize(oldTextSize / 1.5f);
    }

    void restore(Paint paint) {
        paint.setTextSize(oldTextSize);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // With 30 px text, ascent becomes 6 and the width is measured at 20 px.
        if (fm != null) fm.ascent = (int) (paint.getTextSize() / 5.0f);
        save(paint);
        int width = (int) paint.measureText(text.subSequence(start, end).toString());
        restore(paint);
        return width;
    }
}
