/*
 * Holds no state: each call works only through the Context it is given, and prepare is safe to
 * repeat because it fills only keys that are missing.
 */
package com.britetec.apps.jaapsahib;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

/**
 * Work done first in ScrollActivity.onCreate. prepare writes the defaults of both settings screens
 * into their preference files, so those screens and the reading screen start from the same values.
 * run starts the ads SDK before a banner is asked for.
 */
class StartupTasks {

    /**
     * readAgain is true because both files share one "defaults set" flag. A value already chosen is
     * kept: a default is only written for a key the file lacks.
     */
    static void prepare(Context context) {
        // Fills the default SharedPreferences file, the one AppSettingsActivity edits.
        PreferenceManager.setDefaultValues(context, R.xml.app_settings, true);
        // The named file, opened with MODE_PRIVATE, is the same one AppSettingsLangColors binds
        // to.
        PreferenceManager.setDefaultValues(context, AppSettingsLangColors.PREFS_NAME, Context.MODE_PRIVATE, R.xml.lang_colors, true);
    }

    static void run(Context context) {
        MobileAds.initialize(context);
    }
}
