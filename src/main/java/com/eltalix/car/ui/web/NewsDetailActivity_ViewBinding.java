/*
 * Butter Knife binding for NewsDetailActivity: the constructor fetches six views into the
 * activity's fields, then gives each id in CLICK_IDS a debouncing click listener that calls one of
 * two activity methods. clickViews keeps those views, so unbind can detach their listeners after
 * clearing the fields and the target reference. Every lookup throws when its id is missing from
 * source, so the layout must contain all twelve ids.
 */
package com.eltalix.car.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalix.car.R;

/**
 * Binds the info bar and the comment box into the activity and routes their clicks to
 * onViewClicked and onCommentViewClicked; unbind clears both again.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The order matters: the loop sends the first three ids to onViewClicked and the rest to
   * onCommentViewClicked, so inserting an id earlier shifts the routing.
   */
  private static final int[] CLICK_IDS = {R.id.ll_comment_count, R.id.ll_praise_count, R.id.ll_share,
      R.id.txt_submit_comment, R.id.txt_cancel_comment, R.id.comment_empty_area};

  private NewsDetailActivity target;

  /**
   * Sized from CLICK_IDS so that each id's view sits at the same index.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    target.imgPraiseCounts = Utils.findRequiredViewAsType(source, R.id.img_praise_counts, "field 'imgPraiseCounts'", ImageView.class);
    target.txtPraiseCounts = Utils.findRequiredViewAsType(source, R.id.txt_praise_counts, "field 'txtPraiseCounts'", TextView.class);
    target.txtCommentCounts = Utils.findRequiredViewAsType(source, R.id.txt_comment_counts, "field 'txtCommentCounts'", TextView.class);
    target.llInfoBar = Utils.findRequiredViewAsType(source, R.id.ll_info_bar, "field 'llInfoBar'", LinearLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The first three are the info bar's, the rest the comment box's.
      final boolean infoBar = i < 3;
      // The description names the target method in the exception thrown when the id is missing.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], infoBar ? "method 'onViewClicked'" : "method 'onCommentViewClicked'");
      // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
      // re-enabled clicks after a previous one, across all such views.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Each listener captures its own final infoBar value from its loop pass.
          if (infoBar) {
            target.onViewClicked(p0);
          } else {
            target.onCommentViewClicked(p0);
          }
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPraiseCounts = null;
    target.txtPraiseCounts = null;
    target.txtCommentCounts = null;
    target.llInfoBar = null;
    target.editComment = null;
    target.flComment = null;
    // Detaching the listeners keeps later taps from calling into the activity whose fields were
    // just cleared.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
