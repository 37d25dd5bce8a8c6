/*
 * Shows a paged list of recommended users from iChatPresenter.recommend, filtered by five
 * condition strings. onCreateView binds the list, and initView asks for page 1 through
 * contentView, which wraps the returned list in a new adapter. Pull-to-refresh resets page to 1
 * and goes through contentView again. Load-more raises page and goes through newViewLoadMore,
 * which appends to list and lowers page again on error. find stores new conditions, empties the
 * list and asks for page 1. Tapping a row opens PersonOthersActivity with that user's token.
 */
package com.quaravel.banshengyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.PersonOthersActivity;
import com.quaravel.banshengyuan.adapter.RecommendFragmentAdapter;
import com.quaravel.banshengyuan.entitys.RecommendUserEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IChatPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.ChatPresenterImpl;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.util.XListView;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragemnts extends BaseFragment {

    private View view;
    /**
     * The 1-based number of the last page asked for. Load-more raises it before asking, and error
     * paths lower it.
     */
    private int page = 1;
    @Bind(R.id.lv_listview)
    XListView mListView;
    /**
     * Null until a first page arrives, and after that the same object the adapter shows, so
     * appends and clears appear after notifyDataSetChanged.
     */
    private List<RecommendUserEntity> list;
    private IChatPresenter iChatPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Created in onCreateView on the main thread, so the delayed runnables also run on the main
     * thread.
     */
    private Handler handler;
    private RecommendFragmentAdapter recommendFragmentAdapter;
    /**
     * The finding screen's conditions (marriage, age, sex, house, car), "" where none is set.
     */
    private String ms = "", age = "", s = "", hs = "", cs = "";

    /**
     * Handles the later pages: the results are appended to list, which is the list the adapter
     * holds.
     */
    private IBaseView newViewLoadMore = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        @Override
        public void requestError(int code, Exception e) {
            loadingDialog.dismiss();
            // The page did not come, so the increment from onLoadMore is undone and the next
            // attempt asks for the same page again; code 1 means the page was empty.
            if (code == 1) {
                SnackbarUtil.show(mListView, "没有更多数据了!", false);
            }
            page--;
        }

        @Override
        public void response(Object content) {
            if (null != content) {
                // Without a first page there is no list yet, so this page becomes the first.
                if (list == null) {
                    contentView.response(content);
                    return;
                }
                List<RecommendUserEntity> moreUsers = new ArrayList<RecommendUserEntity>();
                moreUsers = (List<RecommendUserEntity>) content;
                // Rows are appended as delivered, with no check against rows already shown.
                list.addAll(moreUsers);
                recommendFragmentAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Handles page-1 answers from the first load, refresh and find by replacing both list and
     * adapter.
     */
    private IBaseView contentView = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        @Override
        public void requestError(int code, Exception e) {
            // Only code 1 is handled: page is rolled back and a message is shown. For example, a
            // refresh asks page 1 and an empty answer leaves page 0, so the next load-more asks
            // page 1 again. Other codes change nothing.
            if (code == 1) {
                SnackbarUtil.show(mListView, "没有更多数据了!", false);
                page--;
            }
        }

        @Override
        public void response(Object content) {
            if (content != null) {
                List<RecommendUserEntity> users = new ArrayList<RecommendUserEntity>();
                users = (List<RecommendUserEntity>) content;
                list = new ArrayList<RecommendUserEntity>();
                // list now refers to the delivered list itself, so the adapter built next, the
                // appends and find's clear all act on one object.
                list = users;
                recommendFragmentAdapter = new RecommendFragmentAdapter(list, getActivity());
                mListView.setAdapter(recommendFragmentAdapter);
                recommendFragmentAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_recoummends, null);
        // mListView must be bound before initView uses it.
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        iChatPresenter = new ChatPresenterImpl();
        handler = new Handler();
        initView();
        return view;
    }

    private void initView() {
        // The first load uses the current condition strings, which are all empty unless find
        // changed them.
        iChatPresenter.recommend(App.TOKEN, page, ms, age, s, hs, cs, "", contentView);
        // Turns on the list's load-more action, which calls onLoadMore below.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // The request goes out after 2000 ms. onLoad then stops the indicators right away,
                // without waiting for the answer.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        page = 1;
                        iChatPresenter.recommend(App.TOKEN, page, ms, age, s, hs, cs, "", contentView);
                        onLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // page is raised before asking. If the request fails, newViewLoadMore
                        // lowers it, so page 4 that fails returns to 3.
                        page++;
                        iChatPresenter.recommend(App.TOKEN, page, ms, age, s, hs, cs, "", newViewLoadMore);
                        onLoad();
                    }
                }, 2000);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are offset by one: position 0 is ignored, and position n maps to list index
                // n-1.
                if (position != 0) {
                    // A user without a token cannot be opened, so the tap does nothing.
                    if (TextUtils.isEmpty(list
                            .get(position - 1)
                            .getToken()))
                        return;
                    Intent intent = new Intent(getActivity(),
                            PersonOthersActivity.class);
                    // The selected user's token is passed under the key "token".
                    intent.putExtra("token", list
                            .get(position - 1)
                            .getToken());
                    getActivity().startActivity(intent);
                    AnimationUtil.activityZoomAnimation(getActivity());
                }
            }
        });

    }

    /**
     * Asks page 1 again with the finding screen's conditions, which refresh and load more keep.
     */
    public void find(String ms, String age, String s, String hs, String cs) {
        this.ms = ms;
        this.age = age;
        this.s = s;
        this.hs = hs;
        this.cs = cs;
        page = 1;
        // The earlier answer's rows go first, so that an answer of nobody leaves the list empty.
        if (recommendFragmentAdapter != null) {
            list.clear();
            recommendFragmentAdapter.notifyDataSetChanged();
        }
        // Goes through contentView, so the answer replaces the list and adapter as a first page
        // does.
        iChatPresenter.recommend(App.TOKEN, page, ms, age, s, hs, cs, "", contentView);
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever one is running.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
}
