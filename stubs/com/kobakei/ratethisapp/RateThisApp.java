// Working stand-in for RateThisApp: asks for a rating once enough launches and days have passed.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

    private static final String INSTALL_DATE = "install_date", LAUNCH_TIMES = "launch_times", OPT_OUT = "opt_out";
    private static Config config = new Config(7, 10);

    public static class Config {
        final int installDays, launchTimes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** Records the install time on the first call and counts one launch on every call. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        long installDate = prefs.getLong(INSTALL_DATE, System.currentTimeMillis());
        prefs.edit().putLong(INSTALL_DATE, installDate).putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = prefs(context);
        long installedMillis = System.currentTimeMillis() - prefs.getLong(INSTALL_DATE, System.currentTimeMillis());
        if (prefs.getBoolean(OPT_OUT, false) || prefs.getInt(LAUNCH_TIMES, 0) < config.launchTimes
                || installedMillis < config.installDays * 86400000L) {
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEUTRAL) { // Later: count again from now
                    prefs.edit().putLong(INSTALL_DATE, System.currentTimeMillis()).putInt(LAUNCH_TIMES, 0).apply();
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                }
                prefs.edit().putBoolean(OPT_OUT, true).apply();
            }
        };
        new AlertDialog.Builder(context).setTitle("Rate this app").setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate now", listener).setNeutralButton("Later", listener).setNegativeButton("No, thanks", listener).show();
    }
}
