/*
 * Fills a CodeDetailsActivity's eight view fields from a source and clears them again. bind looks
 * up each view by resource id through the finder and casts it to the field's type, passing a field
 * description that ButterKnife uses in its error when a required view is missing or has the wrong
 * type. unbind sets the same eight fields back to null. bind has to run after the layout exists,
 * and the activity's fields hold views only between bind and unbind.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class CodeDetailsActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.CodeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find is followed by its own cast and store
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.code_name, "field 'codeName'");
    target.codeName = finder.castView(view, R.id.code_name, "field 'codeName'");
    view = finder.findRequiredView(source, R.id.code_time, "field 'codeTime'");
    target.codeTime = finder.castView(view, R.id.code_time, "field 'codeTime'");
    view = finder.findRequiredView(source, R.id.code_number, "field 'codeNumber'");
    target.codeNumber = finder.castView(view, R.id.code_number, "field 'codeNumber'");
    view = finder.findRequiredView(source, R.id.code_number_layout, "field 'codeNumberLayout'");
    target.codeNumberLayout = finder.castView(view, R.id.code_number_layout, "field 'codeNumberLayout'");
    view = finder.findRequiredView(source, R.id.code_km, "field 'codeKm'");
    target.codeKm = finder.castView(view, R.id.code_km, "field 'codeKm'");
    view = finder.findRequiredView(source, R.id.code_km_layout, "field 'codeKmLayout'");
    target.codeKmLayout = finder.castView(view, R.id.code_km_layout, "field 'codeKmLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any field read after this
    // returns null.
    target.left_lay = null;
    target.center_name = null;
    target.codeName = null;
    target.codeTime = null;
    target.codeNumber = null;
    target.codeNumberLayout = null;
    target.codeKm = null;
    target.codeKmLayout = null;
  }
}
