/*
 * Connects the match screen's title bar and tab strip to a MymatchActivity. Each id is fetched as
 * a required view, cast to its field's type and stored on the target, and left_lay and
 * right_search also get a debouncing listener that forwards clicks to the activity's onClick.
 * unbind nulls the six fields that bind set.
 */
package com.teldelix.sportsmanager.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class MymatchActivity$$ViewBinder<T extends MymatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // Both click bindings share one onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search' and method 'onClick'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    // Only the empty TabLayout is bound here; its tabs are added later by the activity's initTabs.
    target.match_tab = finder.castView(finder.findRequiredView(source, R.id.match_tab, "field 'match_tab'"), R.id.match_tab, "field 'match_tab'");
  }

  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_search = null;
    target.right_notice = null;
    target.match_tab = null;
  }
}
