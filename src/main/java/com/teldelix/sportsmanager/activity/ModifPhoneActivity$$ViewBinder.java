/*
 * Wires the views of the phone-change screen into the activity's fields and sends their clicks to
 * its one onClick method. bind finds each view by id inside source, casts it to the field's
 * declared type and stores it on the target. Five of the thirteen views (left_lay, right_lay,
 * modifyph_getcode, modifyph_next, nolay) also get a click listener that forwards the clicked view
 * to target.onClick, where the view id picks the action. unbind clears the same thirteen fields so
 * the activity no longer holds the views.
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

public class ModifPhoneActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.ModifPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run after the target's layout is set, because each required lookup throws when the
   * id is not found in source; the quoted description names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    // For clickable views the description names both the field and the method, so a missing view
    // reports that the click binding failed too.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The debouncing listener drops rapid repeat taps instead of calling onClick once per tap,
    // which keeps a double tap from, for example, sending two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Each listener passes the clicked view itself, so target.onClick can tell the five
          // sources apart only by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.modifyph_phone, "field 'modifyph_phone'");
    target.modifyph_phone = finder.castView(view, R.id.modifyph_phone, "field 'modifyph_phone'");
    view = finder.findRequiredView(source, R.id.modifyph_getcode, "field 'modifyph_getcode' and method 'onClick'");
    target.modifyph_getcode = finder.castView(view, R.id.modifyph_getcode, "field 'modifyph_getcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.modifyph_code, "field 'modifyph_code'");
    target.modifyph_code = finder.castView(view, R.id.modifyph_code, "field 'modifyph_code'");
    view = finder.findRequiredView(source, R.id.modifyph_next, "field 'modifyph_next' and method 'onClick'");
    target.modifyph_next = finder.castView(view, R.id.modifyph_next, "field 'modifyph_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nolay, "field 'nolay' and method 'onClick'");
    target.nolay = finder.castView(view, R.id.nolay, "field 'nolay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // reg_1, register_miao and reg_2 have no click handler; the activity only shows, hides and
    // relabels them during the resend countdown.
    view = finder.findRequiredView(source, R.id.reg_1, "field 'reg_1'");
    target.reg_1 = finder.castView(view, R.id.reg_1, "field 'reg_1'");
    view = finder.findRequiredView(source, R.id.register_miao, "field 'register_miao'");
    target.register_miao = finder.castView(view, R.id.register_miao, "field 'register_miao'");
    view = finder.findRequiredView(source, R.id.reg_2, "field 'reg_2'");
    target.reg_2 = finder.castView(view, R.id.reg_2, "field 'reg_2'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the views can be freed with
   * their layout; the click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.centerName = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_search = null;
    target.right_notice = null;
    target.modifyph_phone = null;
    target.modifyph_getcode = null;
    target.modifyph_code = null;
    target.modifyph_next = null;
    target.nolay = null;
    target.reg_1 = null;
    target.register_miao = null;
    target.reg_2 = null;
  }
}
