/*
 * Stand-in for the MaterialRefreshLayout library's pull-to-refresh layout (com.cjj), built on
 * the support library's SwipeRefreshLayout; usable from layout XML.
 */
package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    /**
     * Ends the refresh and hides the spinner.
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
