/*
 * Guide page shown on the first launch. Its button goes on as the splash does: the login screen
 * (as the first screen) without a token, the main screen with one.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.TOKEN == null) {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    intent.putExtra("isMakeActivity", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                AnimationUtil.finishActivityAnimation(GuideActivity.this);
            }
        });
    }
}
