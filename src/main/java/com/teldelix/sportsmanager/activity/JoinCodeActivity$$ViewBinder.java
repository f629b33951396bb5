/*
 * Binds a JoinCodeActivity to its views. bind finds the back layout, the title text and the grid
 * view by id and stores them in the activity's fields, and unbind sets all three to null. No click
 * listener is attached here; the activity sets its own.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class JoinCodeActivity$$ViewBinder<T extends JoinCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.onedetails_gridview, "field 'onedetails_gridview'");
    target.onedetails_gridview = finder.castView(view, R.id.onedetails_gridview, "field 'onedetails_gridview'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.onedetails_gridview = null;
  }
}
