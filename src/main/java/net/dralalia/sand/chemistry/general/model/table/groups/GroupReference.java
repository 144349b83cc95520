/*
 * Holds two lookup tables in one lazily filled singleton: group numbers 1 to 18 map to Group name
 * resources, and element ids map to their group number. getInstance fills both tables on its first
 * call, after which getGroup and get only read them. Callers usually chain the two, passing
 * get(element) into getGroup.
 */
package net.dralalia.sand.chemistry.general.model.table.groups;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class GroupReference {
	/**
	 * Created eagerly but left empty; the tables are filled later by getInstance, not by the
	 * constructor.
	 */
	private static final GroupReference instance = new GroupReference();
	/**
	 * Keyed by group number 1 to 18.
	 */
	private SparseArrayCompat<Group> groups;
	/**
	 * Keyed by element id, with the group number as the value; ids 58 to 71 and 90 to 103 are
	 * never put, so only 57 and 89 of those series land in group 3.
	 */
	private SparseArrayCompat<Integer> glossary;

	private GroupReference() {
		groups = new SparseArrayCompat<>();
		glossary = new SparseArrayCompat<>();
	}

	/**
	 * Runs only while groups is empty, so getInstance uses that emptiness as its sole flag that
	 * initialisation has happened.
	 */
	private void init() {
		groups.put(1, new Group(
				R.string.g_1,
				R.string.g_1_o,
				R.string.g_1_cas,
				R.string.g_1_trivial,
				R.string.g_1_element
		));
		groups.put(2, new Group(
				R.string.g_2,
				R.string.g_2_o,
				R.string.g_2_cas,
				R.string.g_2_trivial,
				R.string.g_2_element
		));
		// Groups 3 to 14 pass R.string.no_data as the trivial name, so getTrivial always yields a
		// resolvable id, never zero.
		groups.put(3, new Group(
				R.string.g_3,
				R.string.g_3_o,
				R.string.g_3_cas,
				R.string.no_data,
				R.string.g_3_element
		));
		groups.put(4, new Group(
				R.string.g_4,
				R.string.g_4_o,
				R.string.g_4_cas,
				R.string.no_data,
				R.string.g_4_element
		));
		groups.put(5, new Group(
				R.string.g_5,
				R.string.g_5_o,
				R.string.g_5_cas,
				R.string.no_data,
				R.string.g_5_element
		));
		groups.put(6, new Group(
				R.string.g_6,
				R.string.g_6_o,
				R.string.g_6_cas,
				R.string.no_data,
				R.string.g_6_element
		));
		groups.put(7, new Group(
				R.string.g_7,
				R.string.g_7_o,
				R.string.g_7_cas,
				R.string.no_data,
				R.string.g_7_element
		));
		groups.put(8, new Group(
				R.string.g_8,
				R.string.g_8_o,
				R.string.g_8_cas,
				R.string.no_data,
				R.string.g_8_element
		));
		groups.put(9, new Group(
				R.string.g_9,
				R.string.g_9_o,
				R.string.g_9_cas,
				R.string.no_data,
				R.string.g_9_element
		));
		groups.put(10, new Group(
				R.string.g_10,
				R.string.g_10_o,
				R.string.g_10_cas,
				R.string.no_data,
				R.string.g_10_element
		));
		groups.put(11, new Group(
				R.string.g_11,
				R.string.g_11_o,
				R.string.g_11_cas,
				R.string.no_data,
				R.string.g_11_element
		));
		groups.put(12, new Group(
				R.string.g_12,
				R.string.g_12_o,
				R.string.g_12_cas,
				R.string.no_data,
				R.string.g_12_element
		));
		groups.put(13, new Group(
				R.string.g_13,
				R.string.g_13_o,
				R.string.g_13_cas,
				R.string.no_data,
				R.string.g_13_element
		));
		groups.put(14, new Group(
				R.string.g_14,
				R.string.g_14_o,
				R.string.g_14_cas,
				R.string.no_data,
				R.string.g_14_element
		));
		groups.put(15, new Group(
				R.string.g_15,
				R.string.g_15_o,
				R.string.g_15_cas,
				R.string.g_15_trivial,
				R.string.g_15_element
		));
		groups.put(16, new Group(
				R.string.g_16,
				R.string.g_16_o,
				R.string.g_16_cas,
				R.string.g_16_trivial,
				R.string.g_16_element
		));
		groups.put(17, new Group(
				R.string.g_17,
				R.string.g_17_o,
				R.string.g_17_cas,
				R.string.g_17_trivial,
				R.string.g_17_element
		));
		groups.put(18, new Group(
				R.string.g_18,
				R.string.g_18_o,
				R.string.g_18_cas,
				R.string.g_18_trivial,
				R.string.g_18_element
		));

		// Each block below lists the element ids of one group, for example ids 1, 3 and 11 all map
		// to group 1.
		glossary.put(1, 1);
		glossary.put(3, 1);
		glossary.put(11, 1);
		glossary.put(19, 1);
		glossary.put(37, 1);
		glossary.put(55, 1);
		glossary.put(87, 1);

		glossary.put(4, 2);
		glossary.put(12, 2);
		glossary.put(20, 2);
		glossary.put(38, 2);
		glossary.put(56, 2);
		glossary.put(88, 2);

		glossary.put(21, 3);
		glossary.put(39, 3);
		glossary.put(57, 3);
		glossary.put(89, 3);

		glossary.put(22, 4);
		glossary.put(40, 4);
		glossary.put(72, 4);
		glossary.put(104, 4);

		glossary.put(23, 5);
		glossary.put(41, 5);
		glossary.put(73, 5);
		glossary.put(105, 5);

		glossary.put(24, 6);
		glossary.put(42, 6);
		glossary.put(74, 6);
		glossary.put(106, 6);

		glossary.put(25, 7);
		glossary.put(43, 7);
		glossary.put(75, 7);
		glossary.put(107, 7);

		glossary.put(26, 8);
		glossary.put(44, 8);
		glossary.put(76, 8);
		glossary.put(108, 8);

		glossary.put(27, 9);
		glossary.put(45, 9);
		glossary.put(77, 9);
		glossary.put(109, 9);

		glossary.put(28, 10);
		glossary.put(46, 10);
		glossary.put(78, 10);
		glossary.put(110, 10);

		glossary.put(29, 11);
		glossary.put(47, 11);
		glossary.put(79, 11);
		glossary.put(111, 11);

		glossary.put(30, 12);
		glossary.put(48, 12);
		glossary.put(80, 12);
		glossary.put(112, 12);


		glossary.put(5, 13);
		glossary.put(13, 13);
		glossary.put(31, 13);
		glossary.put(49, 13);
		glossary.put(81, 13);
		glossary.put(113, 13);

		glossary.put(6, 14);
		glossary.put(14, 14);
		glossary.put(32, 14);
		glossary.put(50, 14);
		glossary.put(82, 14);
		glossary.put(114, 14);

		glossary.put(7, 15);
		glossary.put(15, 15);
		glossary.put(33, 15);
		glossary.put(51, 15);
		glossary.put(83, 15);
		glossary.put(115, 15);

		glossary.put(8, 16);
		glossary.put(16, 16);
		glossary.put(34, 16);
		glossary.put(52, 16);
		glossary.put(84, 16);
		glossary.put(116, 16);

		glossary.put(9, 17);
		glossary.put(17, 17);
		glossary.put(35, 17);
		glossary.put(53, 17);
		glossary.put(85, 17);
		glossary.put(117, 17);

		// Group 18 also takes element 2, which gives it seven entries, the same as group 1.
		glossary.put(2, 18);
		glossary.put(10, 18);
		glossary.put(18, 18);
		glossary.put(36, 18);
		glossary.put(54, 18);
		glossary.put(86, 18);
		glossary.put(118, 18);
	}

	/**
	 * After the first call groups holds 18 entries, so every later call skips init and returns the
	 * same filled instance.
	 */
	public static GroupReference getInstance() {
		if (instance.groups.isEmpty()) {
			instance.init();
		}
		return instance;
	}

	/**
	 * Returns null for any number outside 1 to 18, including the -1 that get gives for an unlisted
	 * element.
	 */
	public Group getGroup(int group) {
		return groups.get(group);
	}

	/**
	 * Unboxes the stored group, or falls back to -1 when the id has no entry; get(26) returns 8,
	 * while get(60) returns -1.
	 */
	public int get(int element) {
		Integer g = glossary.get(element);
		if (g != null)
			return g;
		return -1;
	}
}
