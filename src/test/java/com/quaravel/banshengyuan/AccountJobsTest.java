/*
 * Drives the sign-up and sign-in screens the way a user would, through Robolectric, while the
 * presenters talk to the test server. Each test builds activities, types into fields, clicks views
 * and then idles the main looper. It then checks which screen was started next, which Snackbar
 * text appeared, and what session state was left in App, the preferences file and the chat
 * service. Helpers that poll (awaitMessage, waitFor) let background replies land before the
 * assertions run. A closing group calls the presenters directly with bad input and checks which
 * string resource each one reports as the error.
 */
package com.quaravel.banshengyuan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.quaravel.banshengyuan.activity.AboutActivity;
import com.quaravel.banshengyuan.activity.AdviceActivity;
import com.quaravel.banshengyuan.activity.FinishDataActivity;
import com.quaravel.banshengyuan.activity.GuideActivity;
import com.quaravel.banshengyuan.activity.LoginActivity;
import com.quaravel.banshengyuan.activity.MainActivity;
import com.quaravel.banshengyuan.activity.RegisterActivity;
import com.quaravel.banshengyuan.activity.ResetPasswordActivity;
import com.quaravel.banshengyuan.activity.SettingActivity;
import com.quaravel.banshengyuan.activity.StartActivity;
import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.widget.PreferencesUtils;
import com.quaravel.banshengyuan.widget.XEditText;
import com.quaravel.banshengyuan.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of issue 8, as a user runs them on the screens against the stand-in server,
 * then the error codes their presenters map.
 */
public class AccountJobsTest extends ServerTestBase {

    /**
     * Shared by every test in the class, so phone() keeps producing new numbers across tests.
     */
    private static int counter;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Register screens are collected here so that closeRegisterScreens can destroy them after each
     * test.
     */
    private final List<ActivityController<RegisterActivity>> registerScreens = new ArrayList<>();

    // ---- 1 start, 2 guide ----

    @Test
    public void firstLaunchOpensGuideAndRecordsIt() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With no "isFirst" flag stored yet, launching is expected to go straight to the guide and
        // record the flag in the "first" preferences.
        assertEquals(GuideActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(app.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("isFirst", false));
    }

