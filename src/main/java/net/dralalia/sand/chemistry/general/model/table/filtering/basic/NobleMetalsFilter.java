/*
 * Filter over eleven fixed atomic numbers loaded into a hash set at construction. The first six
 * are exactly the numbers PgmFilter uses, and the other five extend that set.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class NobleMetalsFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    44, 45, 46, 76, 77, 78,
    29, 47, 79, 80, 75
  };

  public NobleMetalsFilter() {
    super(R.string.flt_noble_metals);
    init();
  }

  private void init() {
    elements.addAll(Arrays.asList(ids));
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    return elements.contains(atomicNumber);
  }
}
