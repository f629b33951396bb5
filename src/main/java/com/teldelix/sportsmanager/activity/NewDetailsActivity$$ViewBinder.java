/*
 * Attaches NewDetailsActivity's view fields to views found in the source by id, and sends clicks
 * on the back area to its onClick; unbind clears the same five fields. Every lookup is required,
 * so bind must run after the layout is set. It fails with an error quoting the description if an
 * id is missing or a view has the wrong type.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class NewDetailsActivity$$ViewBinder<T extends NewDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The listener is debounced, so a quick double tap delivers one onClick rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.nd_title, "field 'nd_title'");
    target.nd_title = finder.castView(view, R.id.nd_title, "field 'nd_title'");
    view = finder.findRequiredView(source, R.id.nd_time, "field 'nd_time'");
    target.nd_time = finder.castView(view, R.id.nd_time, "field 'nd_time'");
    view = finder.findRequiredView(source, R.id.nd_content, "field 'nd_content'");
    target.nd_content = finder.castView(view, R.id.nd_content, "field 'nd_content'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.nd_title = null;
    target.nd_time = null;
    target.nd_content = null;
  }
}
