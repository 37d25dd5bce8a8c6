/*
 * "Ta的资料" tab of another user's page (PersonOthersActivity): three rows that open that user's
 * data (PersonOthersDataActivity), album (IMyPresenter.myAlbum, then PhotoActivity read-only with
 * the "photos" list) and posts (TrendActivity), each for the token given to newInstance.
 */
package com.quaravel.banshengyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.PersonOthersDataActivity;
import com.quaravel.banshengyuan.activity.PhotoActivity;
import com.quaravel.banshengyuan.activity.TrendActivity;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看他人的资料、相册、动态
 */
public class MyDataOthersList extends BaseFragment {
    private TextView tvOthersData;
    private TextView tvOthersAlbum;
    private TextView tvOthersTrend;
    /**
     * The user whose data is viewed, taken from the arguments; each of the three rows passes it on
     * unchanged.
     */
    private String token;
    private IMyPresenter iMyPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Constant tag handed to the presenter for every album request from this fragment, so repeated
     * taps share one tag.
     */
    private final String ALBUMREQTAG = "MyDataOthersListalbum";

    /**
     * The token goes into the arguments Bundle rather than a field because the system restores a
     * recreated fragment's arguments but not its fields.
     */
    public static MyDataOthersList newInstance(String token) {
        MyDataOthersList fragment = new MyDataOthersList();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_data_others, container, false);
        // Requires the fragment to come from newInstance: without arguments getArguments() returns
        // null and this line throws.
        token = getArguments().getString("token");
        tvOthersData = (TextView) view.findViewById(R.id.tv_others_data);
        tvOthersAlbum = (TextView) view.findViewById(R.id.tv_others_album);
        tvOthersTrend = (TextView) view.findViewById(R.id.tv_others_trend);
        iMyPresenter = new MyPresenterImpl();
        loadingDialog = new LoadingDialog(getActivity());
        // The data and posts rows open their screens directly with the token; only the album row
        // makes a request first.
        tvOthersData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonOthersDataActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(getActivity());
            }
        });
        tvOthersAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No screen opens yet; albumView.response decides from the answer whether
                // PhotoActivity starts or a message shows.
                iMyPresenter.myAlbum(token, ALBUMREQTAG, albumView);
            }
        });
        tvOthersTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TrendActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this view is cleared because albumView uses it both as the check that the view
        // still exists and as the Snackbar anchor. An answer that arrives after the view is
        // destroyed is then dropped.
        tvOthersAlbum = null;
    }

    /**
     * The album opens only with pictures: PhotoActivity shows the "photos" list read-only
     * (PERSON_DATA_EDIT 0). A null answer means the user has no pictures.
     */
    private IBaseView albumView = new IBaseView() {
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
            // code is a string resource id that is turned into the message text; nothing is shown
            // once the view is gone.
            if (tvOthersAlbum != null) {
                SnackbarUtil.show(tvOthersAlbum, getResources().getString(code), false);
            }
        }

        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            if (tvOthersAlbum == null) {
                return;
            }
            // Unchecked cast: for this call the presenter must deliver a List of
            // UserPictureEntity, or null.
            List<UserPictureEntity> pictures = (List<UserPictureEntity>) data;
            if (pictures != null && pictures.size() > 0) {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only
                // ArrayList, which also requires UserPictureEntity to be Parcelable.
                intent.putParcelableArrayListExtra("photos", new ArrayList<UserPictureEntity>(pictures));
                intent.putExtra("PERSON_DATA_EDIT", 0);
                // The token travels with the photos, as it does for the other two rows' screens.
                intent.putExtra("token", token);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(getActivity());
            } else {
                SnackbarUtil.show(tvOthersAlbum, "(Ta)还没有上传照片哦！", false);
            }
        }
    };
}
