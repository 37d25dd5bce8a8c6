/*
 * Shows the people the logged-in user follows as a vertical list, and opens that person's page
 * when a row with a token is tapped. onCreate binds the views and reads the token from App.TOKEN.
 * It then asks MyPresenterImpl for page 1 of the follow list, with trendView as the callback, and
 * builds the RecyclerView and its adapter. When trendView.response gets a non-empty list, it
 * replaces the list field and pushes it to the adapter; the click handler reads rows from that
 * same field. With no token no request is sent and a toast is shown.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.adapter.TrendAttentionAdapter;
import com.quaravel.banshengyuan.entitys.MyConcernsEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.widget.DividerItemDecoration;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我关注的人的列表界面
 */
public class TrendAttentionFragment extends SwipeBackBaseActivity {

  /**
   * Starts empty and is handed to the adapter in initView. response() later replaces it with the
   * server list, which is also what onItemClick indexes by position.
   */
  private List<MyConcernsEntity> list = new ArrayList<>();
  /**
   * Copied from App.TOKEN in onCreate; a null or empty value skips the request in setData.
   */
  private String token = null;
  private Drawable divider;
  //网络调用
  private IMyPresenter iMyPresenter = null;
  private LoadingDialog loadingDialog = null;
  private TrendAttentionAdapter trendAttentionAdapter = null;
  private int page = 1;
  /**
   * 头像的渲染
   */
  private BitmapPool bitmapPool;
  /**
   * Circle-crop transformation built from Glide's bitmap pool in setData.
   */
  private Transformation transformation;

  @Bind(R.id.rlv_main_page_content)
  RecyclerView rlvMainPageContent;

  private final String TAG = TrendAttentionFragment.class.getSimpleName();
  /**
   * Tag sent with the follow-list request in setData.
   */
  private final String GETREQTAG = "TrendAttentionFragmentget";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_trend_attention);
    ButterKnife.bind(this);
    loadingDialog = new LoadingDialog(this);
    token = App.TOKEN;
    // response() calls trendAttentionAdapter.update, and trendAttentionAdapter is only assigned in
    // initView, so the callback needs initView to have run first.
    setData();
    initView();
  }

  private void setData() {
    bitmapPool = Glide.get(this).getBitmapPool();
    transformation = new CropCircleTransformation(bitmapPool);
    // Emptied before the request, so initView hands the adapter an empty list until response()
    // delivers data.
    list.clear();
    if (!TextUtils.isEmpty(token)) {
      iMyPresenter = new MyPresenterImpl();
      iMyPresenter.myConcerns(token, page, GETREQTAG, trendView);
    } else {
      Toast.makeText(this, "还没登录账号哦!", Toast.LENGTH_LONG).show();
    }
  }

  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rlvMainPageContent.setLayoutManager(layoutManager);
    divider = getResources().getDrawable(R.drawable.divider_message_contact_later);
    rlvMainPageContent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, divider));
    rlvMainPageContent.setItemAnimator(new DefaultItemAnimator());
    trendAttentionAdapter = new TrendAttentionAdapter(this, list);
    rlvMainPageContent.setAdapter(trendAttentionAdapter);
    trendAttentionAdapter.setOnItemClickListener(new TrendAttentionAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Rows whose token is null or empty do nothing when tapped; otherwise the token is passed
        // as the "token" extra to PersonOthersActivity.
        if (!TextUtils.isEmpty(list.get(position).getToken())) {
          Intent intent = new Intent(TrendAttentionFragment.this, PersonOthersActivity.class);
          intent.putExtra("token", list.get(position).getToken());
          startActivity(intent);
          AnimationUtil.activityZoomAnimation(TrendAttentionFragment.this);
        }
      }

      @Override
      public void onItemLongClick(int postition) {
      }
    });
  }

  /**
   * Callback for the follow-list request; only response() does any work, and the loading, dismiss
   * and error hooks have empty bodies.
   */
  private IBaseView trendView = new IBaseView() {
    @Override
    public void loading() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void response(Object object) {
      if (object != null) {
        // The cast only checks at runtime that object is a List; the element type is not checked.
        list = (List<MyConcernsEntity>) object;
        // An empty result still replaces the list field but leaves the adapter showing its earlier
        // data.
        if (list.size() > 0) {
          trendAttentionAdapter.update(list);
        }
      }
    }

    @Override
    public void requestError(int statusCode, Exception exception) {

    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears rlvMainPageContent through the ViewBinder's unbind.
    ButterKnife.unbind(this);
  }
}
