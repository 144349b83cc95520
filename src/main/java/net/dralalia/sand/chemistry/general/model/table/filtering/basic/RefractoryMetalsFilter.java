/*
 * Filter over five fixed atomic numbers held in a hash set filled at construction.
 * RefractoryMetalsExtFilter contains all five, so activating both together gives the same result
 * as this one alone.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class RefractoryMetalsFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    41, 42, 73, 74, 75
  };

  public RefractoryMetalsFilter() {
    super(R.string.flt_refractory_metals);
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
