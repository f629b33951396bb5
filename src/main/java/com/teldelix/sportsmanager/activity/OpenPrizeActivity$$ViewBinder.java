/*
 * Connects an OpenPrizeActivity to its layout: bind looks up the back layout, the title text and
 * the pull-to-refresh scroll view by id in source, and casts each one into the target's field. It
 * also routes back-layout clicks to onClick, and unbind nulls the same three fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class OpenPrizeActivity$$ViewBinder<T extends OpenPrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field and
    // method in that failure.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.promotion_pulltoscrollview_open = finder.castView(finder.findRequiredView(source, R.id.promotion_pulltoscrollview_open, "field 'promotion_pulltoscrollview_open'"), R.id.promotion_pulltoscrollview_open, "field 'promotion_pulltoscrollview_open'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.promotion_pulltoscrollview_open = null;
  }
}
