/*
 * Binds the city screen's seven views into the activity's fields and wires a click on the
 * open_setting view to the activity's onClick; unbind nulls the same seven fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class CityActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_location_txt, "field 'city_location_txt'");
    target.city_location_txt = finder.castView(view, R.id.city_location_txt, "field 'city_location_txt'");
    view = finder.findRequiredView(source, R.id.city_grid, "field 'city_grid'");
    target.city_grid = finder.castView(view, R.id.city_grid, "field 'city_grid'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    // The description names both the field and the click method, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.open_setting, "field 'openSetting' and method 'onClick'");
    target.openSetting = finder.castView(view, R.id.open_setting, "field 'openSetting'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. CityActivity.onCreate sets its own listener on this view after binding, which
    // replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gps_error, "field 'gpsError'");
    target.gpsError = finder.castView(view, R.id.gps_error, "field 'gpsError'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
  }

  @Override
  public void unbind(T target) {
    target.city_location_txt = null;
    target.city_grid = null;
    target.leftLay = null;
    target.centerName = null;
    // Only the field reference is cleared; the view and its listener are left as they are.
    target.openSetting = null;
    target.gpsError = null;
    target.textInfo = null;
  }
}
