/*
 * Decodes one reaction record from a binary stream into an id, a condition id, a set of element
 * codes, and the left and right lists of parts. load reads the fields in a fixed order and checks
 * available() before each read. A field missing at the end of the stream keeps its -1 or null
 * default. readAll fills the byte buffers for length-prefixed strings and is also used by
 * Condition.
 */
package net.dralalia.sand.chemistry.general.model.reaction;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Formula {
    public Short id = -1;
    public Short commentId = -1;
    /**
     * Element codes are read as signed bytes and widened to int, then passed with each part id to
     * the compound lookup.
     */
    public Set<Integer> elements = new HashSet<>();

    /**
     * One term of an equation side. An id above zero names a compound, and a negative id means
     * extValue carries literal text. cnt is printed as a coefficient only when it is positive, and
     * an upDown of 2 or 3 later adds a down or up arrow.
     */
    public static class Part {
        public Short id = -1;
        byte cnt = -1;
        byte markerId = -1;
        byte upDown = -1;

        String extValue = null;
    }

    public List<Part> left = new ArrayList<>();
    public List<Part> right = new ArrayList<>();

    Formula() {
    }

    /**
     * Keeps reading until the buffer is full or read returns zero or -1. It returns the byte
     * count, which can be less than buffer.length at the end of the stream.
     */
    public static int readAll(DataInputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n <= 0)
                break;
            total += n;
        }
        return total;
    }

    void load(DataInputStream in) throws IOException {
        if(in.available() == 0)
            return;

        if(in.available() >= 2)
            id = in.readShort();
        if(in.available() >= 2)
            commentId = in.readShort();
        int elCnt = 0;
        if(in.available() >= 4)
            elCnt = in.readInt();
        for(int i = 0; i < elCnt; i++)
            if(in.available() > 0)
                elements.add((int) in.readByte());
        if(in.available() >= 4)
            elCnt = in.readInt();
        for(int i = 0; i < elCnt; i++){
            Part p = new Part();
            if(in.available() >= 2)
                p.id = in.readShort();

            if(in.available() > 0)
                p.cnt = in.readByte();
            if(in.available() > 0)
                p.markerId = in.readByte();
            if(in.available() > 0)
                p.upDown = in.readByte();

            // Only negative ids carry a string: an int length followed by that many bytes, decoded
            // with the platform default charset. A zero length leaves extValue null.
            if(p.id < 0){
                byte[] buffer = null;
                if(in.available() >= 4)
                    buffer = new byte[in.readInt()];
                if(buffer != null && buffer.length > 0) {
                    // If the body yields no bytes, loading stops at once, and this part and any
                    // later ones are not added.
                    if (readAll(in, buffer) <= 0)
                        return;
                    p.extValue = new String(buffer);
                }
            }

            left.add(p);
        }
        if(in.available() >= 4)
            elCnt = in.readInt();
        for(int i = 0; i < elCnt; i++){
            Part p = new Part();
            if(in.available() >= 2)
                p.id = in.readShort();

            if(in.available() > 0)
                p.cnt = in.readByte();
            if(in.available() > 0)
                p.markerId = in.readByte();
            if(in.available() > 0)
                p.upDown = in.readByte();

            if(p.id < 0){
                byte[] buffer = null;
                if(in.available() >= 4)
                    buffer = new byte[in.readInt()];
                if(buffer != null && buffer.length > 0) {
                    if (readAll(in, buffer) <= 0)
                        return;
                    p.extValue = new String(buffer);
                }
            }
            right.add(p);
        }
    }
}
