/*
 * Stand-in for the Mob SMSSDK's EventHandler: receives the answers of the stand-in SMSSDK on the
 * main thread.
 */
package cn.smssdk;

public abstract class EventHandler {

    /**
     * event is SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR; on an error data is
     * a Throwable saying why, else null.
     */
    public abstract void afterEvent(int event, int result, Object data);
}
