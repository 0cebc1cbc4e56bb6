/*
 * Binds the fragment's title TextView from the given root view into the target's field, failing if
 * that view id is missing. unbind clears both that field and the stored target reference.
 */
package com.eltalix.car.ui.temai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.car.R;

public class TemaiTabFragment_ViewBinding implements Unbinder {
  private TemaiTabFragment target;

  @UiThread
  public TemaiTabFragment_ViewBinding(TemaiTabFragment target, View source) {
    this.target = target;

    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'txtMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemaiTabFragment target = this.target;
    // A second unbind call throws, because the target reference was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMainTitle = null;
  }
}
