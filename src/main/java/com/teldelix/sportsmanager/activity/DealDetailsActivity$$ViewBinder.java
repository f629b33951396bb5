/*
 * Fills a DealDetailsActivity's twenty-five view fields from a source and clears them again. bind
 * walks the fields in a fixed order: first the header price, state, type and time views, then
 * three deallay groups, each made of text views followed by their container, and last the
 * title-bar back area and title. For each one it looks up the view by resource id through the
 * finder and casts it to the field's type. Every lookup is required, so a layout missing any of
 * these ids makes ButterKnife fail during bind, naming the quoted field. unbind sets the same
 * fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class DealDetailsActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.DealDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local carries each found view into its cast. The next lookup overwrites it, so
    // every find must be followed directly by its own cast.
    View view;
    // Header views come first: price, state, type, the time caption and the time value.
    view = finder.findRequiredView(source, R.id.deal_price, "field 'deal_price'");
    target.deal_price = finder.castView(view, R.id.deal_price, "field 'deal_price'");
    view = finder.findRequiredView(source, R.id.deal_state, "field 'deal_state'");
    target.deal_state = finder.castView(view, R.id.deal_state, "field 'deal_state'");
    view = finder.findRequiredView(source, R.id.deal_type, "field 'deal_type'");
    target.deal_type = finder.castView(view, R.id.deal_type, "field 'deal_type'");
    view = finder.findRequiredView(source, R.id.deal_timetitle, "field 'deal_timetitle'");
    target.deal_timetitle = finder.castView(view, R.id.deal_timetitle, "field 'deal_timetitle'");
    view = finder.findRequiredView(source, R.id.deal_time, "field 'deal_time'");
    target.deal_time = finder.castView(view, R.id.deal_time, "field 'deal_time'");
    // First deallay group: the pay, yue and order text views are bound, then their container
    // deallay1.
    view = finder.findRequiredView(source, R.id.deallay1_pay, "field 'deallay1_pay'");
    target.deallay1_pay = finder.castView(view, R.id.deallay1_pay, "field 'deallay1_pay'");
    view = finder.findRequiredView(source, R.id.deallay1_yue, "field 'deallay1_yue'");
    target.deallay1_yue = finder.castView(view, R.id.deallay1_yue, "field 'deallay1_yue'");
    view = finder.findRequiredView(source, R.id.deallay1_order, "field 'deallay1_order'");
    target.deallay1_order = finder.castView(view, R.id.deallay1_order, "field 'deallay1_order'");
    view = finder.findRequiredView(source, R.id.deallay1, "field 'deallay1'");
    target.deallay1 = finder.castView(view, R.id.deallay1, "field 'deallay1'");
    // The second group binds deallay2_type, deallay2_venuename and deallay2_proname alongside pay,
    // yue and order, and ends with the deallay2 container.
    view = finder.findRequiredView(source, R.id.deallay2_type, "field 'deallay2_type'");
    target.deallay2_type = finder.castView(view, R.id.deallay2_type, "field 'deallay2_type'");
    view = finder.findRequiredView(source, R.id.deallay2_pay, "field 'deallay2_pay'");
    target.deallay2_pay = finder.castView(view, R.id.deallay2_pay, "field 'deallay2_pay'");
    view = finder.findRequiredView(source, R.id.deallay2_yue, "field 'deallay2_yue'");
    target.deallay2_yue = finder.castView(view, R.id.deallay2_yue, "field 'deallay2_yue'");
    view = finder.findRequiredView(source, R.id.deallay2_venuename, "field 'deallay2_venuename'");
    target.deallay2_venuename = finder.castView(view, R.id.deallay2_venuename, "field 'deallay2_venuename'");
    view = finder.findRequiredView(source, R.id.deallay2_proname, "field 'deallay2_proname'");
    target.deallay2_proname = finder.castView(view, R.id.deallay2_proname, "field 'deallay2_proname'");
    view = finder.findRequiredView(source, R.id.deallay2_order, "field 'deallay2_order'");
    target.deallay2_order = finder.castView(view, R.id.deallay2_order, "field 'deallay2_order'");
    view = finder.findRequiredView(source, R.id.deallay2, "field 'deallay2'");
    target.deallay2 = finder.castView(view, R.id.deallay2, "field 'deallay2'");
    // The third group has no pay or yue views. It binds path, venuename, proname, price, time and
    // order, then the deallay3 container.
    view = finder.findRequiredView(source, R.id.deallay3_path, "field 'deallay3_path'");
    target.deallay3_path = finder.castView(view, R.id.deallay3_path, "field 'deallay3_path'");
    view = finder.findRequiredView(source, R.id.deallay3_venuename, "field 'deallay3_venuename'");
    target.deallay3_venuename = finder.castView(view, R.id.deallay3_venuename, "field 'deallay3_venuename'");
    view = finder.findRequiredView(source, R.id.deallay3_proname, "field 'deallay3_proname'");
    target.deallay3_proname = finder.castView(view, R.id.deallay3_proname, "field 'deallay3_proname'");
    view = finder.findRequiredView(source, R.id.deallay3_price, "field 'deallay3_price'");
    target.deallay3_price = finder.castView(view, R.id.deallay3_price, "field 'deallay3_price'");
    view = finder.findRequiredView(source, R.id.deallay3_time, "field 'deallay3_time'");
    target.deallay3_time = finder.castView(view, R.id.deallay3_time, "field 'deallay3_time'");
    view = finder.findRequiredView(source, R.id.deallay3_order, "field 'deallay3_order'");
    target.deallay3_order = finder.castView(view, R.id.deallay3_order, "field 'deallay3_order'");
    view = finder.findRequiredView(source, R.id.deallay3, "field 'deallay3'");
    target.deallay3 = finder.castView(view, R.id.deallay3, "field 'deallay3'");
    // The title-bar views are bound last here, although the activity declares them first. Each
    // lookup is independent and by id, so the order of binding does not change the result.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
  }

  @Override
  public void unbind(T target) {
    target.deal_price = null;
    target.deal_state = null;
    target.deal_type = null;
    target.deal_timetitle = null;
    target.deal_time = null;
    target.deallay1_pay = null;
    target.deallay1_yue = null;
    target.deallay1_order = null;
    target.deallay1 = null;
    target.deallay2_type = null;
    target.deallay2_pay = null;
    target.deallay2_yue = null;
    target.deallay2_venuename = null;
    target.deallay2_proname = null;
    target.deallay2_order = null;
    target.deallay2 = null;
    target.deallay3_path = null;
    target.deallay3_venuename = null;
    target.deallay3_proname = null;
    target.deallay3_price = null;
    target.deallay3_time = null;
    target.deallay3_order = null;
    target.deallay3 = null;
    target.left_lay = null;
    target.center_name = null;
  }
}
