/*
 * Shows a preference screen built from R.xml.app_settings. The framework writes each change to the
 * default SharedPreferences file; no code here saves or applies anything.
 */
package com.britetec.apps.jaapsahib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Display settings kept in the default SharedPreferences: keep screen awake, night mode, bold,
 * italic and text alignment. ScrollActivity.loadDisplaySettings applies them on return.
 */
public class AppSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.app_settings);
    }
}
