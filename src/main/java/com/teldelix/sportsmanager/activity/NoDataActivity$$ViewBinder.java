/*
 * Attaches NoDataActivity's single title TextView by id and clears it again in unbind. Binding
 * fails with an error quoting the field description if the view is missing or has the wrong type.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class NoDataActivity$$ViewBinder<T extends NoDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nodata_title, "field 'nodata_title'");
    target.nodata_title = finder.castView(view, R.id.nodata_title, "field 'nodata_title'");
  }

  @Override public void unbind(T target) {
    target.nodata_title = null;
  }
}
