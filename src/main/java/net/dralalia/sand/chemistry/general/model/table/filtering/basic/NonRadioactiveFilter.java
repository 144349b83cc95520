/*
 * Accepts an element only when the radioactivity lookup for its atomic number returns
 * NonRadioactive. Any other returned value rejects it, and nothing is cached between calls.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Radioactivity;
import net.dralalia.sand.chemistry.general.model.element.references.RadioactivityReference;

public class NonRadioactiveFilter extends Filter {
  public NonRadioactiveFilter() {
    super(R.string.flt_non_radioactive);
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    return RadioactivityReference.getRadioactivity(atomicNumber) == Radioactivity.NonRadioactive;
  }
}
