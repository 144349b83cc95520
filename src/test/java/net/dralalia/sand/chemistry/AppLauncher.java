package net.dralalia.sand.chemistry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: starts the launcher activity as a launcher does, waits for asynchronous work and
 * draws the window to a PNG.
 */
public final class AppLauncher {

	private AppLauncher() {
	}

	/** Starts the app's launcher activity from a fresh process state (ModeHelper is static). */
	public static ActivityController<MainActivity> start() {
		// Static modes are reset and stale activities forgotten before the activity is built, so
		// onCreate sees nothing from an earlier test.
		resetModes();
		forgetEarlierActivities();
		return resume();
	}

	/**
	 * AppCompat keeps every live activity in a static set and recreates them all on a night-mode
	 * change; activities of earlier tests belong to an environment that is gone.
	 */
	static void forgetEarlierActivities() {
		try {
			// A private AppCompat field reached by reflection; if it is renamed, the test fails
			// with an AssertionError.
			Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
			f.setAccessible(true);
			((java.util.Collection<?>) f.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the launcher activity again without clearing the process state (a warm start). */
	public static ActivityController<MainActivity> resume() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the test follows whichever activity is the
		// launcher.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			@SuppressWarnings("unchecked")
			Class<MainActivity> cls = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
			// setup runs create, start, post-create, resume and makes the activity visible.
			ActivityController<MainActivity> controller = Robolectric.buildActivity(cls, intent).setup();
			// Runs the main-thread work posted during startup before the test looks at the views.
			idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * As on a device: the window is shown and has focus (Robolectric leaves both off), which a
	 * search field's suggestion list needs.
	 */
	public static MainActivity focus(ActivityController<MainActivity> controller) {
		ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getParent(), "dispatchAppVisibility",
				ReflectionHelpers.ClassParameter.from(boolean.class, true));
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/** Picks an item of the start drawer, as a tap on it does. */
	public static void pickDrawerItem(MainActivity activity, int itemId) {
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// Opened and closed without animation, so the item can be picked at once.
		drawer.openDrawer(GravityCompat.START, false);
		((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
		drawer.closeDrawer(GravityCompat.START, false);
	}

	/** Forgets the in-process navigation state, as a new process would. */
	public static void resetModes() {
		// Field names of ModeHelper; renaming one there breaks this reset.
		for (String name : new String[]{"currentMode", "lastMode", "tableMode"}) {
			try {
				Field f = ModeHelper.class.getDeclaredField(name);
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (Glide, AsyncTask and delayed work). */
	public static void waitFor(BooleanSupplier condition) {
		// At most 200 rounds of 50 ms, about 10 s of both real and looper time, before the test
		// fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				// A real sleep lets worker threads, such as image loading, make progress.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Advances the looper clock as well, so delayed posts become due.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
	}

	public static void clearPreferences() {
		// commit, not apply, so the preferences are empty before the next activity starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	/** Draws a view (e.g. the window's decor view) into a PNG file. */
	public static void screenshot(View view, File file) throws IOException {
		// At least 1 × 1, since createBitmap rejects a zero size, as for a view not laid out yet.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = file.getParentFile();
		if (dir != null) dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
