/*
 * Empty Fragment subclass that MyFragments extends; it adds no behavior.
 */
package com.quaravel.banshengyuan.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{
}
