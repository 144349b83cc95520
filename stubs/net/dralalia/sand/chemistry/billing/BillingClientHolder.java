package net.dralalia.sand.chemistry.billing;

/*
 * STAND-IN for the store billing client, which is not rebuilt here. It never connects, offers no
 * product and answers "not purchased"; launchBilling does nothing. Only a test's own call to
 * setPurchased may mark a product as bought.
 */

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public class BillingClientHolder {

	private static BillingClientHolder instance;

	private final Context context;
	private final Set<String> purchased = new HashSet<>();

	private BillingClientHolder(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized BillingClientHolder getInstance(Context context) {
		if (instance == null) instance = new BillingClientHolder(context);
		return instance;
	}

	public boolean isConnected() {
		return false;
	}

	/**
	 * Display price of a product; null while the store is not reachable.
	 */
	@Nullable
	public String getSku(String skuId) {
		return null;
	}

	public void launchBilling(AppCompatActivity activity, String skuId) {
	}

	public boolean isPurchased(String skuId) {
		return purchased.contains(skuId);
	}

	/**
	 * For tests only: records a purchase as the store would after a successful billing flow.
	 */
	public void setPurchased(String skuId, boolean bought) {
		if (bought) purchased.add(skuId);
		else purchased.remove(skuId);
	}
}
