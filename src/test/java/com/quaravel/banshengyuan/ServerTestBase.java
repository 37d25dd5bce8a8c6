package com.quaravel.banshengyuan;

import android.os.Looper;

import com.quaravel.banshengyuan.server.StubServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one stand-in server on 127.0.0.1 for the whole sandbox, named by the
 * "server.url" setting before the app's Constant is read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static final StubServer SERVER;

    static {
        SERVER = StubServer.start(0);
        System.setProperty("server.url", SERVER.url());
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from OkHttp. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }
}
