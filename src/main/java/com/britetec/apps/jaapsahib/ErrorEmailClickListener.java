/*
 * Click handler for the error button that appears after a long press. It shows the pressed line's
 * text, then opens an email chooser whose body asks for a correction to that line.
 */
package com.britetec.apps.jaapsahib;

import android.view.View;
import android.widget.Toast;

class ErrorEmailClickListener implements View.OnClickListener {

    final LineLongPressListener listener;

    ErrorEmailClickListener(LineLongPressListener longPressListener) {
        listener = longPressListener;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(listener.adapter.activity, listener.plainText, Toast.LENGTH_SHORT).show();
        // The line appears twice in the body: once as the copy to edit, and once inside a sentence
        // the reader is told to keep, so the unedited text still reaches the recipient.
        ScrollActivity.sendEmail(listener.adapter.activity, "Subject: Highlighting Error in " + listener.adapter.activity.getResources().getString(R.string.app_name),
                "Make Correction to the below bani line\n------------------------\n"
                        + listener.plainText + "\n------------------------\n\n" +
                        "\n Send this Email after you made correction above" +
                        "\n( Don't Delete this line from here -> " + listener.plainText + " )" + "\n\nThank you");
    }
}
