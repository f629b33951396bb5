/*
 * Binds BookingActivity's layout views into the activity's fields and routes clicks on the seven
 * day tabs to its onClick method. bind runs once per inflated layout: for each view it looks up
 * the id in source through the finder, casts the view to the field's type and stores it on target.
 * The seven day tabs also get a click listener that forwards to target.onClick. unbind clears
 * every field that bind set, so the activity holds no view references after teardown.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * The type bound lets bind and unbind reach BookingActivity's package-private fields directly,
 * which is why those fields are not private.
 */
public class BookingActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.BookingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched; finder decides how the lookup runs
   * against it. The order of the lookups matters only for which missing id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without any of these views stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    target.buyLayout = finder.castView(view, R.id.buy_layout, "field 'buyLayout'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    // A tab id serves both a field and a click method, so the lookup description names both; the
    // castView call afterwards names only the field.
    view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous click
    // has been handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Every tab shares the same handler; onClick tells the days apart by the clicked view's
        // id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.two, "field 'two' and method 'onClick'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // From the third tab onward each day has separate week and date labels, while the first two
    // tabs each have a single label.
    view = finder.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3'");
    target.tvWeek3 = finder.castView(view, R.id.tv_week3, "field 'tvWeek3'");
    view = finder.findRequiredView(source, R.id.tv_date3, "field 'tvDate3'");
    target.tvDate3 = finder.castView(view, R.id.tv_date3, "field 'tvDate3'");
    view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4'");
    target.tvWeek4 = finder.castView(view, R.id.tv_week4, "field 'tvWeek4'");
    view = finder.findRequiredView(source, R.id.tv_date4, "field 'tvDate4'");
    target.tvDate4 = finder.castView(view, R.id.tv_date4, "field 'tvDate4'");
    view = finder.findRequiredView(source, R.id.four, "field 'four' and method 'onClick'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5'");
    target.tvWeek5 = finder.castView(view, R.id.tv_week5, "field 'tvWeek5'");
    view = finder.findRequiredView(source, R.id.tv_date5, "field 'tvDate5'");
    target.tvDate5 = finder.castView(view, R.id.tv_date5, "field 'tvDate5'");
    view = finder.findRequiredView(source, R.id.five, "field 'five' and method 'onClick'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6'");
    target.tvWeek6 = finder.castView(view, R.id.tv_week6, "field 'tvWeek6'");
    view = finder.findRequiredView(source, R.id.tv_date6, "field 'tvDate6'");
    target.tvDate6 = finder.castView(view, R.id.tv_date6, "field 'tvDate6'");
    view = finder.findRequiredView(source, R.id.six, "field 'six' and method 'onClick'");
    target.six = finder.castView(view, R.id.six, "field 'six'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7'");
    target.tvWeek7 = finder.castView(view, R.id.tv_week7, "field 'tvWeek7'");
    view = finder.findRequiredView(source, R.id.tv_date7, "field 'tvDate7'");
    target.tvDate7 = finder.castView(view, R.id.tv_date7, "field 'tvDate7'");
    view = finder.findRequiredView(source, R.id.seven, "field 'seven' and method 'onClick'");
    target.seven = finder.castView(view, R.id.seven, "field 'seven'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // productInfo is bound but gets no listener; the activity sets its scrolling behaviour itself.
    view = finder.findRequiredView(source, R.id.product_info, "field 'productInfo'");
    target.productInfo = finder.castView(view, R.id.product_info, "field 'productInfo'");
  }

  /**
   * Only fields are cleared here. The click listeners stay attached to the views, but each view is
   * dropped along with the layout.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.buyLayout = null;
    target.tvOne = null;
    target.one = null;
    target.tvTwo = null;
    target.two = null;
    target.tvWeek3 = null;
    target.tvDate3 = null;
    target.three = null;
    target.tvWeek4 = null;
    target.tvDate4 = null;
    target.four = null;
    target.tvWeek5 = null;
    target.tvDate5 = null;
    target.five = null;
    target.tvWeek6 = null;
    target.tvDate6 = null;
    target.six = null;
    target.tvWeek7 = null;
    target.tvDate7 = null;
    target.seven = null;
    target.productInfo = null;
  }
}
