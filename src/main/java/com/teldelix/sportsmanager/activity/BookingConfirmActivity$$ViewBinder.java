/*
 * Copies each of the booking screen's fifteen views into the matching field of the activity, and
 * later clears those fields again. bind looks up every id in source through the Finder, casts the
 * view to the field's declared type and assigns it. findRequiredView throws if an id is absent, so
 * the layout set before binding must contain all fifteen. unbind sets the same fields back to
 * null, so none of them may be read after it runs.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class BookingConfirmActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.BookingConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to cast it, so it is reassigned before
    // every field.
    View view;
    // The quoted description names the field in the exception raised when left_lay is missing from
    // source.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    // castView returns the view typed to the field, here LinearLayout, and reports the same
    // description if the view is of another class.
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    target.buyLayout = finder.castView(view, R.id.buy_layout, "field 'buyLayout'");
    view = finder.findRequiredView(source, R.id.img_venue_pic, "field 'imgVenuePic'");
    target.imgVenuePic = finder.castView(view, R.id.img_venue_pic, "field 'imgVenuePic'");
    view = finder.findRequiredView(source, R.id.tv_venue_name, "field 'tvVenueName'");
    target.tvVenueName = finder.castView(view, R.id.tv_venue_name, "field 'tvVenueName'");
    view = finder.findRequiredView(source, R.id.tv_venue_add, "field 'tvVenueAdd'");
    target.tvVenueAdd = finder.castView(view, R.id.tv_venue_add, "field 'tvVenueAdd'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.look_more, "field 'lookMore'");
    target.lookMore = finder.castView(view, R.id.look_more, "field 'lookMore'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
    view = finder.findRequiredView(source, R.id.tv_base_time, "field 'tvBaseTime'");
    target.tvBaseTime = finder.castView(view, R.id.tv_base_time, "field 'tvBaseTime'");
    view = finder.findRequiredView(source, R.id.tv_base_time_price, "field 'tvBaseTimePrice'");
    target.tvBaseTimePrice = finder.castView(view, R.id.tv_base_time_price, "field 'tvBaseTimePrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the views be released with their layout; the fifteen fields
    // cleared here are exactly those bound above.
    target.leftLay = null;
    target.centerName = null;
    target.buyLayout = null;
    target.imgVenuePic = null;
    target.tvVenueName = null;
    target.tvVenueAdd = null;
    target.tvCommodityName = null;
    target.lookMore = null;
    target.layoutTime = null;
    target.tvProductCount = null;
    target.tvBaseTime = null;
    target.tvBaseTimePrice = null;
    target.tvPrice = null;
    target.tvPayPrice = null;
    target.tvDate = null;
  }
}
