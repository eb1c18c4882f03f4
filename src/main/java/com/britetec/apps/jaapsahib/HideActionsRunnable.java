/*
 * Hides the share and error buttons. The long-press listener posts it 5000 ms after showing them
 * and removes it when a newer press reposts.
 */
package com.britetec.apps.jaapsahib;

import android.annotation.SuppressLint;
import android.view.View;

class HideActionsRunnable implements Runnable {

    final LineLongPressListener listener;

    HideActionsRunnable(LineLongPressListener longPressListener) {
        listener = longPressListener;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void run() {
        listener.adapter.activity.shareFab.setVisibility(View.GONE);
        listener.adapter.activity.baniErrorFab.setVisibility(View.GONE);
    }

}
