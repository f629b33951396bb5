/*
 * Attaches NewPhoneActivity's title bar, phone and code inputs, send-code link, next button and
 * countdown labels by id. Clicks on four of these views go to the activity's single onClick(View).
 * Each listener passes the clicked view on, so onClick can tell the source apart by its id. unbind
 * clears all twelve fields set in bind.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class NewPhoneActivity$$ViewBinder<T extends NewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the id is missing from the source, or castView finds a type
    // other than the field's, binding stops with an error quoting the description string.
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay' and method 'onClick'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    // Passing p0 through lets onClick switch on the tapped view's id; the debouncing wrapper drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right area shares the same handler; in onClick, the right_lay case opens the main
    // screen.
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.newphone_phone, "field 'newphone_phone'");
    target.newphone_phone = finder.castView(view, R.id.newphone_phone, "field 'newphone_phone'");
    // Debouncing keeps a fast double tap on the send-code link from reaching onClick twice.
    view = finder.findRequiredView(source, R.id.newphone_getcode, "field 'newphone_getcode' and method 'onClick'");
    target.newphone_getcode = finder.castView(view, R.id.newphone_getcode, "field 'newphone_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newphone_code, "field 'newphone_code'");
    target.newphone_code = finder.castView(view, R.id.newphone_code, "field 'newphone_code'");
    // The next button also goes to onClick, which checks the code field before starting
    // verification.
    view = finder.findRequiredView(source, R.id.newphone_next, "field 'newphone_next' and method 'onClick'");
    target.newphone_next = finder.castView(view, R.id.newphone_next, "field 'newphone_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three labels get no listener; the activity's countdown toggles their visibility and
    // text.
    view = finder.findRequiredView(source, R.id.reg_1_new, "field 'reg_1_new'");
    target.reg_1_new = finder.castView(view, R.id.reg_1_new, "field 'reg_1_new'");
    view = finder.findRequiredView(source, R.id.register_miao_new, "field 'register_miao_new'");
    target.register_miao_new = finder.castView(view, R.id.register_miao_new, "field 'register_miao_new'");
    view = finder.findRequiredView(source, R.id.reg_2_new, "field 'reg_2_new'");
    target.reg_2_new = finder.castView(view, R.id.reg_2_new, "field 'reg_2_new'");
  }

  @Override public void unbind(T target) {
    target.centerName = null;
    target.leftLay = null;
    target.right_lay = null;
    target.right_search = null;
    target.right_notice = null;
    target.newphone_phone = null;
    target.newphone_getcode = null;
    target.newphone_code = null;
    target.newphone_next = null;
    target.reg_1_new = null;
    target.register_miao_new = null;
    target.reg_2_new = null;
  }
}
