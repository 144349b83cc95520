/*
 * Filter over a fixed list of seventeen atomic numbers, copied into a hash set at construction so
 * each isInSet call is one set lookup.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class LightMetalsFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    3, 4, 5, 11, 12, 13, 14, 19, 20, 21, 22, 37, 38, 39, 55, 56, 87
  };

  public LightMetalsFilter() {
    super(R.string.flt_light_metals);
    init();
  }

  private void init() {
    elements.addAll(Arrays.asList(ids));
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    // For example, 13 gives true and 6 gives false.
    return elements.contains(atomicNumber);
  }
}
