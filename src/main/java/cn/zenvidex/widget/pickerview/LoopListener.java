/*
 * Callback through which the picker reports the index of a newly selected item.
 */
package cn.zenvidex.widget.pickerview;

public abstract interface LoopListener
{
  public abstract void onItemSelect(int index);
}
