/*
 * Click handler for the share button that appears after a long press. It shows the line's text,
 * then shares it through the activity with the bani-lines wording.
 */
package com.britetec.apps.jaapsahib;

import android.view.View;
import android.widget.Toast;

class ShareLineClickListener implements View.OnClickListener {

    final LineLongPressListener listener;

    ShareLineClickListener(LineLongPressListener longPressListener) {
        listener = longPressListener;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(listener.adapter.activity, listener.plainText, Toast.LENGTH_SHORT).show();
        listener.adapter.activity.shareText("None", " ", "shareBaniLines", listener.plainText);
    }
}
