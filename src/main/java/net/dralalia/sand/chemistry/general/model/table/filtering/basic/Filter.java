/*
 * Base for element filters: each carries a string resource id for its label and decides membership
 * by atomic number.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering.basic;

import androidx.annotation.StringRes;

public abstract class Filter {
  private final int name;

  Filter(@StringRes int name) {
    this.name = name;
  }

  @StringRes
  public int getName() {
    return name;
  }

  public abstract boolean isInSet(int atomicNumber);
}
