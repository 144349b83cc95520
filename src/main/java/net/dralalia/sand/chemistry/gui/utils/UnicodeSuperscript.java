package net.dralalia.sand.chemistry.gui.utils;

/**
 * Writes a number with Unicode superscript digits, as in the mass number of "²³⁴Th".
 */
public final class UnicodeSuperscript {

    private static final char[] DIGITS = {'\u2070', '\u00B9', '\u00B2', '\u00B3', '\u2074',
            '\u2075', '\u2076', '\u2077', '\u2078', '\u2079'};

    private UnicodeSuperscript() {
    }

    public static String toUnicodeSuperScript(int number) {
        String plain = String.valueOf(number);
        StringBuilder sb = new StringBuilder(plain.length());
        // Every character of String.valueOf is a digit or a leading minus, so c - '0' is 0 to 9.
        for (char c : plain.toCharArray())
            sb.append(c == '-' ? '\u207B' : DIGITS[c - '0']);
        return sb.toString();
    }
}
