/*
 * Shows a paged list of a user's posts, fetched with the token from the launching Intent.
 * Pull-to-refresh reloads page 1 and replaces the list; reaching the end of the list loads the
 * next page and appends it. The isRefresh and isLoadMore flags keep only one request of either
 * kind running, and both result callbacks of the shared iBaseView reset them and end the refresh
 * animation. Tapping an item opens its post detail by content id.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.adapter.TrendAdapter;
import com.quaravel.banshengyuan.entitys.MyDynamicEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.DividerItemDecoration;
import com.quaravel.banshengyuan.widget.LoadingDialog;
import com.quaravel.banshengyuan.widget.RecyclerViewLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrendActivity extends SwipeBackBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rlv_main_page_content)
    RecyclerView rlvMainPageContent;
    @Bind(R.id.refreshView)
    MaterialRefreshLayout refreshView;
    private TrendAdapter trendAdapter = null;
    private IMyPresenter iMyPresenter = null;
    private String token = null;
    private LoadingDialog loadingDialog = null;
    /**
     * Backs both the adapter and the item clicks. It is reassigned on a refresh, so clicks index
     * the list most recently handed to the adapter.
     */
    private List<MyDynamicEntity> list = new ArrayList<MyDynamicEntity>();
    /**
     * Set while a pull-to-refresh request is out; it blocks load-more and suppresses the loading
     * dialog.
     */
    private boolean isRefresh = false;
    /**
     * Set while a next-page request is out; a refresh started in the meantime is ended at once
     * without sending a request.
     */
    private boolean isLoadMore = false;
    /**
     * Last page requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;//页数
    private final String TAG = "TrendActivity";
    private final String GETREQTAG = "TrendActivityget";
    //分割线
    private Drawable divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        ButterKnife.bind(this);
        this.isNetConection(toolbar);
        this.loadingDialog = new LoadingDialog(this);
        token = getIntent().getStringExtra("token");
        setData();
        initView();
    }

    /**
     * 获取数据的方法
     */
    private void setData() {
        iMyPresenter = new MyPresenterImpl();
        if (!TextUtils.isEmpty(token)) {
            // Initial load of page 1; neither flag is set yet, so the loading dialog is shown for
            // it.
            iMyPresenter.myTheme(token, page, GETREQTAG, iBaseView);
        } else {
            SnackbarUtil.show(toolbar, "还没有登录哦！", false);
        }
    }

    private void initView() {
        //设置标题栏
        setToolbar(toolbar, "(Ta)的动态");
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMainPageContent.setLayoutManager(layoutManager);
        //设置分隔线
       divider = getResources().
                getDrawable(R.drawable.divider_home_page_top_content_bg);
        rlvMainPageContent.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL, divider));
        //设置动画
        rlvMainPageContent.setItemAnimator(new DefaultItemAnimator());
        //设置数据适配器
        trendAdapter = new TrendAdapter(TrendActivity.this, list);
        rlvMainPageContent.setAdapter(trendAdapter);
        //实现Item点击事件
        trendAdapter.setOnItemClickListener(new RecyclerViewLoadMoreAdapter.OnItemClickListener() {
            // Only items with a non-empty content id open the post detail; taps on other items are
            // ignored.
            @Override
            public void onItemClick(View view, int position) {
                //跳转至帖子详情
                if (!TextUtils.isEmpty(list.get(position).getContent_id())) {
                    Intent intent = new Intent(TrendActivity.this, PostDetailActivity.class);
                    intent.putExtra("id", list.get(position).getContent_id());
                    startActivity(intent);
                    AnimationUtil.activityZoomAnimation(TrendActivity.this);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        //刷新
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // While a next-page request is out, a refresh is ended at once and page is left as
                // it is, so the two requests never overlap.
                if (isLoadMore) {
                    refreshView.finishRefresh();
                } else {
                    // Resets paging to the first page; the response then replaces the whole list
                    // instead of appending.
                    page = 1;
                    isRefresh = true;
                    iMyPresenter.myTheme(token, page, GETREQTAG, iBaseView);
                }
            }
        });
        //加载更多
        trendAdapter.setAutoLoad(true);
        trendAdapter.setOnLoadListener(new RecyclerViewLoadMoreAdapter.OnLoadListener() {
            @Override
            public void onLoad() {
                // Ignored while any request is pending, so one scroll cannot ask for the same page
                // twice.
                if (!isRefresh && !isLoadMore) {
                    page++;
                    isLoadMore = true;
                    iMyPresenter.myTheme(token, page, GETREQTAG, iBaseView);
                }
            }
        });
    }

    private IBaseView iBaseView = new IBaseView() {
        @Override
        public void loading() {
            // Only the first load shows the blocking dialog; refresh and load-more rely on their
            // own indicators.
            if (!isRefresh && !isLoadMore) {
                loadingDialog.show();
            }
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            loadingDialog.dismiss();
            // Codes 1 and 2 turn paging off and show a message; any other code only undoes the
            // page step. For example, if loading page 3 fails, page returns to 2, so the next
            // load-more asks for 3 again.
            if (msgResId == 1) {
                trendAdapter.setCanLoadMore(false);
                SnackbarUtil.show(rlvMainPageContent, "没有更多内容了!", false);
                if (isLoadMore) {
                    page--;
                }
            } else if (msgResId == 2) {
                trendAdapter.setCanLoadMore(false);
                SnackbarUtil.show(rlvMainPageContent, "还没发表过动态哦!", false);
                if (isLoadMore) {
                    page--;
                }
            } else {
                if (isLoadMore) {
                    page--;
                }
            }
            //请求结束，允许再次刷新或加载
            isLoadMore = false;
            isRefresh = false;
            refreshView.finishRefresh();
        }

        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            if (data != null) {
                // On load-more the new page is appended and the adapter's loading state is ended;
                // otherwise the fetched list replaces the current one. Both paths re-enable
                // further loading.
                List<MyDynamicEntity> datas = (List<MyDynamicEntity>) data;
                if (isLoadMore) {
                    trendAdapter.loadComplete();
                    list.addAll(datas);
                    trendAdapter.setCanLoadMore(true);
                    trendAdapter.update(list);
                } else {
                    trendAdapter.setCanLoadMore(true);
                    list = datas;
                    trendAdapter.update(list);
                }
                isLoadMore = false;
                isRefresh = false;
                refreshView.finishRefresh();
            }
        }
    };
}
