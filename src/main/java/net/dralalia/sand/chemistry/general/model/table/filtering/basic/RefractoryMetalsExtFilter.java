/*
 * Filter over sixteen fixed atomic numbers, filled into a hash set once in the constructor. The
 * first five match RefractoryMetalsFilter exactly, so every element that filter accepts, this one
 * accepts too.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.dralalia.sand.chemistry.R;

public class RefractoryMetalsExtFilter extends Filter {
  private Set<Integer> elements = new HashSet<>();
  private final Integer[] ids = {
    41, 42, 73, 74, 75, 22, 23, 24, 25, 40, 43, 44, 45, 72, 76, 77
  };

  public RefractoryMetalsExtFilter() {
    super(R.string.flt_refractory_metals_ext);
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
