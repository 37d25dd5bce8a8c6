package com.quaravel.banshengyuan.util;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the thread pool, so they do not wait for each other.
 */
public class AsyncTaskExecutionHelper {

    @SafeVarargs
    public static <P> void executeParallel(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
