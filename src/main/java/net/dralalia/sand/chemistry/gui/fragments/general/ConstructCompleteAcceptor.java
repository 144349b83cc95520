/*
 * Contract for objects that accept a listener for construction completion.
 */
package net.dralalia.sand.chemistry.gui.fragments.general;

public interface ConstructCompleteAcceptor {
	void setConstructionCompleteListener(ConstructionCompleteListener listener);
}
