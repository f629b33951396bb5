/*
 * Connects the about screen's fields to the views in its inflated layout, and later releases them.
 * bind looks up each view by resource id in source and stores it in the matching field of target,
 * and unbind clears the same seven fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field if the id is absent from the layout,
   * and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view = finder.findRequiredView(source, R.id.webview_about, "field 'webview_about'");
    target.webview_about = finder.castView(view, R.id.webview_about, "field 'webview_about'");
    view = finder.findRequiredView(source, R.id.about_version, "field 'about_version'");
    target.about_version = finder.castView(view, R.id.about_version, "field 'about_version'");
  }

  /**
   * Nulling every field bound above stops the target from keeping its views once they are no
   * longer needed.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.right_notice = null;
    target.right_search = null;
    target.right_lay = null;
    target.webview_about = null;
    target.about_version = null;
  }
}