    @Test
    public void laterLaunchShowsSplashThenLoginOrMain() {
        // Storing the flag beforehand makes this a later launch, so the splash image must load
        // before anything is started.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(start).peekNextStartedActivity());
        waitLoaded((ImageView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0));
        // Advances the looper clock by one second, the splash delay that the test waits out before
        // the login screen may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent login = next(start);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isMakeActivity", false));

        // The saved user JSON and token, followed by a rerun of the application's onCreate, give
        // the next launch a stored session, and that launch is expected to open MainActivity
        // instead of login.
        UserEntity user = register(phone(), "secret1");
        PreferencesUtils.putString(app, "user", new com.google.gson.Gson().toJson(user));
        PreferencesUtils.putString(app, "token", user.getToken());
        app.onCreate();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void guideButtonGoesOnToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.btn_start));
        Intent login = next(guide);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isMakeActivity", false));
        assertTrue(guide.isFinishing());
    }

    // ---- 3 login ----

    @Test
    public void loginSignsInAndOpensMain() {
        String phone = phone();
        register(phone, "secret1");
        final LoginActivity login = firstLogin();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "wrong1");
        click(login.findViewById(R.id.btn_login));
        // The wrong password has to show the not-found message without closing the screen, because
        // the same screen is used again below.
        awaitMessage(login, app.getString(R.string.account_or_pwd_not_find));

        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(phone, App.userEntity.getPhone_number());
        assertNotNull(App.TOKEN);
        assertEquals(App.TOKEN, PreferencesUtils.getString(app, "token"));
        assertTrue(PreferencesUtils.getString(app, "user").contains(phone));
        // A successful sign-in also logs the phone number into the chat service.
        assertEquals(phone, EMChatManager.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());

        // opened over the main screen (the 我的 tab), signing in only returns to it
        LoginActivity over = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        assertNull(shadowOf(over).getNextStartedActivity());
    }

    @Test
    public void loginLeadsToRegisterResetAndIntoTheApp() {
        LoginActivity login = firstLogin();
        click(login.findViewById(R.id.btn_register_not));
        Intent register = next(login);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Each register button passes its own marriage type to the register screen.
        assertEquals(Constant.MARRY_NOT, register.getStringExtra(Constant.MARRY_TYPE));
        click(login.findViewById(R.id.btn_register_again));
        assertEquals(Constant.MARRY_AGAIN, next(login).getStringExtra(Constant.MARRY_TYPE));

        type(login, R.id.et_phone, "13900001111");
        click(login.findViewById(R.id.tv_forget));
        // The forget link starts the reset screen for a result and carries over the phone already
        // typed in.
        Intent reset = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13900001111", reset.getStringExtra("phone"));

        click(login.findViewById(R.id.btn_skip));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // ---- 4 register ----

    @Test
    public void registerChecksSendsCodeRegistersAndSignsIn() {
        String phone = phone();
        final RegisterActivity a = registerScreen();
        type(a, R.id.cet_username, "1390000");
        click(a.findViewById(R.id.btn_get_check));
        // A 7-digit number is rejected before any code is requested.
        awaitMessage(a, "手机号须为11位数字");
        type(a, R.id.cet_username, phone);
        type(a, R.id.cet_check, "1234");
        type(a, R.id.cet_password, "abc12");
        click(a.findViewById(R.id.btn_register));
        // "abc12" has 5 characters, one short of the 6 to 18 allowed, so registration stops here.
        awaitMessage(a, "密码长度须6~18位字符");

        submitRegistration(a, phone, "secret1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent finish = next(a);
        assertEquals(FinishDataActivity.class.getName(), finish.getComponent().getClassName());
        // MARRY_AGAIN comes from the intent that registerController built, and it has to reach the
        // profile screen unchanged.
        assertEquals(Constant.MARRY_AGAIN, finish.getStringExtra(Constant.MARRY_TYPE));
        assertEquals(phone, App.userEntity.getPhone_number());
        assertNotNull(App.TOKEN);
        assertEquals(App.TOKEN, PreferencesUtils.getString(app, "token"));
        assertEquals(phone, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void registerOfExistingPhoneShowsAccountExists() {
        String phone = phone();
        register(phone, "secret1");
        RegisterActivity a = registerScreen();
        submitRegistration(a, phone, "secret2");
        awaitMessage(a, app.getString(R.string.account_yet_exits));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void registerTermsOpenServerStatePage() {
        RegisterActivity a = registerScreen();
        click(a.findViewById(R.id.tv_service));
        WebView page = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // The terms page loads inside a WebView that replaces the content view, pointing at
        // "state.html" under the server.url system property.
        assertEquals(System.getProperty("server.url") + "state.html", shadowOf(page).getLastLoadedUrl());
    }

    // ---- 5 finish profile ----

    @Test
    public void finishProfileSendsItClosesSignUpAndOpensMain() throws Exception {
        UserEntity user = register(phone(), "secret1");
        // Sets up the session directly, as it would stand right after registering.
        App.userEntity = user;
        App.TOKEN = user.getToken();
        // A first login screen is kept underneath, because finishing the profile is expected to
        // close the sign-up flow below it too.
        LoginActivity below = firstLogin();
        final FinishDataActivity a = Robolectric.buildActivity(FinishDataActivity.class,
                new Intent(app, FinishDataActivity.class).putExtra(Constant.MARRY_TYPE, Constant.MARRY_AGAIN))
                .setup().get();
        click(a.findViewById(R.id.img_head));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File head = new File(app.getCacheDir(), "head.png");
        // These bytes are written as the picked photo and later compared byte for byte with the
        // head picture the server serves.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Files.write(head.toPath(), png);
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(head.getAbsolutePath());
        // Hands the picker result back with the file path under "SELECTED_PHOTOS", the key the
        // profile screen reads.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        waitLoaded((ImageView) a.findViewById(R.id.img_head));
        // substring(7) keeps the last 4 digits of the 11-digit phone, so "18600010003" gives
        // "小芳0003", which makes the nickname unique per run.
        String nick = "小芳" + user.getPhone_number().substring(7);
        type(a, R.id.et_nickname, nick);
        ((RadioButton) a.findViewById(R.id.rb_woman)).setChecked(true);
        ((Spinner) a.findViewById(R.id.sp_age)).setSelection(5);
        ((RadioButton) a.findViewById(R.id.rb_marry_widowed)).setChecked(true);
        click(a.findViewById(R.id.btn_finish));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertTrue(below.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());

        RecordingView v = new RecordingView();
        // Reads the profile back through the presenter; await returns the entity the presenter
        // delivered to the recording view.
        new UserPresenter().getInfo(user.getToken(), this, v);
        GetInfoEntity info = (GetInfoEntity) v.await();
        assertEquals(nick, info.getNickname());
        assertEquals("2", info.getSex());
        assertEquals("5", info.getAge());
        assertEquals("2", info.getMarriage_status());
        // HttpUrlUtils.getUrl turns the stored head_picture value into a fetchable URL.
        InputStream in = new URL(HttpUrlUtils.getUrl(info.getHead_picture())).openStream();
        assertArrayEquals(png, in.readAllBytes());
        in.close();
    }

    // ---- 6 reset password ----

    @Test
    public void resetPasswordChecksShowsAndResetsThenNewPasswordLogsIn() {
        final String phone = phone();
        register(phone, "secret1");
        final LoginActivity login = firstLogin();
        type(login, R.id.et_phone, phone);
        click(login.findViewById(R.id.tv_forget));
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        final ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        XEditText pass = (XEditText) a.findViewById(R.id.xet_password);
        // Five characters are too short, so confirming shows the length message and nothing is
        // sent.
        pass.setText("abc12");
        click(a.findViewById(R.id.btn_confirm));
        awaitMessage(a, "密码长度须6~18位字符");
        tapEye(pass);
        // The first tap on the eye makes the password visible and switches to the ic_visibility_1
        // icon, and the second tap switches both back.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT, pass.getInputType());
        assertEquals(R.drawable.ic_visibility_1, shadowOf(pass.getCompoundDrawables()[2]).getCreatedFromResId());
        tapEye(pass);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, pass.getInputType());
        assertEquals(R.drawable.ic_visibility_0, shadowOf(pass.getCompoundDrawables()[2]).getCreatedFromResId());

        pass.setText("newpass1");
        click(a.findViewById(R.id.btn_confirm));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The two screens were built separately, so the reset result is handed to the login screen
        // by hand, which then shows the reset-done message.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        awaitMessage(login, app.getString(R.string.scr_reset_ok));
        type(login, R.id.et_password, "newpass1");
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Signing in with the new password succeeds once App holds this phone's user.
                return App.userEntity != null && phone.equals(App.userEntity.getPhone_number());
            }
        });
    }

    @Test
    public void resetPasswordOfUnknownPhoneShowsNoAccount() {
        // A fresh phone() number was never registered, so the server is expected to report that no
        // account exists.
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(app, ResetPasswordActivity.class).putExtra("phone", phone())).setup().get();
        ((EditText) a.findViewById(R.id.xet_password)).setText("newpass1");
        click(a.findViewById(R.id.btn_confirm));
        awaitMessage(a, app.getString(R.string.account_no_exits));
    }

    // ---- 7 settings ----

    @Test
    public void settingsAboutShowsNameAndVersion() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(s)).setup().get();
        assertEquals("伴生缘", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // The expected version text is the "版本：" label followed by 1.0.
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void settingsFeedbackChecksThenThanksAndCloses() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_advice));
        AdviceActivity a = Robolectric.buildActivity(AdviceActivity.class, next(s)).setup().get();
        // Feedback is sent from the action-bar menu item, which checks the content first and the
        // contact second, each with its own message.
        shadowOf(a).clickMenuItem(R.id.menu_advice);
        awaitMessage(a, "反馈内容不能为空！");
        type(a, R.id.et_advice, "希望多些同城活动");
        shadowOf(a).clickMenuItem(R.id.menu_advice);
        awaitMessage(a, "联系方式不能为空！");
        type(a, R.id.et_phone, "13900002222");
        shadowOf(a).clickMenuItem(R.id.menu_advice);
        // On success a Toast is shown instead of a Snackbar, and the screen closes.
        assertEquals("反馈成功！咋们的开发人员将会逐步相对改进！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsLogOutClearsSessionOpensLoginAndClosesMain() {
        final String phone = phone();
        register(phone, "secret1");
        LoginActivity login = logIn(firstLogin(), phone);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The main screen is built only so that the test can check that logging out closes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button in the dialog uses the same id as the settings row that opened it.
        click(confirm.findViewById(R.id.tv_out));
        // Logging out clears every part of the session that a sign-in sets: App fields, both
        // preference keys and the chat user.
        assertNull(App.TOKEN);
        assertNull(App.userEntity);
        assertNull(PreferencesUtils.getString(app, "token"));
        assertNull(PreferencesUtils.getString(app, "user"));
        assertNull(EMChatManager.getInstance().getCurrentUser());
        Intent next = next(s);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(confirm.isShowing());

        // signing in again leads back to the main screen
        LoginActivity again = logIn(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), phone);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void registerWithoutFirstFixSignsInOnceTheFixComesAndLeavesTheBus() {
        // With this property set, the register screen is expected to report a location failure
        // when it opens.
        System.setProperty("location.latitude", "none");
        ActivityController<RegisterActivity> screen = registerController();
        final RegisterActivity a = screen.get();
        awaitMessage(a, "定位失败啦!");
        // Clearing the property before submitting lets a later location reach the screen, and
        // registration then signs in.
        System.clearProperty("location.latitude");
        submitRegistration(a, phone(), "secret1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        assertEquals(FinishDataActivity.class.getName(), next(a).getComponent().getClassName());
        screen.pause().stop().destroy();
        // After being destroyed, the screen must no longer be subscribed on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void wxEntryOpensAndCloses() {
        // The WeChat entry screen is expected to finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    // ---- error codes the presenters map ----

    @Test
    public void accountPresentersMapServerErrorCodes() {
        String phone = phone();
        UserEntity user = register(phone, "secret1");
        RecordingView login = new RecordingView();
        // Latitude 200.0 lies outside the valid range of -90 to 90, and the presenter has to map
        // the server's answer to request_error.
        new UserPresenter().login(phone, "secret1", 200.0, 116.4, this, login);
        login.await();
        assertEquals(Integer.valueOf(R.string.request_error), login.error);
        RecordingView register = new RecordingView();
        // An empty password on registration is also expected to come back as request_error.
        new UserPresenter().register(phone(), "", this, register);
        register.await();
        assertEquals(Integer.valueOf(R.string.request_error), register.error);
        RecordingView reset = new RecordingView();
        // Mode 1 is the reset path, keyed by phone, and mode 0 the modify path, keyed by the
        // user's token; each one maps to its own error string.
        new MyPresenterImpl().modifyAndResetPassword(1, phone, "null", "secret1", this, reset);
        reset.await();
        assertEquals(Integer.valueOf(R.string.reset_password_exits), reset.error);
        RecordingView modify = new RecordingView();
        new MyPresenterImpl().modifyAndResetPassword(0, null, user.getToken(), "secret1", this, modify);
        modify.await();
        assertEquals(Integer.valueOf(R.string.modify_password_exits), modify.error);
    }

    // ---- helpers ----

    private static String phone() {
        // Builds "186" plus 8 digits; for example, millis 1000 with counter 3 gives 10003, so the
        // number is "18600010003". Because the counter only grows, two calls in the same run do
        // not produce the same value before the modulo wraps.
        return String.format("186%08d", (System.currentTimeMillis() * 10 + counter++) % 100000000L);
    }

    private static UserEntity register(String phone, String pw) {
        RecordingView v = new RecordingView();
        // Registers through the presenter without any screen and returns the created user,
        // including its token.
        new UserPresenter().register(phone, pw, "test", v);
        return (UserEntity) v.await();
    }

    private LoginActivity firstLogin() {
        // isMakeActivity true marks the login screen reached from launch or the guide, which opens
        // MainActivity after a successful sign-in.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("isMakeActivity", true)).setup().get();
    }

    private ActivityController<RegisterActivity> registerController() {
        // Always passes MARRY_AGAIN, the type the register tests expect to see on the profile
        // screen.
        return Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class).putExtra(Constant.MARRY_TYPE, Constant.MARRY_AGAIN)).setup();
    }

    /** A register screen, closed after the test so that it takes no later test's text messages. */
    private RegisterActivity registerScreen() {
        ActivityController<RegisterActivity> screen = registerController();
        registerScreens.add(screen);
        return screen.get();
    }

    @After
    public void closeRegisterScreens() {
        for (ActivityController<RegisterActivity> screen : registerScreens) {
            // Destroying each screen in lifecycle order lets it release whatever it subscribed to
            // during setup.
            screen.pause().stop().destroy();
        }
    }

    /** Asks for the code, reads it from the text message (the SMS log) and registers. */
    private static void submitRegistration(RegisterActivity a, String phone, String pw) {
        type(a, R.id.cet_username, phone);
        click(a.findViewById(R.id.btn_get_check));
        // Right after a code is requested, the button shows the countdown text with 59 seconds
        // left.
        assertEquals("59后可重新验证", ((TextView) a.findViewById(R.id.btn_get_check)).getText().toString());
        // The sent text message appears as a log entry under the "SMSSDK" tag; the newest entry
        // has to name this phone, and its last 4 characters are the code.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        String text = sms.get(sms.size() - 1).msg;
        assertTrue(text.contains(phone));
        type(a, R.id.cet_check, text.substring(text.length() - 4));
        type(a, R.id.cet_password, pw);
        click(a.findViewById(R.id.btn_register));
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so each call to next checks a
        // different started activity.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    /** Signs in on a login screen with the phone's password, and waits until the screen closes. */
    private static LoginActivity logIn(final LoginActivity login, String phone) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        // performClick returns true only when a click listener handled the click, so a view with
        // no handler fails here. Idling afterwards runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapEye(View v) {
        // Lifts the finger at x = width - 1 and y = 1. If the view is unmeasured, its width is 0
        // and x becomes 0; the threshold in XEditText is then at most 0, so the tap still hits the
        // drawable.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, Math.max(0, v.getWidth() - 1), 1, 0);
        v.onTouchEvent(up);
        up.recycle();
    }

    /** Runs the main looper (with its clock, so a shown Snackbar can give way) until text shows in a Snackbar. */
    private static void awaitMessage(Activity a, String text) {
        // The limit is ten seconds of real time, because server replies arrive on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 50 ms at a time, which lets Snackbar timeouts pass so that a
            // later message can replace an earlier one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (snackbarTexts(a.getWindow().getDecorView(), new ArrayList<String>()).contains(text)) {
                return;
            }
            try {
                // The short real sleep gives background requests time to finish before the next
                // pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure message lists every Snackbar text found, so a wrong message can be told
        // apart from no message.
        fail("message not shown: " + text + ", shown: " + snackbarTexts(a.getWindow().getDecorView(), new ArrayList<String>()));
    }

    private static List<String> snackbarTexts(View v, List<String> texts) {
        // Walks the view tree depth-first and collects the text of every view carrying the design
        // library's snackbar_text id.
        if (v.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                snackbarTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
