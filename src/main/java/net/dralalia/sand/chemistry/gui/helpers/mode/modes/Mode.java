/*
 * Base of every screen mode: it fixes a Type at construction and leaves execute to call the
 * matching executor method. The package-private constructor limits subclasses to this package.
 */
package net.dralalia.sand.chemistry.gui.helpers.mode.modes;

import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;

public abstract class Mode {

    public enum Type {Table, Element, DataSet, Isotopes, Search, FormulaSearch, Calculator}

    private final Type type;

    Mode(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public abstract void execute(ActionExecutorInterface aei);

}
