/*
 * Builds one billing dialog whose content depends on the state of the shared billing client. If
 * the client is connected and the app is not upgraded, it offers the premium product with its
 * price. If the app is upgraded, it offers three donation products. If the client is not
 * connected, it shows only an error panel. Each purchase button starts the billing flow for its
 * own product id and then dismisses the dialog.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.gui.global.Version;

class BillingHelper {

	/**
	 * Created from the first caller's context on first use and reused by every later call.
	 */
	@SuppressLint("StaticFieldLeak")
	private static BillingClientHolder billingClient;

	static void launchBillingDialog(@NonNull AppCompatActivity context)
	{
		if (billingClient == null) billingClient = BillingClientHolder.getInstance(context);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View layoutView = View.inflate(context, R.layout.dialog_billing_layout, null);
		final Dialog dialog = builder.setView(layoutView).create();

		// The connection is checked once, when the dialog is built, so a connection made later
		// does not change a dialog that is already open.
		if (billingClient.isConnected())
		{
			if (!Version.isUpgraded(context))
			{
				// show dialog with prices for upgrade
				String premiumPrice = billingClient.getSku("net.dralalia.sand.chemistry.premium_us_gb_ca");
				// When no price comes back, the premium text and button stay in their layout
				// default state, so no offer is set up.
				if (premiumPrice != null)
				{
					((TextView) layoutView.findViewById(R.id.billing_premium_text)).setText(String.format(Locale.getDefault(), context.getString(R.string.billing_premium_text), premiumPrice));

					layoutView.findViewById(R.id.billing_premium_text).setVisibility(View.VISIBLE);
					layoutView.findViewById(R.id.billing_premium).setVisibility(View.VISIBLE);
					layoutView.findViewById(R.id.billing_premium).setOnClickListener(v1 -> {
						billingClient.launchBilling(context, "net.dralalia.sand.chemistry.premium_us_gb_ca");

						// Dismissing right after the launch keeps the dialog from staying behind
						// the purchase flow.
						dialog.dismiss();
					});
				}
			}
			else
			{
				// show dialog with prices for donates
				layoutView.findViewById(R.id.billing_donate_text).setVisibility(View.VISIBLE);
				layoutView.findViewById(R.id.billing_donate).setVisibility(View.VISIBLE);

				// The three donation buttons differ only in the product id they pass to
				// launchBilling.
				layoutView.findViewById(R.id.billing_donate_coffee).setOnClickListener(v1 -> {
					billingClient.launchBilling(context, "net.dralalia.sand.chemistry.cup_coffee");
					dialog.dismiss();
				});

				layoutView.findViewById(R.id.billing_donate_cake).setOnClickListener(v1 -> {
					billingClient.launchBilling(context, "net.dralalia.sand.chemistry.cake");
					dialog.dismiss();
				});

				layoutView.findViewById(R.id.billing_donate_pizza).setOnClickListener(v1 -> {
					billingClient.launchBilling(context, "net.dralalia.sand.chemistry.pizza");
					dialog.dismiss();
				});
			}
		}
		else
		{
			// show pseudo dialog about error
			layoutView.findViewById(R.id.billing_error_text).setVisibility(View.VISIBLE);
			layoutView.findViewById(R.id.billing_error).setVisibility(View.VISIBLE);

			// In the error state the button only closes the dialog.
			layoutView.findViewById(R.id.billing_error).setOnClickListener(v1 -> {
				dialog.dismiss();
			});
		}

		dialog.show();
	}
}
