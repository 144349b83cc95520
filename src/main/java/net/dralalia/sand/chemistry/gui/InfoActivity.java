/*
 * Fills the about screen's version line from the installed package's version name and closes the
 * screen on the action bar's up arrow.
 */
package net.dralalia.sand.chemistry.gui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.dralalia.sand.chemistry.R;

/**
 * About screen: the app's name and version, what it holds and what the free version limits.
 */
public class InfoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		setTitle(R.string.info_title);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		String version;
		try {
			// Read at runtime from this app's own package.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Shown when the package manager cannot find this app's own package.
			version = "1.0";
		}
		((TextView) findViewById(R.id.info_version)).setText(String.format(Locale.getDefault(), getString(R.string.nav_header_subtitle), version));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes the activity instead of starting a parent, so the user returns to
		// the screen that opened this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
