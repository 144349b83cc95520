/*
 * Holds a period's name resource id; constructed only within this package.
 */
package net.dralalia.sand.chemistry.general.model.table.periods;

public class Period {
	private final int name;

	Period(int name) {
		this.name = name;
	}

	public int getName() {
		return name;
	}
}
