/*
 * Accepts an element only when the radioactivity lookup for its atomic number returns Radioactive.
 * The lookup is repeated on every call.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.basics.Radioactivity;
import net.dralalia.sand.chemistry.general.model.element.references.RadioactivityReference;

public class RadioactiveFilter extends Filter {
  public RadioactiveFilter() {
    super(R.string.flt_radioactive);
  }

  @Override
  public boolean isInSet(int atomicNumber) {
    return RadioactivityReference.getRadioactivity(atomicNumber) == Radioactivity.Radioactive;
  }
}
