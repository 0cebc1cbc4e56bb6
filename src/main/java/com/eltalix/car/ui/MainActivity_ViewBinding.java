/*
 * Butter Knife binding for MainActivity: the constructor looks up the navigation bar and the view
 * pager in source and assigns them to the activity's fields, throwing if either id is missing or
 * has another type; unbind clears those fields and may run only once.
 */
package com.eltalix.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hanyousoft.hylibrary.customview.banner.ScrollControlViewPager;
import com.eltalix.car.R;
import com.eltalix.car.customview.navigationbar.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", BottomNavigationBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ScrollControlViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.viewPager = null;
  }
}
