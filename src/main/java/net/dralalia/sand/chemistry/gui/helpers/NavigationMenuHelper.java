/*
 * Routes navigation drawer selections to app actions in two steps: onNavigationItemSelected only
 * records the chosen item and its id and closes the drawer, and doAction later runs the matching
 * action and clears that record. Most entries switch the screen by installing a mode object in
 * ModeHelper and executing it through the executor passed to create. The rest start the info
 * activity, share a link, open the store page, launch billing, or flip night mode. create must be
 * called first, since every action path reads drawer or executor.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.InfoActivity;
import net.dralalia.sand.chemistry.gui.components.card.ElementCardSection;
import net.dralalia.sand.chemistry.gui.components.layout.common.abstracts.TableBackgroundLayout;
import net.dralalia.sand.chemistry.gui.components.table.TableElementItem;
import net.dralalia.sand.chemistry.gui.components.table.TableRangeItem;
import net.dralalia.sand.chemistry.gui.components.table.TableSmallItem;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.CalculatorMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.DataSetMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.FormulaSearchMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.SearchMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

public class NavigationMenuHelper implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;
    private ActionExecutorInterface executor;

    /**
     * Id of the pending menu item, or -1 when nothing is pending; -1 matches no case, so calling
     * doAction with nothing pending does nothing.
     */
    private int action = -1;
    /**
     * The selected MenuItem, kept so the night-mode toggle can update its checkbox; it is cleared
     * together with the action.
     */
    private MenuItem item;

    public void create(DrawerLayout drawer, ActionExecutorInterface executor) {
        this.drawer = drawer;
        this.executor = executor;
    }

    /**
     * Ids not listed fall through with no effect, and both fields are reset after the switch, so
     * one selection runs at most once.
     */
    void doAction() {
        switch (action) {
            case R.id.action_table_old:
                onActionTableOld();
                break;
            case R.id.action_table_standard:
                onActionTableStandard();
                break;
            case R.id.action_list_temperatures:
                onActionListTemperatures();
                break;
            case R.id.action_list_hardness:
                onActionListHardness();
                break;
            case R.id.action_list_elastic:
                onActionListElastic();
                break;
            case R.id.action_list_oxidation:
                onActionListOxidation();
                break;
            case R.id.action_list_radii:
                onActionListRadii();
                break;
            case R.id.action_list_heats:
                onActionListHeats();
                break;
            case R.id.action_list_resistivity:
                onActionListResistivity();
                break;
            case R.id.action_list_abundance:
                onActionListAbundance();
                break;
            case R.id.action_calculator:
                onActionCalculator();
                break;
            case R.id.action_kb_search:
                onActionSearch();
                break;
            case R.id.action_app_info:
                // The info screen is started directly from the drawer's context rather than
                // through a mode.
                drawer.getContext().startActivity(new Intent(drawer.getContext(), InfoActivity.class));
                break;

            case R.id.action_app_share:
                onAppShare();
                break;

            case R.id.action_app_feedback:
                onAppFeedback();
                break;

            case R.id.action_app_night_mode:
                onNightModeToggle();
                break;

            case R.id.action_app_purchases:
                // The cast needs the drawer's context to be an AppCompatActivity; any other
                // context type throws ClassCastException here.
                BillingHelper.launchBillingDialog((AppCompatActivity) drawer.getContext());
                break;

            case R.id.action_reaction_search:
                onReactionSearch();
                break;
        }
        action = -1;
        item = null;
    }

    @SuppressWarnings("ConstantConditions")
    private void onAppShare() {
        Context context = drawer.getContext();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // The shared text is the tagline string followed directly by the short store link string,
        // with nothing inserted between them.
        i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.info_best_chemistry_app) + context.getString(R.string.play_short_link));
        i.setType("text/plain");
        context.startActivity(i);
    }

    @SuppressWarnings("ConstantConditions")
    private void onAppFeedback() {
        Context context = drawer.getContext();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            ;
        }
        // The already-rated flag is written whether or not the store opened, so from then on
        // RateItHelper.rate returns early and never shows its dialog.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RateItHelper.AlreadyRatedKey, true).apply();
    }

    private void onNightModeToggle() {
        // Static state in these table and card components is reset before the global night mode
        // changes.
        TableElementItem.reset();
        TableRangeItem.reset();
        TableSmallItem.reset();
        TableBackgroundLayout.reset();
        ElementCardSection.reset();

        // Any mode other than MODE_NIGHT_YES, including follow-system, switches to night, so the
        // first toggle from a system default always lands on night.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        // The new mode is mirrored on the menu item only when its action view is an
        // AppCompatCheckBox.
        if (item != null && item.getActionView() instanceof AppCompatCheckBox)
            ((AppCompatCheckBox) item.getActionView()).setChecked(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);

        // The resulting mode constant is persisted as an int under the "nmk" key.
        PreferenceManager.getDefaultSharedPreferences(drawer.getContext())
                .edit()
                .putInt("nmk", AppCompatDelegate.getDefaultNightMode())
                .apply();
    }

    private void onReactionSearch() {
        // Every mode handler below uses the same two steps: install a new mode object in
        // ModeHelper, then execute it with the executor given to create.
        ModeHelper.set(new FormulaSearchMode());
        ModeHelper.execute(executor);
    }

    private void onActionCalculator() {
        ModeHelper.set(new CalculatorMode());
        ModeHelper.execute(executor);
    }

    private void onActionSearch() {
        ModeHelper.set(new SearchMode());
        ModeHelper.execute(executor);
    }

    private void onActionTableStandard() {
        // The standard and old tables share TableMode and differ only in the mode string constant.
        ModeHelper.set(new TableMode(TableMode.MODE_TABLE_STD));
        ModeHelper.execute(executor);
    }

    private void onActionTableOld() {
        ModeHelper.set(new TableMode(TableMode.MODE_TABLE_OLD));
        ModeHelper.execute(executor);
    }

    private void onActionListTemperatures() {
        // All list screens use DataSetMode and differ only in the ModeType value.
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Temperatures));
        ModeHelper.execute(executor);
    }

    private void onActionListHardness() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Hardness));
        ModeHelper.execute(executor);
    }

    private void onActionListElastic() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Elastic));
        ModeHelper.execute(executor);
    }

    private void onActionListOxidation() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Oxidation));
        ModeHelper.execute(executor);
    }

    private void onActionListRadii() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Radii));
        ModeHelper.execute(executor);
    }

    private void onActionListHeats() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Heats));
        ModeHelper.execute(executor);
    }

    private void onActionListResistivity() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Resistivity));
        ModeHelper.execute(executor);
    }

    private void onActionListAbundance() {
        ModeHelper.set(new DataSetMode(DataSetMode.ModeType.Abundance));
        ModeHelper.execute(executor);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item as selected; the action itself waits until doAction runs.
        this.item = item;
        action = item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
