/*
 * Runs phone-number registration: the form's input is checked locally, an SMS code is requested
 * and then submitted, and SMSSDK results reach the main thread through eh and handler. A confirmed
 * code triggers the server register call through iUserPresenter. Its success triggers a login that
 * needs the Baidu location fix held in mLocation. A user returned by login is signed into
 * EMChatManager before FinishDataActivity opens with the MARRY_TYPE extra received at launch. name
 * and password are the state shared by these steps: they are set when the code is submitted and
 * read back by each later stage.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.CloseThreeActivityEvent;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IPhoneVerification;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.PhoneVerificationImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.ClearEditText;
import com.quaravel.banshengyuan.widget.LoadingDialog;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户注册
 */

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.cet_username)
    ClearEditText cetUsername;
    @Bind(R.id.cet_check)
    ClearEditText cetCheck;
    @Bind(R.id.btn_get_check)
    Button btnGetCheck;
    @Bind(R.id.cet_password)
    ClearEditText cetPassword;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Created only when the service text is tapped; onDestroy destroys it if it exists.
     */
    private WebView server;
    private IUserPresenter iUserPresenter;
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private LoadingDialog loadingDialog;
    /**
     * Latest fix from MyLocationListener; it stays null until the first non-null result arrives,
     * and the login request is sent only once it is set.
     */
    private BDLocation mLocation = null;
    /**
     * Set when a registration waits for a fix to log in; the next fix sends the login.
     */
    private boolean loginWaiting = false;
    private final String TAG = "RegisterActivity";
    /**
     * Request tags handed to the presenter along with the login and register calls.
     */
    private final String LOGINREQTAG = TAG + "login";
    private final String REGISTERREQTAG = TAG + "register";
    private IPhoneVerification registeredPhoneVerification = new PhoneVerificationImpl();
    /**
     * Read from the launching intent in initView and passed unchanged to FinishDataActivity.
     */
    private String marry_type;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        isNetConection(cetUsername);
        // Registering lets onEventMainThread close this screen when a CloseThreeActivityEvent is
        // posted.
        EventBus.getDefault().register(this);
        initView();
        //1、创建定位SDK实例
        loadingDialog = new LoadingDialog(this);
        iUserPresenter = new UserPresenter();
        mLocationClient = new LocationClient(getApplicationContext());
        //定位监听函数
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        // initLocation runs before start, so the options are in place when the first request is
        // made.
        initLocation();
        mLocationClient.start();
    }

    private void initView() {
        marry_type = getIntent().getStringExtra("MARRY_TYPE");
        tvPrompt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Registered here and unregistered in onDestroy; without it no SMS result reaches handler.
        SMSSDK.registerEventHandler(eh); //注册短信回调
    }


    /**
     * Validates the form in a fixed order and shows only the first failing rule; nothing is sent
     * unless all pass. Password length bounds are inclusive: 6 and 18 characters pass, 5 and 19
     * fail.
     */
    private void quickRegister() {
        String username = cetUsername.getText().toString();
        String pwd = cetPassword.getText().toString();
        String check = cetCheck.getText().toString();
        if (TextUtils.isEmpty(username)) {
            SnackbarUtil.show(cetUsername, "手机号码不能为空", false);
        } else if (RegisterActivity.isChineseChar(username)) {
            SnackbarUtil.show(cetUsername, "手机号码不能包含中文字符", false);
        } else if (username.length() != 11) {
            SnackbarUtil.show(cetUsername, "手机号须为11位数字", false);
        } else if (TextUtils.isEmpty(check)) {
            SnackbarUtil.show(cetUsername, "验证码不能为空", false);
        } else if (TextUtils.isEmpty(pwd)) {
            SnackbarUtil.show(cetPassword, "密码长度不能为空", false);
        } else if (RegisterActivity.isChineseChar(pwd)) {
            SnackbarUtil.show(cetPassword, "密码不能包含中文字符", false);
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            SnackbarUtil.show(cetPassword, "密码长度须6~18位字符", false);
        } else {
            //现提交验证码，验证成功后在做注册请求
            registeredPhoneVerification.verificationCode(username, check);
            // name and password are stored after the submission call, yet the SMS result still
            // sees them: handler queues it on the main thread, which is busy running this method,
            // so the values are set before it is handled.
            setName(username);
            setPassword(pwd);

        }


    }

    //自动登录，跳转页面
    private void modleLogin(){
        // Without a fix the login waits: the client is restarted, and MyLocationListener logs in
        // once it has a fix.
        if (mLocation == null) {
            loginWaiting = true;
            mLocationClient.start();
        } else {
            iUserPresenter.login(getName(), getPassword(), mLocation.getLatitude(), mLocation.getLongitude(), LOGINREQTAG, loginView);
        }
    }
    /**
     * True if any character falls in U+4E00 to U+9FA5, for example "ab中1" gives true and "ab12"
     * gives false. The pattern is compiled again on every call.
     */
    public static boolean isChineseChar(String text) {
        boolean temp = false;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(text);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    /**
     * One method serves all four views; iv_image has no field and is wired only to this method.
     */
    @OnClick({R.id.iv_image, R.id.btn_get_check, R.id.btn_register, R.id.tv_service})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_image) {
            finish();
        } else if (v.getId() == R.id.btn_get_check) {
            getVerificationCode();
        } else if (v.getId() == R.id.btn_register) {
            quickRegister();
        } else if (v.getId() == R.id.tv_service) {
            server = new WebView(this);
            server.getSettings().setBuiltInZoomControls(false);
            server.getSettings().setSupportZoom(false);
            server.getSettings().setDisplayZoomControls(false);
            // Replaces the whole registration layout with the web page, so the bound form views
            // are no longer on screen in this activity.
            setContentView(server);
            server.loadUrl(Constant.SERVICE_CLAUSE_URL);
        }
    }

    /**
     * Applies the same three phone checks as quickRegister before asking for a code.
     */
    private void getVerificationCode() {
        String username = cetUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            SnackbarUtil.show(cetUsername, "手机号码不能为空", false);
        } else if (RegisterActivity.isChineseChar(username)) {
            SnackbarUtil.show(cetUsername, "手机号码不能包含中文字符", false);
        } else if (username.length() != 11) {
            SnackbarUtil.show(cetUsername, "手机号须为11位数字", false);
        } else {
            // A delay of 0 runs the first tick on the next loop pass, so the button shows the 59
            // count almost at once.
            hand.postDelayed(runnable, 0);
            registeredPhoneVerification.obtainVerification(cetUsername.getText().toString());
            phString = cetUsername.getText().toString();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removing the SMS listener and the pending countdown tick keeps these callbacks from
        // touching this activity's views after it is gone.
        SMSSDK.unregisterEventHandler(eh);
        hand.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.destroy();
        }
        server = null;
        super.onDestroy();

    }

    /**
     * Set only by quickRegister; read by the SMS handler, the register and login chain, and the
     * chat login.
     */
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    //实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result leaves the previous mLocation in place and only shows a message; a
            // non-null one replaces it and is logged.
            if (location != null) {
                mLocation = location;
                StringBuffer sb = new StringBuffer();
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                KLog.i("BaiduLocationApiDem", sb.toString());
                if (loginWaiting) {
                    loginWaiting = false;
                    modleLogin();
                }
            } else {
                SnackbarUtil.show(btnRegister, "定位失败啦!", false);

            }

        }

    }


    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        /*
         * 设置定位模式 可选的定位模式有三种：
         * 高精度模式：Hight_Accuracy
         * 低功耗模式：Battery_Saving
         * 仅用设备模式：Device_Sensors
         */

        /*
         * 高精度模式在手机的GPS打开的情况下使用GPS定位
         * 低功耗模式获取的地址信息可能会有一定的偏差
         * 仅用设备模式只能定位到城市，获取的速度较快
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /*
         * 设置返回的定位结果坐标系，默认为gcj02
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         */
        option.setCoorType("gcj02");
        // A scan span of 0 asks for a single fix per start rather than periodic updates, which is
        // why modleLogin starts the client again when no fix is stored.
        option.setScanSpan(0);

        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onStop() {
        // Location requests stop whenever the activity leaves the screen; onCreate does not run
        // again on return, so only modleLogin restarts the client.
        mLocationClient.stop();
        super.onStop();
    }

    private Handler hand = new Handler();//创建Handler
    /**
     * Seconds left on the code countdown; it is 60 when idle, decremented by runnable and reset to
     * 60 when it reaches 0.
     */
    private int reclen = 60;
    private String phString;
    /**
     * Suffix shown after the remaining seconds on the button text.
     */
    private String verification = "后可重新验证";//时间显示内容

    //跳转完成页面
    private IBaseView loginView = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            SnackbarUtil.show(cetUsername, getResources().getString(msgResId), false);
            loadingDialog.dismiss();
        }

        @Override
        public void response(Object data) {
            // The login response is cast to UserEntity; a null one only closes the dialog.
            final UserEntity userEntity = (UserEntity) data;
            if (userEntity != null) {
                // The chat login reuses the app account's name and password. onSuccess and onError
                // both save the user JSON and token, set App.userEntity and App.TOKEN, and open
                // FinishDataActivity, so a failed chat login does not stop the flow.
                EMChatManager.getInstance().login(getName(), getPassword(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {

                        //存入数据
                        Gson gson = new Gson();
                        String usr = gson.toJson(userEntity);
                        PreferencesUtils.putString(RegisterActivity.this, "user", usr);
                        PreferencesUtils.putString(RegisterActivity.this, "token", userEntity.getToken());
                        App.userEntity = userEntity;
                        App.TOKEN = userEntity.getToken();

                        //跳转完成页面
                        Intent intent = new Intent(RegisterActivity.this,FinishDataActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("MARRY_TYPE", marry_type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(int code, String message) {
                        dialog.dismiss();
                        //存入数据
                        Gson gson = new Gson();
                        String usr = gson.toJson(userEntity);
                        PreferencesUtils.putString(RegisterActivity.this, "user", usr);
                        PreferencesUtils.putString(RegisterActivity.this, "token", userEntity.getToken());
                        App.userEntity = userEntity;
                        App.TOKEN = userEntity.getToken();

                        //跳转完成页面
                        Intent intent = new Intent(RegisterActivity.this,FinishDataActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("MARRY_TYPE", marry_type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        // Progress reports also close the loading dialog.
                        loadingDialog.dismiss();
                    }
                });
            } else {
                loadingDialog.dismiss();

            }

        }
    };
    //设置获取验证码点击后效果
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            reclen--;//将reclen减1
            btnGetCheck.setText(reclen + verification);
            // Blocks further code requests while counting; clickability returns only when the
            // count ends.
            btnGetCheck.setClickable(false);
            // The next tick is posted before the end check. At reclen 0 the removeCallbacks below
            // cancels that pending tick, so after 60 ticks showing 59 down to 0 the hint text
            // returns and the count stops.
            hand.postDelayed(this, 1000);
            if (reclen <= 0) {
                reclen = 60;
                hand.removeCallbacks(runnable);
                btnGetCheck.setClickable(true);
                btnGetCheck.setText(R.string.get_check_hint);
            }
        }
    };

    //设置短信回调
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // afterEvent may be called off the main thread, so event, result and data are packed
            // into a Message for handler, which is the one that touches the views.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }

    };
    //短信handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            switch (event) {
                //提交验证码事件返回
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                    // A confirmed code leads to registration only when both name and password are
                    // stored; otherwise nothing happens.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        //用户名密码可用后去服务器注册
                        if (!TextUtils.isEmpty(getName()) && (!TextUtils.isEmpty(getPassword()))) {
                            iUserPresenter.register(getName(), getPassword(), REGISTERREQTAG, registerView);
                        }

                    } else {
                        //验证码错误
                        SnackbarUtil.show(btnRegister, "验证码错误！", false);

                    }
                    break;
                //获取验证码事件返回
                case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        SnackbarUtil.show(btnRegister, "验证码已发送！", false);

                    } else {
                        SnackbarUtil.show(btnRegister, "验证码发送失败！请重试", false);

                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * A successful register response goes straight on to modleLogin, which reuses the stored name
     * and password.
     */
    private IBaseView registerView = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();

        }

        @Override
        public void requestError(int msgResId, Exception e) {
            loadingDialog.dismiss();
            SnackbarUtil.show(btnRegister, getResources().getString(msgResId), false);

        }

        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            //讲username传到登录
            modleLogin();
        }
    };

    @Subscribe
    public void onEventMainThread(CloseThreeActivityEvent closeThreeActivityEvent) {
        // Closes this screen with the app's exit animation when the event is posted.
        AnimationUtil.finishActivityAnimation(RegisterActivity.this);
    }
}
