/*
 * Looks up left_lay and center_name in source and stores them on AllUserActivity. Debounced clicks
 * on left_lay go to the no-argument onClick(), which finishes the screen. unbind sets both fields
 * back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class AllUserActivity$$ViewBinder<T extends AllUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // onClick takes no view because left_lay is the only clickable binding here.
        target.onClick();
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
  }
}
