/*
 * Turns marked-up text into a SpannableString where each run wrapped in <sp> and </sp> is drawn as
 * a raised, smaller prefix and the rest is drawn plainly. The input is cut at each opening tag,
 * and each piece is split at its closing tag into prefix and remainder.
 */
package net.dralalia.sand.chemistry.gui.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import net.dralalia.sand.chemistry.gui.text.spans.PrefixSupSpan;
import net.dralalia.sand.chemistry.gui.text.spans.RawTextSpan;

public class SpannableBuilder {

    private final static String PREF_SUP_START = "<sp>";

    private final static String PREF_SUP_END = "</sp>";


    public static SpannableString build(String text) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // For "<sp>14</sp>C" the split gives "" and "14</sp>C", and the empty piece is skipped.
        String[] rawTextArr = text.split(PREF_SUP_START);

        for (String textRow : rawTextArr) {

            if (textRow.isEmpty()) continue;

            int prefixEndIndex = textRow.indexOf(PREF_SUP_END);

            // The index is taken before the tag is removed, so for "14</sp>C" it still ends the
            // prefix: "14C" splits into "14" and "C".
            if (prefixEndIndex != -1) textRow = textRow.replaceAll(PREF_SUP_END, "");

            if (prefixEndIndex != -1) {
                String prefix = textRow.substring(0, prefixEndIndex);
                String row = textRow.substring(prefixEndIndex);
                builder.append(prefix);
                builder.setSpan(new PrefixSupSpan(), builder.length() - prefix.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!row.isEmpty()) {
                    builder.append(row);
                    builder.setSpan(new RawTextSpan(), builder.length() - row.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                builder.append(textRow);
                builder.setSpan(new RawTextSpan(), builder.length() - textRow.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return SpannableString.valueOf(builder);
    }
}
