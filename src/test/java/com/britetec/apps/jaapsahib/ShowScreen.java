/*
 * Starts the reading screen fully in Robolectric and prints the toolbar title, the text of each
 * row laid out now with newlines flattened to spaces, and the titles of the drawer section
 * switches that are checked. It asserts nothing, so it passes whatever the screen shows; it is run
 * for its output.
 */
package com.britetec.apps.jaapsahib;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the reading screen shows. Its name
 * keeps it out of the plain test run: mvn -q test -Dtest=ShowScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() {
        ScrollActivity activity = Robolectric.buildActivity(ScrollActivity.class).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // getChildCount counts only the rows attached after the first layout, not every adapter
        // item.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView row = recycler.getChildAt(i).findViewById(R.id.tvName);
            System.out.println("Row: " + row.getText().toString().replace('\n', ' '));
        }
        NavigationView nav = activity.findViewById(R.id.nav_view);
        StringBuilder on = new StringBuilder("Drawer switches on:");
        // This fixed list of ids decides which switches are reported. A section in the drawer but
        // not in this list is never printed.
        for (int id : new int[]{R.id.nav_lang_gurmukhi, R.id.nav_lang_hindi, R.id.nav_lang_urdu,
                R.id.nav_lang_english_transliteration, R.id.nav_lang_punjabirattansingh,
                R.id.nav_lang_englishtranslation, R.id.nav_lineinfo, R.id.nav_author}) {
            MenuItem item = nav.getMenu().findItem(id);
            // The cast assumes each listed item's action view is a CompoundButton; any other
            // action view throws ClassCastException.
            if (((CompoundButton) item.getActionView()).isChecked()) {
                on.append(' ').append(item.getTitle());
            }
        }
        System.out.println(on);
    }
}
