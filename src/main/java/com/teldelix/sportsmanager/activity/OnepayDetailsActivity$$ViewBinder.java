/*
 * Connects an OnepayDetailsActivity to its layout views. bind looks up each required view by id,
 * casts it into the matching target field, and gives the three clickable views a listener that
 * forwards to target.onClick. unbind clears every field that bind assigned.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class OnepayDetailsActivity$$ViewBinder<T extends OnepayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id
    // listed here must exist in the layout set by setContentView.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // Debouncing filters rapid repeated taps before forwarding; left_lay, right_notice and
    // right_search all reach the same onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only cast and stored; castView uses the description when the
    // view type does not match the field.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice' and method 'onClick'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search' and method 'onClick'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    target.onedetails_bottom = finder.castView(finder.findRequiredView(source, R.id.onedetails_bottom, "field 'onedetails_bottom'"), R.id.onedetails_bottom, "field 'onedetails_bottom'");
    target.bottom_layout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
    target.right_txt = finder.castView(finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'"), R.id.right_txt, "field 'right_txt'");
  }

  /**
   * Only the field references are cleared here; the listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_notice = null;
    target.right_search = null;
    target.right_lay = null;
    target.onedetails_bottom = null;
    target.bottom_layout = null;
    target.right_txt = null;
  }
}
