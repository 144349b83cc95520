/*
 * Reads one condition record: a short id, then an int length followed by that many bytes decoded
 * with the default charset. load returns true only when the text was read. Fields that are not
 * read keep their previous values.
 */
package net.dralalia.sand.chemistry.general.model.reaction.conditions;

import java.io.DataInputStream;
import java.io.IOException;

import net.dralalia.sand.chemistry.general.model.reaction.Formula;

public class Condition {
    public Short id;
    public String condition;

    public boolean load(DataInputStream in) throws IOException {
        if(in.available() > 2)
            id = in.readShort();

        byte[] buffer = null;
        if(in.available() > 4)
            buffer = new byte[in.readInt()];
        if(buffer != null){
            if(Formula.readAll(in, buffer) > 0) {
                condition = new String(buffer);
                return true;
            }
        }

        return false;
    }
}
