/*
 * About page: the app's name and its version name from the package.
 */
package com.quaravel.banshengyuan.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;

/**
 * 关于
 */
public class AboutActivity extends SwipeBackBaseActivity {
    private Toolbar toolbar;
    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        setToolbar(toolbar, R.string.scr_about_title);
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays empty when the package lookup fails, so the version line still shows, with no
        // number.
        String version = "";
        try {
            // Flags 0 is enough, because only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(getString(R.string.scr_version, version));
    }
}
