/*
 * Tests the paths that leave the reading screen and return. A settings or colour screen is built
 * from the intent the reading screen started, a value is set there, and a pause and resume of the
 * same controller makes the reading screen reapply it. The tests also cover the more-apps list,
 * the launch-count rate prompt and the defaults written at start. Robolectric records started
 * activities without launching them, which is why opened pops the intent and builds the screen
 * itself.
 */
package com.britetec.apps.jaapsahib;

import static com.britetec.apps.jaapsahib.ScrollActivityTest.drawerItem;
import static com.britetec.apps.jaapsahib.ScrollActivityTest.row;
import static com.britetec.apps.jaapsahib.ScrollActivityTest.start;
import static com.britetec.apps.jaapsahib.ScrollActivityTest.toolbarItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupAndSettingsTest {

    /** Starts the screen that the reading screen asked for, as the system would. */
    static <T extends Activity> T opened(ScrollActivity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the intent names the expected class before building it, so a wrong target
        // fails here and not on a later cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the intent gives the screen whatever extras the caller sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void appSettingsChosenThereApplyOnReturn() {
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        ScrollActivity activity = controller.get();
        toolbarItem(activity, R.id.app_settings);
        PreferenceActivity settings = opened(activity, AppSettingsActivity.class);
        ((CheckBoxPreference) settings.findPreference("Key_NightMode")).setChecked(true);
        ((CheckBoxPreference) settings.findPreference("Key_Bold")).setChecked(true);
        ((ListPreference) settings.findPreference("Key_TextAlignment")).setValue("0");

        // Pause then resume makes the reading screen reread the values that the preference screen
        // has just written to the default file.
        controller.pause().resume();
        // Alignment value "0" gives view-start alignment.
        assertEquals(View.TEXT_ALIGNMENT_VIEW_START, row(activity, 0).getTextAlignment());
        assertEquals(Typeface.BOLD, row(activity, 0).getTypeface().getStyle());
        // Night mode paints the drawer layout's background black.
        assertEquals(Color.BLACK, ((ColorDrawable) activity.drawerLayout.getBackground()).getColor());
    }

    @Test
    public void sectionColourChosenThereAppliesOnReturn() {
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        ScrollActivity activity = controller.get();
        drawerItem(activity, R.id.nav_change_font_colors);
        PreferenceActivity colours = opened(activity, AppSettingsLangColors.class);
        ((EditTextPreference) colours.findPreference("Key_ColorLineInfo")).setText("#0000FF");

        // The same pause and resume picks up the new colour from the named colour file.
        controller.pause().resume();
        // Line info is off by default, so this turns it on to make the coloured text appear.
        drawerItem(activity, R.id.nav_lineinfo);
        Spanned text = (Spanned) row(activity, 0).getText();
        int start = text.toString().indexOf("Sample text, line 1");
        ForegroundColorSpan[] spans = text.getSpans(start, start + 1, ForegroundColorSpan.class);
        // Takes the last colour span covering the first character of the line-info text and
        // expects #0000FF with full alpha.
        assertEquals(0xFF0000FF, spans[spans.length - 1].getForegroundColor());
    }

    @Test
    public void moreAppsListsThisAppAndOpensItsStorePage() {
        ScrollActivity activity = start();
        toolbarItem(activity, R.id.action_more_apps);
        AppListActivity list = opened(activity, AppListActivity.class);
        ListView listView = list.getListView();
        assertEquals("Daily Reading", listView.getAdapter().getItem(0));
        // The shadow's item click runs onListItemClick for position 0.
        shadowOf(listView).performItemClick(0);
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.britetec.apps.jaapsahib", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void rateMeAppearsOnTheFifthLaunchOnly() {
        // Each start counts one launch, and preferences last across starts within a test, so
        // launches 1 to 4 run init and check without a prompt.
        for (int launch = 1; launch < 5; launch++) {
            start();
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
        ScrollActivity fifth = start();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button's listener through a posted message, so idle before
        // reading the started intent.
        ScrollActivityTest.idle();
        assertEquals("com.android.vending", shadowOf(fifth).getNextStartedActivity().getPackage());

        ShadowDialog.reset();
        start();
        // After the reset, a sixth launch stores 6 and shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startUpWritesTheSettingsDefaultsWithoutOverwritingAChoice() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores a chosen alignment before the first start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Key_TextAlignment", "2").commit();
        start();
        // prepare left the existing value in place.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(context).getString("Key_TextAlignment", null));
        // NightMode was absent before start, so its default false was written. The getBoolean
        // fallback of true would show up if it had not been.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Key_NightMode", true));
        // The colour file received its own defaults too.
        assertEquals("#AD291A", context.getSharedPreferences("myfontColorPref", Context.MODE_PRIVATE)
                .getString("Key_ColorGurmukhi", null));
    }
}
