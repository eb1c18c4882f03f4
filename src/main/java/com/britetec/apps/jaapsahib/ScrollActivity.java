/*
 * Shows a text from a string array resource as a scrolling list in which each item holds tagged
 * sections per language. The adapter rewrites those tags into colored HTML and drops any section
 * whose drawer switch is off. Choices live in three preference stores: a private one for size,
 * speed, switches and reading position, the default one for display options, and one for colors.
 * Toggling a language or changing size saves the value and calls refreshBaniList, which saves the
 * position, rebuilds adapter and layout manager, and restores the position. onPause stops auto
 * scroll and saves position; onResume reloads display settings and rebuilds.
 */
package com.britetec.apps.jaapsahib;

import android.support.v4.view.MenuItemCompat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class ScrollActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Visibility flags read from preferences. onCreate copies them into the drawer switches, and
     * from then on the adapter reads the switches, not these fields.
     */
    boolean showGurmukhi, showHindi, showUrdu, showRoman, showEnglishTransliteration, showEnglishTranslation, showLineInfo, showAuthor, showPunjabiRattanSingh;
    /**
     * Passed to setTextSize, so it is in sp. It is overwritten from preferences with a default of
     * 20 and changed in steps of 2 from the menu.
     */
    int fontSize = 24;

    /**
     * Color strings inserted into font tags. loadDisplaySettings reloads them on every resume,
     * with defaults given there.
     */
    String colorGurmukhi, colorHindi, colorUrdu, colorRoman, colorEnglishTransliteration, colorPunjabiRattanSingh, colorEnglishTranslation, colorLineInfo, colorAuthor;
    boolean nightMode, gurmukhiColorEnabled, boldText, italicText;
    /**
     * Alignment choice kept as a string. The adapter picks start, center or end depending on
     * whether it contains 0, 1 or 2, tested in that order.
     */
    String textAlignment;

    /**
     * scrollSpeed is the stored value the next start uses. currentScrollSpeed is passed to
     * smoothScrollBy as the vertical pixel distance of each tick, and scrollStepPx as the
     * horizontal one, which the vertical LinearLayoutManager here does not scroll. scrollDelayMs
     * is the gap between ticks.
     */
    int scrollSpeed, currentScrollSpeed, scrollDelayMs, scrollStepPx;
    /**
     * startAutoScroll removes the old runnable from the old handler before replacing both, so only
     * one loop keeps reposting.
     */
    Handler scrollHandler;
    Runnable scrollRunnable;
    // The pending hide of the share and error buttons, removed when a new long press shows them.
    Runnable hideActionsRunnable;

    private AdView adView;
    /**
     * Set true by a language toggle or size change so saveScrollPosition keeps the position even
     * near the end. It is set false when a bind happens near the end of the list.
     */
    Boolean userStillReading = false;

    // menu
    Menu menu;
    DrawerLayout drawerLayout;

    // Bani recyclerView
    RecyclerView recyclerView;
    List<String> baniLines;
    LinearLayoutManager layoutManager;

    /**
     * The share and error buttons are looked up in each bind rather than in onCreate. Long-press
     * listeners reach them through these fields.
     */
    FloatingActionButton scrollToTopFab, autoScrollFab, shareFab, baniErrorFab;

    /**
     * fontPrefs holds size, speed, switches, reading position and the first-run flag. defaultPrefs
     * holds keep-awake, night mode, bold, italic and alignment. fontColorPrefs holds the colors.
     */
    SharedPreferences fontPrefs, defaultPrefs, fontColorPrefs;

    // Saved scroll position
    public static int baniPositionIndex;
    /**
     * Pixel offset of the first visible item's top from the list's top padding. It is zero or
     * negative when that item is partly scrolled off.
     */
    public static int baniPositionTopView;

    /**
     * Switches taken from the drawer items' action views. Their checked state is what the adapter
     * reads when it binds lines.
     */
    CompoundButton gurmukhiToggle;
    CompoundButton hindiToggle;
    CompoundButton urduToggle;
    CompoundButton romanToggle;
    CompoundButton englishTransliterationToggle;
    CompoundButton englishTranslationToggle;
    CompoundButton lineInfoToggle;
    CompoundButton authorToggle;
    CompoundButton punjabiRattanSinghToggle;

    // Send email
    public static void sendEmail(Context context, String subject, String bodyText) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The mailto: data targets email apps. The chooser title comes from a string resource.
        Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
        sendEmail.setType("message/rfc822");
        sendEmail.setData(Uri.parse("mailto:"));
        sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        // The version name is appended to every subject, so a subject S becomes S, then " App: v",
        // then the version name.
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject + " App: v" + version);
        sendEmail.putExtra(Intent.EXTRA_TEXT, bodyText);

        context.startActivity(Intent.createChooser(sendEmail, context.getString(R.string.choose_email_client)));
    }

    /**
     * Flips a switch from its drawer row. The switch's own listener then saves the flag and
     * rebuilds the list, after which at least one section is forced on.
     */
    private void toggleItem(CompoundButton toggle) {
        toggle.setChecked(!toggle.isChecked());
        ensureOneLanguageChecked();
    }

    /**
     * commit writes synchronously before the rebuild. Setting userStillReading makes the rebuild
     * keep the current position even when it is near the end.
     */
    private void saveLanguageFlag(boolean isChecked, String key) {
        SharedPreferences.Editor editor = fontPrefs.edit();
        if (isChecked) {
            editor.putBoolean(key, true);
        } else {
            editor.putBoolean(key, false);
        }
        editor.commit();
        userStillReading = true;
        refreshBaniList();
    }


    /**
     * If all nine switches are off, Gurmukhi is turned back on. That setChecked fires its
     * listener, which saves the flag and rebuilds the list once more.
     */
    private void ensureOneLanguageChecked() {
        if (!gurmukhiToggle.isChecked() && !hindiToggle.isChecked() && !urduToggle.isChecked() && !romanToggle.isChecked() && !englishTransliterationToggle.isChecked()
                && !punjabiRattanSinghToggle.isChecked() && !englishTranslationToggle.isChecked() && !lineInfoToggle.isChecked() && !authorToggle.isChecked()) {
            gurmukhiToggle.setChecked(true);
            showToast("One option will always be ON");
        }
    }

    /**
     * Opens the speed dialog. The slider shows scrollSpeed scaled down for larger fonts, and each
     * move scales the value back up, saves it and restarts auto scroll.
     */
    private void showAutoScrollDialog() {

        final Dialog dialog = new Dialog(ScrollActivity.this);
        dialog.setContentView(R.layout.dialog_auto_scroll);
        dialog.setCancelable(true);
        dialog.setTitle("Auto Scroll Speed Settings");

        // Window params make the dialog span the screen width while its height wraps its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        SeekBar seekBar = dialog.findViewById(R.id.seekBar);

        // For sizes 20 to 30 the slider shows the speed divided by 2, and for sizes from 32 up
        // divided by 3, with integer division. For example, speed 11 at size 24 shows as 5. Other
        // sizes show the speed unchanged.
        int initialProgress = scrollSpeed;
        if (fontSize > 19 && fontSize < 31) {
            initialProgress = scrollSpeed / 2;
        } else if (fontSize > 31) {
            initialProgress = scrollSpeed / 3;
        }

        seekBar.setProgress(initialProgress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPreferences.Editor editor = fontPrefs.edit();
                // Inverse of the scaling above: progress 5 at size 24 stores speed 10. Progress 0
                // stores 0 at any size, which stops the loop.
                if (fontSize > 19 && fontSize < 31 && progress != 0) scrollSpeed = progress * 2;
                else if (fontSize > 31 && progress != 0) scrollSpeed = progress * 3;
                else scrollSpeed = progress;
                // The value is saved on every slider change, not only on Done, so it persists even
                // if the dialog is cancelled.
                editor.putInt("Key_ScrollSpeedValue", scrollSpeed);
                editor.commit();

                // Restarting replaces the running loop, so the new speed applies from the next
                // tick.
                startAutoScroll(scrollSpeed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Button btn = dialog.findViewById(R.id.btDone);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button stop = dialog.findViewById(R.id.btStop);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop autoscroll
                scrollSpeed = 0;

                // A stored speed of 0 means the next tap on the auto-scroll button posts one tick
                // that neither scrolls nor reposts.
                SharedPreferences.Editor editor = fontPrefs.edit();
                editor.putInt("Key_ScrollSpeedValue", scrollSpeed);
                editor.commit();
                startAutoScroll(scrollSpeed);
                dialog.dismiss();
            }
        });

    }

    /**
     * Explains how to report a line. Both buttons only dismiss the dialog, and back cannot close
     * it because it is not cancelable.
     */
    private void showBaniErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("How to share Bani error/mistake?");
        builder.setMessage("1. Please LONG PRESS on any Bani line.\n" +
                "2. Click First Error icon button at bottom left.\n" +
                "3. Click on Send with correct information.\n\n" +
                "Thank you for your efforts to correct bani.");
        builder.setIcon(R.drawable.ic_error_outline_black);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // display dialog
        builder.show();
    }

    /**
     * The position is saved first because the adapter and layout manager are replaced. The
     * Gurmukhi listener fired by ensureOneLanguageChecked can re-enter this method.
     */
    private void refreshBaniList() {
        saveScrollPosition();

        // Check if User has turned off all languages & keep atleast one checked
        ensureOneLanguageChecked();

        // Each call reloads the array and creates a new adapter, so every line is bound again
        // against the current switch states.
        baniLines = Arrays.asList(getResources().getStringArray(R.array.full_text_array));
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setAdapter(new BaniTextAdapter(this, baniLines));

        // A fresh layout manager starts at the top. restoreScrollPosition then moves it to the
        // stored index and offset.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        restoreScrollPosition();
    }

    /**
     * Defaults are size 20, speed 0, and only Gurmukhi shown.
     */
    private void loadFontSettings() {
        fontPrefs = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        fontSize = fontPrefs.getInt("Key_FullTextArrayTextSize", 20);
        scrollSpeed = fontPrefs.getInt("Key_ScrollSpeedValue", 0);
        showGurmukhi = fontPrefs.getBoolean("Key_Gurmukhi", true);
        showHindi = fontPrefs.getBoolean("Key_Hindi", false);
        showUrdu = fontPrefs.getBoolean("Key_Urdu", false);
        showRoman = fontPrefs.getBoolean("Key_Roman", false);
        showEnglishTransliteration = fontPrefs.getBoolean("Key_EnglishTransliteration", false);
        showEnglishTranslation = fontPrefs.getBoolean("Key_EnglishTranslation", false);
        showLineInfo = fontPrefs.getBoolean("Key_LineInfo", false);
        showAuthor = fontPrefs.getBoolean("Key_Author", false);
        showPunjabiRattanSingh = fontPrefs.getBoolean("Key_PunjabiRattanSingh", false);
    }

    /**
     * Reloads display options and colors on every resume so values changed elsewhere are picked
     * up. It also applies keep-screen-on and opens the drawer on the first run. fontPrefs and
     * drawerLayout must already be set, which onCreate does.
     */
    private void loadDisplaySettings() {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean keepScreenAwake = defaultPrefs.getBoolean("Key_KeepScreenAwake", false);
        nightMode = defaultPrefs.getBoolean("Key_NightMode", false);
        gurmukhiColorEnabled = false;
        boldText = defaultPrefs.getBoolean("Key_Bold", false);
        italicText = defaultPrefs.getBoolean("Key_Italic", false);
        // The default "1" selects center alignment in the adapter.
        textAlignment = defaultPrefs.getString("Key_TextAlignment", "1");

        fontColorPrefs = getSharedPreferences("myfontColorPref", Context.MODE_PRIVATE);
        colorGurmukhi = fontColorPrefs.getString("Key_ColorGurmukhi", "#AD291A");
        colorHindi = fontColorPrefs.getString("Key_ColorHindi", "#F7941D");
        colorUrdu = fontColorPrefs.getString("Key_ColorUrdu", "#0B9444");
        colorRoman = fontColorPrefs.getString("Key_ColorRoman", "#2E3192");
        colorEnglishTransliteration = fontColorPrefs.getString("Key_ColorEnglishTransliteration", "#2E3192");

        colorPunjabiRattanSingh = fontColorPrefs.getString("Key_ColorPunjabiProfSahib_RattanSingh", "#FF33FF");
        colorEnglishTranslation = fontColorPrefs.getString("Key_ColorEnglishTranslation", "#F385B6");
        colorLineInfo = fontColorPrefs.getString("Key_ColorLineInfo", "#000000");
        colorAuthor = fontColorPrefs.getString("Key_ColorAuthor", "#000000");

        // The flag is cleared as well as set, so turning the option off takes effect on the next
        // resume.
        if (keepScreenAwake) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Show drawer first time app runs
        if (fontPrefs.getBoolean("Key_AppRunningFirstTime", true)) {
            // The flag is written false right after the drawer opens, so only a run with no stored
            // flag opens it.
            SharedPreferences.Editor editor = fontPrefs.edit();
            drawerLayout.openDrawer(Gravity.START);
            editor.putBoolean("Key_AppRunningFirstTime", false);
            editor.commit();
        }
    }

    /**
     * Reads the stored index and offset and scrolls there. A negative offset places the item's top
     * that many pixels above the list's top.
     */
    private void restoreScrollPosition() {
        // Restore position index from SharedPreference
        baniPositionIndex = fontPrefs.getInt("Key_BaniPositionIndex", 0);
        baniPositionTopView = fontPrefs.getInt("Key_BaniPositionTopView", 0);

        // Scroll Bani lines to position index from sharedpreference
        if (baniPositionIndex != -1) {
            layoutManager.scrollToPositionWithOffset(baniPositionIndex, baniPositionTopView);
        }
    }

    /**
     * Records the first visible item and its offset. Nothing is stored when no item is visible or
     * the first item starts below the padding, so the earlier values stay.
     */
    private void saveScrollPosition() {
        if (recyclerView != null || layoutManager != null) {
            baniPositionIndex = layoutManager.findFirstVisibleItemPosition();
            // The first child is the first visible item, so its top minus the top padding is the
            // offset to restore. For example, top 10 with padding 30 gives -20.
            View startView = recyclerView.getChildAt(0);
            baniPositionTopView =
                    (startView == null) ? 0 : (startView.getTop() - recyclerView.getPaddingTop());

            if ((baniPositionIndex >= 0) && (baniPositionTopView <= 0)) {

                SharedPreferences.Editor editor = fontPrefs.edit();
                Log.i("IsUserStillReading", "Out " + userStillReading);
                int savedTopView;
                // "Near the end" means fewer than 3 items past the value
                // layoutManager.findLastVisibleItemPosition() returns. For example, 100 items with
                // it at 98 leaves 2. If the reader has reached the end, index 0 is stored so the
                // next visit starts from the top.
                if (3 > recyclerView.getAdapter().getItemCount() - layoutManager.findLastVisibleItemPosition()) {
                    Log.i("IsUserStillReading", "In 3 " + userStillReading);
                    // Reaching the end by scrolling alone resets to the top. After a toggle or
                    // size change, userStillReading is true and the current position is kept
                    // instead.
                    if (!userStillReading) {
                        Log.i("IsUserStillReading", " IF " + userStillReading);
                        savedTopView = 0;
                        editor.putInt("Key_BaniPositionIndex", 0);
                    } else {
                        Log.i("IsUserStillReading", " ELSE " + userStillReading);
                        editor.putInt("Key_BaniPositionIndex", baniPositionIndex);
                        savedTopView = baniPositionTopView;
                    }
                } else {
                    editor.putInt("Key_BaniPositionIndex", baniPositionIndex);
                    savedTopView = baniPositionTopView;
                }
                // The offset goes with the index chosen above, so a reset to index 0 also stores
                // offset 0.
                editor.putInt("Key_BaniPositionTopView", savedTopView);
                editor.commit();
            }
        }
    }

    // Ads
    private void loadAd() {
        // Builds a default ad request and loads it into the ad view from the layout, once per
        // onCreate.
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns each tagged line into styled HTML using the activity's switches, colors, size and
     * display options. It attaches a long-press listener carrying the line's plain text.
     */
    public class BaniTextAdapter extends RecyclerView.Adapter<BaniTextAdapter.BaniViewHolder> {
        // Enclosing activity, used by the line touch listeners
        final ScrollActivity activity = ScrollActivity.this;

        private Context context;

        List<String> baniLines;

        public BaniTextAdapter(Context context, List<String> baniLines) {
            this.context = context;
            this.baniLines = baniLines;
        }

        @Override
        public BaniViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout's own root params, so the layout
            // manager's default params apply to each item.
            View view = LayoutInflater.from(context).inflate(R.layout.single_user_view, null);
            return new BaniViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return baniLines.size();
        }


        /**
         * For each of the nine sections in a fixed order, a checked switch inserts a line break
         * and a font color inside the tag, and an unchecked one deletes the whole tagged section.
         * Then spacing, size, night colors, typeface and alignment are applied, the HTML is
         * rendered, and the scroll-to-top button is updated.
         */
        @Override
        @SuppressLint("RestrictedApi")
        public void onBindViewHolder(BaniViewHolder holder, int position) {

            /* Replace Gurmukhi Tag with "Tag + BR"
             and add font color tag */
            String line = baniLines.get(position);
            String plainText = null;
            // Starts at nine and drops by one per hidden section, ending as the count of shown
            // sections. For example, Gurmukhi plus English translation gives 2.
            int numberOfLanguages = 9;

            if (gurmukhiToggle.isChecked()) {
                // With C as colorGurmukhi, <gurmukhi>text</gurmukhi> becomes <gurmukhi><br/><font
                // color="C">text</font></gurmukhi>.
                line = line.replaceAll("<gurmukhi>", "<gurmukhi>" + "<br/><font color=\"" + colorGurmukhi + "\">");
                line = line.replaceAll("</gurmukhi>", "</font></gurmukhi>");

                if (gurmukhiColorEnabled) {
                    line = line.replaceAll("(?:(ColorGurmukhi)|\\G(?!^))([^\\s<]+)[ \\t]*", "$1$2");
                    line = line.replaceAll("null", "");
                    line = line.replaceAll("<br/> </font>", " </br> " + "</font>");
                }
            } else {
                // The reluctant .*? ends each match at the nearest closing tag, so each tagged
                // section is removed on its own without swallowing the text between sections.
                line = line.replaceAll("\\<gurmukhi>.*?\\</gurmukhi>", "");
                numberOfLanguages -= 1;
            }
            // Replace Hindi Tag with HindiTag + BR + Hindi Tag
            if (hindiToggle.isChecked()) {
                line = line.replaceAll("<hindi>", "<hindi>" + "<br/>" + "<font color=\"" + colorHindi + "\">");
                line = line.replaceAll("</hindi>", "</font></hindi>");

            } else {
                line = line.replaceAll("\\<hindi>.*?\\</hindi>", "");
                numberOfLanguages -= 1;
            }
            // Replace Urdu Tag with UrduTag + BR + Urdu Tag
            if (urduToggle.isChecked()) {
                line = line.replaceAll("<urdu>", "<urdu>" + "<br/>" + "<font color=\"" + colorUrdu + "\">");
                line = line.replaceAll("</urdu>", "</font></urdu>");
            } else {
                line = line.replaceAll("\\<urdu>.*?\\</urdu>", "");
                numberOfLanguages -= 1;
            }

            // Replace Roman Tag with RomanTag + BR + Roman Tag
            if (romanToggle.isChecked()) {
                line = line.replaceAll("<roman>", "<roman>" + "<br/>" + "<font color=\"" + colorRoman + "\">");
                line = line.replaceAll("</roman>", "</font></roman>");
            } else {
                line = line.replaceAll("\\<roman>.*?\\</roman>", "");
                numberOfLanguages -= 1;
            }
            // Replace EnglishTransliteration Tag with EnglishTransliteration + BR + EnglishTransliteration Tag
            if (englishTransliterationToggle.isChecked()) {
                line = line.replaceAll("<englishtransliteration>", "<englishtransliteration>" + "<br/>" + "<font color=\"" + colorEnglishTransliteration + "\">");
                line = line.replaceAll("</englishtransliteration>", "</font></englishtransliteration>");
            } else {
                line = line.replaceAll("\\<englishtransliteration>.*?\\</englishtransliteration>", "");
                numberOfLanguages -= 1;
            }

            // Replace Punjabi Meanings ProfSahib RattanSingh Tag with PunjabiRattanSingh Tag + BR + Punjabi RattanSingh Tag
            if (punjabiRattanSinghToggle.isChecked()) {
                line = line.replaceAll("<punjabirattansingh>", "<punjabirattansingh>" + "<br/>" + "<font color=\"" + colorPunjabiRattanSingh + "\">");
                line = line.replaceAll("</punjabirattansingh>", "</font></punjabirattansingh>");
            } else {
                line = line.replaceAll("\\<punjabirattansingh>.*?\\</punjabirattansingh>", "");
                numberOfLanguages -= 1;
            }
            // Replace English Tag with EnglishTag + BR +  English Tag
            if (englishTranslationToggle.isChecked()) {
                line = line.replaceAll("<englishtranslation>", "<englishtranslation>" + "<br/>" + "<font color=\"" + colorEnglishTranslation + "\">");
                line = line.replaceAll("</englishtranslation>", "</font></englishtranslation>");
            } else {
                line = line.replaceAll("\\<englishtranslation>.*?\\</englishtranslation>", "");
                numberOfLanguages -= 1;
            }

            // Replace LineInfo Tag with LineInfo Tag + BR + LineInfo Tag
            if (lineInfoToggle.isChecked()) {
                // Line info and author are also wrapped in small, which renders them at a reduced
                // size.
                line = line.replaceAll("<lineinfo>", "<lineinfo>" + "<br/>" + "<font color=\"" + colorLineInfo + "\"><small>");
                line = line.replaceAll("</lineinfo>", "</small></font></lineinfo>");
            } else {
                line = line.replaceAll("\\<lineinfo>.*?\\</lineinfo>", "");
                numberOfLanguages -= 1;
            }
            // Replace Author Tag with Author Tag + BR + Author Tag
            if (authorToggle.isChecked()) {
                line = line.replaceAll("<author>", "<author>" + "<br/>" + "<font color=\"" + colorAuthor + "\"><small>");
                line = line.replaceAll("</author>", "</small></font></author>");
            } else {
                line = line.replaceAll("\\<author>.*?\\</author>", "");
                numberOfLanguages -= 1;
            }

            // With two or more sections shown, 5 px of extra line spacing and 32 px of bottom
            // padding separate the sections and the items. With one section the bottom padding is
            // 0.
            if (numberOfLanguages > 1) {
                holder.lineText.setLineSpacing(5, 1); // Space bw languages
                line = line.replaceAll(" <br> ", "");
                holder.lineText.setPadding(holder.lineText.getCompoundPaddingLeft(), 0, holder.lineText.getCompoundPaddingRight(), 32); // Space bw lines
            } else {
                holder.lineText.setPadding(holder.lineText.getCompoundPaddingLeft(), 0, holder.lineText.getCompoundPaddingRight(), 0);
            }

            // Remove the first line break
            line = line.replaceFirst("><br/><", "><");


            //Text size
            holder.lineText.setTextSize(fontSize);

            // Text Color & Background Color
            if (nightMode) {
                // Night mode swaps fixed color strings. Gurmukhi is recolored only while it still
                // has its default color, and line info or author only while they are #000000.
                line = line.replaceAll("#AD291A", "#DDDDDD");
                line = line.replaceAll("#111111", "#8A2BE2");
                line = line.replaceAll("#000000", "#999999");
                // The drawer's background is set on every bind, so the mode active at the latest
                // bind decides it.
                drawerLayout.setBackgroundColor(Color.BLACK);
            } else {
                drawerLayout.setBackgroundColor(Color.WHITE);
            }

            // Bold & italic
            if (boldText) {
                // Each call starts from the current typeface. With both bold and italic, the last
                // call sets BOLD_ITALIC.
                holder.lineText.setTypeface(holder.lineText.getTypeface(), Typeface.BOLD);
            }
            if (italicText) {
                holder.lineText.setTypeface(holder.lineText.getTypeface(), Typeface.ITALIC);
            }
            if (italicText && boldText) {

                holder.lineText.setTypeface(holder.lineText.getTypeface(), Typeface.BOLD_ITALIC);
            }

            // Text Alignment
            if (textAlignment.contains("0")) {
                holder.lineText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);  // Start
            } else if (textAlignment.contains("1")) {
                holder.lineText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);  // Center
            } else if (textAlignment.contains("2")) {
                holder.lineText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END); // End
            }
            // Html.fromHtml renders the br, font and small tags. It ignores the custom section
            // tags and keeps their content.
            holder.lineText.setText(Html.fromHtml(line));



            // A bind counts as reaching the end when fewer than 3 items lie past the last visible
            // position. For example, 50 items with last visible 48 gives 2. The reader is then
            // marked finished and the scroll-to-top button shown.
            if (3 > recyclerView.getAdapter().getItemCount() - layoutManager.findLastVisibleItemPosition()) {
                // RecyclerView has come to end and User has finished reading
                userStillReading = false;
                scrollToTopFab.setVisibility(View.VISIBLE);
            } else {
                scrollToTopFab.setVisibility(View.GONE);
            }

            // Save plain text without any Html Tags or formatting
            plainText = String.valueOf(Html.fromHtml((line).replaceAll("<br/> ", "")));

            // The long-press listener reads these buttons from the activity, so they must be
            // assigned before any long press. They are assigned here.
            baniErrorFab = findViewById(R.id.fabBaniError);
            shareFab = findViewById(R.id.fabShare);

            // Each bind attaches a new listener holding this line's text, taken from the final
            // HTML with "<br/> " removed and rendered to plain characters.
            holder.lineText.setOnTouchListener(new LineLongPressListener(this, plainText));
        }

        class BaniViewHolder extends RecyclerView.ViewHolder {
            TextView lineText;

            public BaniViewHolder(View itemView) {
                super(itemView);
                lineText = itemView.findViewById(R.id.tvName);
                // The size is also set on every bind, so size changes reach reused holders.
                lineText.setTextSize(fontSize);
            }
        }
    }

    public void showToast(String string) {
        Toast toast = Toast.makeText(this, string, Toast.LENGTH_LONG);
        toast.show();
    }

    // Share: Function for sharing small text
    public void shareText(String appName, String appPackageName, String shareType, String shareContext) {
        // shareType picks the message. shareBaniLines wraps shareContext between dashed rules with
        // an app promotion; shareApp ignores shareContext; any other type shares shareContext as
        // given.
        String textToShare = shareContext;
        String shareTitle = "Share with others";

        if (shareType.equals("shareBaniLines")) {
            textToShare = "I am sharing some Bani from " + this.getString(R.string.app_name) + ". Read and learn more from this app on play store: https://play.google.com/store/apps/details?id=" + this.getPackageName().toString() +
                    "\n\n- - - - - - - - - - - - - - - - - - - - - - - - - - - - -\n" + shareContext +
                    "\n- - - - - - - - - - - - - - - - - - - - - - - - - - - - -";
            shareTitle = "Share these bani lines with others";
        } else if (shareType.equals("shareApp")) {
            textToShare = "I am reading " + this.getString(R.string.app_name) + " path on this wonderful app,\n " +
                    "You may read in Gurmukhi, Hindi, Urdu or English and learn meanings in Punjabi, Hindi and English.\n " +
                    "Install it from here:" + " https://play.google.com/store/apps/details?id=" + this.getPackageName().toString();
        }

        PackageManager pm = this.getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // sends control to the generic chooser. The share button and the drawer's share item
            // pass " " as the package, so both take that path.
            pm.getPackageInfo(appPackageName, PackageManager.GET_META_DATA);
            // Check if package exists or not. If not then code
            // in catch block will be called
            waIntent.setPackage(appPackageName);

            waIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(Intent.createChooser(waIntent, shareTitle));

        } catch (PackageManager.NameNotFoundException e) {
            // An appName of "None" suppresses the not-installed toast. Both share entry points
            // pass it.
            if (!appName.equals("None")) {
                showToast(appName + " not Installed");
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, shareTitle));
        }
    }

    // Menu
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Language items flip their switch through toggleItem, which leads to a save and a
        // rebuild. Most other items close the drawer before opening a screen, dialog, chooser or
        // email. Returning true marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_lang_gurmukhi:
                toggleItem(gurmukhiToggle);
                break;
            case R.id.nav_lang_hindi:
                toggleItem(hindiToggle);
                break;
            case R.id.nav_lang_urdu:
                toggleItem(urduToggle);
                break;
            case R.id.nav_lang_roman:
                toggleItem(romanToggle);
                break;
            case R.id.nav_lang_english_transliteration:
                toggleItem(englishTransliterationToggle);
                break;
            case R.id.nav_lang_punjabirattansingh:
                toggleItem(punjabiRattanSinghToggle);
                break;
          case R.id.nav_lang_englishtranslation:

                toggleItem(englishTranslationToggle);

                break;
            case R.id.nav_lineinfo:
                toggleItem(lineInfoToggle);

                break;
            case R.id.nav_author:
                toggleItem(authorToggle);
                break;

            case R.id.nav_change_font_colors:
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(ScrollActivity.this, AppSettingsLangColors.class));
                break;
            case R.id.nav_bani_error:
                drawerLayout.closeDrawer(Gravity.START);
                showBaniErrorDialog();
                break;
            case R.id.nav_app_settings:
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(ScrollActivity.this, AppSettingsActivity.class));
                break;

            case R.id.nav_more_apps:
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(ScrollActivity.this, AppListActivity.class));
                break;
            case R.id.nav_rate_app:
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(AppListActivity.storePage(getPackageName()));
                break;
            case R.id.nav_share:
                drawerLayout.closeDrawer(Gravity.START);
                shareText("None", " ", "shareApp", "");
                break;
            case R.id.nav_suggestion:
                drawerLayout.closeDrawer(Gravity.START);
                sendEmail(this, "Suggestion/Feedback for " + getResources().getString(R.string.app_name), " ");
                break;
        }
        return true;
    }

    /**
     * Removes any pending tick, then posts a runnable that every 100 ms smooth-scrolls down by
     * speed pixels. The runnable reposts itself while speed is positive and its position is below
     * the item count.
     */
    public void startAutoScroll(int speed) {

        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(scrollRunnable);
        }
        currentScrollSpeed = speed;
        scrollDelayMs = 100;
        scrollStepPx = 5;
        // Handler() binds to the calling thread's looper. Every call here comes from a click or
        // slider callback on the main thread.
        scrollHandler = new Handler();
        scrollRunnable = new Runnable() {
            // Taken when the runnable is created. After each tick it is updated from
            // findLastVisibleItemPosition() + 1.
            int position = layoutManager.findFirstVisibleItemPosition();
            // itemCount is fixed when the runnable is created, so a later rebuild does not change
            // this loop's bound.
            int itemCount = recyclerView.getAdapter().getItemCount();

            @Override
            public void run() {

                // The loop ends after a tick in which the last item became visible. For example,
                // with 40 items and last visible 39, position becomes 40, and the next run neither
                // scrolls nor reposts.
                if (position < itemCount) {
                    // Speed 0 yields one run that does nothing and does not repost.
                    if (currentScrollSpeed > 0) {
                        recyclerView.smoothScrollBy(scrollStepPx, currentScrollSpeed);
                        scrollHandler.postDelayed(this, scrollDelayMs);
                        Log.i("\nRunAble - IF",
                                "Scroll Postion: " + position +
                                        "\nArray Size: " + itemCount +
                                        "\nScroll Speed: " + currentScrollSpeed
                        );
                    }
                }
                position = layoutManager.findLastVisibleItemPosition() + 1;
            }
        };
        Log.i("RunAble Finished", "Scroll Speed: " + currentScrollSpeed);
        // The first tick also waits the 100 ms delay.
        scrollHandler.postDelayed(scrollRunnable, scrollDelayMs);
    }

    @Override
    public void onBackPressed() {
        // Check if navigation drawer opened close it
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; the activity handles back normally only when the
        // drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scroll);
        StartupTasks.prepare(this);
        StartupTasks.run(this);
        StartupPrompts.init(this);
        StartupPrompts.check(this);
        // Load saved language choices
        loadFontSettings();

        // loadFontSettings has to run before the switch setup and refreshBaniList, which read
        // fontPrefs and the flags it sets.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's navigation button to the drawer, and syncState draws it
        // for the current open or closed state.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Navigation Drawer & Listener Set-up
        final NavigationView navigationView = findViewById(R.id.nav_view);
        // Each switch is its drawer item's action view. Its listener persists the state under its
        // own key and rebuilds the list.
        gurmukhiToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_gurmukhi));
        gurmukhiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_Gurmukhi");
            }
        });

        hindiToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_hindi));
        hindiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_Hindi");
            }
        });

        urduToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_urdu));
        urduToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_Urdu");
            }
        });

        romanToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_roman));
        romanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_Roman");
            }
        });

        englishTransliterationToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_english_transliteration));
        englishTransliterationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_EnglishTransliteration");
            }
        });
        punjabiRattanSinghToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_punjabirattansingh));
        punjabiRattanSinghToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_PunjabiRattanSingh");
            }
        });
        englishTranslationToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lang_englishtranslation));
        englishTranslationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_EnglishTranslation");
            }
        });

        lineInfoToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_lineinfo));
        lineInfoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_LineInfo");
            }
        });
        authorToggle = (CompoundButton) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_author));
        authorToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLanguageFlag(isChecked, "Key_Author");
            }
        });

        // Change name and Visible to gone
        navigationView.getMenu().findItem(R.id.nav_lang_header_hindi_english).setTitle("English Translation");
        // The Roman item is hidden and its flag forced off, so the setChecked below leaves it off
        // whatever value was stored.
        navigationView.getMenu().findItem(R.id.nav_lang_roman).setVisible(false);
        showRoman = false;
        navigationView.getMenu().findItem(R.id.nav_lang_punjabi_profsahib).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_punjabimanmohan).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_englishmanmohan).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_hindi_teekafaridkot).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_meanings).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_punjabi_teekafaridkot).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_lang_punjabi_teekasgpc).setVisible(false);

        // Set saved toggle states
        gurmukhiToggle.setChecked(showGurmukhi);
        // Listeners are attached before these calls, so any switch whose state changes saves its
        // value and rebuilds the list during onCreate.
        hindiToggle.setChecked(showHindi);
        urduToggle.setChecked(showUrdu);
        romanToggle.setChecked(showRoman);
        englishTransliterationToggle.setChecked(showEnglishTransliteration);
        punjabiRattanSinghToggle.setChecked(showPunjabiRattanSingh);
        englishTranslationToggle.setChecked(showEnglishTranslation);
        lineInfoToggle.setChecked(showLineInfo);
        authorToggle.setChecked(showAuthor);

        navigationView.setNavigationItemSelectedListener(this);

        // onResume later loads display settings and rebuilds again, so the bound lines use the
        // loaded colors and options.
        refreshBaniList();

        loadAd();
        // onBindViewHolder sets this button's visibility, so it must be assigned here in onCreate.
        scrollToTopFab = findViewById(R.id.fabScrollToTop);
        scrollToTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto scroll is stopped before the jump so the loop does not carry on from the
                // top.
                if (scrollHandler != null) {
                    scrollHandler.removeCallbacks(scrollRunnable);
                }
                recyclerView.scrollToPosition(0);
            }
        });

        scrollToTopFab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showToast("Read from top again");
                return true;
            }
        });

        autoScrollFab = findViewById(R.id.fabAutoScroll);
        autoScrollFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start autoscroll
                startAutoScroll(scrollSpeed);
                // Scrolling starts at the stored speed before the dialog opens. Moving the slider
                // then restarts the loop with the new value.
                showAutoScrollDialog();

            }
        });

        autoScrollFab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showToast("Auto Scroll Settings");
                return true;
            }
        });
    }

    // Menu on Action Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Save menu
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vertical_view, menu);
        // Hide the minus button at the smallest size
        MenuItem item = menu.findItem(R.id.action_size_minus);
        // Size moves in steps of 2 from the default 20. For example, four presses of minus reach
        // 12, and at 12 or below the minus item is hidden.
        if (fontSize <= 12) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences.Editor editor = fontPrefs.edit();
        // The editor and the minus item are fetched for every selection but used only by the size
        // cases. menu is the one saved in onCreateOptionsMenu.
        MenuItem minus = menu.findItem(R.id.action_size_minus);

        switch (item.getItemId()) {
            case R.id.app_settings:
                startActivity(new Intent(ScrollActivity.this, AppSettingsActivity.class));
                return true;

            case R.id.action_more_apps:
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(ScrollActivity.this, AppListActivity.class));
                return true;
            case R.id.action_Rate_App:
                startActivity(AppListActivity.storePage(getPackageName()));
                return true;

            case R.id.action_select_language:
                drawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_size_plus:
                // Plus steps up by 2, re-shows minus once above 12, saves the size, and rebuilds
                // with userStillReading true so the position is kept.
                fontSize += 2;
                if (fontSize <= 12) {
                    minus.setVisible(false);
                } else {
                    minus.setVisible(true);
                }
                editor.putInt("Key_FullTextArrayTextSize", fontSize);
                editor.commit();
                userStillReading = true;
                refreshBaniList();
                return true;
            case R.id.action_size_minus:
                // From 14, minus gives 12, which hides the minus item so the size stops there.
                fontSize -= 2;
                if (fontSize <= 12) {
                    minus.setVisible(false);
                } else {
                    minus.setVisible(true);
                }
                editor.putInt("Key_FullTextArrayTextSize", fontSize);
                editor.commit();
                userStillReading = true;
                refreshBaniList();
                return true;
            case R.id.action_read_from_top:
                if (scrollHandler != null) {
                    scrollHandler.removeCallbacks(scrollRunnable);
                }
                recyclerView.scrollToPosition(0);
                showToast("Read from Top");
                return true;
            case R.id.action_Exit:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops auto scroll; it is not restarted on resume. The reading position is then
        // saved for the next visit.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(scrollRunnable);
        }
        saveScrollPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Display settings load before the rebuild so binds use current colors and options. The
        // extra restore then scrolls to the stored values once more.
        loadDisplaySettings();
        refreshBaniList();
        restoreScrollPosition();
    }
}
