/*
 * Holds one process-wide choice of how the periodic table is coloured: a single eagerly created
 * instance keeps the active ElementsSet and the menu action id it came from. Callers pass an
 * action id to set, which builds the matching set with its title and legend caption string
 * resources, and then read it back through get and getCurrentSetId. Both fields start on the
 * metallic grouping, so get returns a usable set even before set is ever called.
 */
package net.dralalia.sand.chemistry.general.model.table.sets;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.BlockPropSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.ElementsSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.GoldschmidtSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.MetallicPropSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.NaturalOccurrenceSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.NutritionSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.StateOfMatterSet;
import net.dralalia.sand.chemistry.general.model.table.sets.basic.ValenceSet;

public class SetManager {

    private static final SetManager instance = new SetManager();

    /**
     * Starts on the same grouping as the initial currentSetId below, so the two fields agree from
     * construction.
     */
    private ElementsSet currentSet = new MetallicPropSet(R.string.table_set_by_metallic, R.string.table_set_by_metallic_legend_cap);

    public ElementsSet get() {
        return currentSet;
    }

    /**
     * Kept separately from currentSet so callers can query which action is selected without
     * inspecting the set object's type.
     */
    private int currentSetId = R.id.action_set_metallic;

    private SetManager(){}

    public static SetManager getInstance(){
        return instance;
    }

    /**
     * The id is stored before the switch, so an id matching no case still updates currentSetId
     * while currentSet keeps the previous set. Each matching call builds a fresh set object, even
     * when the id is the one already active; for example, calling set(R.id.action_set_block) twice
     * creates two BlockPropSet instances.
     */
    public void set(int setId){
        currentSetId = setId;
        switch (setId){
            case R.id.action_set_metallic:
                currentSet = new MetallicPropSet(R.string.table_set_by_metallic, R.string.table_set_by_metallic_legend_cap);
                break;
            case R.id.action_set_block:
                currentSet = new BlockPropSet(R.string.table_set_by_block, R.string.table_set_by_block_legend_cap);
                break;
            case R.id.action_set_goldschmidt:
                currentSet = new GoldschmidtSet(R.string.table_set_by_gs, R.string.table_set_by_gsc_legend_cap);
                break;
            case R.id.action_set_state:
                currentSet = new StateOfMatterSet(R.string.table_set_by_state, R.string.table_set_by_state_legend_cap);
                break;
            case R.id.action_set_valence:
                currentSet = new ValenceSet(R.string.table_set_by_valence, R.string.table_set_by_valence_legend_cap);
                break;
            case R.id.action_set_occurrence:
                currentSet = new NaturalOccurrenceSet(R.string.table_set_by_occurrence, R.string.table_set_by_occurrence_legend_cap);
                break;
            case R.id.action_set_nutrition:
                currentSet = new NutritionSet(R.string.table_set_by_nutrition, R.string.table_set_by_ntt_legend_cap);
                break;
        }
    }

    public int getCurrentSetId(){
        return  currentSetId;
    }
}
