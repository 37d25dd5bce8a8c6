/*
 * Stand-in for the Easemob (环信) chat SDK's EMChatManager. The chat service is not rebuilt:
 * login signs a chat user in on this device, logout ends that session, and text messages are
 * kept on the device (the application's SharedPreferences "easemob_chat"), one list per pair of
 * users, so a conversation is seen by both of its users when they sign in here. Every answer
 * reaches its EMCallBack on the main thread.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    private static final int ERROR_INVALID_INPUT = 1;
    private static final int ERROR_NOT_LOGGED_IN = 2;

    private static final String PREFS = "easemob_chat";
    private static final String KEY_USER = "current_user";
    private static final EMChatManager INSTANCE = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            error(callback, ERROR_INVALID_INPUT, "username or password is empty");
            return;
        }
        prefs().edit().putString(KEY_USER, username).commit();
        success(callback);
    }

    public synchronized void logout() {
        prefs().edit().remove(KEY_USER).commit();
    }

    /**
     * The chat user signed in on this device, or null.
     */
    public synchronized String getCurrentUser() {
        return prefs().getString(KEY_USER, null);
    }

    /**
     * Sends a message made by EMMessage.createTxtSendMessage from the signed-in user: it is added
     * to the conversation with its receiver.
     */
    public synchronized void sendMessage(EMMessage message, EMCallBack callback) {
        String user = getCurrentUser();
        if (user == null) {
            error(callback, ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(message.getTo()) || TextUtils.isEmpty(message.getText())) {
            error(callback, ERROR_INVALID_INPUT, "receiver or text is empty");
            return;
        }
        message.setSent(user, System.currentTimeMillis());
        String key = key(user, message.getTo());
        JSONArray list = read(key);
        try {
            JSONObject item = new JSONObject();
            item.put("from", message.getFrom());
            item.put("to", message.getTo());
            item.put("text", message.getText());
            item.put("time", message.getMsgTime());
            list.put(item);
        } catch (JSONException e) {
            error(callback, ERROR_INVALID_INPUT, e.getMessage());
            return;
        }
        prefs().edit().putString(key, list.toString()).commit();
        success(callback);
    }

    /**
     * The messages between the signed-in user and username, oldest first (empty when no one is
     * signed in).
     */
    public synchronized EMConversation getConversation(String username) {
        List<EMMessage> messages = new ArrayList<EMMessage>();
        String user = getCurrentUser();
        if (user != null && username != null) {
            JSONArray list = read(key(user, username));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    messages.add(new EMMessage(item.optString("from"), item.optString("to"),
                            item.optString("text"), item.optLong("time")));
                }
            }
        }
        return new EMConversation(messages);
    }

    private static String key(String a, String b) {
        return a.compareTo(b) <= 0 ? "conversation:" + a + "\n" + b : "conversation:" + b + "\n" + a;
    }

    private JSONArray read(String key) {
        String stored = prefs().getString(key, null);
        if (stored != null) {
            try {
                return new JSONArray(stored);
            } catch (JSONException e) {
                // A damaged list starts again empty.
            }
        }
        return new JSONArray();
    }

    private static SharedPreferences prefs() {
        // The SDK is used without an init call, so the running application is looked up.
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void success(final EMCallBack callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private static void error(final EMCallBack callback, final int code, final String message) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, message);
                }
            });
        }
    }
}
