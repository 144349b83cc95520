package net.dralalia.sand.chemistry.general.model.isotopes.basic;

import org.json.JSONObject;

/**
 * A numbered note of an isotope list; rows cite it by its id. The text is HTML.
 */
public class Comment {

    private static final String ID = "id";
    private static final String DATA = "d";

    private final int id;
    private final String data;

    public Comment(JSONObject json) {
        // Missing keys give id 0 and empty text instead of an exception, so a partial note still
        // loads.
        id = json.optInt(ID, 0);
        data = json.optString(DATA, "");
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
