/*
 * Accepts an element when the shared family reference reports its metallic class as Metal. The
 * lookup happens on every call, so nothing is cached here.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Family;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;

public class MetalsFilter extends Filter {
  public MetalsFilter() {
    super(R.string.flt_metals);
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    return FamilyReference.getInstance().get(atomicNumber).getMetallic() == Family.Metallic.Metal;
  }
}
