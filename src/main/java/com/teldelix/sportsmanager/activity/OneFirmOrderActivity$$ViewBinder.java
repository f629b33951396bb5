/*
 * Wires the order-confirmation screen's widgets into an OneFirmOrderActivity instance and releases
 * them again. bind looks up each view by id in the source, casts it to the type of the matching
 * target field and stores it there. Five of the views also get a click listener that forwards to
 * the target's single onClick method. unbind only clears the thirteen fields, so after it runs
 * they read as null until bind is called again.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class OneFirmOrderActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.OneFirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it needs both the field cast and a listener; the
    // description string names the field and the method so a missing required view can be reported
    // with that text.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick, which
    // hands the tapped view to target.onClick; the activity tells the five clickable views apart
    // there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, with no listener attached.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.oo_img = finder.castView(finder.findRequiredView(source, R.id.oo_img, "field 'oo_img'"), R.id.oo_img, "field 'oo_img'");
    target.oo_title = finder.castView(finder.findRequiredView(source, R.id.oo_title, "field 'oo_title'"), R.id.oo_title, "field 'oo_title'");
    target.oo_num = finder.castView(finder.findRequiredView(source, R.id.oo_num, "field 'oo_num'"), R.id.oo_num, "field 'oo_num'");
    view = finder.findRequiredView(source, R.id.oo_5, "field 'oo_5' and method 'onClick'");
    target.oo_5 = finder.castView(view, R.id.oo_5, "field 'oo_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oo_10, "field 'oo_10' and method 'onClick'");
    target.oo_10 = finder.castView(view, R.id.oo_10, "field 'oo_10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oo_money = finder.castView(finder.findRequiredView(source, R.id.oo_money, "field 'oo_money'"), R.id.oo_money, "field 'oo_money'");
    target.login_read = finder.castView(finder.findRequiredView(source, R.id.login_read, "field 'login_read'"), R.id.login_read, "field 'login_read'");
    target.oo_mon = finder.castView(finder.findRequiredView(source, R.id.oo_mon, "field 'oo_mon'"), R.id.oo_mon, "field 'oo_mon'");
    view = finder.findRequiredView(source, R.id.oo_ok, "field 'oo_ok' and method 'onClick'");
    target.oo_ok = finder.castView(view, R.id.oo_ok, "field 'oo_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oo_agreement, "field 'oo_agreement' and method 'onClick'");
    target.oo_agreement = finder.castView(view, R.id.oo_agreement, "field 'oo_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addAndSubView = finder.castView(finder.findRequiredView(source, R.id.addAndSubView, "field 'addAndSubView'"), R.id.addAndSubView, "field 'addAndSubView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on their views.
    target.left_lay = null;
    target.center_name = null;
    target.oo_img = null;
    target.oo_title = null;
    target.oo_num = null;
    target.oo_5 = null;
    target.oo_10 = null;
    target.oo_money = null;
    target.login_read = null;
    target.oo_mon = null;
    target.oo_ok = null;
    target.oo_agreement = null;
    target.addAndSubView = null;
  }
}
