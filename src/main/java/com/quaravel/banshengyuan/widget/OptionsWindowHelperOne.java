/*
 * Wraps a CharacterPickerWindow so it shows one list of strings and reports the picked string
 * instead of indices. builder creates the window, fills it through setPickerData, preselects the
 * first entry and turns the picker's index callback into a string from options1Items.
 */
package com.quaravel.banshengyuan.widget;

import android.content.Context;

import cn.zenvidex.widget.pickerview.CharacterPickerView;
import cn.zenvidex.widget.pickerview.CharacterPickerWindow;

import java.util.ArrayList;
import java.util.List;

public class OptionsWindowHelperOne {
    private  List<String> strs;
    /**
     * Copy of strs made on the first setPickerData call and reused afterwards, so later changes to
     * strs are not seen by this helper.
     */
    private List<String> options1Items = null;//省列表

    public OptionsWindowHelperOne(List<String> strs) {
        this.strs=strs;
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(String province);
    }

    public CharacterPickerWindow builder(Context activity, final OnOptionsSelectListener listener){

        final CharacterPickerWindow mOptions=new CharacterPickerWindow(activity);

        setPickerData(mOptions.getPickerView());

        //默认选中第一项
        mOptions.setSelectOptions(0);
        //设置选中监听
        mOptions.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first index is read; it must fall within options1Items, which builder
                // filled before the listener was set.
                if (listener != null) {
                    //返回的分别是三个级别的选中位置
                    String province =options1Items.get(options1);
                    listener.onOptionsSelect(province);
                }
            }
        });
        return mOptions;
    }



    public void setPickerData(CharacterPickerView pickerView) {
        if ( options1Items == null) {
            options1Items = new ArrayList<>();
            //这里对数据进行拼接处理。
            for (int i = 0; i <strs.size() ; i++) {
                options1Items.add(strs.get(i));
            }
        }
        pickerView.setPicker(options1Items);
    }

}
