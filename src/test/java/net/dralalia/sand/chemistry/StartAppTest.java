/*
 * Launches MainActivity through AppLauncher with native graphics on a fixed small xhdpi screen,
 * checks that the table's fragment container is visible, and renders the whole decor view to a
 * PNG.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.dralalia.sand.chemistry.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app the README's way and writes a PNG of its window (target/screenshots/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

	@Test
	public void startsOnThePeriodicTable() throws Exception {
		MainActivity activity = AppLauncher.start().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
		View root = activity.getWindow().getDecorView();
		// The screenshot system property overrides the output path; without it the default under
		// target is used.
		AppLauncher.screenshot(root, new File(System.getProperty("screenshot", "target/screenshots/start.png")));
	}
}
