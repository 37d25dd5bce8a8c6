/*
 * Stand-in for the MaterialRefreshLayout library's MaterialRefreshListener (com.cjj): told when
 * the user pulls the stand-in MaterialRefreshLayout to refresh.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
