/*
 * Shows the colour preferences of R.xml.lang_colors, bound to a named preference file in place of
 * the default one.
 */
package com.britetec.apps.jaapsahib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * One colour for each section the reader can show, kept in the file ScrollActivity reads them
 * from. The rows use them on return.
 */
public class AppSettingsLangColors extends PreferenceActivity {

    /**
     * StartupTasks.prepare writes this screen's defaults into a file with this same name.
     */
    static final String PREFS_NAME = "myfontColorPref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource, so the values the preferences load as they
        // are inflated come from the named file.
        getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
        addPreferencesFromResource(R.xml.lang_colors);
    }
}
