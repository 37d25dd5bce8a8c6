/*
 * Shows and edits a user's partner-preference criteria on one screen of labelled rows. Each row
 * pairs a TextView label with a clickable RelativeLayout. On every resume the screen either locks
 * all rows for a visitor without a token, or asks the presenter for the saved criteria; the
 * callback then maps each stored index onto an option list from PersonDatas and writes the
 * matching text into its label. Tapping a row opens an OptionsAddViewOne picker over that row's
 * list. Tapping submit turns the label texts back into indexes in dealFinishMenu and sends them
 * through editStandard. The view fields are valid only between ButterKnife.bind in onCreate and
 * unbind in onDestroy, and the callbacks check this through tvMarryState.
 */
package com.quaravel.banshengyuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;
import com.quaravel.banshengyuan.widget.OptionsAddViewOne;

import java.util.List;

/***
 * 择偶标准
 */
public class StandardFragment extends SwipeBackBaseActivity {

    /**
     * Each label below is paired with the row after it; the row receives the clicks and the label
     * holds the chosen option's text.
     */
    @Bind(R.id.tv_marry_state)
    TextView tvMarryState;

    @Bind(R.id.rly_marry_state)
    RelativeLayout rlyMarryState;

    @Bind(R.id.tv_own_child)
    TextView tvOwnChild;

    @Bind(R.id.rly_own_child)
    RelativeLayout rlyOwnChild;

    @Bind(R.id.tv_age)
    TextView tvAge;

    @Bind(R.id.rly_age)
    RelativeLayout rlyAge;

    @Bind(R.id.tv_height)
    TextView tvHeight;

    @Bind(R.id.rly_height)
    RelativeLayout rlyHeight;

    @Bind(R.id.tv_weight)
    TextView tvWeight;

    @Bind(R.id.rly_weight)
    RelativeLayout rlyWeight;

    @Bind(R.id.tv_college)
    TextView tvCollege;

    @Bind(R.id.rly_college)
    RelativeLayout rlyCollege;

    @Bind(R.id.tv_salary)
    TextView tvSalary;

    @Bind(R.id.rly_salary)
    RelativeLayout rlySalary;

    @Bind(R.id.tv_job)
    TextView tvJob;

    @Bind(R.id.rly_job)
    RelativeLayout rlyJob;

    @Bind(R.id.tv_house)
    TextView tvHouse;

    @Bind(R.id.rly_house)
    RelativeLayout rlyHouse;

    @Bind(R.id.tv_car)
    TextView tvCar;

    @Bind(R.id.rly_car)
    RelativeLayout rlyCar;

    @Bind(R.id.tv_marry_time)
    TextView tvMarryTime;

    @Bind(R.id.rly_marry_time)
    RelativeLayout rlyMarryTime;

    @Bind(R.id.tv_sex)
    TextView tvSex;

    @Bind(R.id.rly_sex)
    RelativeLayout rlySex;

    @Bind(R.id.tv_get_child)
    TextView tvGetChild;

    @Bind(R.id.rly_get_child)
    RelativeLayout rlyGetChild;

    //提交btn
    @Bind(R.id.tv_standard_submit)
    TextView tvStandardSubmit;

    @Bind(R.id.rly_standard_submit)
    RelativeLayout rlyStandardSubmit;


    /**
     * Shared by both presenter callbacks, which show it while a request runs and dismiss it on any
     * outcome.
     */
    private LoadingDialog loadingDialog;

    /**
     * Supplies every option list. A criterion's position within its list is the number stored on
     * the entity and sent to the server, so reordering a list changes the meaning of saved values.
     */
    private PersonDatas personDatas = new PersonDatas();

    private IUserPresenter iUserPresenter;

    /**
     * Copied from App.TOKEN on every resume; an empty or null value marks a visitor.
     */
    private String token;

    /**
     * Holds the criteria from the latest getStandard response; setStandard reads it right after it
     * is assigned.
     */
    private MyStandardEntity myStandardEntity;

    private final String TAG = "";


