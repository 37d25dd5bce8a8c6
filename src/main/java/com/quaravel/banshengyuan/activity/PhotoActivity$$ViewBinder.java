/*
 * Fills PhotoActivity's three @Bind fields by finding each view by its id in source, casting it to
 * the field's type and assigning it; unbind sets them back to null.
 */
package com.quaravel.banshengyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given field description, when the layout lacks this
        // id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
        target.rlvMainPageContent = finder.castView(view, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    /**
     * Clears the view references so the activity no longer holds them after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.rlvMainPageContent = null;
        target.llNoData = null;
    }
}
