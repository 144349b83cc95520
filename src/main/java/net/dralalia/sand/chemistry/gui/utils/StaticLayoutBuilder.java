/*
 * Builds a StaticLayout without extra font padding, using StaticLayout.Builder on API 23 and later
 * and the deprecated constructor on older versions, so callers get the same result on both.
 */
package net.dralalia.sand.chemistry.gui.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

@SuppressWarnings("deprecation")
public class StaticLayoutBuilder {

    public static StaticLayout build(CharSequence text, TextPaint textPaint, int width,
                                     Layout.Alignment alignment, float lineSpacingAdd, float lineSpacingMultiplier) {
        StaticLayout layout;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                    .setIncludePad(false)
                    .build();
        } else {
            // The constructor takes the spacing multiplier before the added spacing, the reverse
            // of setLineSpacing, so the two arguments are swapped here.
            layout = new StaticLayout(text, textPaint, width, alignment, lineSpacingMultiplier, lineSpacingAdd, false);
        }

        return layout;
    }
}
