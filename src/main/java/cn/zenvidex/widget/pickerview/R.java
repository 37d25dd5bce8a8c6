package cn.zenvidex.widget.pickerview;

public final class R
{
  public static final class anim
  {
    public static final int j_anim_enter_bottom = 2131034128;
    public static final int j_anim_exit_bottom = 2131034129;
  }

  public static final class color
  {
    public static final int j_wheel_timebtn_nor = 2131558512;
    public static final int j_wheel_timebtn_pre = 2131558513;
  }

  public static final class drawable
  {
    public static final int j_bg_above_timepicker = 2130837811;
    public static final int j_bg_line_timepicker = 2130837812;
    public static final int j_wheel_timebtn = 2130837813;
    public static final int j_wheel_val = 2130837814;
  }

  public static final class id
  {
    public static final int j_btnCancel = 2131691332;
    public static final int j_btnSubmit = 2131691333;
    public static final int j_layout1 = 2131691334;
    public static final int j_layout2 = 2131691336;
    public static final int j_layout3 = 2131691338;
    public static final int j_options1 = 2131691335;
    public static final int j_options2 = 2131691337;
    public static final int j_options3 = 2131691339;
    public static final int j_optionspicker = 2131691331;
  }

  public static final class layout
  {
    public static final int j_picker_dialog = 2130968694;
    public static final int j_picker_items = 2130968695;
  }

  public static final class string
  {
    public static final int j_pickerview_cancel = 2131296686;
    public static final int j_pickerview_submit = 2131296687;
  }

  public static final class style
  {
    public static final int j_timepopwindow_anim_style = 2131362149;
  }
}
