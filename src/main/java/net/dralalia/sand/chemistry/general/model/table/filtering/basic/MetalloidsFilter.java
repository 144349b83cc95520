/*
 * Accepts an element when the shared family reference reports its metallic class as SemiMetal.
 * Membership is looked up on every call rather than stored.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Family;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;

public class MetalloidsFilter extends Filter {
  public MetalloidsFilter() {
    super(R.string.flt_metalloids);
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    return FamilyReference.getInstance().get(atomicNumber).getMetallic() == Family.Metallic.SemiMetal;
  }
}
