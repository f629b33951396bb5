/*
 * Connects the nine view fields of LookLogisticsActivity to views in its layout and later clears
 * them. bind looks up each view by resource id through the finder and casts it to the field's
 * declared type. unbind sets the same nine fields back to null so the activity no longer holds its
 * views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class LookLogisticsActivity$$ViewBinder<T extends LookLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which the finder uses in its error when a
   * required view is missing. That makes every view listed here mandatory in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.logistics_img, "field 'logistics_img'");
    target.logistics_img = finder.castView(view, R.id.logistics_img, "field 'logistics_img'");
    view = finder.findRequiredView(source, R.id.logistics_address, "field 'logistics_address'");
    target.logistics_address = finder.castView(view, R.id.logistics_address, "field 'logistics_address'");
    view = finder.findRequiredView(source, R.id.logistics_name, "field 'logistics_name'");
    target.logistics_name = finder.castView(view, R.id.logistics_name, "field 'logistics_name'");
    view = finder.findRequiredView(source, R.id.logistics_num, "field 'logistics_num'");
    target.logistics_num = finder.castView(view, R.id.logistics_num, "field 'logistics_num'");
    // The resource id and the field name differ here, so the description names the field timeline
    // rather than the id lv_logistics. The same applies to exp_name and wlbh below.
    view = finder.findRequiredView(source, R.id.lv_logistics, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.lv_logistics, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.logistics_exp_name, "field 'exp_name'");
    target.exp_name = finder.castView(view, R.id.logistics_exp_name, "field 'exp_name'");
    view = finder.findRequiredView(source, R.id.logistics_wlbh, "field 'wlbh'");
    target.wlbh = finder.castView(view, R.id.logistics_wlbh, "field 'wlbh'");
  }

  /**
   * Clears exactly the fields that bind assigned, no more and no fewer.
   */
  @Override
  public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.logistics_img = null;
    target.logistics_address = null;
    target.logistics_name = null;
    target.logistics_num = null;
    target.timeline = null;
    target.exp_name = null;
    target.wlbh = null;
  }
}
