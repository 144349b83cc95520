/*
 * Callback a host implements to receive a glossary-term click, with no arguments.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.interfaces;

public interface OnGlossaryTermClickListener {
    void onGlossaryTermClick();
}
