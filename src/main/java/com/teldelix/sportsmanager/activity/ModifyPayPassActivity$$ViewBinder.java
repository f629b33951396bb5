/*
 * Connects ModifyPayPassActivity's back area, title and forgot-password link to their layout views
 * in bind, and nulls those three fields in unbind. Click handling is set up by the activity
 * itself.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldelix.sportsmanager.R;

public class ModifyPayPassActivity$$ViewBinder<T extends ModifyPayPassActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    // tv_forget_password must exist in the bound layout, or findRequiredView throws with the field
    // name in its message.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
  }

  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.tvForgetPassword = null;
  }
}
