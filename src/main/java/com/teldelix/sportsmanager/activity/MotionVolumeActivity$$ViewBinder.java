/*
 * Binds the back area, the title text and the pull-to-refresh scroll view of the sports-coupon
 * screen into the activity's fields, and unbind clears them again. No click listeners are wired
 * here, because the activity sets the back area's listener itself. A missing id makes
 * findRequiredView fail with the quoted field name in its message.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;

public class MotionVolumeActivity$$ViewBinder<T extends MotionVolumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.promotion_pulltoscrollview_volume, "field 'promotion_pulltoscrollview_volume'");
    target.promotion_pulltoscrollview_volume = finder.castView(view, R.id.promotion_pulltoscrollview_volume, "field 'promotion_pulltoscrollview_volume'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.promotion_pulltoscrollview_volume = null;
  }
}
