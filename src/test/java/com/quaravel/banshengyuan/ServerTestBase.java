package com.quaravel.banshengyuan;

import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.server.StubServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one stand-in server on 127.0.0.1 for the whole run, named by the
 * "server.url" setting before the app (and its Constant) starts in Robolectric's sandbox.
 */
@RunWith(ServerTestBase.Runner.class)
public abstract class ServerTestBase {

    /** Starts the server outside the sandbox, before the first test. */
    public static class Runner extends RobolectricTestRunner {
        static {
            System.setProperty("server.url", StubServer.start(0).url());
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** Runs what the last test left posted: ButterKnife turns clicks back on from a posted runnable. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A presenter's view that keeps what reaches it. */
    protected static class RecordingView implements IBaseView {
        public Object response;
        public Integer error;
        public boolean done;

        @Override
        public void response(Object response) {
            this.response = response;
            done = true;
        }

        @Override
        public void requestError(int status, Exception e) {
            error = status;
            done = true;
        }

        @Override
        public void loading() {
        }

        @Override
        public void dismiss() {
        }

        /** Waits for the answer, and returns it (null after an error). */
        public Object await() {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return response;
        }
    }

    /** Waits until Glide has put the picture into the view. */
    protected static void waitLoaded(final ImageView view) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getDrawable() instanceof GlideDrawable;
            }
        });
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
