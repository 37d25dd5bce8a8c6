/*
 * Splash entry point that picks the first screen to show. A first launch is detected by the
 * "isFirst" flag in the "first" preferences; in that case the flag is recorded and the guide
 * opens. Otherwise a full-screen image shows for one second, then login opens if App.TOKEN is
 * null, or the main screen if it is set.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;

/**
 * 闪屏界面
 */

public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before any content, so the splash image also covers the
        // status bar area.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing key reads as false, so a fresh install goes down the guide branch.
        boolean launchedBefore = getSharedPreferences("first", MODE_PRIVATE).getBoolean("isFirst", false);
        if (!launchedBefore) {
            SharedPreferences sharedPre = getSharedPreferences("first", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putBoolean("isFirst", true);
            // commit writes synchronously, so the flag is stored before the guide opens and later
            // launches skip the guide.
            editor.commit();
            startActivity(new Intent(this, GuideActivity.class));
            AnimationUtil.finishActivityAnimation(StartActivity.this);
        } else {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(R.drawable.start).into(img);
            setContentView(img);
            // The token is checked when the 1000 ms delay ends, not at creation, so the decision
            // uses App.TOKEN as it stands at that moment.
            img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (App.TOKEN == null) {
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        intent.putExtra("isMakeActivity", true);
                        startActivity(intent);
                        AnimationUtil.finishActivityAnimation(StartActivity.this);
                    } else if (App.TOKEN != null) {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        AnimationUtil.finishActivityAnimation(StartActivity.this);
                    }
                }
            }, 1000);
        }
    }
}
