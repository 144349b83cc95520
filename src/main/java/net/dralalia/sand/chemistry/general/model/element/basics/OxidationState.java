/*
 * Immutable pair of shorts: an oxidation state and a companion main value.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

/**
 * Oxidation state.
 */
public class OxidationState {
    private final short main;
    private final short state;

    /**
     * State is the first argument and main the second, the reverse of the field order.
     */
    public OxidationState(short state, short main) {
        this.main = main;
        this.state = state;
    }

    public short getState() {
        return state;
    }

    public short getMain() {
        return main;
    }

}
