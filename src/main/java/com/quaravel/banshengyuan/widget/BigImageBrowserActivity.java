/*
 * Full-screen pager over picture paths passed in the intent. onCreate reads the "photos" list,
 * using an empty list when it is absent, and the start position, and clamps the position to a
 * valid page. It keeps the "n/total" indicator in step with the selected page. Each page is an
 * ImageView that Glide loads from the path resolved by HttpUrlUtils.getUrl, and a tap on any page
 * closes the activity through AnimationUtil.
 */
package com.quaravel.banshengyuan.widget;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.BaseActivity;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.HttpUrlUtils;

import java.util.ArrayList;

/**
 * 大图浏览: pages through the pictures of the "photos" extra (ArrayList of picture paths),
 * starting at the "position" extra (int); a tap closes it.
 */
public class BigImageBrowserActivity extends BaseActivity {

    /**
     * Never null after onCreate; both the adapter and the indicator read it.
     */
    private ArrayList<String> photos;
    private TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_browser);
        photos = getIntent().getStringArrayListExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.big_image_pager);
        tvIndicator = (TextView) findViewById(R.id.big_image_indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // An out-of-range start, such as 5 with three photos or any value with none, falls back to
        // page 0.
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // The page listener fires only on a page change, so the starting page, page 0 included,
        // gets its indicator here.
        setIndicator(position);
    }

    private void setIndicator(int position) {
        // Shows position + 1 over the count, for example "2/5" for index 1 of five; blank when
        // there are no photos.
        tvIndicator.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, which is also returned as the page key so that
            // isViewFromObject can compare by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(BigImageBrowserActivity.this).load(HttpUrlUtils.getUrl(photos.get(position)))
                    .fitCenter().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtil.finishActivityAnimation(BigImageBrowserActivity.this);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView added in instantiateItem, so removing it undoes that
            // page.
            container.removeView((View) object);
        }
    }
}
