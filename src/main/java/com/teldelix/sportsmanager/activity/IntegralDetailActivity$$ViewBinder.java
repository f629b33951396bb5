/*
 * Connects an IntegralDetailActivity to its views: bind finds the back layout and the title text
 * by id and stores them in the activity's fields, sends back-layout clicks to the activity's
 * onClick, and unbind clears both fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // This is a debounced listener, so a second tap that follows the first too quickly is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
  }
}
