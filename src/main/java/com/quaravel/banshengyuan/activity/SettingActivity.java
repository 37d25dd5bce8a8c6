/*
 * Settings screen with four actions: close, open the about page, open the feedback page, and log
 * out. Logging out first asks for confirmation in a dialog that cannot be cancelled. Confirming
 * clears the in-memory session held in App, wipes the stored preferences and signs out of the
 * Easemob chat service. It then opens the login screen and posts a MainActivityFinishEvent on the
 * default EventBus.
 */
package com.quaravel.banshengyuan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.MainActivityFinishEvent;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import de.greenrobot.event.EventBus;

/**
 * 设置
 */
public class SettingActivity extends Activity {
    private TextView tv_about;
    private TextView tv_out;
    private TextView tv_advice;
    private ImageView iv_image;
    /**
     * 创建Dialog对象
     */
    private Dialog dialog;
    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView, since it looks up views in the inflated layout.
        Init();
    }
    //初始化数据的方法
    private void Init() {
        iv_image= (ImageView) findViewById(R.id.iv_image);
        tv_about = (TextView) findViewById(R.id.tv_about);
        tv_out = (TextView) findViewById(R.id.tv_out);
        tv_advice=(TextView) findViewById(R.id.tv_advice);
        //点击关闭界面
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击跳转关于界面
        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                AnimationUtil.activityZoomAnimation(SettingActivity.this);
            }
        });
        //点击退出登录弹出确认框
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setDialog();
            }
        });
        //点击跳转到反馈界面
        tv_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AdviceActivity.class));
                AnimationUtil.activityZoomAnimation(SettingActivity.this);
            }
        });
    }
    /**
     * 创建Dialog
     */
    private void setDialog(){
        // A fresh Dialog replaces the field on every logout tap; the button listeners dismiss
        // whichever instance the field holds at the moment of the click.
        dialog = new Dialog(this);
        // An empty BitmapDrawable replaces the default window background, so only the inflated
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        view= LayoutInflater.from(this).inflate(R.layout.edit_prompt_frame, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText("退出当前账号后不会删除任何历史数据、下次登录依然可以使用本账号。");
        dialog.setContentView(view);
        // Not cancelable: back presses and outside taps are ignored, so the dialog closes only
        // through its cancel or confirm button.
        dialog.setCancelable(false);
        dialog.show();
        // These buttons are looked up in the dialog's view; this tv_out is a local and is distinct
        // from the screen's tv_out field.
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_out= (TextView) view.findViewById(R.id.tv_out);
        //取消关闭Dialog
        tv_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //退出登录
        tv_out.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Session state is cleared both in the static App fields and in stored preferences
                // before the login screen is opened.
                App.user = null;
                App.userEntity = null;
                App.TOKEN = null;
                PreferencesUtils.clear(SettingActivity.this);
                PreferencesUtils.clearToken(SettingActivity.this);
                PreferencesUtils.clearUser(SettingActivity.this);
                //退出环信
                EMChatManager.getInstance().logout();
                //跳转到登录界面
                Intent intent=new Intent(SettingActivity.this, LoginActivity.class);
                // As from StartActivity: the main screen closes below, so signing in opens it again.
                intent.putExtra("isMakeActivity",true);
                startActivity(intent);
                AnimationUtil.finishActivityAnimation(SettingActivity.this);
                // Posted on the default EventBus after the login screen has been started, so
                // subscribers can react to the logout.
                EventBus.getDefault().post(new MainActivityFinishEvent());
                //隐藏窗口
                dialog.dismiss();
            }
        });
    }
}
