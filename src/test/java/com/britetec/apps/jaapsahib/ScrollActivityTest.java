/*
 * Robolectric tests that drive the reading screen as a user would, through drawer switches and
 * items, toolbar items, floating buttons and touch events. They then check the rows, saved
 * preferences, started intents, dialogs and toasts. StartupAndSettingsTest reuses the static
 * helpers at the top. Most helpers idle the main looper because adapter updates, scrolls and
 * delayed hides are posted rather than run at once. Preferences start empty in each test, so a
 * second start() in one test sees what the first saved. The first-run and restore checks depend on
 * this.
 */
package com.britetec.apps.jaapsahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScrollActivityTest {

    static ScrollActivity start() {
        // setup runs create, start, postCreate, resume and visible, so the returned screen has
        // already laid out its rows.
        return Robolectric.buildActivity(ScrollActivity.class).setup().get();
    }

    static void idle() {
        // Runs every task that is due now on the main looper, such as adapter updates and layout
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView row(ScrollActivity activity, int child) {
        idle();
        // Idles first so the row reflects the last change. child indexes the views attached now,
        // not the adapter positions, so after a scroll child 0 is the first row on screen.
        return activity.recyclerView.getChildAt(child).findViewById(R.id.tvName);
    }

    static CompoundButton toggle(ScrollActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each section switch is the action view of its drawer menu item. Clicking it fires the
        // switch's own listener, while drawerItem performs the menu item instead.
        return (CompoundButton) nav.getMenu().findItem(navId).getActionView();
    }

    static void drawerItem(ScrollActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the item's click path as a tap in the drawer would.
        nav.getMenu().performIdentifierAction(navId, 0);
    }

    static void toolbarItem(ScrollActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    static Intent chosen(ScrollActivity activity) {
        // Pops the next started intent, which must be a chooser. The intent the user would choose
        // from travels in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static SharedPreferences fontPrefs(Context context) {
        // This file also holds the font size, sections, scroll speed and reading position that the
        // reading screen saves.
        return context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
    }

    static void scrollTo(ScrollActivity activity, int position) {
        // Places the row at the top with offset 0, then idles so the layout pass applies it. Near
        // the end of the list the row may stay lower, because the list cannot scroll past its last
        // item.
        activity.layoutManager.scrollToPositionWithOffset(position, 0);
        idle();
    }

    @Test
    public void readingScreenShowsGurmukhiCentredAtSize20AndOpensTheDrawerOnTheFirstRunOnly() {
        ScrollActivity activity = start();
        // The shown data has 20 lines.
        assertEquals(20, activity.recyclerView.getAdapter().getItemCount());
        TextView first = row(activity, 0);
        assertEquals("ਨਮੂਨਾ ਪੰਗਤੀ 1", first.getText().toString());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, first.getTextAlignment());
        // Size 20 is in sp, so the expected pixels come from the display metrics. The 0.01 delta
        // allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                activity.getResources().getDisplayMetrics()), first.getTextSize(), 0.01f);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // The drawer opens only on the first run. This second start shares the preferences the
        // first one saved, so the drawer stays closed.
        assertFalse(start().drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void sectionsAreChosenWithTheSwitchesOrTheDrawerItemsAndSaved() {
        ScrollActivity activity = start();
        // A switch click saves Key_Hindi at once. The row then joins the Gurmukhi and Hindi lines
        // with a newline.
        toggle(activity, R.id.nav_lang_hindi).performClick();
        assertTrue(fontPrefs(activity).getBoolean("Key_Hindi", false));
        assertEquals("ਨਮੂਨਾ ਪੰਗਤੀ 1\nनमूना पंक्ति 1", row(activity, 0).getText().toString());

        // Drawer items toggle sections too: English translation turns on, then Gurmukhi turns off,
        // which leaves Hindi and English.
        drawerItem(activity, R.id.nav_lang_englishtranslation);
        drawerItem(activity, R.id.nav_lang_gurmukhi);
        assertFalse(fontPrefs(activity).getBoolean("Key_Gurmukhi", true));
        assertEquals("नमूना पंक्ति 1\nSample line 1 in English.", row(activity, 0).getText().toString());

        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_lang_roman).isVisible());
        // A new start reads the saved choice back into the switch.
        assertTrue(start().englishTranslationToggle.isChecked());
    }

    @Test
    public void turningTheLastSectionOffTurnsGurmukhiBackOn() {
        ScrollActivity activity = start();
        // Gurmukhi is the only section on at start, so turning it off would leave none. The screen
        // checks it again, shows a toast, and the row stays Gurmukhi only.
        toggle(activity, R.id.nav_lang_gurmukhi).performClick();
        assertTrue(activity.gurmukhiToggle.isChecked());
        assertEquals("One option will always be ON", ShadowToast.getTextOfLatestToast());
        assertEquals("ਨਮੂਨਾ ਪੰਗਤੀ 1", row(activity, 0).getText().toString());
    }

    @Test
    public void fontSizeStepsByTwoAndMinusHidesAt12() {
        ScrollActivity activity = start();
        // One plus step from 20 saves 22 and resizes the rows.
        toolbarItem(activity, R.id.action_size_plus);
        assertEquals(22, fontPrefs(activity).getInt("Key_FullTextArrayTextSize", 0));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                activity.getResources().getDisplayMetrics()), row(activity, 0).getTextSize(), 0.01f);

        // Five minus steps from 22 give 20, 18, 16, 14 and 12. At 12 the minus item is hidden.
        for (int i = 0; i < 5; i++) {
            toolbarItem(activity, R.id.action_size_minus);
        }
        assertEquals(12, activity.fontSize);
        assertFalse(activity.menu.findItem(R.id.action_size_minus).isVisible());
        // Any plus step from 12 shows minus again.
        toolbarItem(activity, R.id.action_size_plus);
        assertTrue(activity.menu.findItem(R.id.action_size_minus).isVisible());

        // A stored size of 12 must already hide minus when the screen starts, not only after a
        // step.
        fontPrefs(activity).edit().putInt("Key_FullTextArrayTextSize", 12).commit();
        ScrollActivity small = start();
        idle();
        assertFalse(small.menu.findItem(R.id.action_size_minus).isVisible());
    }

    @Test
    public void autoScrollFabScrollsAndItsDialogSetsStopsAndCloses() {
        ScrollActivity activity = start();
        // A tap on the floating button opens the speed dialog.
        activity.autoScrollFab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(10);
        // At size 20 the bar's value is doubled when stored, so progress 10 saves 20.
        assertEquals(20, fontPrefs(activity).getInt("Key_ScrollSpeedValue", 0));
        // Two seconds of looper time let the auto-scroll work move the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.recyclerView.computeVerticalScrollOffset() > 0);

        dialog.findViewById(R.id.btDone).performClick();
        assertFalse(dialog.isShowing());

        activity.autoScrollFab.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening shows the saved speed back on the bar: 20 / 2 = 10.
        assertEquals(10, ((SeekBar) dialog.findViewById(R.id.seekBar)).getProgress());
        // Stop closes the dialog, stores speed 0 and halts scrolling, which the unchanged offset
        // over two more seconds proves.
        dialog.findViewById(R.id.btStop).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, fontPrefs(activity).getInt("Key_ScrollSpeedValue", -1));
        int offset = activity.recyclerView.computeVerticalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(offset, activity.recyclerView.computeVerticalScrollOffset());

        // A long press on the floating button only explains it with a toast.
        activity.autoScrollFab.performLongClick();
        assertEquals("Auto Scroll Settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedIsScaledByFontSize() {
        // Sizes 20 to 30 halve the stored speed on the bar, sizes above 31 divide it by 3.
        fontPrefs(RuntimeEnvironment.getApplication())
                .edit().putInt("Key_FullTextArrayTextSize", 32).putInt("Key_ScrollSpeedValue", 60).commit();
        ScrollActivity activity = start();
        activity.autoScrollFab.performClick();
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        // With size 32 and a stored 60, the bar shows 60 / 3 = 20. Setting 7 then stores 7 * 3 =
        // 21.
        assertEquals(20, seekBar.getProgress());
        seekBar.setProgress(7);
        assertEquals(21, fontPrefs(activity).getInt("Key_ScrollSpeedValue", 0));
    }

    @Test
    public void backToTopFabShowsNearTheEndAndJumpsToTheTopStoppingAutoScroll() {
        ScrollActivity activity = start();
        // The back-to-top button is hidden while the list is at the top.
        assertEquals(View.GONE, activity.scrollToTopFab.getVisibility());
        // Auto scroll runs at speed 20, so an offset of 0 two seconds after the jump shows that
        // the jump also stopped it.
        activity.startAutoScroll(20);
        // Row 19, the last of 20, is near enough to the end to show the button.
        scrollTo(activity, 19);
        assertEquals(View.VISIBLE, activity.scrollToTopFab.getVisibility());
        activity.scrollToTopFab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.layoutManager.findFirstVisibleItemPosition());
        assertEquals(0, activity.recyclerView.computeVerticalScrollOffset());

        scrollTo(activity, 10);
        // The toolbar item also jumps to the top, and it says so in a toast.
        toolbarItem(activity, R.id.action_read_from_top);
        idle();
        assertEquals(0, activity.layoutManager.findFirstVisibleItemPosition());
        assertEquals("Read from Top", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingPositionIsSavedOnPauseAndRestored() {
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        scrollTo(controller.get(), 5);
        // The pause is where the first visible position is saved.
        controller.pause().stop();
        assertEquals(5, fontPrefs(controller.get()).getInt("Key_BaniPositionIndex", -1));

        // A second start in the same test reads that position and scrolls back to row 5.
        ScrollActivity again = start();
        idle();
        assertEquals(5, again.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void nearTheEndThePositionResetsToTheTopUnlessTheReaderIsStillReading() {
        ActivityController<ScrollActivity> controller = Robolectric.buildActivity(ScrollActivity.class).setup();
        ScrollActivity activity = controller.get();
        scrollTo(activity, 19);
        // The test keeps the actual first visible row, since near the end it can be below 19.
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        // A setting change is not the end of reading: the place is kept.
        toolbarItem(activity, R.id.action_size_plus);
        // The size step saves the current top row, not 0.
        assertEquals(first, fontPrefs(activity).getInt("Key_BaniPositionIndex", -1));

        idle();
        controller.pause();
        // A pause while near the end stores 0, so the next start begins at the top.
        assertEquals(0, fontPrefs(activity).getInt("Key_BaniPositionIndex", -1));
    }

    @Test
    public void longPressOnALineShowsShareAndErrorButtonsForFiveSeconds() {
        ScrollActivity activity = start();
        TextView line = row(activity, 0);
        long down = SystemClock.uptimeMillis();
        // A down at (5, 5), then 200 ms of looper time, then a move at the same point stamped 1300
        // ms after the down.
        line.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        line.dispatchTouchEvent(MotionEvent.obtain(down, down + 1300, MotionEvent.ACTION_MOVE, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.shareFab.getVisibility());
        assertEquals(View.VISIBLE, activity.baniErrorFab.getVisibility());

        activity.shareFab.performClick();
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the pressed line between newlines.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\nਨਮੂਨਾ ਪੰਗਤੀ 1\n"));

        activity.baniErrorFab.performClick();
        Intent email = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Subject: Highlighting Error in Daily Reading App: v1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The error email quotes the pressed line after "-> " and before " )".
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("-> ਨਮੂਨਾ ਪੰਗਤੀ 1 )"));

        // After five seconds both buttons are gone again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.shareFab.getVisibility());
        assertEquals(View.GONE, activity.baniErrorFab.getVisibility());
    }

    @Test
    public void errorHelpDialogOpensFromTheDrawer() {
        ScrollActivity activity = start();
        drawerItem(activity, R.id.nav_bani_error);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The help text begins with the long-press step.
        assertTrue(message.getText().toString().startsWith("1. Please LONG PRESS on any Bani line."));
    }

    @Test
    public void drawerSharesTheApp() {
        ScrollActivity activity = start();
        drawerItem(activity, R.id.nav_share);
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.britetec.apps.jaapsahib"));
    }

    @Test
    public void drawerSendsASuggestionEmail() {
        ScrollActivity activity = start();
        drawerItem(activity, R.id.nav_suggestion);
        Intent email = chosen(activity);
        // The data is a bare mailto: with no address in it.
        assertEquals("mailto:", email.getDataString());
        assertEquals("Suggestion/Feedback for Daily Reading App: v1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheStorePageFromTheMenuAndTheDrawer() {
        ScrollActivity activity = start();
        toolbarItem(activity, R.id.action_Rate_App);
        drawerItem(activity, R.id.nav_rate_app);
        // Both actions start the same store intent, popped in order from the started-activities
        // queue.
        for (int i = 0; i < 2; i++) {
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=com.britetec.apps.jaapsahib", rate.getDataString());
            assertEquals("com.android.vending", rate.getPackage());
        }
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesAndExitFinishes() {
        ScrollActivity activity = start();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // The drawer is open on the first run, so the first back closes it rather than leaving.
        activity.onBackPressed();
        // The host draws no frames: the scroll step of one lets the drawer finish closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        ScrollActivity other = start();
        toolbarItem(other, R.id.action_Exit);
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerAdIsLoaded() {
        AdView adView = start().findViewById(R.id.adView);
        // loadAd in this build's AdView adds a TextView reading "Ad" as the first child, so its
        // text shows that a banner load was made.
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
    }
}
