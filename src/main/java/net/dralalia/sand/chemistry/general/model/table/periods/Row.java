/*
 * Pairs a row's name resource id with its Period; two rows may hold the same Period.
 */
package net.dralalia.sand.chemistry.general.model.table.periods;

public class Row {
	private final int name;
	private final Period period;

	Row(int name, Period period) {
		this.name = name;
		this.period = period;
	}

	public int getName() {
		return name;
	}

	public Period getPeriod() {
		return period;
	}
}
