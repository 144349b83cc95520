/*
 * Filter over seventeen fixed atomic numbers: two separate values followed by the unbroken run 57
 * to 71. They are stored in a hash set at construction for constant-time lookups.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class RareEarthFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    21, 39, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68,
    69, 70, 71
  };

  public RareEarthFilter() {
    super(R.string.flt_rare_earth);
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
