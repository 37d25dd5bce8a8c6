/*
 * The wheels of the picker, laid out by j_picker_items: up to three LoopViews side by side. The
 * one-level picker fills the first wheel and hides the other two.
 */
package cn.zenvidex.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

public class CharacterPickerView extends FrameLayout
{
  private final LoopView options1;

  public CharacterPickerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.j_picker_items, this);
    options1 = (LoopView) findViewById(R.id.j_options1);
  }

  public void setPicker(List<String> options1Items)
  {
    options1.setArrayList(options1Items);
    findViewById(R.id.j_layout2).setVisibility(GONE);
    findViewById(R.id.j_layout3).setVisibility(GONE);
  }

  void setSelectOptions(int option1)
  {
    options1.setInitPosition(option1);
  }

  // the selected index of each wheel; the hidden ones give 0
  int[] getCurrentItems()
  {
    return new int[] { LoopView.getSelectItem(options1), 0, 0 };
  }
}
