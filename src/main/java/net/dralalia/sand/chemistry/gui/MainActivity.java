/*
 * Builds every panel helper against this activity, applies the saved night mode and lets
 * ModeHelper run the current mode, which calls back into the switchTo methods here. Each panel
 * switch locks the action bar; switchToTable unlocks it and records the chosen table. On pause the
 * current mode's type, plus a Persistent mode's own state, go to the default preferences for the
 * next start. Back closes drawers and panels one at a time before leaving.
 */
package net.dralalia.sand.chemistry.gui;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnElementIsotopesClickListener;
import net.dralalia.sand.chemistry.gui.fragments.element.interfaces.OnGlossaryTermClickListener;
import net.dralalia.sand.chemistry.gui.fragments.table.tools.helpers.TableLegendHelper;
import net.dralalia.sand.chemistry.gui.global.NightModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.ActionBarHelper;
import net.dralalia.sand.chemistry.gui.helpers.ElementCardHelper;
import net.dralalia.sand.chemistry.gui.helpers.MassCalculatorHelper;
import net.dralalia.sand.chemistry.gui.helpers.PeriodicHelper;
import net.dralalia.sand.chemistry.gui.helpers.RateItHelper;
import net.dralalia.sand.chemistry.gui.helpers.SearchHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.AbundanceTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.ElasticTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.ElementIsotopesViewHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.HardnessTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.HeatsTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.OxidationTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.RadiiTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.ResistivityTableHelper;
import net.dralalia.sand.chemistry.gui.helpers.datasets.TemperaturesDatasetHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.DataSetMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementIsotopesMode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Persistent;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

/**
 * The one screen of the app: the periodic table under its bars, with the card, search, calculator
 * and data-set panels laid over it; each Mode asks for its panel through ActionExecutorInterface.
 */
