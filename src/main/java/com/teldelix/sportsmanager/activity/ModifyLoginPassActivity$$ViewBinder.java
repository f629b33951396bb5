/*
 * Connects ModifyLoginPassActivity's annotated fields to views in its layout. bind looks up each
 * id, casts the view to the field's type and stores it, then wires the submit button to the
 * activity's onClick. unbind clears the same six fields afterwards.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class ModifyLoginPassActivity$$ViewBinder<T extends ModifyLoginPassActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so every one of
    // these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_again, "field 'etAgain'");
    target.etAgain = finder.castView(view, R.id.et_again, "field 'etAgain'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views, and the fields must not be
   * used after this.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAgain = null;
    target.btSubmit = null;
  }
}
