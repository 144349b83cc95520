package net.dralalia.sand.chemistry.gui.global;

import android.content.Context;

import net.dralalia.sand.chemistry.billing.BillingClientHolder;

/**
 * The app's edition: upgraded once the premium product has been bought from the store.
 */
public class Version {

	public static final String PREMIUM_SKU = "net.dralalia.sand.chemistry.premium_us_gb_ca";

	public static boolean isUpgraded(Context context) {
		// Asks the shared billing holder on every call; nothing is cached here.
		return BillingClientHolder.getInstance(context).isPurchased(PREMIUM_SKU);
	}
}
