/*
 * Stand-in for the Mob SMSSDK, as the SMS service would work: getVerificationCode makes a random
 * 4-digit code for the phone and sends it as the text message would be, to the log
 * (android.util.Log, tag "SMSSDK", info level); submitVerificationCode checks the code against
 * the last one sent to that phone. Both answer every registered EventHandler on the main thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    /**
     * The last code sent, by "country phone".
     */
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void getVerificationCode(String country, String phone) {
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(phone) || !phone.matches("\\d+")) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("invalid phone number"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(country + " " + phone, code);
        Log.i("SMSSDK", "+" + country + " " + phone + ": 您的验证码是 " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static synchronized void submitVerificationCode(String country, String phone, String code) {
        String sent = codes.get(country + " " + phone);
        if (sent == null) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalStateException("no code sent to this phone"));
        } else if (!sent.equals(code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("wrong verification code"));
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }

    private static void answer(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> targets;
                synchronized (SMSSDK.class) {
                    targets = new ArrayList<EventHandler>(handlers);
                }
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
