/*
 * Connects RechargeActivity's layout to its fields. bind looks up each required view by id in the
 * given source, casts it to the field's type and stores it on the target. For the four clickable
 * views it also attaches a listener that forwards the click to the target's single onClick method.
 * unbind later clears the same nine fields. bind must run after the target's content view exists,
 * because every lookup is required.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and, where present, the bound
   * method, so a failed lookup or cast reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The debouncing listener ignores a repeated click until the main thread has moved past the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one expression; the shared view variable
    // is only needed when a listener is attached afterwards.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"), R.id.right_search, "field 'right_search'");
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recharge_grid = finder.castView(finder.findRequiredView(source, R.id.recharge_grid, "field 'recharge_grid'"), R.id.recharge_grid, "field 'recharge_grid'");
    target.recharge_100 = finder.castView(finder.findRequiredView(source, R.id.recharge_100, "field 'recharge_100'"), R.id.recharge_100, "field 'recharge_100'");
    view = finder.findRequiredView(source, R.id.recharge_ok, "field 'recharge_ok' and method 'onClick'");
    target.recharge_ok = finder.castView(view, R.id.recharge_ok, "field 'recharge_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_delete, "field 'recharge_delete' and method 'onClick'");
    target.recharge_delete = finder.castView(view, R.id.recharge_delete, "field 'recharge_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing every field releases the activity's references to its views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
    target.recharge_grid = null;
    target.recharge_100 = null;
    target.recharge_ok = null;
    target.recharge_delete = null;
  }
}
