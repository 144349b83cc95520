/*
 * Sets up the main screen's chrome: the toolbar background, a drawer with a start-side navigation
 * view and an end-side filter view, the table toolbar and the filter bar. create must run first,
 * because every other method uses the context, drawer and toggle that init assigns. Menu and
 * filter actions are deferred until a drawer closes, and onDrawerClosed picks which helper runs
 * from the closed view's id. onResume and onPause register and unregister the helpers' receivers,
 * and changes to the set or filters reach other screens as broadcasts.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ShapeDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.table.sets.SetManager;
import net.dralalia.sand.chemistry.gui.background.ToolbarBackground;
import net.dralalia.sand.chemistry.gui.fragments.table.tools.toolbar.TableToolbar;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.interfaces.ActionExecutorInterface;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.TableMode;

public class ActionBarHelper {
	private DrawerLayout drawer;
	private ActionBarDrawerToggle toggle;

	private TableToolbar tableToolbar = new TableToolbar();

	private FilterMenuHelper filterMenuHelper = new FilterMenuHelper();
	private FilterBarHelper filterBarHelper = new FilterBarHelper();
	private NavigationMenuHelper navigationMenuHelper = new NavigationMenuHelper();

	private AppCompatActivity context;

	/**
	 * Intent actions for this helper's broadcasts; TABLE_SET_CHANGED and TABLE_FILTER_CHANGED are
	 * sent from this class.
	 */
	public static final String TABLE_FILTER_CHANGING = ".chemistry.TABLE_FILTER_CHANGING";
	public static final String TABLE_FILTER_CHANGED = ".chemistry.TABLE_FILTER_CHANGED";
	public static final String TABLE_SET_CHANGED = ".chemistry.TABLE_SET_CHANGED";

	/**
	 * Fills the version name into the subtitle format string; if the package lookup fails, "1.0"
	 * is used instead.
	 */
	private String buildVersionString()
	{
		String str = context.getString(R.string.nav_header_subtitle);
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return String.format(Locale.getDefault(), str, pInfo.versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return String.format(Locale.getDefault(), str, "1.0");
		}
	}

	private NavigationView navigationView;

	public void create(AppCompatActivity activity) {
		context = activity;
		init();
	}

	private void init()
	{
		View tb = context.findViewById(R.id.tb);
		tb.setBackground(new ShapeDrawable(new ToolbarBackground(context)));

		drawer = context.findViewById(R.id.drawer_layout);

		// Work runs after the close animation: closing the filter drawer applies the chosen
		// filters, and closing any other drawer runs the navigation helper's pending action.
		toggle = new ActionBarDrawerToggle(context, drawer,    R.string.navigation_drawer_open, R.string.navigation_drawer_close)
		{
			@Override
			public void onDrawerClosed(View view) 
			{
				super.onDrawerClosed(view);

				if (view.getId() == R.id.filtering)
					filterMenuHelper.doFiltering();
				else
					navigationMenuHelper.doAction();
			}
		};
		drawer.addDrawerListener(toggle);
		// Aligns the drawer indicator with the drawer's current open or closed state.
		toggle.syncState();

		filterMenuHelper.create((NavigationView) context.findViewById(R.id.filtering), drawer);
		filterBarHelper.create(context);

		context.findViewById(R.id.burger).setOnClickListener(v-> {
			// The burger button does nothing while the start drawer is locked closed by
			// setHomeEnabled(true) or lock(); otherwise it toggles the drawer.
			if (drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) return;

			if (drawer.isDrawerOpen(GravityCompat.START))
				drawer.closeDrawer(GravityCompat.START, true);
			else
				drawer.openDrawer(GravityCompat.START, true);

			toggle.syncState();
		});

		// tableToolbar initialization
		tableToolbar.create(context, col -> {
			// The SetManager must be updated before its name is read, so that the title and the
			// broadcast both reflect the newly chosen set.
			SetManager.getInstance().set(col);
			tableToolbar.setTitle(SetManager.getInstance().get().getName());

			// send broadcast
			context.sendBroadcast(new Intent(TABLE_SET_CHANGED));
		}, ()-> {
			// The second callback toggles the end-side filter drawer and honours the same lock
			// check as the burger button.
			if (drawer.getDrawerLockMode(GravityCompat.END) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) return;

			if (drawer.isDrawerOpen(GravityCompat.END))
				drawer.closeDrawer(GravityCompat.END, true);
			else
				drawer.openDrawer(GravityCompat.END, true);

			toggle.syncState();
		});
		// Shows the current set's name straight away, before any set has been picked.
		tableToolbar.setTitle(SetManager.getInstance().get().getName());

		// The activity must implement ActionExecutorInterface, or this cast throws
		// ClassCastException.
		navigationMenuHelper.create(drawer, (ActionExecutorInterface) context);
		navigationView = context.findViewById(R.id.nav_view);
		if (navigationView != null)
		{
			navigationView.setNavigationItemSelectedListener(navigationMenuHelper);
			// Turns off the scroll bar of the menu list inside the navigation view.
			if (navigationView.getChildAt(0) instanceof NavigationMenuView)
				navigationView.getChildAt(0).setVerticalScrollBarEnabled(false);
			View headerView = navigationView.getHeaderView(0);
			if (headerView != null)
				((TextView) headerView.findViewById(R.id.version)).setText(buildVersionString());

			Menu navigationMenu = navigationView.getMenu();
			if (navigationMenu != null)
			{
				MenuItem m = navigationMenu.findItem(R.id.action_app_night_mode);
				// The night mode checkbox is ticked only when the global default night mode is
				// MODE_NIGHT_YES; the system-following and other modes show it unticked.
				if (m != null && m.getActionView() instanceof AppCompatCheckBox)
					((AppCompatCheckBox) m.getActionView()).setChecked(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
			}
		}
	}

	/**
	 * Receivers are registered before the broadcast is sent, so that they receive it and refresh
	 * their values.
	 */
	public void onResume() {
		filterBarHelper.registerReceiver();

		filterMenuHelper.registerReceiver();

		// update values
		context.sendBroadcast(new Intent(ActionBarHelper.TABLE_FILTER_CHANGED));
	}

	/**
	 * Pairs with onResume, so that each registration is undone while the activity is paused.
	 */
	public void onPause() {
		filterBarHelper.unregisterReceiver();
		filterMenuHelper.unregisterReceiver();
	}

	/**
	 * Passing true locks the drawer closed and swaps the drawer indicator for an up arrow; passing
	 * false restores the unlocked drawer and the indicator.
	 */
	public void setHomeEnabled(boolean enable) 
	{
		ActionBar actionBar = context.getSupportActionBar();
		if (enable) {
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			toggle.setDrawerIndicatorEnabled(false);

			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
		else {
			if (actionBar != null) {
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			}
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			toggle.setDrawerIndicatorEnabled(true);
		}

		toggle.syncState();
	}

	/**
	 * Applies the drawer half of setHomeEnabled(true) without changing the action bar.
	 */
	public void lock() {
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		toggle.setDrawerIndicatorEnabled(false);

		toggle.syncState();
	}

	public void unlock() {
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		toggle.setDrawerIndicatorEnabled(true);

		toggle.syncState();
	}

	public void hideToolbar() {
		tableToolbar.hide();
	}

	public void showToolbar() {
		tableToolbar.show();
	}

	/**
	 * Acts only in a TableMode: MODE_TABLE_STD checks the standard table item, and any other table
	 * mode checks the old table item.
	 */
	public void updateNavigationMenu() {
		Mode mode = ModeHelper.get();
		TableMode tm = (mode instanceof TableMode) ? ((TableMode) mode) : null;
		if (tm != null) {
			if (tm.getMode().equals(TableMode.MODE_TABLE_STD)) navigationView.setCheckedItem(R.id.action_table_standard);
			else navigationView.setCheckedItem(R.id.action_table_old);
		}
	}
}
