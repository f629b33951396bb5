/*
 * Connects a PayFailActivity to its layout: bind looks up seven views by id in source and casts
 * each into the target's field of the same name, and unbind nulls all seven. Only right_lay and
 * repay_txt get listeners, and both pass the clicked view to the single onClick(View), which tells
 * them apart by id.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that also receives a click listener.
    View view;
    // The first five lookups only fill fields; a missing id makes the required lookup fail instead
    // of leaving the field null.
    target.left_lay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'"), R.id.left_lay, "field 'left_lay'");
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"), R.id.right_search, "field 'right_search'");
    target.right_txt = finder.castView(finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'"), R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick sees right_lay's id here and repay_txt's id in the
        // listener below.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repay_txt, "field 'repay_txt' and method 'onClick'");
    target.repay_txt = finder.castView(view, R.id.repay_txt, "field 'repay_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_notice = null;
    target.right_search = null;
    target.right_txt = null;
    target.right_lay = null;
    target.repay_txt = null;
  }
}
