/*
 * Counts launches in a private preference file and shows a rate dialog only when the count equals
 * five. init must run before check on each launch so that the fifth launch sees 5. The count keeps
 * growing past five and check tests equality, so the dialog appears on one launch whatever the
 * user presses.
 */
package com.britetec.apps.jaapsahib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

/**
 * The rate-the-app prompt. init counts each launch in the same file as ScrollActivity's fontPrefs,
 * and check asks once, on the fifth launch.
 */
class StartupPrompts {

    static final String KEY_LAUNCH_COUNT = "Key_LaunchCount";
    static final int LAUNCHES_BEFORE_PROMPT = 5;

    static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // Reads the count, which is 0 when absent, and stores count + 1. commit writes before it
        // returns. Launches 1 to 5 store 1 to 5, and launch 6 stores 6.
        prefs.edit().putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).commit();
    }

    static void check(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // Equality rather than a lower bound limits the prompt to the fifth launch: counts 4 and 6
        // both return here.
        if (prefs.getInt(KEY_LAUNCH_COUNT, 0) != LAUNCHES_BEFORE_PROMPT) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate " + context.getString(R.string.app_name));
        builder.setMessage("If you like reading with this app, please rate it on the store.");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens this app's own store page through the same intent the app list uses.
                context.startActivity(AppListActivity.storePage(context.getPackageName()));
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
