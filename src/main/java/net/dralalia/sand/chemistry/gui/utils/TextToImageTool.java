/*
 * Renders a CharSequence, spans included, into a PNG with a white border and returns a content URI
 * for it. The text is laid out in dark grey at a size from a dimension resource, drawn onto a
 * padded bitmap, written under the app's files directory and exposed through FileProvider. Null
 * comes back when the file cannot be written.
 */
package net.dralalia.sand.chemistry.gui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dralalia.sand.chemistry.R;

public class TextToImageTool {

    public static Uri saveAndBuildUri(Context context, CharSequence text) {

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        paint.setColor(Color.DKGRAY);

        Rect bounds = new Rect();
        // The layout width is the larger of the unwrapped bounds of the whole string and the
        // desired width measured with the spans, so single-line text should not wrap.
        paint.getTextBounds(text.toString(), 0, text.length(), bounds);
        int layoutWidth = Math.max(bounds.width(), (int) Math.ceil(Layout.getDesiredWidth(text, paint)));

        StaticLayout layout = StaticLayoutBuilder.build(
                text, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 0, 1);
        // The extra 50 pixels are split 25 per side by the translate below, so the layout sits
        // centred in the white margin.
        Bitmap bitmapText = Bitmap.createBitmap(layout.getWidth() + 50, layout.getHeight() + 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapText);
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.translate(25, 25);
        layout.draw(canvas);
        File tempFile = saveBitmapToFile(context, bitmapText);
        if (tempFile != null) {
            // getUriForFile maps the file through the FileProvider registered under this
            // authority.
            return FileProvider.getUriForFile(context, "net.dralalia.sand.chemistry.fileprovider", tempFile);
        } else {
            return null;
        }
    }

    private static File saveBitmapToFile(Context context, Bitmap bitmap) {
        File imagesDir = new File(context.getFilesDir(), "images");
        if (!imagesDir.exists()) {
            boolean madeFolder = imagesDir.mkdir();
            if (!madeFolder) {
                //DirWasNotCreated
                return null;
            }
        }
        // The fixed name means each call overwrites the previous image.
        File file = new File(imagesDir, "share.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return file;
        } catch (IOException e) {
            // On a write failure the stream is closed if it was opened, and null is returned
            // either way.
            if (fos != null) {
                try {
                    fos.close();
                    return null;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }
}
