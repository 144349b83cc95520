/*
 * Supplies resource ids for a fragment's enter and exit animations.
 */
package net.dralalia.sand.chemistry.gui.fragments.general;

public interface FragmentAnimatorHelper {
	int getInAnimationResourceId();
	int getOutAnimationResourceId();
}
