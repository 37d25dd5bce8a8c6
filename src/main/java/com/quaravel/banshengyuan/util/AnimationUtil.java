package com.quaravel.banshengyuan.util;

import android.app.Activity;
import android.content.Context;

import com.quaravel.banshengyuan.R;

/**
 * 界面切换动画
 */
public class AnimationUtil {

    /**
     * Finishes the activity and plays the exit animation over the screen below it.
     */
    public static void finishActivityAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_finish_exit);
    }

    /**
     * Call right after startActivity: the new screen zooms in. A context that is not an activity
     * (no transition to override) is ignored.
     */
    public static void activityZoomAnimation(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_zoom_enter, 0);
        }
    }
}
