/*
 * Stand-in for the Easemob (环信) chat SDK's EMCallBack: the answer of a chat call
 * (login, sending a message) delivered by the stand-in EMChatManager on the main thread.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
