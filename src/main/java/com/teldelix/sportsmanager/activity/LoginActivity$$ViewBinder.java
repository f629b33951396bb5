/*
 * Binds a LoginActivity to its layout. bind finds nine views by id and assigns them to the
 * activity's fields. The phone and password fields are only stored. The other seven each get a
 * debounced listener that passes the clicked view to the activity's single onClick, which tells
 * them apart by id. unbind nulls all nine fields, so the activity keeps no view references
 * afterwards.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These inputs are stored without a listener. onClick reads their text when the login button
    // is tapped.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'login_phone'");
    target.login_phone = finder.castView(view, R.id.login_phone, "field 'login_phone'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
    // Each findRequiredView call fails with the quoted description when the id is missing from the
    // bound layout, naming the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.login_forgetpass, "field 'login_forgetpass' and method 'onClick'");
    target.login_forgetpass = finder.castView(view, R.id.login_forgetpass, "field 'login_forgetpass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    // This listener is debounced, so a second tap that follows too quickly is dropped before
    // onClick. On the login button this keeps one fast double tap from starting two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'login_register' and method 'onClick'");
    target.login_register = finder.castView(view, R.id.login_register, "field 'login_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_look, "field 'login_look' and method 'onClick'");
    target.login_look = finder.castView(view, R.id.login_look, "field 'login_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_lay_login, "field 'left_lay_login' and method 'onClick'");
    target.left_lay_login = finder.castView(view, R.id.left_lay_login, "field 'left_lay_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The look layout and the look text both lead to onClick, which handles the two ids the same
    // way.
    view = finder.findRequiredView(source, R.id.login_look_layout, "field 'login_look_layout' and method 'onClick'");
    target.login_look_layout = finder.castView(view, R.id.login_look_layout, "field 'login_look_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_layout, "field 'login_register_layout' and method 'onClick'");
    target.login_register_layout = finder.castView(view, R.id.login_register_layout, "field 'login_register_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same nine fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.login_phone = null;
    target.login_password = null;
    target.login_forgetpass = null;
    target.login_btn = null;
    target.login_register = null;
    target.login_look = null;
    target.left_lay_login = null;
    target.login_look_layout = null;
    target.login_register_layout = null;
  }
}
