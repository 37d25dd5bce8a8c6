/*
 * Turns the option wheel of the height row on the standard screen with synthetic touch events,
 * checking that submit writes the settled option into the row while cancel leaves the earlier
 * value. The account is set up as in the other tests, and settle here also accepts null to just
 * let the looper run for a fixed while.
 */
package com.quaravel.banshengyuan;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaravel.banshengyuan.activity.StandardFragment;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import cn.zenvidex.widget.pickerview.LoopListener;
import cn.zenvidex.widget.pickerview.LoopView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the option picker on the standard screen, turned by a finger. */
public class PickerTest extends ServerTestBase {

    @Test
    public void turningAndSubmittingWritesTheOptionAndCancelKeepsTheRow() {
        signIn();
        StandardFragment screen = Robolectric.buildActivity(StandardFragment.class).setup().get();
        TextView height = (TextView) screen.findViewById(R.id.tv_height);
        View row = screen.findViewById(R.id.rly_height);

        PopupWindow window = open(row);
        LoopView wheel = (LoopView) window.getContentView().findViewById(R.id.j_options1);
        // One fifth of the wheel's height is taken as one row, and the middle as the selected row.
        int item = wheel.getHeight() / 5;
        float middle = wheel.getHeight() / 2f;
        // drag two rows up, hold still, let go: the wheel settles two options further on
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, t, MotionEvent.ACTION_DOWN, middle);
        touch(wheel, t, t + 100, MotionEvent.ACTION_MOVE, middle - item);
        touch(wheel, t, t + 200, MotionEvent.ACTION_MOVE, middle - 2 * item);
        // Holding still for a second before lifting means the release carries no fling speed.
        touch(wheel, t, t + 1200, MotionEvent.ACTION_MOVE, middle - 2 * item);
        touch(wheel, t, t + 1250, MotionEvent.ACTION_UP, middle - 2 * item);
        // With no condition this runs the looper for about 300 ms while the wheel settles.
        settle(null);
        window.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        assertEquals("160-170cm", height.getText().toString());
        assertFalse(window.isShowing());

        window = open(row);
        wheel = (LoopView) window.getContentView().findViewById(R.id.j_options1);
        // A one-element array lets the listener record the index it reports.
        final int[] selected = {-1};
        wheel.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                selected[0] = index;
            }
        });
        // a tap on the row under the middle turns the wheel there on the picker's timer
        t = SystemClock.uptimeMillis();
        // One row below the middle.
        float below = wheel.getHeight() / 2f + wheel.getHeight() / 5;
        touch(wheel, t, t, MotionEvent.ACTION_DOWN, below);
        touch(wheel, t, t + 50, MotionEvent.ACTION_UP, below);
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Index 1 is the option one row past the first.
                return selected[0] == 1;
            }
        });
        window.getContentView().findViewById(R.id.j_btnCancel).performClick();
        // Cancel keeps the value written by the earlier submit.
        assertEquals("160-170cm", height.getText().toString());
        assertFalse(window.isShowing());
    }

    private static PopupWindow open(View row) {
        row.performClick();
        // Lets the popup be shown before it is looked up.
        settle(null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window;
    }

    private static void touch(View v, long down, long time, int action, float y) {
        // Every touch lands at the horizontal centre of the view.
        v.dispatchTouchEvent(MotionEvent.obtain(down, time, action, v.getWidth() / 2f, y, 0));
    }

    /** A new account, registered and logged in, signed in as the login screen does it. */
    private static void signIn() {
        // Phones here begin with "15".
        String phone = String.format("15%09d", new Random().nextInt(1000000000));
        RecordingView registered = new RecordingView();
        new UserPresenter().register(phone, "secret1", "t", registered);
        registered.await();
        RecordingView login = new RecordingView();
        new UserPresenter().login(phone, "secret1", 39.9042, 116.4074, "t", login);
        UserEntity user = (UserEntity) login.await();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user", new Gson().toJson(user));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", user.getToken());
        App.userEntity = user;
        App.TOKEN = user.getToken();
    }

    /** Sleeps and runs the main looper (its clock too) until the condition holds, or for a while. */
    private static void settle(final Callable<Boolean> condition) {
        // end is wall-clock time; with a null condition the wait ends once 300 ms have passed,
        // while a given condition is polled until it holds regardless of end.
        final long end = System.currentTimeMillis() + 300;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return condition == null ? System.currentTimeMillis() > end : condition.call();
            }
        });
    }
}
