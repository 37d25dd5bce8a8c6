/*
 * Shows another user's profile data read-only. onCreate binds the views, hides the head-upload
 * link and, when the launching intent carries a non-empty "token" extra, asks a UserPresenter for
 * that user's info. The presenter answers through the getInfoView callback, which drives the
 * loading dialog and, on a non-null reply, stores a GetInfoEntity and calls setGetInfo. setGetInfo
 * maps coded fields to labels by indexing PersonDatas lists through setOne. It also loads the head
 * picture and up to two house and two car pictures with Glide.
 */
package com.quaravel.banshengyuan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonOthersDataActivity extends SwipeBackBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_upload_head)
    TextView tvUploadHead;
    @Bind(R.id.tv_person_opinion)
    TextView tvPersonOpinion;
    @Bind(R.id.tv_opinion)
    TextView tvOpinion;
    @Bind(R.id.tv_marry_state)
    TextView tvMarryState;
    @Bind(R.id.tv_own_child)
    TextView tvOwnChild;
    @Bind(R.id.tv_marry_time)
    TextView tvMarryTime;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.tv_college)
    TextView tvCollege;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_get_child)
    TextView tvGetChild;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.img_house1)
    ImageView imgHouse1;
    @Bind(R.id.img_house2)
    ImageView imgHouse2;
    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.img_car1)
    ImageView imgCar1;
    @Bind(R.id.img_car2)
    ImageView imgCar2;

    /**
     * Supplies the label lists that the reply's numeric codes index into. The meaning of each code
     * depends on the order of these lists.
     */
    private PersonDatas personDatas = new PersonDatas();
    private LoadingDialog loadingDialog;
    private final String TAG = "PersonDataActivity";
    private IUserPresenter iUserPresenter;
    private String token;
    private final String PERFECTREQTAG = "PersonDataActivity" + "perfect";
    private final String GETINFOREQTAG = "PersonDataActivity" + "getInfo";

    public LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        ButterKnife.bind(this);
        isNetConection(toolbar);
        // A missing extra gives null, and setData then sends no request, so every view keeps its
        // layout default.
        token = getIntent().getStringExtra("token");
        mLocationClient = new LocationClient(getApplicationContext());
        initView();
        // The dialog and presenter must exist before setData, because setData calls iUserPresenter
        // and the callbacks use loadingDialog.
        loadingDialog = new LoadingDialog(this);
        iUserPresenter = new UserPresenter();
        setData();
        setListeners();
    }

    private void setData() {
        // The upload link is hidden whether or not a reply ever arrives.
        tvUploadHead.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(token)) {
            iUserPresenter.getInfo(token, GETINFOREQTAG, getInfoView);
        }
    }

    /**
     * Holds the latest reply. setGetInfo reads only this field, so it must be assigned before that
     * call.
     */
    private GetInfoEntity getInfoEntity;

    /**
     * Callback handed to the presenter with the getInfo request. Each outcome closes the loading
     * dialog.
     */
    private IBaseView getInfoView = new IBaseView() {
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            loadingDialog.dismiss();
            // The anchor can be null once the views are unbound. msgResId must be a string
            // resource id, or getString throws.
            if (tvPersonOpinion != null)
                SnackbarUtil.show(tvPersonOpinion, getResources().getString(msgResId), false);
        }

        @Override
        public void response(Object object) {
            loadingDialog.dismiss();
            KLog.i(TAG, "getInfo:" + object);
            if (object != null) {
                // A non-null reply of any other type throws ClassCastException here.
                getInfoEntity = (GetInfoEntity) object;
                if (getInfoEntity != null) {
                    setGetInfo();
                }
            }
        }
    };

    private void setGetInfo() {
        String head_picture = getInfoEntity.getHead_picture();
        // With no picture path, the head view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(head_picture)) {
            Glide.with(this).load(HttpUrlUtils.getUrl(head_picture)).error(R.drawable.ic_user).into(imgHead);
        }
        String marriage_view = getInfoEntity.getMarriage_view();
        if (!TextUtils.isEmpty(marriage_view)) {
            tvOpinion.setText(marriage_view);
        }
        // These codes are 0-based. A marriage status of "1" shows the second entry of the
        // marry-state list.
        setOne(getInfoEntity.getMarriage_status(), personDatas.getMarryStateList(), tvMarryState);
        setOne(getInfoEntity.getSon(), personDatas.getOwnChildList(), tvOwnChild);
        setOne(getInfoEntity.getMarriage_plan(), personDatas.getMarryTimeList(), tvMarryTime);
        String nickname = getInfoEntity.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        // sex values start at 1, the list starts at 0
        String sex = getInfoEntity.getSex();
        if (!TextUtils.isEmpty(sex)) {
            // Example: "2" gives sexInt 2, which matches i = 1 and shows the second label. "0" or
            // a value past the list leaves the text unchanged, and non-numeric text makes parseInt
            // throw NumberFormatException.
            int sexInt = Integer.parseInt(sex);
            for (int i = 0; i <personDatas.getSexList().size() ; i++) {
               if(sexInt-1==i){
                   tvSex.setText(personDatas.getSexList().get(i));
               }
            }
        }
        // From here on every coded field uses the code directly as a 0-based index, unlike sex.
        setOne(getInfoEntity.getAge(), personDatas.getAgeList(), tvAge);
        setOne(getInfoEntity.getStature(), personDatas.getHeightList(), tvHeight);
        setOne(getInfoEntity.getWeight(), personDatas.getWeightList(), tvWeight);
        setOne(getInfoEntity.getRecord(), personDatas.getCollegeList(), tvCollege);
        setOne(getInfoEntity.getRemuneration(), personDatas.getSalaryList(), tvSalary);
        setOne(getInfoEntity.getWork(), personDatas.getJobList(), tvJob);
        setOne(getInfoEntity.getSon_plan(), personDatas.getGetCHildList(), tvGetChild);
        String work_address = getInfoEntity.getWork_address();
        if (!TextUtils.isEmpty(work_address)) {
            tvPlace.setText(work_address);
        }
        setOne(getInfoEntity.getHouse_status(), personDatas.getHouseList(), tvHouse);
        setOne(getInfoEntity.getCar_status(), personDatas.getCarList(), tvCar);

        // null or empty hides both slots, one picture fills only the first, and two fill both.
        // Three or more match no branch, so both views stay as they were.
        List<String> house = getInfoEntity.getHouse_picture();
        if (house != null) {
            if (house.size() == 0) {
                imgHouse1.setVisibility(View.GONE);
                imgHouse2.setVisibility(View.GONE);
            } else if (house.size() == 1) {
                imgHouse1.setVisibility(View.VISIBLE);
                imgHouse2.setVisibility(View.GONE);
                // A failed load shows the user icon in place of the house picture.
                Glide.with(this).load(HttpUrlUtils.getUrl(house.get(0))).error(R.drawable.ic_user).into(imgHouse1);
            } else if (house.size() == 2) {
                imgHouse1.setVisibility(View.VISIBLE);
                imgHouse2.setVisibility(View.VISIBLE);
                Glide.with(this).load(HttpUrlUtils.getUrl(house.get(0))).error(R.drawable.ic_user).into(imgHouse1);
                Glide.with(this).load(HttpUrlUtils.getUrl(house.get(1))).error(R.drawable.ic_user).into(imgHouse2);
            }
        } else {
            imgHouse1.setVisibility(View.GONE);
            imgHouse2.setVisibility(View.GONE);
        }

        // Same slot rule as the house pictures, applied to the car views.
        List<String> car = getInfoEntity.getCar_picture();
        if (car != null) {
            if (car.size() == 0) {
                imgCar1.setVisibility(View.GONE);
                imgCar2.setVisibility(View.GONE);
            } else if (car.size() == 1) {
                imgCar1.setVisibility(View.VISIBLE);
                imgCar2.setVisibility(View.GONE);
                Glide.with(this).load(HttpUrlUtils.getUrl(car.get(0))).error(R.drawable.ic_user).into(imgCar1);
            } else if (car.size() == 2) {
                imgCar1.setVisibility(View.VISIBLE);
                imgCar2.setVisibility(View.VISIBLE);
                Glide.with(this).load(HttpUrlUtils.getUrl(car.get(0))).error(R.drawable.ic_user).into(imgCar1);
                Glide.with(this).load(HttpUrlUtils.getUrl(car.get(1))).error(R.drawable.ic_user).into(imgCar2);
            }
        } else {
            imgCar1.setVisibility(View.GONE);
            imgCar2.setVisibility(View.GONE);
        }
    }

    /**
     * Parses index and sets the label at that position. For example, "3" with a list of five shows
     * lists.get(3). Empty text, negative numbers and values at or past the list size leave the
     * text unchanged. Non-numeric text throws NumberFormatException.
     */
    private void setOne(String index, List<String> lists, TextView textView) {
        if (!TextUtils.isEmpty(index)) {
            int indexInt = Integer.parseInt(index);
            for (int i = 0; i <lists.size() ; i++) {
                if(indexInt==i){
                    textView.setText(lists.get(i));
                }
            }
        }
    }

    private void initView() {
        // Sets the toolbar title from the person_data string through the base class.
        setToolbar(toolbar, R.string.person_data);
    }

    private void setListeners() {

    }

    /**
     * Adds no items of its own and returns whatever the base class decides.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
