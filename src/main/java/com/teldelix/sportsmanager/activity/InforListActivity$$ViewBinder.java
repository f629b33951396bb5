/*
 * Copies the two title-bar views, the back-button container and the title text, from the inflated
 * layout into the activity's bound fields when bind runs. unbind sets both fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class InforListActivity$$ViewBinder<T extends InforListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails on a layout without this id instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
  }

  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
  }
}
