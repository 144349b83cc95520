/*
 * Holds a single public string constant, NightModeKey, shared across classes.
 */
package net.dralalia.sand.chemistry.gui.global;

public class NightModeHelper
{
	public final static String NightModeKey = "nmk";
}
