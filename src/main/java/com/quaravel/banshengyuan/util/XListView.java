/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both driven from
 * onTouchEvent. Dragging down at the top grows the header's layout height; a release past its full
 * height makes startRefresh call onRefresh, and the header stays open until stopRefresh. Dragging
 * up at the end builds up mFooterPull; a release past mPullLoadDelta, or a footer tap, makes
 * startLoadMore call onLoadMore, and loading lasts until stopLoadMore. The Scroller animates the
 * header back, and computeScroll applies it frame by frame.
 */
package com.quaravel.banshengyuan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;

/**
 * ListView with pull-to-refresh and load-more. The refresh header is the list's row 0, so the
 * adapter's item n is at position n + 1. Loading more starts on a pull up at the end of the list
 * or a tap on the footer, once setPullLoadEnable(true) has shown the footer.
 */
public class XListView extends ListView {

    private static final int SCROLL_DURATION = 400;
    /**
     * Finger movement is divided by this, so the header grows by about 1/1.8 of the drag.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Raw y of the previous touch event; -1 means that no gesture is being tracked.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private IXListViewListener mListViewListener;

    private View mHeaderContainer;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHintView;
    /**
     * Full header height in pixels (60dp); a pull beyond it arms the refresh.
     */
    private int mHeaderViewHeight;
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private View mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHintView;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;
    /**
     * Upward drag at the end of the list, built up over the current gesture, in damped pixels.
     */
    private float mFooterPull;
    /**
     * Footer pull needed to start loading, 50dp; on a density-2 screen that is 100 px of damped
     * pull, about 180 px of finger movement.
     */
    private int mPullLoadDelta;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderViewHeight = (int) (60 * density);
        mPullLoadDelta = (int) (50 * density);

        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        mHeaderContainer = header.findViewById(R.id.xlistview_header_container);
        mHeaderProgressBar = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintView = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // Added before any adapter so it is row 0; isSelectable false keeps it from being clicked
        // as an item.
        addHeaderView(header, null, false);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer content stays hidden until setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first adapter, so it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * Shows or hides the load-more footer.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Disabling clears the loading flag, so a later enable starts idle and can begin a new
            // load.
            mPullLoading = false;
        }
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        setFooterState(false, false);
    }

    /**
     * Ends the refresh started by a pull: the header closes.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(false);
            resetHeaderHeight();
        }
    }

    /**
     * Ends the loading started by the footer.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(false, false);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no gesture is tracked yet, the first event seen sets the baseline, so a move
        // without a preceding down still has one.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header pull happens at the top while the header is already open or the finger
                // moves down; moving up then shrinks the header back.
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0)) {
                    // deltaY is negative on an upward drag, so subtracting it grows the pull; a 90
                    // px upward move adds 50, and the total never drops below 0.
                    mFooterPull = Math.max(0, mFooterPull - deltaY / OFFSET_RADIO);
                    setFooterState(false, mFooterPull > mPullLoadDelta);
                }
                break;
            // Any other action, such as up or cancel, ends the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release beyond the full header height starts a refresh; the header then
                    // animates to full height while refreshing, or closed otherwise.
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                // A pull past the threshold loads more; otherwise the hint returns to normal
                // unless a load is already running.
                if (mFooterPull > mPullLoadDelta) {
                    startLoadMore();
                } else if (!mPullLoading) {
                    setFooterState(false, false);
                }
                mFooterPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Applies each step of the scroll started by resetHeaderHeight as the new header height,
        // until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            setHeaderVisibleHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderState(true);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(true, false);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // The header height lives in the container's layout params, and setHeaderVisibleHeight
        // clamps it at 0.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderHintView.setText(getHeaderVisibleHeight() > mHeaderViewHeight
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        // Keeps row 0 at the top, so the growing header pushes the rows down instead of the list
        // scrolling.
        setSelection(0);
    }

    /**
     * Scrolls the header back: fully closed, or to its full height while refreshing.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // There is nothing to animate when the header is closed, or when it is refreshing and not
        // pulled beyond full height.
        if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        // Animates y from the current height to the target; for example 150 px while refreshing
        // with a 120 px full height scrolls by -30.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void setHeaderState(boolean refreshing) {
        mHeaderProgressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        mHeaderHintView.setText(refreshing ? R.string.xlistview_header_hint_loading : R.string.xlistview_header_hint_normal);
    }

    private void setFooterState(boolean loading, boolean ready) {
        mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            mFooterHintView.setText(R.string.xlistview_header_hint_loading);
        } else {
            mFooterHintView.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface IXListViewListener {
        /**
         * Called once for each refresh started by a pull; the header stays open until stopRefresh.
         */
        void onRefresh();

        /**
         * Called once for each load started by a pull or a footer tap; further loads are ignored
         * until stopLoadMore.
         */
        void onLoadMore();
    }
}
