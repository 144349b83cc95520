/*
 * Reads one compound record from a binary stream and renders its formula as display HTML. load
 * reads the fields in a fixed order: an element byte, a short id, an int-length-prefixed formula,
 * an int count of reagent shorts, then an int count of result shorts. It returns false only when
 * the stream runs short at or inside the result list. toString wraps each whole digit run of the
 * formula in small subscript tags, except a run of "0", which becomes a superscript. The regex
 * Pattern is compiled lazily on first use and shared by all instances.
 */
package net.dralalia.sand.chemistry.general.model.compounds;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dralalia.sand.chemistry.general.model.reaction.Formula;

public class Compound {
    public byte             elementId;
    public Short            id;
    public String           formula;
    /**
     * Both sets hold short ids read from the stream, so repeated ids collapse into one entry.
     */
    public Set<Short>       reagent = new HashSet<>();
    public Set<Short>       result  = new HashSet<>();

    private static Pattern pattern;
    private static final String regex = "([0-9]+)";

    /**
     * Each earlier read is guarded by stream.available(). A field whose guard fails is skipped and
     * keeps its previous value, so elementId, id and formula can stay unset while the method still
     * goes on.
     */
    public boolean load(DataInputStream stream) throws IOException {
        if (stream.available() > 0) {
            elementId = stream.readByte();
        }
        if (stream.available() > 2) {
            id = stream.readShort();
        }

        byte[] buffer = null;
        if (stream.available() > 4) {
            buffer = new byte[stream.readInt()];
        }
        // formula is set only when Formula.readAll reports more than zero bytes; new
        // String(byte[]) decodes with the platform default charset.
        if (buffer != null && Formula.readAll(stream, buffer) > 0) {
            formula = new String(buffer);
        }

        // A short stream here yields zero reagents rather than a failed load.
        int reagentCount = stream.available() > 4 ? stream.readInt() : 0;
        for (int i = 0; i < reagentCount; i++) {
            if (stream.available() > 2) {
                reagent.add(stream.readShort());
            }
        }

        if (stream.available() < 4) {
            return false;
        }

        int resultCount = stream.readInt();
        for (int i = 0; i < resultCount; i++) {
            if (stream.available() < 2) {
                return false;
            }

            result.add(stream.readShort());
        }

        return true;
    }

    @Override
    public String toString() {
        if (formula == null) {
            return "";
        }

        // Compiled once, then reused by every instance.
        if (pattern == null) {
            pattern = Pattern.compile(regex);
        }
        Matcher matcher = pattern.matcher(this.formula);

        // The set removes duplicate runs so each one is replaced only once. Only whole runs are
        // matched, so "2" is not hit inside "12".
        Set<String> groups = new HashSet<>();
        while (matcher.find()) {
            groups.add(matcher.group());
        }

        String formula = this.formula;
        for (String group : groups) {
            // Example: "H2SO4" has runs "2" and "4", giving
            // H<sub><small>2</small></sub>SO<sub><small>4</small></sub>.
            if (group.equals("0")) {
                formula = formula.replaceAll("(?<![0-9])" + group + "(?![0-9])", "<sup><small>" + group + "</small></sup>");
            }
            else {
                formula = formula.replaceAll("(?<![0-9])" + group + "(?![0-9])", "<sub><small>" + group + "</small></sub>");
            }
        }

        return formula;
    }
}
