/*
 * Binds the views of OnePayActivity's layout into the activity's fields and wires up click
 * handling. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. Four of the views also forward their clicks to target.onClick. unbind
 * reverses this and clears every field that bind set, so it belongs after bind for the same
 * target.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class OnePayActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.OnePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each id that needs both a field and a click listener, so the listener
    // goes onto the same object that was stored in the field.
    View view;
    // findRequiredView fails on a missing id instead of returning null. The description string
    // names the field and method for that error message, so it should match what the activity
    // declares.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so a double tap reaches onClick once. The same pattern repeats for right_notice,
    // onepay_top and onepay_phone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no handler are looked up and cast in one expression, since view is not
    // needed for them afterwards.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"), R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice' and method 'onClick'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    view = finder.findRequiredView(source, R.id.onepay_top, "field 'onepay_top' and method 'onClick'");
    target.onepay_top = finder.castView(view, R.id.onepay_top, "field 'onepay_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.onepay_phone, "field 'onepay_phone' and method 'onClick'");
    target.onepay_phone = finder.castView(view, R.id.onepay_phone, "field 'onepay_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
    target.onepay_top = null;
    target.onepay_phone = null;
    target.titleBar = null;
  }
}
