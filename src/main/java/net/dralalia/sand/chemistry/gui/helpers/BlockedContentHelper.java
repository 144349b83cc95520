/*
 * Tells the user that reference content or search results are locked and offers a purchase or more
 * information. Both methods use the same layout and the same flow and differ only in their
 * preference key and texts. Each reads its flag with a default of true, so the full dialog shows
 * until it is dismissed with the "never show" box ticked. The dismiss listener then stores false,
 * and later calls show only a long toast.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.PreferenceManager;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.billing.BillingClientHolder;
import net.dralalia.sand.chemistry.gui.InfoActivity;

public class BlockedContentHelper {

	/**
	 * Each dialog has its own key, so opting out of one dialog leaves the other unaffected.
	 */
	private static final String BlockedReferenceNeverShowKey = "br_ns";
	private static final String BlockedSearchNeverShowKey = "bs_ns";

	/**
	 * The context must be an AppCompatActivity, because the buy button casts it to one.
	 */
	public static void launchReferenceDialog(@NonNull Context context) {
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BlockedReferenceNeverShowKey, true)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View layoutView = View.inflate(context, R.layout.dialog_blocked_reference, null);
			final Dialog dialog = builder.setView(layoutView).create();

			// The listener runs however the dialog closes, whether by buy, more, back or an
			// outside tap, so the checkbox is saved in every case.
			dialog.setOnDismissListener(d-> {
				// write 'never show' flag to preferences
				if (((AppCompatCheckBox) layoutView.findViewById(R.id.blocked_never_show)).isChecked())
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BlockedReferenceNeverShowKey, false).apply();
			});

			layoutView.findViewById(R.id.blocked_content_buy).setOnClickListener(v2 -> {
				// show dialog with prices
				BillingClientHolder.getInstance(context).launchBilling((AppCompatActivity) context, "net.dralalia.sand.chemistry.premium_us_gb_ca");
				dialog.dismiss();
			});

			layoutView.findViewById(R.id.blocked_content_more).setOnClickListener(v2 -> {
				// open info screen
				context.startActivity(new Intent(context, InfoActivity.class));
				dialog.dismiss();
			});

			dialog.show();
		}
		else
		{
			// show short toast
			Toast.makeText(context, R.string.blocked_content_text_short, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Follows the same flow as launchReferenceDialog, but it is package-private and shows
	 * search-specific texts.
	 */
	static void launchSearchDialog(@NonNull Context context) {
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BlockedSearchNeverShowKey, true)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View layoutView = View.inflate(context, R.layout.dialog_blocked_reference, null);
			final Dialog dialog = builder.setView(layoutView).create();

			dialog.setOnDismissListener(d-> {
				// write 'never show' flag to preferences
				if (((AppCompatCheckBox) layoutView.findViewById(R.id.blocked_never_show)).isChecked())
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BlockedSearchNeverShowKey, false).apply();
			});

			((TextView)layoutView.findViewById(R.id.blocked_content_text)).setText(R.string.blocked_results_text);

			layoutView.findViewById(R.id.blocked_content_buy).setOnClickListener(v2 -> {
				// show dialog with prices
				BillingClientHolder.getInstance(context).launchBilling((AppCompatActivity) context, "net.dralalia.sand.chemistry.premium_us_gb_ca");
				dialog.dismiss();
			});

			layoutView.findViewById(R.id.blocked_content_more).setOnClickListener(v2 -> {
				// open info screen
				context.startActivity(new Intent(context, InfoActivity.class));
				dialog.dismiss();
			});

			dialog.show();
		}
		else
		{
			// show short toast
			Toast.makeText(context, R.string.blocked_results_text_short, Toast.LENGTH_LONG).show();
		}
	}
}
