/*
 * The picker as a popup at the bottom of the screen (layout j_picker_dialog): the wheels of a
 * CharacterPickerView under a bar with cancel and submit. Submit passes the selected indexes to
 * the OnOptionsSelectListener; both buttons close the window.
 */
package cn.zenvidex.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup inflates its own content and serves as the click listener for both bar buttons, so
 * onClick tells them apart by comparing with btnSubmit.
 */
public class CharacterPickerWindow extends PopupWindow implements View.OnClickListener
{
  private final CharacterPickerView pickerView;
  private final View btnSubmit;
  private OnOptionsSelectListener optionsSelectListener;

  public CharacterPickerWindow(Context context)
  {
    super(context);
    // Inflated with no parent, so the root's layout size is not applied; the window's own width
    // and height set below decide its size.
    View view = LayoutInflater.from(context).inflate(R.layout.j_picker_dialog, null);
    pickerView = (CharacterPickerView) view.findViewById(R.id.j_optionspicker);
    btnSubmit = view.findViewById(R.id.j_btnSubmit);
    btnSubmit.setOnClickListener(this);
    view.findViewById(R.id.j_btnCancel).setOnClickListener(this);
    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background drawable on the PopupWindow lets outside touches dismiss it on older platform
    // versions; a transparent one does this without changing the look.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setFocusable(true);
    setOutsideTouchable(true);
    setAnimationStyle(R.style.j_timepopwindow_anim_style);
  }

  public CharacterPickerView getPickerView()
  {
    return pickerView;
  }

  public void setSelectOptions(int option1)
  {
    pickerView.setSelectOptions(option1);
  }

  public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener)
  {
    this.optionsSelectListener = optionsSelectListener;
  }

  public void onClick(View v)
  {
    // Only submit with a listener set reports a choice. Cancel, or submit with no listener, only
    // dismisses. The second and third indexes are always 0 here, because the picker hides those
    // wheels.
    if (v == btnSubmit && optionsSelectListener != null)
    {
      int[] items = pickerView.getCurrentItems();
      optionsSelectListener.onOptionsSelect(items[0], items[1], items[2]);
    }
    // Dismissal comes after the listener returns, so the listener still sees the window open.
    dismiss();
  }

  public interface OnOptionsSelectListener
  {
    void onOptionsSelect(int options1, int option2, int options3);
  }
}
