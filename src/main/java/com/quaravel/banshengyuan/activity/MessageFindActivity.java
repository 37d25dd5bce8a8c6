/*
 * Lets the user pick partner-search conditions (marriage state, age, sex, house, car) and returns
 * them to the caller as coded strings. Tapping a row builds an OptionsAddViewOne from that row's
 * PersonDatas list, its layout and its TextView, then calls showWindow. When the confirm menu item
 * is chosen, each row's current TextView text is looked up in the same list to produce its code,
 * and the codes go back through setResult.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.widget.OptionsAddViewOne;

import java.util.List;

//寻找对象 状况界面
public class MessageFindActivity extends SwipeBackBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_marry)
    TextView tvMarry;
    @Bind(R.id.lly_group_marry)
    LinearLayout llyGroupMarry;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.lly_group_age)
    LinearLayout llyGroupAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.llygroup_sex)
    LinearLayout llygroupSex;
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.lly_group_house)
    LinearLayout llyGroupHouse;
    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.lly_group_car)
    LinearLayout llyGroupCar;
    /**
     * This one instance supplies the option lists both to the pickers in onClick and to the
     * encoding in onOptionsItemSelected. The codes are list positions, so both sides must use the
     * same getter for a row.
     */
    private PersonDatas personDatas = new PersonDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_find);
        // Binding follows setContentView because every bound view is required. It precedes
        // isNetConection and initView because both use toolbar.
        ButterKnife.bind(this);
        isNetConection(toolbar);
        setData();
        initView();
        setListeners();
    }

    private void setData() {
    }

    private void initView() {
        setToolbar(toolbar,R.string.message_find);
    }

    private void setListeners() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_find, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Hands the chosen conditions back as the partner standard codes them (StandardFragment):
     * marriage, house and car as the index in their list, age and sex as index + 1; "" where the
     * row is unset or 不限.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_find_ok) {
            Intent data = new Intent();
            data.putExtra("ms", code(tvMarry, personDatas.getMarryStateList(), 0));
            data.putExtra("age", code(tvAge, personDatas.getAgeSearchList(), 1));
            data.putExtra("s", code(tvSex, personDatas.getSexList(), 1));
            data.putExtra("hs", code(tvHouse, personDatas.getHouseSearchList(), 0));
            data.putExtra("cs", code(tvCar, personDatas.getCarSearchList(), 0));
            setResult(RESULT_OK, data);
            AnimationUtil.finishActivityAnimation(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Codes a row from its displayed text. indexOf gives the first matching position, so text not
     * in the list (such as a layout default) yields "" and a duplicate codes as its first
     * occurrence. Example: with the text at index 2, offset 1 gives "3" and offset 0 gives "2".
     * The unlimited label yields "" even when it sits in the list.
     */
    private String code(TextView tv, List<String> list, int offset) {
        String text = tv.getText().toString();
        int i = list.indexOf(text);
        return i < 0 || text.equals(getString(R.string.lbl_unlimited)) ? "" : String.valueOf(i + offset);
    }

    @OnClick({R.id.lly_group_marry, R.id.lly_group_age, R.id.llygroup_sex, R.id.lly_group_house, R.id.lly_group_car})
    public void onClick(View view) {
        // Each branch hands the picker the same list that code() later searches for that row,
        // along with the row's layout and TextView. Any other id falls through and does nothing.
        if (view.getId() == R.id.lly_group_marry) {
            OptionsAddViewOne optionsAddViewOne = new OptionsAddViewOne(this, personDatas.getMarryStateList(), llyGroupMarry, tvMarry);
            optionsAddViewOne.showWindow();
        } else if (view.getId() == R.id.lly_group_age) {
            OptionsAddViewOne optionsAddViewOne = new OptionsAddViewOne(this, personDatas.getAgeSearchList(), llyGroupAge, tvAge);
            optionsAddViewOne.showWindow();
        } else if (view.getId() == R.id.llygroup_sex) {
            OptionsAddViewOne optionsAddViewOne = new OptionsAddViewOne(this, personDatas.getSexList(), llygroupSex, tvSex);
            optionsAddViewOne.showWindow();
        } else if (view.getId() == R.id.lly_group_house) {
            OptionsAddViewOne optionsAddViewOne = new OptionsAddViewOne(this, personDatas.getHouseSearchList(), llyGroupHouse, tvHouse);
            optionsAddViewOne.showWindow();
        } else if (view.getId() == R.id.lly_group_car) {
            OptionsAddViewOne optionsAddViewOne = new OptionsAddViewOne(this, personDatas.getCarSearchList(), llyGroupCar, tvCar);
            optionsAddViewOne.showWindow();
        }
    }
}
