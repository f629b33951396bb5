/*
 * Connects a PastActivity to its layout: bind looks up the back layout, the title text and the
 * pull-to-refresh scroll view by id in source, and casts each one into the target's field. It also
 * sends back-layout clicks to onClick, which finishes the activity, and unbind nulls all three
 * fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class PastActivity$$ViewBinder<T extends PastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The debouncing listener drops a click that follows too closely on another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.promotion_pulltoscrollview_past = finder.castView(finder.findRequiredView(source, R.id.promotion_pulltoscrollview_past, "field 'promotion_pulltoscrollview_past'"), R.id.promotion_pulltoscrollview_past, "field 'promotion_pulltoscrollview_past'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.promotion_pulltoscrollview_past = null;
  }
}
