/*
 * Butter Knife binder that fills the five title-bar view fields of a FailActivity from required
 * views and clears them on unbind. A view that is missing from the layout, or has the wrong type,
 * makes bind throw an error that names the field.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class FailActivity$$ViewBinder<T extends FailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.left_lay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'"), R.id.left_lay, "field 'left_lay'");
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"), R.id.right_search, "field 'right_search'");
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
  }

  /**
   * After this runs the activity's view fields are null, so code that uses them must run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
  }
}
