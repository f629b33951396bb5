/*
 * Binds the payment-result screen's views onto a PayResultActivity after its layout is set, and
 * routes taps on three of them to its one onClick method. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it. unbind clears the same fields so the
 * binder keeps no view references.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * The type parameter lets one binder serve PayResultActivity and any subclass, since it only
 * touches fields declared on PayResultActivity.
 */
public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message, so a layout without this view fails at bind time and not on first use.
    view = finder.findRequiredView(source, R.id.payresult_call, "field 'payresult_call' and method 'onClick'");
    target.payresult_call = finder.castView(view, R.id.payresult_call, "field 'payresult_call'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payresult_orderdetail, "field 'payresult_orderdetail' and method 'onClick'");
    target.payresult_orderdetail = finder.castView(view, R.id.payresult_orderdetail, "field 'payresult_orderdetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the two views above and right_lay, the views from here on get only a field and no
    // listener.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resultlay1, "field 'resultlay1'");
    target.resultlay1 = finder.castView(view, R.id.resultlay1, "field 'resultlay1'");
  }

  /**
   * Clears all nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.payresult_call = null;
    target.payresult_orderdetail = null;
    target.left_lay = null;
    target.center_name = null;
    target.right_notice = null;
    target.right_search = null;
    target.right_txt = null;
    target.right_lay = null;
    target.resultlay1 = null;
  }
}
