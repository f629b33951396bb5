/*
 * Butter Knife binder for an EnjoyResultActivity: it stores the ten required views in its fields
 * and sends clicks on the two action layouts to the activity's onClick. Unbinding nulls all ten
 * fields. A missing or wrongly typed view makes bind throw an error that names the field.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class EnjoyResultActivity$$ViewBinder<T extends EnjoyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each layout that needs both a field and a click listener.
    View view;
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.left_lay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'"), R.id.left_lay, "field 'left_lay'");
    target.re_yes = finder.castView(finder.findRequiredView(source, R.id.re_yes, "field 're_yes'"), R.id.re_yes, "field 're_yes'");
    view = finder.findRequiredView(source, R.id.ljfcjretuil_layout, "field 'ljfcjretuil_layout' and method 'onClick'");
    target.ljfcjretuil_layout = finder.castView(view, R.id.ljfcjretuil_layout, "field 'ljfcjretuil_layout'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. This keeps a double tap from finishing or starting activities twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Both action layouts feed the single onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ljfcjretuil_jxqlayout, "field 'ljfcjretuil_jxqlayout' and method 'onClick'");
    target.ljfcjretuil_jxqlayout = finder.castView(view, R.id.ljfcjretuil_jxqlayout, "field 'ljfcjretuil_jxqlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.reCgnum = finder.castView(finder.findRequiredView(source, R.id.re_cgnum, "field 'reCgnum'"), R.id.re_cgnum, "field 'reCgnum'");
    target.reNotxt = finder.castView(finder.findRequiredView(source, R.id.re_notxt, "field 'reNotxt'"), R.id.re_notxt, "field 'reNotxt'");
    target.reNocg = finder.castView(finder.findRequiredView(source, R.id.re_nocg, "field 'reNocg'"), R.id.re_nocg, "field 'reNocg'");
    target.reFailtxt = finder.castView(finder.findRequiredView(source, R.id.re_failtxt, "field 'reFailtxt'"), R.id.re_failtxt, "field 'reFailtxt'");
    target.reFail = finder.castView(finder.findRequiredView(source, R.id.re_fail, "field 'reFail'"), R.id.re_fail, "field 'reFail'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.re_yes = null;
    target.ljfcjretuil_layout = null;
    target.ljfcjretuil_jxqlayout = null;
    target.reCgnum = null;
    target.reNotxt = null;
    target.reNocg = null;
    target.reFailtxt = null;
    target.reFail = null;
  }
}
