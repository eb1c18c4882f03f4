/*
 * Shows the titles of one string array as a plain list, and on a tap opens the store page for the
 * package at the same index of a second array. storePage is also called by StartupPrompts, so the
 * rate dialog opens the same kind of intent.
 */
package com.britetec.apps.jaapsahib;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the maker's apps from two string arrays, titles and package names in the same order.
 * Tapping one opens its store page.
 */
public class AppListActivity extends ListActivity {

    /** The store page of any package, as the Rate items and this list open it. */
    static Intent storePage(String packageName) {
        // Puts the package name in the id query of the https store link, then pins the intent to
        // com.android.vending so the store app handles it rather than any browser.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                .setPackage("com.android.vending");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.more_apps_titles)));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The packages array is read again on each tap and indexed by list position, so it must
        // have at least as many entries as the titles array, in the same order. A shorter array
        // throws ArrayIndexOutOfBoundsException on the missing positions.
        startActivity(storePage(getResources().getStringArray(R.array.more_apps_packages)[position]));
    }
}
