/*
 * Tracks which periodic-table filters are switched on, keyed by menu item id, and tests whether an
 * element passes all of them. A static table maps each id to a filter class name. Switching a
 * filter on builds a fresh instance of that class by reflection and stores it under the id;
 * switching it off removes the entry. The single shared instance holds this state for every
 * caller.
 */
package net.dralalia.sand.chemistry.general.model.table.filtering;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.Filter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.LightMetalsFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.MetalloidsFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.MetalsFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.NobleMetalsFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.NonMetalsFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.NonRadioactiveFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.PgmFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.RadioactiveFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.RareEarthFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.RefractoryMetalsExtFilter;
import net.dralalia.sand.chemistry.general.model.table.filtering.basic.RefractoryMetalsFilter;

public class FilterManager {
  private static final SparseArrayCompat<String> map = new SparseArrayCompat<>();
  private static final FilterManager instance = new FilterManager();
  /**
   * A key may map to null when construction failed. It then still counts as active for
   * isFilterActive but is skipped when elements are tested.
   */
  private final SparseArrayCompat<Filter> filters = new SparseArrayCompat<>();

  static {
    map.put(R.id.action_table_flt_metals, MetalsFilter.class.getName());
    map.put(R.id.action_table_flt_metalloids, MetalloidsFilter.class.getName());
    map.put(R.id.action_table_flt_nonmetals, NonMetalsFilter.class.getName());
    map.put(R.id.action_table_flt_radioactive, RadioactiveFilter.class.getName());
    map.put(R.id.action_table_flt_non_radioactive, NonRadioactiveFilter.class.getName());
    map.put(R.id.action_table_flt_light_metals, LightMetalsFilter.class.getName());
    map.put(R.id.action_table_flt_refractory_metals, RefractoryMetalsFilter.class.getName());
    map.put(R.id.action_table_flt_refractory_metals_ext, RefractoryMetalsExtFilter.class.getName());
    map.put(R.id.action_table_flt_rare_earth, RareEarthFilter.class.getName());
    map.put(R.id.action_table_flt_pgm, PgmFilter.class.getName());
    map.put(R.id.action_table_flt_noble_metals, NobleMetalsFilter.class.getName());
  }

  private FilterManager() {
  }

  /**
   * Uses the public no-argument constructor. Returns null for an unmapped id, an empty class name,
   * a result that is not a Filter, or any exception during loading or construction.
   */
  @Nullable
  private Filter create(int filterId) {
    try {
      final String className = map.get(filterId);
      if (className != null && !className.isEmpty()) {
        final Object that = Class.forName(className).getConstructor().newInstance();
        if (that instanceof Filter) {
          return (Filter)that;
        }
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  public static FilterManager getInstance() {
    return instance;
  }

  /**
   * Switching on a mapped id always stores a new instance, replacing any existing one. Every other
   * call removes the entry, including switching on an unknown id.
   */
  public void updateFilter(int filterId, boolean newActiveState) {
    if (newActiveState && map.containsKey(filterId)) {
      filters.put(filterId, create(filterId));
    } else {
      filters.remove(filterId);
    }
  }

  public boolean isEmpty() {
    return filters.isEmpty();
  }

  public boolean isFilterActive(int filterId) {
    return filters.containsKey(filterId);
  }

  /**
   * Returns the new state. It is true only when a mapped, inactive id was just switched on; an
   * unknown inactive id changes nothing and yields false.
   */
  public boolean toggleFilter(int filterId) {
    if (filters.containsKey(filterId)) {
      filters.remove(filterId);
      return false;
    } else if (map.containsKey(filterId)) {
      filters.put(filterId, create(filterId));
      return true;
    }
    return false;
  }

  /**
   * Each non-null active filter must accept the element. For example, with the metals and
   * radioactive filters on, element 44 passes only if both accept it. Every filter is consulted,
   * with no early exit.
   */
  public boolean isInSet(int elementId) {
    boolean result = true;

    if (filters.isEmpty()) {
      return true;
    }

    for (int i = 0; i < filters.size(); i++) {
      final Filter filter = filters.valueAt(i);
      if (filter != null) {
        result &= filter.isInSet(elementId);
      }
    }

    return result;
  }

  /**
   * This is the live internal array, so changes made through it alter the active set directly.
   */
  public final SparseArrayCompat<Filter> getActiveFilters() {
    return filters;
  }
}
