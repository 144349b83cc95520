/*
 * Single-method callback type signalling that construction has completed.
 */
package net.dralalia.sand.chemistry.gui.fragments.general;

public interface ConstructionCompleteListener {
	void onConstructionComplete();
}
