/*
 * Shows a single-column picker over a list of strings and writes the chosen string into a
 * TextView. showWindow builds a fresh OptionsWindowHelperOne on each call, so the picker list is
 * rebuilt every time, and anchors the window at the bottom of the given view.
 */
package com.quaravel.banshengyuan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zenvidex.widget.pickerview.CharacterPickerWindow;

import java.util.List;

public class OptionsAddViewOne {
    private Context context;
    private View view;
    private TextView textView;
    private List<String> strs;

    public OptionsAddViewOne(Context context,List<String> strs, View view, final TextView textView) {
        this.context = context;
        this.strs=strs;
        this.view = view;
        this.textView=textView;

    }

    public void showWindow(){
        OptionsWindowHelperOne optionsWindowHelper=new OptionsWindowHelperOne(strs);

        CharacterPickerWindow window = optionsWindowHelper.builder(context, new OptionsWindowHelperOne.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String province) {
                // Replaces any earlier text with the selected entry.
                textView.setText( province);
            }
        });
        window.showAtLocation(view, Gravity.BOTTOM,0,0);
    }
}
