/*
 * Decides when to offer a rate-the-app dialog, using counters kept in default shared preferences.
 * incrementLaunch stamps an in-memory start time and bumps a launch count. rate shows the dialog
 * only after two minutes of the current run, at least four counted launches and three days since
 * the last showing, and never once the user has rated or opted out. Showing the dialog resets the
 * count and stamps the time.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.PreferenceManager;

import net.dralalia.sand.chemistry.R;

public class RateItHelper {
    /**
     * Package-visible so NavigationMenuHelper can mark the app rated from its feedback action.
     */
    static final String AlreadyRatedKey = "ark";
    private static final String NeverShowAgainKey = "nsa";
    private static final String LastShowingTimeKey = "lst";
    private static final String LaunchesCountKey = "lck";

    private static final int LaunchPeriod = 4;
    /**
     * 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three days; the trailing long literal makes
     * the last multiplication long.
     */
    private static final long ShowingTimePeriod = 3 * 24 * 3600 * 1000l;
    /**
     * Set by incrementLaunch; while it is still -1, rate returns at once.
     */
    private static long startAppTime = -1;

    public static void rate(Context context) {
        // 2 * 60 * 1000 = 120,000 ms of the current run must pass first; for example, a call 90
        // seconds after incrementLaunch returns before reading any preferences.
        if (startAppTime < 0 || System.currentTimeMillis() - startAppTime < 2 * 60 * 1000) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp.getBoolean(AlreadyRatedKey, false) || sp.getBoolean(NeverShowAgainKey, false)) {
            return;
        }
        // The default of -1 makes the difference far larger than three days, so time never blocks
        // the first showing.
        long lastShowingTime = sp.getLong(LastShowingTimeKey, -1);
        if (System.currentTimeMillis() - lastShowingTime < ShowingTimePeriod) {
            return;
        }
        int launch = sp.getInt(LaunchesCountKey, 0);
        if (launch < LaunchPeriod) {
            return;
        }
        showDialog(context, sp);
    }

    @SuppressLint("ApplySharedPref")
    private static void showDialog(Context context, SharedPreferences sp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dia = View.inflate(context, R.layout.dialog_rate_layout, null);
        Dialog dialog = builder.setView(dia).create();
        final AppCompatCheckBox neverShowAgain = dia.findViewById(R.id.rate_never_show);
        dia.findViewById(R.id.rate_now).setOnClickListener(view -> {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(goToMarket);
            } catch (Exception e) {
                ;
            }
            sp.edit().putBoolean(AlreadyRatedKey, true).apply();
            dialog.dismiss();
        });
        dia.findViewById(R.id.rate_never).setOnClickListener(v -> {
            // Declining stops future dialogs only when the checkbox is ticked; otherwise the usual
            // launch and time limits apply again.
            if (neverShowAgain.isChecked())
                sp.edit().putBoolean(NeverShowAgainKey, true).apply();
            dialog.dismiss();
        });
        dialog.show();
        // Count and time are reset as soon as the dialog is shown, whichever button is pressed or
        // if it is dismissed, so the next offer needs four more launches and three more days.
        sp.edit().putInt(LaunchesCountKey, 0).putLong(LastShowingTimeKey, System.currentTimeMillis()).apply();
    }

    public static void incrementLaunch(Context context) {
        // The start time is stamped before the early return, so even users who rated or opted out
        // get it.
        startAppTime = System.currentTimeMillis();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp.getBoolean(AlreadyRatedKey, false) || sp.getBoolean(NeverShowAgainKey, false)) {
            return;
        }
        int launch = sp.getInt(LaunchesCountKey, 0);
        // The count keeps growing past four until showing the dialog resets it to zero.
        sp.edit().putInt(LaunchesCountKey, launch + 1).apply();
    }
}
