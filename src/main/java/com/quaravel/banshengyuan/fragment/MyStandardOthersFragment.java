/*
 * Shows another user's partner standard as read-only text. newInstance stores the user's token in
 * the arguments, and onCreate reads it back. onCreateView inflates the layout once, binds it,
 * hides the submit controls and asks getStandard for that token, with getView as the callback.
 * getView.response casts the result to a MyStandardEntity, and setStandard turns each numeric code
 * into a label from the PersonDatas lists. Errors show a snackbar whose text comes from the string
 * resource id in the error code.
 */
package com.quaravel.banshengyuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.List;

/**
 * @Description:查看他人的择偶标准（只读）
 */
public class MyStandardOthersFragment extends BaseFragment {

    /**
     * These fields are filled by bind in onCreateView and set back to null by onDestroyView, so
     * callbacks check tvMarryState before they use them.
     */
    @Bind(R.id.rly_standard_submit)
    RelativeLayout rlyStandardSubmit;
    @Bind(R.id.lly_submit)
    LinearLayout llySubmit;
    @Bind(R.id.tv_marry_state)
    TextView tvMarryState;
    @Bind(R.id.tv_own_child)
    TextView tvOwnChild;
    @Bind(R.id.tv_marry_time)
    TextView tvMarryTime;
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
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.tv_car)
    TextView tvCar;
    /**
     * The inflated tree is kept across onCreateView calls, so a returning fragment reuses it and
     * does not inflate again.
     */
    private View view;
    private LoadingDialog loadingDialog;
    /**
     * Provides the label lists that setStandard indexes with the entity's codes.
     */
    private PersonDatas personDatas=new PersonDatas();
    private String token;//请求的token
    private IUserPresenter iUserPresenter;
    private MyStandardEntity myStandardEntity;
    private final String TAG="MyStandardFragment";
    private final String GETREQTAG="MyStandardFragmentget";
    /**
     * The token goes into the arguments, so each instance, a recreated one too, keeps its own.
     */
    public static MyStandardOthersFragment newInstance(String mtoken){
        MyStandardOthersFragment fragment=new MyStandardOthersFragment();
        Bundle args=new Bundle();
        args.putString("token",mtoken);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // here.
        token=getArguments().getString("token");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is inflated only on the first call, and later calls take the kept one.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_my_standard, container, false);
        }
        // A reused tree can still hang on the previous container, and adding a view that already
        // has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }
        // Binding must come before initView and setData, because both reach the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // The dialog and presenter are created before setData, since the callback's loading() may
        // show the dialog.
        loadingDialog=new LoadingDialog(getActivity());
        iUserPresenter=new UserPresenter();
        // Every onCreateView sends a fresh request, so the standard reloads whenever the view is
        // rebuilt.
        setData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void setData() {
        iUserPresenter.getStandard(token,GETREQTAG,getView);
    }


    /**
     * Both submit containers are hidden, so the screen offers no way to save.
     */
    private void initView() {
        rlyStandardSubmit.setVisibility(View.GONE);
        llySubmit.setVisibility(View.GONE);
    }
    /**
     * Each code is used as a list index. Sex and age are shifted down by one, so sex 1 picks entry
     * 0 of getSexList(), and the other codes index directly. A non-numeric work string makes
     * Integer.parseInt throw.
     */
    private void setStandard(){
        setOne(myStandardEntity.getMarriage_status(),personDatas.getMarryStateList(),tvMarryState);
        setOne(myStandardEntity.getAccept_children(),personDatas.getOwnChildSearchList(),tvOwnChild);
        setOne(myStandardEntity.getMarriage_plan(),personDatas.getMarryTimeList(),tvMarryTime);
        setOne(myStandardEntity.getSex()-1,personDatas.getSexList(),tvSex);
        setOne(myStandardEntity.getAge()-1,personDatas.getAgeSearchList(),tvAge);
        setOne(myStandardEntity.getStature(),personDatas.getHeightSearchList(),tvHeight);
        setOne(myStandardEntity.getWeight(),personDatas.getWeightSearchList(),tvWeight);
        setOne(myStandardEntity.getRecord(),personDatas.getCollegeList(),tvCollege);
        setOne(myStandardEntity.getRemuneration(),personDatas.getSalaryList(),tvSalary);
        setOne(myStandardEntity.getSon_plan(),personDatas.getGetCHildList(),tvGetChild);
        // The job code arrives as a string; an empty or null one is "not set".
        setOne(TextUtils.isEmpty(myStandardEntity.getWork())?-1:Integer.parseInt(myStandardEntity.getWork()),personDatas.getJobList(),tvJob);
        setOne(myStandardEntity.getHouse_status(),personDatas.getHouseSearchList(),tvHouse);
        setOne(myStandardEntity.getCar_status(),personDatas.getCarSearchList(),tvCar);

    }
    /**
     * Sets the text only when postition lies in 0 to size-1. For example, 2 with five labels shows
     * the third label, while -1 or 5 leaves the view's existing text.
     */
    private void setOne(int postition, List<String> strlist, TextView t){
        for (int i=0;i<strlist.size();i++){
            if (postition==i){
                t.setText(strlist.get(i));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the callbacks check for.
        ButterKnife.unbind(this);
    }
    /**
     * Callbacks for the getStandard request. Every path except loading() dismisses the shared
     * loadingDialog.
     */
    private IBaseView getView = new IBaseView() {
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
            if (tvMarryState!=null){
                // code is used as a string resource id for the message.
                SnackbarUtil.show(tvMarryState, getResources().getString(code), false);
            }
        }

        @Override
        public void response(Object content) {
            // setStandard needs the bound views, which onDestroyView unbinds.
            loadingDialog.dismiss();
            if (null!=content){
                // The cast expects the presenter to deliver a MyStandardEntity for this request,
                // and any other type throws ClassCastException.
                myStandardEntity= (MyStandardEntity) content;
                if (myStandardEntity!=null&&tvMarryState!=null){
                    setStandard();
                }

            }
        }
    };
}
