/*
 * Closes the screen through onBackPressed when a swipe to the right starts near the left edge.
 * dispatchTouchEvent sees every touch first, and it keeps the DOWN position and an edge flag until
 * UP or CANCEL.
 */
package com.quaravel.banshengyuan.activity;

import android.view.MotionEvent;

/**
 * A BaseActivity that also closes, as back does, on a swipe to the right that starts at the
 * left edge of the screen.
 */
public class SwipeBackBaseActivity extends BaseActivity {

    /**
     * Both are dp values, scaled by the screen density at each event.
     */
    private static final int EDGE_DP = 24;
    private static final int DISTANCE_DP = 100;

    private float downX;
    private float downY;
    private boolean fromEdge = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX <= EDGE_DP * density;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                // With density 2.0, a DOWN at x 40 is inside the 48 px edge, and an UP 250 px to
                // the right and 100 px lower closes the screen, since 250 >= 200 and 100 < 125. A
                // leftward move gives a negative dx and fails.
                if (fromEdge && dx >= DISTANCE_DP * density && dy < dx / 2) {
                    fromEdge = false;
                    onBackPressed();
                    // Returning here skips super, so the UP is not passed on to the window's
                    // views.
                    return true;
                }
                fromEdge = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
