/*
 * Lets a table component report the width and height it needs for layout.
 */
package net.dralalia.sand.chemistry.gui.components.layout.common.interfaces;

public interface GestureTableComponentInterface {
    int getNeedfulWidth();
    int getNeedfulHeight();
}
