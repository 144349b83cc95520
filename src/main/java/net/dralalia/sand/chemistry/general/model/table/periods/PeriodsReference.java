/*
 * Maps element ids to one of eleven table rows, and each row to its name resource and a Period.
 * Rows IV to XI come in pairs that share one Period object, so periods 4 to 7 each span two rows.
 * getRowId only compares ranges and works without the table, while getRow needs the table that
 * getInstance fills on its first call.
 */
package net.dralalia.sand.chemistry.general.model.table.periods;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class PeriodsReference {
	/**
	 * These row keys serve both as keys into rows and as the values returned by getRowId.
	 */
	private static final int _I = 1;
	private static final int _II = 2;
	private static final int _III = 3;
	private static final int _IV = 4;
	private static final int _V = 5;
	private static final int _VI = 6;
	private static final int _VII = 7;
	private static final int _VIII = 8;
	private static final int _IX = 9;
	private static final int _X = 10;
	private static final int _XI = 11;

	private static final PeriodsReference instance = new PeriodsReference();
	private SparseArrayCompat<Row> rows;

	private PeriodsReference() {
		rows = new SparseArrayCompat<>();
	}

	private void init() {
		// These are shared instances, so getRow(4).getPeriod() and getRow(5).getPeriod() return
		// the same object.
		Period period4 = new Period(R.string.p_4);
		Period period5 = new Period(R.string.p_5);
		Period period6 = new Period(R.string.p_6);
		Period period7 = new Period(R.string.p_7);
		rows.put(_I, new Row(R.string._I, new Period(R.string.p_1)));
		rows.put(_II, new Row(R.string._II, new Period(R.string.p_2)));
		rows.put(_III, new Row(R.string._III, new Period(R.string.p_3)));
		rows.put(_IV, new Row(R.string._IV, period4));
		rows.put(_V, new Row(R.string._V, period4));
		rows.put(_VI, new Row(R.string._VI, period5));
		rows.put(_VII, new Row(R.string._VII, period5));
		rows.put(_VIII, new Row(R.string._VIII, period6));
		rows.put(_IX, new Row(R.string._IX, period6));
		rows.put(_X, new Row(R.string._X, period7));
		rows.put(_XI, new Row(R.string._XI, period7));
	}

	public static PeriodsReference getInstance() {
		if (instance.rows.isEmpty()) {
			instance.init();
		}
		return instance;
	}

	/**
	 * Returns null for keys outside 1 to 11, including the -1 from getRowId.
	 */
	public Row getRow(int rows) {
		return this.rows.get(rows);
	}

	/**
	 * Element 26 falls in 19 to 28, giving row 4, and element 29 gives row 5; both rows belong to
	 * period4. Ids outside 1 to 118 return -1.
	 */
	public int getRowId(int elementId) {
		if (elementId >= 1 && elementId <= 2) {
			return _I;
		} else if (elementId >= 3 && elementId <= 10) {
			return _II;
		} else if (elementId >= 11 && elementId <= 18) {
			return _III;
		} else if (elementId >= 19 && elementId <= 28) {
			return _IV;
		} else if (elementId >= 29 && elementId <= 36) {
			return _V;
		} else if (elementId >= 37 && elementId <= 46) {
			return _VI;
		} else if (elementId >= 47 && elementId <= 54) {
			return _VII;
		} else if (elementId >= 55 && elementId <= 78) {
			return _VIII;
		} else if (elementId >= 79 && elementId <= 86) {
			return _IX;
		} else if (elementId >= 87 && elementId <= 110) {
			return _X;
		} else if (elementId >= 111 && elementId <= 118) {
			return _XI;
		}
		return -1;
	}
}
