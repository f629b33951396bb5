/*
 * Binds PurseDetailsActivity's header views and tab bar by id after its layout is set. Taps on
 * left_lay go to the activity's onClick through a debounced listener, and unbind clears the three
 * fields again.
 */
package com.teldelix.sportsmanager.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class PurseDetailsActivity$$ViewBinder<T extends PurseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and this message names both the field and the
    // onClick method bound to it.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.prusedetails_tab, "field 'prusedetails_tab'");
    target.prusedetails_tab = finder.castView(view, R.id.prusedetails_tab, "field 'prusedetails_tab'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.prusedetails_tab = null;
  }
}
