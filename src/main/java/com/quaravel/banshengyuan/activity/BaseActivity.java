/*
 * Shared base for the app's activities. It locks portrait orientation and creates a loading
 * dialog. It sets up a toolbar with a back arrow and shows a snackbar when the network is down.
 * The home button and back press both end with an animated finish. Subclasses add request tags to
 * reqTags so a back press can cancel their HTTP calls, and ButterKnife bindings are released in
 * onDestroy.
 */
package com.quaravel.banshengyuan.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.util.Util;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    public LoadingDialog dialog;
    /**
     * 每个Activity都要添加自己的请求到这个集合中
     */
    public List<Object> reqTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //竖屏禁止旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Created here so subclasses can use dialog as soon as super.onCreate returns; touches
        // outside will not dismiss it.
        dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setToolbar(Toolbar toolbar, CharSequence title) {
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_icon);
    }

    /**
     * 用来检测网络是否已经连接
     */
    public void isNetConection(View view) {
        if (!Util.checkNet(this)) {
            SnackbarUtil.show(view,getString(R.string.check_net),false);
        }
    }

    public void setToolbar(Toolbar toolbar,int title) {
        // The int overload resolves a string resource id, then delegates to the CharSequence
        // version.
        setToolbar(toolbar,getResources().getString(title));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes with the shared animation and reports the item as handled; this
                // path does not go through reqTags.
                AnimationUtil.finishActivityAnimation(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 取消所有请求
        for (Object tag : reqTags) {
            OkHttpClientManager.getInstance().cancelRequest(tag);
        }
        AnimationUtil.finishActivityAnimation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears fields bound by subclasses such as AdviceActivity after the activity's own
        // teardown.
        ButterKnife.unbind(this);
    }
}
