/*
 * Filter over six fixed atomic numbers held in a hash set built at construction. NobleMetalsFilter
 * contains all six, and isInSet(76) returns true, for example.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class PgmFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    44, 45, 46, 76, 77, 78
  };

  public PgmFilter() {
    super(R.string.flt_pgm);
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
