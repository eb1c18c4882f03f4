/*
 * Touch listener attached to each displayed line, holding the adapter and that line's plain text.
 * A press held past 1200 ms shows the share and error buttons, gives them listeners that read this
 * object's text, and schedules their hiding.
 */
package com.britetec.apps.jaapsahib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class LineLongPressListener implements View.OnTouchListener {

    final ScrollActivity.BaniTextAdapter adapter;
    final String plainText;

    LineLongPressListener(ScrollActivity.BaniTextAdapter baniTextAdapter, String text) {
        adapter = baniTextAdapter;
        plainText = text;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        v.setClickable(true);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The tag marks a fresh press. Clearing it once the buttons appear keeps later events
            // of the same press from showing them again.
            v.setTag(true);
        } else if (v.isPressed() && (boolean) v.getTag()) {
            // Event times are in milliseconds. For example, down at 5000 and a move at 6300 gives
            // 1300, which counts as a long press.
            if (motionEvent.getEventTime() - motionEvent.getDownTime() > 1200) {
                v.setTag(false);
                // The buttons hide again 5000 ms after they are shown; an earlier press's hide is dropped.
                adapter.activity.shareFab.removeCallbacks(adapter.activity.hideActionsRunnable);
                adapter.activity.hideActionsRunnable = new HideActionsRunnable(this);
                adapter.activity.shareFab.postDelayed(adapter.activity.hideActionsRunnable, 5000);
                adapter.activity.shareFab.setVisibility(View.VISIBLE);
                adapter.activity.shareFab.setOnClickListener( new ShareLineClickListener(this));
                adapter.activity.baniErrorFab.setVisibility(View.VISIBLE);
                adapter.activity.baniErrorFab.setOnClickListener( new ErrorEmailClickListener(this));
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            }
        }
        // Returning false leaves the event unconsumed, so the view and its parents still receive
        // it.
        return false;
    }
}
