/*
 * Home page tab of the main screen: the posts from HomePresenterImpl.home, shown with
 * TellFramentAdapter in an XListView that pages as RecommendFragemnts does (a pull down asks page 1
 * again, load more the next page). A tap opens the post's detail by its content id.
 */
package com.quaravel.banshengyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.PostDetailActivity;
import com.quaravel.banshengyuan.adapter.TellFramentAdapter;
import com.quaravel.banshengyuan.entitys.HomeEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IHomePresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.util.XListView;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    private XListView lvHome;
    private TextView tvEmpty;
    private List<HomeEntity> list = new ArrayList<HomeEntity>();
    private TellFramentAdapter adapter;
    private IHomePresenter iHomePresenter;
    private LoadingDialog loadingDialog;
    /**
     * Page number of the last requested page, starting at 1; it goes back when that page fails.
     */
    private int page = 1;
    private final String HOMEREQTAG = "HomeFragmenthome";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        lvHome = (XListView) view.findViewById(R.id.lv_home);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        adapter = new TellFramentAdapter(list, getActivity());
        lvHome.setAdapter(adapter);
        lvHome.setPullLoadEnable(true);
        lvHome.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                home();
            }

            @Override
            public void onLoadMore() {
                page++;
                home();
            }
        });
        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the list header, so item n in the data sits at row n+1.
                String contentId = list.get(position - 1).getContent_id();
                if (!TextUtils.isEmpty(contentId)) {
                    Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                    intent.putExtra("id", contentId);
                    startActivity(intent);
                    AnimationUtil.activityZoomAnimation(getActivity());
                }
            }
        });
        loadingDialog = new LoadingDialog(getActivity());
        iHomePresenter = new HomePresenterImpl();
        home();
        return view;
    }

    private void home() {
        // All sexes ("0"), all plates (0), newest first ("0").
        iHomePresenter.home("0", 0, "0", page, HOMEREQTAG, homeView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lvHome = null;
    }

    private IBaseView homeView = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
            if (lvHome != null) {
                lvHome.stopRefresh();
                lvHome.stopLoadMore();
            }
        }

        @Override
        public void requestError(int code, Exception e) {
            loadingDialog.dismiss();
            // The view may be gone when the answer arrives.
            if (lvHome == null) {
                return;
            }
            // Code 1 (errcode "001") means the page is empty: no posts at all on page 1, no more
            // after it. Others are string ids. A later page that failed is asked again next time.
            if (page > 1) {
                page--;
            }
            if (code == 1) {
                if (list.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    SnackbarUtil.show(lvHome, "没有更多数据了!", false);
                }
            } else {
                SnackbarUtil.show(lvHome, getResources().getString(code), false);
            }
        }

        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            if (lvHome == null || data == null) {
                return;
            }
            // The first page replaces the list; later pages are appended.
            if (page == 1) {
                list.clear();
            }
            list.addAll((List<HomeEntity>) data);
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };
}
