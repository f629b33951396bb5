/*
 * Copies five title-bar views from a layout into the matching fields of a VenueOrderListActivity
 * and clears them again. bind looks up each view by id and casts it to the field's type; unbind
 * sets the same five fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class VenueOrderListActivity$$ViewBinder<T extends VenueOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView makes every one of these ids mandatory, so a layout lacking any of them
    // fails here with the quoted field description rather than leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
  }

  @Override
  public void unbind(T target) {
    // Only the five fields set in bind are cleared, so the activity stops holding these views
    // after unbinding.
    target.leftLay = null;
    target.centerName = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
  }
}
