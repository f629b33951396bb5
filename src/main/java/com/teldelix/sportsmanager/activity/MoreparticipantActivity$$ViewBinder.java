/*
 * Binds the three views of the all-participants screen into the activity's fields, and unbind
 * clears the same fields. It also wires the back area's click. Each findRequiredView call fails
 * when the id is missing from the inflated layout, and its message names the field.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class MoreparticipantActivity$$ViewBinder<T extends MoreparticipantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_grid, "field 'more_grid'");
    target.more_grid = finder.castView(view, R.id.more_grid, "field 'more_grid'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The debouncing listener forwards to target.onClick, which takes no argument, so the clicked
    // view p0 is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.more_grid = null;
    target.center_name = null;
    target.left_lay = null;
  }
}
