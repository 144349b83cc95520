package net.dralalia.sand.chemistry.general.model.element;

import androidx.annotation.StringRes;

/**
 * One chemical element: atomic number, symbol and the string resource of its name.
 */
public final class Element {

    private final int id;
    private final String symbol;
    /**
     * A string resource id, not the name itself; it is resolved into the user's language only when
     * shown.
     */
    @StringRes
    private final int name;

    public Element(int id, String symbol, @StringRes int name) {
        this.id = id;
        this.symbol = symbol;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }

    @StringRes
    public int getName() {
        return name;
    }
}
