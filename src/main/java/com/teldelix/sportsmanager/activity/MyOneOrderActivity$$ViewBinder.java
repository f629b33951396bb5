/*
 * Wires the activity's annotated view fields to the views in its layout and routes two of them to
 * its click handler. bind looks up each id as a required view in source, casts it to the field's
 * type and stores it on the target. unbind clears the same seven fields so the target no longer
 * holds the views. bind must run before any of these fields is read.
 */
package com.teldelix.sportsmanager.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;

public class MyOneOrderActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.MyOneOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error reported if the view is
    // missing or has the wrong type. The found view is kept in view so the listener can be
    // attached after the cast.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener filters rapid repeat taps, then hands the click to the activity's
    // shared onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search' and method 'onClick'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    target.promotion_pulltoscrollview_myoo = finder.castView(finder.findRequiredView(source, R.id.promotion_pulltoscrollview_myoo, "field 'promotion_pulltoscrollview_myoo'"), R.id.promotion_pulltoscrollview_myoo, "field 'promotion_pulltoscrollview_myoo'");
    target.myoo_tab = finder.castView(finder.findRequiredView(source, R.id.myoo_tab, "field 'myoo_tab'"), R.id.myoo_tab, "field 'myoo_tab'");
  }

  @Override
  public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
    target.promotion_pulltoscrollview_myoo = null;
    target.myoo_tab = null;
  }
}