    /**
     * setContentView must come before ButterKnife.bind, or the id lookups find no views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_standard);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        // Created here, so the presenter exists before onResume's first request.
        iUserPresenter = new UserPresenter();

    }

    /**
     * Runs on first display and on every return to the screen, so a token obtained elsewhere takes
     * effect and the labels are refetched each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Toggles all fourteen rows together: all of them are locked for a visitor, or all are
     * unlocked once a token exists.
     */
    private void setData() {
        token = App.TOKEN;
        // TextUtils.isEmpty treats null and "" alike, so a missing token also counts as a visitor.
        if (TextUtils.isEmpty(token)) {
            //如果为游客  不可点击
            rlyMarryState.setClickable(false);//婚姻状态
            rlyOwnChild.setClickable(false);//子女状态
            rlyMarryTime.setClickable(false);//结婚模式
            rlySex.setClickable(false);//性别
            rlyAge.setClickable(false);//年龄
            rlyHeight.setClickable(false);//身高
            rlyWeight.setClickable(false);//体重
            rlyCollege.setClickable(false);//学历
            rlySalary.setClickable(false);//收入
            rlyJob.setClickable(false);//工作
            rlyGetChild.setClickable(false);//生育计划
            rlyHouse.setClickable(false);//是否有房
            rlyCar.setClickable(false);//是否有车

            rlyStandardSubmit.setClickable(false);//提交
            // Greys the submit text so the locked button also looks inactive.
            tvStandardSubmit.setTextColor(getResources().getColor(R.color.gray));
        } else {
            // The request runs asynchronously. Its result arrives in getView.response, which fills
            // the labels, while the rows are unlocked right away.
            iUserPresenter.getStandard(token, "", getView);

            rlyMarryState.setClickable(true);//婚姻状态
            rlyOwnChild.setClickable(true);//子女状态
            rlyMarryTime.setClickable(true);//结婚模式
            rlySex.setClickable(true);//性别
            rlyAge.setClickable(true);//年龄
            rlyHeight.setClickable(true);//身高
            rlyWeight.setClickable(true);//体重
            rlyCollege.setClickable(true);//学历
            rlySalary.setClickable(true);//收入
            rlyJob.setClickable(true);//工作
            rlyGetChild.setClickable(true);//生育计划
            rlyHouse.setClickable(true);//是否有房
            rlyCar.setClickable(true);//是否有车
            rlyStandardSubmit.setClickable(true);//提交
            tvStandardSubmit.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Every stored criterion is an index into its matching option list. Sex and age are stored
     * 1-based, so 1 is subtracted before lookup: a stored sex of 1 selects index 0 of getSexList.
     * A value that has no index, such as -1, leaves that label's current text unchanged.
     */
    private void setStandard() {
        setOne(myStandardEntity.getMarriage_status(), personDatas.getMarryStateList(), tvMarryState);
        setOne(myStandardEntity.getAccept_children(), personDatas.getOwnChildSearchList(), tvOwnChild);
        setOne(myStandardEntity.getMarriage_plan(), personDatas.getMarryTimeList(), tvMarryTime);

        //会员和搜索中的数字对比，进行索引匹配
        setOne(myStandardEntity.getSex() - 1, personDatas.getSexList(), tvSex);
        // Same 1-based rule as sex: a stored age of 3 shows the third entry, index 2.
        setOne(myStandardEntity.getAge() - 1, personDatas.getAgeSearchList(), tvAge);

        // From here on the stored values are 0-based and used as they are.
        setOne(myStandardEntity.getStature(), personDatas.getHeightSearchList(), tvHeight);
        setOne(myStandardEntity.getWeight(), personDatas.getWeightSearchList(), tvWeight);
        setOne(myStandardEntity.getRecord(), personDatas.getCollegeList(), tvCollege);
        setOne(myStandardEntity.getRemuneration(), personDatas.getSalaryList(), tvSalary);
        setOne(myStandardEntity.getSon_plan(), personDatas.getGetCHildList(), tvGetChild);
        // Work is held as a String on the entity, unlike the other fields; an empty one is "not set".
        setOne(TextUtils.isEmpty(myStandardEntity.getWork()) ? -1 : Integer.parseInt(myStandardEntity.getWork()), personDatas.getJobList(), tvJob);
        // House and car use the search variants of their lists, the same lists dealFinishMenu
        // searches when submitting.
        setOne(myStandardEntity.getHouse_status(), personDatas.getHouseSearchList(), tvHouse);
        setOne(myStandardEntity.getCar_status(), personDatas.getCarSearchList(), tvCar);
    }

    /**
     * Scans the whole list and sets the text only when selected falls within 0 to size-1. With a
     * 3-item list, selected 2 shows the third entry, while -1 or 5 changes nothing, so earlier
     * text stays.
     */
    private void setOne(int selected, List<String> list, TextView tv) {
        for (int i = 0; i < list.size(); i++) {
            if (selected == i) {
                tv.setText(list.get(i));
            }
        }
    }

    /**
     * Every row hands its own option list, the row as the anchor and its label to a new picker,
     * built fresh on each tap. The submit row instead validates and sends.
     */
    @OnClick({R.id.rly_marry_state, R.id.rly_own_child, R.id.rly_marry_time, R.id.rly_sex, R.id.rly_age,
            R.id.rly_height, R.id.rly_weight, R.id.rly_college, R.id.rly_salary, R.id.rly_job, R.id.rly_get_child,
            R.id.rly_house, R.id.rly_car,
            R.id.rly_standard_submit,
    })
    public void onClick(View v) {
        if (v.getId() == R.id.rly_marry_state) {
            //婚姻状态
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getMarryStateList(), rlyMarryState, tvMarryState);
            one.showWindow();
        } else if (v.getId() == R.id.rly_own_child) {
            //子女状态
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getOwnChildSearchList(), rlyOwnChild, tvOwnChild);
            one.showWindow();
        } else if (v.getId() == R.id.rly_marry_time) {
            //婚姻模式
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getMarryTimeList(), rlyMarryTime, tvMarryTime);
            one.showWindow();
        } else if (v.getId() == R.id.rly_sex) {
            //性别
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getSexList(), rlySex, tvSex);
            one.showWindow();
        } else if (v.getId() == R.id.rly_age) {
            //年龄
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getAgeSearchList(), rlyAge, tvAge);
            one.showWindow();
        } else if (v.getId() == R.id.rly_height) {
            //身高
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getHeightSearchList(), rlyHeight, tvHeight);
            one.showWindow();
        } else if (v.getId() == R.id.rly_weight) {
            //体重
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getWeightSearchList(), rlyWeight, tvWeight);
            one.showWindow();
        } else if (v.getId() == R.id.rly_college) {
            //学历
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getCollegeList(), rlyCollege, tvCollege);
            one.showWindow();
        } else if (v.getId() == R.id.rly_salary) {
            //收入
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getSalaryList(), rlySalary, tvSalary);
            one.showWindow();
        } else if (v.getId() == R.id.rly_job) {
            //工作
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getJobList(), rlyJob, tvJob);
            one.showWindow();
        } else if (v.getId() == R.id.rly_get_child) {
            //生育计划
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getGetCHildList(), rlyGetChild, tvGetChild);
            one.showWindow();
        } else if (v.getId() == R.id.rly_house) {
            //买房计划
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getHouseSearchList(), rlyHouse, tvHouse);
            one.showWindow();
        } else if (v.getId() == R.id.rly_car) {
            //购车计划
            OptionsAddViewOne one = new OptionsAddViewOne(this, personDatas.getCarSearchList(), rlyCar, tvCar);
            one.showWindow();
        } else if (v.getId() == R.id.rly_standard_submit) {
            //提交
            SnackbarUtil.show(rlyStandardSubmit, "您点击了提交", false);
            // A null entity means a required field was unset and its own message is already shown,
            // so no request is made.
            MyStandardEntity m =  dealFinishMenu();
            if(m!= null){
                // The result arrives in editView, not in getView.
                iUserPresenter.editStandard(token,m,"",editView);
            }
        }
    }

    /**
     * Reverses setStandard. A label equal to the edit_not resource string counts as unset; any
     * other label is matched by exact text against its list. If an entry is duplicated, the last
     * matching index wins, and text found in no entry leaves that field at the entity's default.
     * Marriage status, sex and age are required, and an unset one yields null. Any other unset
     * field is sent as -1.
     */
    private MyStandardEntity dealFinishMenu() {
        String edit_not = getResources().getString(R.string.edit_not);
        MyStandardEntity m = new MyStandardEntity();
        String marryState = tvMarryState.getText().toString();
        // All other fields sit inside this branch, so an unset marriage state is reported before
        // any other label is read.
        if (!edit_not.equals(marryState)) {
            for (int i = 0; i < personDatas.getMarryStateList().size(); i++) {
                if (personDatas.getMarryStateList().get(i).equals(marryState)) {
                    m.setMarriage_status(i);
                }
            }

            String ownChild = tvOwnChild.getText().toString();
            if (!edit_not.equals(ownChild)) {
                for (int i = 0; i < personDatas.getOwnChildSearchList().size(); i++) {
                    if (personDatas.getOwnChildSearchList().get(i).equals(ownChild)) {
                        m.setAccept_children(i);
                    }
                }
            }else{
                // -1 is the value setStandard cannot map to an index, so an unset criterion
                // survives a save and reload as unset.
                m.setAccept_children(-1);
            }
            String marryTime = tvMarryTime.getText().toString();
            if (!edit_not.equals(marryTime)) {
                for (int i = 0; i < personDatas.getMarryTimeList().size(); i++) {
                    if (personDatas.getMarryTimeList().get(i).equals(marryTime)) {
                        m.setMarriage_plan(i);
                    }
                }
            }else{
                m.setMarriage_plan(-1);
            }
            String sex = tvSex.getText().toString();
            if (!edit_not.equals(sex)) {
                for (int i = 0; i < personDatas.getSexList().size(); i++) {
                    if (personDatas.getSexList().get(i).equals(sex)) {
                        // Adds 1 to match the 1 subtracted in setStandard: the second sex entry,
                        // index 1, is stored as 2.
                        m.setSex(i+1);//性别索引+1
                    }
                }
            }else{
                SnackbarUtil.show(tvSex, "请选择 性别", false);
               // Returning here skips every field below; only the first missing required field is
               // reported.
               return null;
            }
            String age = tvAge.getText().toString();
            if (!edit_not.equals(age)) {
                for (int i = 0; i < personDatas.getAgeSearchList().size(); i++) {
                    if (personDatas.getAgeSearchList().get(i).equals(age)) {
                        // Age is 1-based like sex, so index 0 is stored as 1.
                        m.setAge(i + 1);//年龄索引+1
                    }
                }
            }else{
                SnackbarUtil.show(tvAge, "请选择 年龄", false);
           return null;
            }
            String height = tvHeight.getText().toString();
            if (!edit_not.equals(height)) {
                for (int i = 0; i < personDatas.getHeightSearchList().size(); i++) {
                    if (personDatas.getHeightSearchList().get(i).equals(height)) {
                        // Height and every later field are stored as the plain 0-based index.
                        m.setStature(i);
                    }
                }
            }else{
                m.setStature(-1);
            }
            String weight = tvWeight.getText().toString();
            if (!edit_not.equals(weight)) {
                for (int i = 0; i < personDatas.getWeightSearchList().size(); i++) {
                    if (personDatas.getWeightSearchList().get(i).equals(weight)) {
                        m.setWeight(i);
                    }
                }
            }else{
                m.setWeight(-1);
            }
            String college = tvCollege.getText().toString();
            if (!edit_not.equals(college)) {
                for (int i = 0; i < personDatas.getCollegeList().size(); i++) {
                    if (personDatas.getCollegeList().get(i).equals(college)) {
                        m.setRecord(i);
                    }
                }
            }else{
                m.setRecord(-1);
            }
            String salary = tvSalary.getText().toString();
            if (!edit_not.equals(salary)) {
                for (int i = 0; i < personDatas.getSalaryList().size(); i++) {
                    if (personDatas.getSalaryList().get(i).equals(salary)) {
                        m.setRemuneration(i);
                    }
                }
            }else{
                m.setRemuneration(-1);
            }
            String job = tvJob.getText().toString();
            if (!edit_not.equals(job)) {
                for (int i = 0; i < personDatas.getJobList().size(); i++) {
                    if (personDatas.getJobList().get(i).equals(job)) {
                        // Work is stored as the index's decimal text, so index 3 becomes "3";
                        // setStandard parses it back with Integer.parseInt.
                        m.setWork(i + "");
                    }
                }
            }else{
                // "-1" parses back to -1 in setStandard, so the label stays unset after a reload.
                m.setWork("-1");
            }
            String getChild = tvGetChild.getText().toString();
            if (!edit_not.equals(getChild)) {
                for (int i = 0; i < personDatas.getGetCHildList().size(); i++) {
                    if (personDatas.getGetCHildList().get(i).equals(getChild)) {
                        m.setSon_plan(i);
                    }
                }
            }else{
                m.setSon_plan(-1);
            }
            String house = tvHouse.getText().toString();
            if (!edit_not.equals(house)) {
                for (int i = 0; i < personDatas.getHouseSearchList().size(); i++) {
                    if (personDatas.getHouseSearchList().get(i).equals(house)) {
                        m.setHouse_status(i);
                    }
                }
            }else{
                m.setHouse_status(-1);
            }
            String car = tvCar.getText().toString();
            if (!edit_not.equals(car)) {
                for (int i = 0; i < personDatas.getCarSearchList().size(); i++) {
                    if (personDatas.getCarSearchList().get(i).equals(car)) {
                        m.setCar_status(i );
                    }
                }
            }else{
                m.setCar_status(-1);
            }
        } else {
            //不满足条件
            SnackbarUtil.show(tvMarryState, "请选择 婚姻", false);
            // Clearing m tells onClick to skip the edit request.
            m = null;
        }
        return m;
    }





    /**
     * *********************************************************************************************
     * presenter回掉方法
     *获取视图
     */
    private IBaseView getView = new IBaseView() {
        // getStandard calls loading and dismiss around its request; both drive the shared dialog.
        @Override
        public void loading() {
            loadingDialog.show();
        }

        @Override
        public void dismiss() {
            loadingDialog.dismiss();
        }

        // The message is a string resource id. It is shown only while the views are still bound,
        // though the dialog is dismissed either way.
        @Override
        public void requestError(int msgResId, Exception e) {
            loadingDialog.dismiss();
            if (tvMarryState != null) {
                SnackbarUtil.show(tvMarryState, getResources().getString(msgResId), false);
            }
        }

        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            KLog.i("", "getStandard:" + data);
            if (data != null) {
                // The cast assumes the presenter always returns a MyStandardEntity for
                // getStandard. Any other type throws ClassCastException. The labels are filled
                // only while the views are bound: onDestroy unbinds them.
                myStandardEntity = (MyStandardEntity) data;
                if (myStandardEntity != null && tvMarryState != null) {
                    setStandard();
                }
            }
        }
    };

    /**
     * 编辑视图
     */
    private IBaseView editView = new IBaseView() {
        // Callbacks for editStandard, using the same dialog and error handling as getView.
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
            if (tvMarryState != null) {
                SnackbarUtil.show(tvMarryState, getResources().getString(msgResId), false);
            }
        }

        // The payload is read as a Boolean success flag; a false result closes the dialog without
        // any message.
        @Override
        public void response(Object data) {
            loadingDialog.dismiss();
            KLog.i("", "editMyStandard:" + data);
            if (data != null) {
                // The cast and unboxing expect a Boolean; any other non-null type throws
                // ClassCastException.
                boolean isOk  = (Boolean) data;
                if(isOk && tvMarryState != null){
                    SnackbarUtil.show(tvMarryState, "择偶标准提交成功！", false);
                }
            }
        }
    };


    /**
     * Unbinding nulls the view fields, so any presenter callback arriving after this skips its
     * view updates through the tvMarryState checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
