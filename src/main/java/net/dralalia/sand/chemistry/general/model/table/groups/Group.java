/*
 * Immutable holder of five Android string resource ids naming one group; GroupReference builds
 * these, and callers resolve the ids to text themselves.
 */
package net.dralalia.sand.chemistry.general.model.table.groups;

public class Group {
	private final int iupak;
	private final int iupakOld;
	private final int cas;
	private final int trivial;
	private final int byElement;

	public Group(int iupak, int iupakOld, int cas, int trivial, int byElement) {
		this.iupak = iupak;
		this.iupakOld = iupakOld;
		this.cas = cas;
		this.trivial = trivial;
		this.byElement = byElement;
	}

	public int getIUPAK() {
		return iupak;
	}

	public int getIUPAKOld() {
		return iupakOld;
	}

	public int getCas() {
		return cas;
	}

	public int getTrivial() {
		return trivial;
	}

	public int getByElement() {
		return byElement;
	}
}
