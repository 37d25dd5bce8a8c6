/*
 * Base for RecyclerView adapters that holds one item click listener for subclasses to call.
 * PhotoAdapter reads itemClickListener directly in its click handler, and each call to
 * setOnItemClickListener replaces the earlier listener.
 */
package com.quaravel.banshengyuan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class  BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  protected OnItemClickListener itemClickListener;

  public void setOnItemClickListener(OnItemClickListener listenr){
    itemClickListener = listenr;
  }

  public interface OnItemClickListener{
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }

}
