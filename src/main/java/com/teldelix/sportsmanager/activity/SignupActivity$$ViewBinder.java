/*
 * Connects a SignupActivity's layout to its fields and its click handler. bind looks up fourteen
 * views by resource id, casts each one to its field's type and assigns it to the target. It also
 * routes clicks on three of them to the activity's single onClick method. unbind later sets the
 * same fourteen fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.customview.MyListView;

/**
 * The type parameter lets the same binder serve SignupActivity or any subclass of it, because
 * every field it writes is declared on SignupActivity.
 */
public class SignupActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.SignupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string as the message if the id is
   * missing from the inflated layout, so one missing view stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup; castView converts it to the type of the
    // field being assigned.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.go_pay, "field 'go_pay' and method 'onClick'");
    target.go_pay = finder.castView(view, R.id.go_pay, "field 'go_pay'");
    // DebouncingOnClickListener collapses rapid repeat taps before doClick forwards the view, and
    // the activity tells its three clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    // left_lay is the second of the three views whose clicks go to target.onClick; go_pay and
    // signupBottom_btn are the others.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.signup_list, "field 'signup_list'");
    target.signup_list = finder.castView(view, R.id.signup_list, "field 'signup_list'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_age_value, "field 'tvAgeValue'");
    target.tvAgeValue = finder.castView(view, R.id.tv_age_value, "field 'tvAgeValue'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_sex_value, "field 'tvSexValue'");
    target.tvSexValue = finder.castView(view, R.id.tv_sex_value, "field 'tvSexValue'");
    view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge'");
    target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    // signupBottom_btn is the third view wired to onClick. Its id is what the activity's switch
    // uses to choose the submit path.
    view = finder.findRequiredView(source, R.id.signupBottom_btn, "field 'signupBottom_btn' and method 'onClick'");
    target.signupBottom_btn = finder.castView(view, R.id.signupBottom_btn, "field 'signupBottom_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.signupBottom_layout, "field 'signupBottom_layout'");
    target.signupBottom_layout = finder.castView(view, R.id.signupBottom_layout, "field 'signupBottom_layout'");
  }

  /**
   * Clears exactly the fields that bind set. After this, the activity must not touch those views
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.go_pay = null;
    target.center_name = null;
    target.left_lay = null;
    target.signup_list = null;
    target.titleBar = null;
    target.tvAge = null;
    target.tvAgeValue = null;
    target.tvSex = null;
    target.tvSexValue = null;
    target.layoutAge = null;
    target.layoutSex = null;
    target.signupBottom_btn = null;
    target.signupBottom_layout = null;
  }
}
