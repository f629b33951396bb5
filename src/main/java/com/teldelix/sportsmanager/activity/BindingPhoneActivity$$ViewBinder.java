/*
 * Connects BindingPhoneActivity to its layout: bind finds nine views by id, casts each to its
 * field's type and assigns it to the target, and unbind clears those nine fields. tv_getcode and
 * tv_next get debounced click listeners that both call the target's onClick, which switches on the
 * view id.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a mismatched view type throws during bind with the quoted description in the
    // message, so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    // The debouncing wrapper ignores a click that arrives before the previous one has finished
    // dispatching, which limits duplicate code requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_1, "field 'reg1'");
    target.reg1 = finder.castView(view, R.id.reg_1, "field 'reg1'");
    view = finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'");
    target.tvMiao = finder.castView(view, R.id.tv_miao, "field 'tvMiao'");
    view = finder.findRequiredView(source, R.id.reg_2, "field 'reg2'");
    target.reg2 = finder.castView(view, R.id.reg_2, "field 'reg2'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Listeners stay attached to their views; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.reg1 = null;
    target.tvMiao = null;
    target.reg2 = null;
    target.etCode = null;
    target.tvNext = null;
  }
}