public class MainActivity extends AppCompatActivity implements ActionExecutorInterface,
		OnElementIsotopesClickListener, OnGlossaryTermClickListener {

	/**
	 * Preferences key under which saveMode stores the current mode's type name.
	 */
	private static final String MODE = "mk";

	/**
	 * The helpers are bound to this activity's views only by the create calls in onCreate.
	 */
	private final ActionBarHelper actionBarHelper = new ActionBarHelper();
	private final TableLegendHelper tableLegendHelper = new TableLegendHelper();
	private final PeriodicHelper periodicHelper = new PeriodicHelper();
	private final ElementCardHelper elementCardHelper = new ElementCardHelper();
	private final SearchHelper searchHelper = new SearchHelper();
	private final MassCalculatorHelper massCalculatorHelper = new MassCalculatorHelper();
	private final ElementIsotopesViewHelper elementIsotopesViewHelper = new ElementIsotopesViewHelper();
	private final TemperaturesDatasetHelper temperaturesHelper = new TemperaturesDatasetHelper();
	private final HeatsTableHelper heatsHelper = new HeatsTableHelper();
	private final HardnessTableHelper hardnessHelper = new HardnessTableHelper();
	private final ElasticTableHelper elasticHelper = new ElasticTableHelper();
	private final OxidationTableHelper oxidationHelper = new OxidationTableHelper();
	private final RadiiTableHelper radiiHelper = new RadiiTableHelper();
	private final ResistivityTableHelper resistivityHelper = new ResistivityTableHelper();
	private final AbundanceTableHelper abundanceHelper = new AbundanceTableHelper();

	/**
	 * Default shared preferences, read first in onCreate and shared by the night mode, the table
	 * mode and the saved mode.
	 */
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Set before super.onCreate so the activity is built in the saved mode rather than
		// recreated; with nothing saved it stays in day mode.
		AppCompatDelegate.setDefaultNightMode(prefs.getInt(NightModeHelper.NightModeKey, AppCompatDelegate.MODE_NIGHT_NO));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// ModeHelper gets the activity before any helper exists; execute comes only after every
		// create, since it is handed this activity and the switchTo methods use the helpers.
		ModeHelper.init(this);
		// A null state marks a real launch, not a recreation such as a rotation, so only launches
		// are counted.
		if (savedInstanceState == null) RateItHelper.incrementLaunch(this);

		actionBarHelper.create(this);
		tableLegendHelper.create(this);
		periodicHelper.create(this);
		elementCardHelper.create(this);
		searchHelper.create(this);
		massCalculatorHelper.create(this);
		temperaturesHelper.create(this);
		heatsHelper.create(this);
		hardnessHelper.create(this);
		elasticHelper.create(this);
		oxidationHelper.create(this);
		radiiHelper.create(this);
		resistivityHelper.create(this);
		abundanceHelper.create(this);
		elementIsotopesViewHelper.create(this);

		// A card or a data set restored at start still needs a table under it.
		periodicHelper.show(new TableMode(prefs).getMode());
		ModeHelper.execute(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		actionBarHelper.onResume();
		periodicHelper.onResume();
		tableLegendHelper.onResume();
		RateItHelper.rate(this);
	}

	@Override
	protected void onPause() {
		// Helpers pause first, then the mode is saved, all before super.onPause.
		actionBarHelper.onPause();
		periodicHelper.onPause();
		tableLegendHelper.onPause();
		elementIsotopesViewHelper.onPause();
		saveMode();
		super.onPause();
	}

	private void saveMode() {
		Mode mode = ModeHelper.get();
		// Stored as the enum constant's name, so renaming a Mode.Type constant changes the stored
		// value.
		prefs.edit().putString(MODE, mode.getType().name()).apply();
		// Only Persistent modes save anything beyond their type.
		if (mode instanceof Persistent) ((Persistent) mode).save(prefs);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Search intents are acted on only while the search panel is open; any other intent, or a
		// search with the panel hidden, is ignored.
		if (!Intent.ACTION_SEARCH.equals(intent.getAction()) || findViewById(R.id.kb_search).getVisibility() != View.VISIBLE)
			return;
		// A picked suggestion carries its data in EXTRA_DATA_KEY and only fills the query; a typed
		// query arrives as QUERY and is submitted.
		String extra = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
		if (extra != null) searchHelper.setQuery(extra);
		else searchHelper.submitQuery(intent.getStringExtra(SearchManager.QUERY));
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Each press closes one thing, in this order: start drawer, end drawer, the
		// element_isotopes panel (which also holds the data-set tables), element card, calculator,
		// search; the activity is left only when none of them is open.
		if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
		else if (drawer.isDrawerOpen(GravityCompat.END)) drawer.closeDrawer(GravityCompat.END);
		else if (isShown(R.id.element_isotopes)) elementIsotopesViewHelper.hideIfVisible();
		else if (isShown(R.id.element_card_container)) elementCardHelper.hideIfVisible();
		else if (isShown(R.id.mass_calculator)) massCalculatorHelper.hideIfVisible();
		else if (isShown(R.id.kb_search)) searchHelper.hideIfVisible();
		else super.onBackPressed();
	}

	private boolean isShown(int id) {
		// Every id passed here must exist in the layout, or findViewById returns null and this
		// call throws.
		return findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Override
	public void switchToTable(String mode) {
		periodicHelper.show(mode);
		// Written straight to preferences, so the next start's TableMode(prefs) shows the same
		// table under any restored panel.
		new TableMode(mode).save(prefs);
		// Undoes the lock that every other switch takes, and puts the toolbar and navigation menu
		// back for the table.
		actionBarHelper.unlock();
		actionBarHelper.showToolbar();
		actionBarHelper.updateNavigationMenu();
	}

	@Override
	public void switchToElementCard(int id) {
		// Locks the action bar, as every panel switch does, until switchToTable unlocks it.
		elementCardHelper.set(id);
		actionBarHelper.lock();
	}

	@Override
	public void switchToElementIsotopeView(int number) {
		elementIsotopesViewHelper.set(number);
		actionBarHelper.lock();
	}

	@Override
	public void switchToDataSet(DataSetMode.ModeType modeType) {
		// Each data-set type has its own helper, whose set opens that table.
		switch (modeType) {
			case Temperatures:
				temperaturesHelper.set();
				break;
			case Heats:
				heatsHelper.set();
				break;
			case Hardness:
				hardnessHelper.set();
				break;
			case Elastic:
				elasticHelper.set();
				break;
			case Oxidation:
				oxidationHelper.set();
				break;
			case Radii:
				radiiHelper.set();
				break;
			case Resistivity:
				resistivityHelper.set();
				break;
			case Abundance:
				abundanceHelper.set();
				break;
		}
		actionBarHelper.lock();
	}

	@Override
	public void switchToSearch() {
		searchHelper.set();
		actionBarHelper.lock();
	}

	@Override
	public void switchToFormulaSearch() {
		searchHelper.set();
		actionBarHelper.lock();
	}

	@Override
	public void switchToCalculator() {
		massCalculatorHelper.set();
		actionBarHelper.lock();
	}

	@Override
	public void onElementIsotopesClick(int id) {
		// Going through ModeHelper instead of the helper records the mode, so saveMode stores it
		// on the next pause.
		ModeHelper.set(new ElementIsotopesMode(id));
		ModeHelper.execute(this);
	}

	@Override
	public void onGlossaryTermClick() {
	}
}
