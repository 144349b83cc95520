/*
 * Exercises the element card shown over the periodic table, under Robolectric with native graphics
 * on a fixed 360×640 dp xhdpi screen. setUp gives every test cleared preferences and a started
 * MainActivity. open taps a table cell and gets the card's RecyclerView through card, and section
 * then scrolls to one of the numbered positions and returns that section's view for text and
 * visibility checks. expand, swipe and closeCard work the card's controls, and the last tests also
 * read the reference tables directly. open, closeCard, card and section are package-visible so
 * other test classes can reuse them.
 */
package net.dralalia.sand.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.general.model.element.references.VaporPressureReference;
import net.dralalia.sand.chemistry.gui.GalleryActivity;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.fragments.element.views.EssentialView;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementImageSet;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementPicturesManager;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Element card: open it from the table, swipe to neighbours, "show more" and its upgrade gate, the
 * gallery; and the rules the sections rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ElementCardTest {

	// positions of the sections in the card's list (ElementCardAdapter)
	private static final int ESSENTIALS = 0;
	/**
	 * Each constant is an adapter position passed to section and on to
	 * findViewHolderForAdapterPosition, so reordering the card's sections means updating these
	 * numbers.
	 */
	private static final int HISTORY = 1;
	private static final int PERIODIC = 2;
	private static final int ELECTRONS = 3;
	private static final int ATOMIC = 4;
	private static final int THERMO = 5;
	private static final int PHYSICAL = 6;
	private static final int CRYSTAL = 7;
	private static final int ABUNDANCE = 8;

	/**
	 * setUp replaces this before every test, and the instance helper header reads the element name
	 * from it.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		AppLauncher.clearPreferences();
		activity = AppLauncher.start().get();
	}

	// ---- jobs, through MainActivity --------------------------------------------------------

	@Test
	public void tappingIronOpensItsFilledCardAndCloseReturnsToTheTable() throws Exception {
		// The screenshot path comes from the cardScreenshot system property and falls back to
		// target/screenshots/card.png.
		RecyclerView card = open(activity, 26, "Iron, Fe");
		AppLauncher.screenshot(activity.getWindow().getDecorView(),
				new File(System.getProperty("cardScreenshot", "target/screenshots/card.png")));
		assertTrue(header().contains("Iron"));
		assertEquals(Mode.Type.Element, ModeHelper.get().getType());

		View essentials = section(card, ESSENTIALS);
		assertEquals("55.845(2)", text(essentials, R.id.ec_weight_value));
		// Iron has a standard atomic weight, so its weight row is filled and the mass row stays
		// hidden; oganessonShowsItsNoDataTexts checks the reverse.
		assertEquals(View.GONE, essentials.findViewById(R.id.ec_mass).getVisibility());
		assertTrue(text(section(card, HISTORY), R.id.ec_history_text).length() > 40);
		assertEquals("26", text(section(card, PERIODIC), R.id.ec_number));
		assertEquals("[Ar] 3d6 4s2", text(section(card, ELECTRONS), R.id.ec_electron_configuration));
		assertEquals("1.83", text(section(card, ATOMIC), R.id.ec_atomic_electronegativity_pualing));
		assertEquals("7.86", text(section(card, PHYSICAL), R.id.ec_physics_density_solid));
		View crystal = section(card, CRYSTAL);
		assertEquals(activity.getString(R.string.cs_bcc), text(crystal, R.id.ec_cs_type_caption));
		assertNotNull(((ImageView) crystal.findViewById(R.id.ec_cs_image)).getDrawable());
		assertTrue(text(section(card, ABUNDANCE), R.id.ec_ab_crust).startsWith("5.63×10"));
		// kelvin, then Celsius and Fahrenheit from TemperatureConverter
		assertEquals("1811.0 K (1537.85 \u2103, 2800.13 \u2109)", text(section(card, THERMO), R.id.ec_therm_melting));

		// Closing the panel must switch ModeHelper back to Table and show the table's fragment
		// container again.
		View panel = activity.findViewById(R.id.element_card_container);
		panel.findViewById(R.id.close).performClick();
		AppLauncher.waitFor(() -> panel.getVisibility() == View.GONE);
		assertEquals(Mode.Type.Table, ModeHelper.get().getType());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container).getVisibility());
	}

	@Test
	public void swipingMovesTheHeaderAndSectionsToTheNeighbours() {
		open(activity, 26, "Iron, Fe");
		ViewPager pager = activity.findViewById(R.id.pager);

		// Swiping -1 moves from iron (26) to cobalt (27). The two swipes of 1 then go back past
		// iron to manganese (25), whose pager index is 24, one less than its atomic number.
		swipe(pager, -1);
		AppLauncher.waitFor(() -> header().contains("Cobalt"));
		// The card is looked up again by name because after a swipe a different page's
		// RecyclerView is on show.
		assertEquals("58.933194(3)", text(section(card(activity, "Cobalt, Co"), ESSENTIALS), R.id.ec_weight_value));

		swipe(pager, 1);
		swipe(pager, 1);
		AppLauncher.waitFor(() -> header().contains("Manganese"));
		assertEquals("25", text(section(card(activity, "Manganese, Mn"), PERIODIC), R.id.ec_number));
		assertEquals(24, pager.getCurrentItem());
	}

	@Test
	public void showMoreOpensTheExtraPartsForHydrogenAndTheUpgradeDialogForIron() {
		// Hydrogen's extra parts open without any upgrade, while iron's atomic show-more further
		// down raises the blocked-content dialog instead.
		RecyclerView card = open(activity, 1, "Hydrogen, H");

		View electrons = section(card, ELECTRONS);
		electrons.findViewById(R.id.ec_show_more).performClick();
		AppLauncher.waitFor(() -> visible(electrons, R.id.ec_kossel_shell) && visible(electrons, R.id.ec_schematic_conf_container));
		// Once the section is expanded, the same button's label switches to the hide text.
		assertEquals(activity.getString(R.string.hide_details), text(electrons, R.id.ec_show_more));

		View atomic = section(card, ATOMIC);
		expand(atomic, R.id.ec_ap_show_more);
		ImageView spectrum = atomic.findViewById(R.id.ec_emission_spectra);
		AppLauncher.waitFor(() -> visible(atomic, R.id.ec_ie_container) && spectrum.getDrawable() != null);

		View thermo = section(card, THERMO);
		expand(thermo, R.id.ec_tc_show_more);
		AppLauncher.waitFor(() -> visible(thermo, R.id.ec_therm_vp_container));
		// Hydrogen's triple point ends with its pressure, 7.041 kPa, which only appears once the
		// thermo section is expanded.
		assertTrue(text(thermo, R.id.ec_therm_triple).endsWith(", 7.041 kPa"));

		View physical = section(card, PHYSICAL);
		expand(physical, R.id.ec_ph_show_more);
		AppLauncher.waitFor(() -> visible(physical, R.id.ec_physics_sos_container));
		assertEquals("1310", text(physical, R.id.ec_physics_sos));

		closeCard(activity);
		// For iron, expanding the atomic section is gated. The latest dialog is the upgrade offer
		// with its never-show, buy and more controls, and the ec_ie row stays hidden.
		View ironAtomic = section(open(activity, 26, "Iron, Fe"), ATOMIC);
		expand(ironAtomic, R.id.ec_ap_show_more);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.blocked_never_show));
		assertNotNull(dialog.findViewById(R.id.blocked_content_buy));
		assertNotNull(dialog.findViewById(R.id.blocked_content_more));
		assertEquals(View.GONE, ironAtomic.findViewById(R.id.ec_ie).getVisibility());
	}

	@Test
	public void aGalleryOpensForAnElementWithPicturesAndNoneShowsWithout() {
		View essentials = section(open(activity, 26, "Iron, Fe"), ESSENTIALS);
		// The test waits for the gallery button to appear before clicking, because neon, which has
		// no pictures, keeps it hidden.
		AppLauncher.waitFor(() -> visible(essentials, R.id.ec_gallery));
		essentials.findViewById(R.id.ec_gallery).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the test builds GalleryActivity from
		// that intent and runs its lifecycle with setup.
		ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
		GalleryActivity gallery = controller.get();
		assertEquals("Iron", gallery.getTitle().toString());
		RecyclerView grid = gallery.findViewById(R.id.gallery_list);
		// Iron's gallery lists three pictures.
		AppLauncher.waitFor(() -> grid.getChildCount() == 3);

		grid.getChildAt(0).performClick();
		ImageView picture = gallery.findViewById(R.id.gallery_full);
		AppLauncher.waitFor(() -> picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
		// The first back press only hides the full-size picture, and the second one finishes the
		// gallery.
		gallery.onBackPressed();
		assertEquals(View.GONE, picture.getVisibility());
		gallery.onBackPressed();
		assertTrue(gallery.isFinishing());

		closeCard(activity);
		View neon = section(open(activity, 10, "Neon, Ne"), ESSENTIALS);
		// The Probe's answer stays null until one of its three callbacks runs, so the wait ends on
		// whichever outcome arrives; for neon (10) it is not found.
		Probe probe = new Probe(activity);
		ElementPicturesManager.loadData(10, probe);
		AppLauncher.waitFor(() -> probe.answer != null);
		assertEquals("not found", probe.answer);
		// Advancing the main looper by one second lets delayed UI work run before the check that
		// neon's gallery button is still hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, neon.findViewById(R.id.ec_gallery).getVisibility());
	}

	// ---- rules the sections rest on --------------------------------------------------------

	@Test
	public void anUpgradeLetsIronExpandWithoutTheDialog() {
		// The purchase flag is set on the holder from getInstance and cleared in finally, so a
		// failing assertion still leaves it unpurchased for later tests.
		BillingClientHolder billing = BillingClientHolder.getInstance(activity);
		billing.setPurchased(Version.PREMIUM_SKU, true);
		try {
			View atomic = section(open(activity, 26, "Iron, Fe"), ATOMIC);
			expand(atomic, R.id.ec_ap_show_more);
			AppLauncher.waitFor(() -> visible(atomic, R.id.ec_ie_container));
			// No dialog appears, because the purchased state lets iron's atomic section expand
			// directly.
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			billing.setPurchased(Version.PREMIUM_SKU, false);
		}
	}

	@Test
	public void oganessonShowsItsNoDataTexts() {
		RecyclerView card = open(activity, 118, "Oganesson, Og");
		String noData = activity.getString(R.string.no_data);

		View essentials = section(card, ESSENTIALS);
		// Oganesson has no standard weight, so its bracketed mass number fills the mass row and
		// the weight row is hidden.
		assertEquals("[294]", text(essentials, R.id.ec_essentials_mass_number));
		assertEquals(View.VISIBLE, essentials.findViewById(R.id.ec_mass).getVisibility());
		assertEquals(View.GONE, essentials.findViewById(R.id.ec_weight).getVisibility());
		assertEquals(activity.getString(R.string.appearance_unknown), text(essentials, R.id.ec_appearance));

		View atomic = section(card, ATOMIC);
		assertEquals(noData, text(atomic, R.id.ec_atomic_electronegativity_pualing));
		assertEquals(noData, text(atomic, R.id.ec_atomic_radii_empirical));

		View abundance = section(card, ABUNDANCE);
		// All four abundance fields fall back to the shared no-data text.
		for (int id : new int[]{R.id.ec_ab_crust, R.id.ec_ab_water, R.id.ec_ab_sun, R.id.ec_ab_solar})
			assertEquals(noData, text(abundance, id));
	}

	@Test
	public void cardDataHoldsEachElementsOwnValues() {
		// Palladium and hafnium are checked through their cards. The remaining values come
		// straight from the reference singletons, which are indexed by atomic number.
		assertTrue(text(section(open(activity, 46, "Palladium, Pd"), THERMO), R.id.ec_therm_melting).startsWith("1828.05 K"));
		closeCard(activity);
		assertEquals("0.3196", text(section(open(activity, 72, "Hafnium, Hf"), CRYSTAL), R.id.a_value));   // nm, as its neighbours
		// promethium's empty row keeps the rows after it in place
		assertNull(VaporPressureReference.getInstance().get(61));
		// Entry 62 begins at 1001 and plutonium's (94) second value is 1953, so rows stay
		// addressed by atomic number even after the null row at 61.
		assertEquals(1001, VaporPressureReference.getInstance().get(62)[0]);
		assertEquals(1953, VaporPressureReference.getInstance().get(94)[1]);   // plutonium
		// aluminium and calcium at the coldest column, below their warmer readings
		assertEquals(0.245f, ElectricalResistivityReference.getInstance().get(13)[0], 1e-6f);
		assertEquals(0.65f, ElectricalResistivityReference.getInstance().get(20)[0], 1e-6f);
		// gadolinium has no superconducting transition
		for (TemperaturePoint point : TemperatureReference.getInstance().get(64).getValues())
			assertNotEquals(TemperaturePoint.Type.Superconductivity, point.getType());
	}

	// ---- helpers ---------------------------------------------------------------------------

	/** Taps element z in the periodic table and returns its filled card. */
	/** Taps the element's table cell and returns its card once filled (IsotopesTest uses it too). */
	static RecyclerView open(MainActivity activity, int z, String nameAndSymbol) {
		// Only the table's attached child views are searched, each matched by its Integer tag; if
		// the element's cell is not among them, the assertion fails and names the atomic number.
		RecyclerView table = activity.findViewById(R.id.table);
		View cell = null;
		for (int i = 0; i < table.getChildCount(); i++)
			if (Integer.valueOf(z).equals(table.getChildAt(i).getTag())) cell = table.getChildAt(i);
		assertNotNull("no table cell for " + z, cell);
		cell.performClick();
		// The panel must become visible before card is called, and card then waits for the filled
		// page itself.
		AppLauncher.waitFor(() -> activity.findViewById(R.id.element_card_container).getVisibility() == View.VISIBLE);
		return card(activity, nameAndSymbol);
	}

	static void closeCard(MainActivity activity) {
		View panel = activity.findViewById(R.id.element_card_container);
		panel.findViewById(R.id.close).performClick();
		AppLauncher.waitFor(() -> panel.getVisibility() == View.GONE);
	}

	/** The pager page whose card shows the given "Name, Symbol", once all its sections are added. */
	static RecyclerView card(MainActivity activity, String nameAndSymbol) {
		ViewPager pager = activity.findViewById(R.id.pager);
		// The one-element array carries the matching page out of the lambda, which cannot assign a
		// local variable.
		RecyclerView[] found = new RecyclerView[1];
		AppLauncher.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				// Pages that are not RecyclerViews, or whose adapter has fewer than 10 items, are
				// skipped. Neighbouring pages may also be attached, so the name in the essentials
				// row picks the right page.
				if (!(page instanceof RecyclerView) || ((RecyclerView) page).getAdapter().getItemCount() < 10)
					continue;
				RecyclerView.ViewHolder first = ((RecyclerView) page).findViewHolderForAdapterPosition(ESSENTIALS);
				if (first != null && first.itemView instanceof EssentialView
						&& nameAndSymbol.equals(text(first.itemView, R.id.ec_name))) {
					found[0] = (RecyclerView) page;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Scrolls the card to a section and returns its view. */
	static View section(RecyclerView card, int position) {
		// Scrolling first lets the adapter bind the section. Its holder is null until then, which
		// is why the wait checks it before the view is returned.
		card.scrollToPosition(position);
		AppLauncher.waitFor(() -> card.findViewHolderForAdapterPosition(position) != null);
		return card.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Taps a section's "show more" once its button has appeared. */
	private static void expand(View section, int button) {
		AppLauncher.waitFor(() -> visible(section, button));
		section.findViewById(button).performClick();
		AppLauncher.idle();
	}

	/** Drags the pager by most of its width: -1 towards the next element, 1 towards the previous. */
	private static void swipe(ViewPager pager, int direction) {
		pager.beginFakeDrag();
		// The drag is 60% of the pager's width; for example, a 720 px wide pager is dragged 432
		// px, and a negative value pulls the content left, towards the next page.
		pager.fakeDragBy(direction * pager.getWidth() * 0.6f);
		pager.endFakeDrag();
		AppLauncher.idle();
	}

	private String header() {
		return ((TextView) activity.findViewById(R.id.element_name)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static boolean visible(View parent, int id) {
		return parent.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A view that records the picture manager's answer (the manager reads assets through a view's context). */
	private static class Probe extends View implements ElementPicturesManager.OnDownloadComplete {
		/**
		 * Null until the manager reports back; it is then set to "found" with the set's length, to
		 * "error", or to "not found".
		 */
		String answer;

		Probe(Context context) {
			super(context);
		}

		@Override
		public void onDownloadSuccess(ElementImageSet set) {
			answer = "found " + set.length();
		}

		@Override
		public void onDownloadError() {
			answer = "error";
		}

		@Override
		public void onDownloadNotFound() {
			answer = "not found";
		}
	}
}
