/*
 * Binds the InforFragment's views from an inflated layout: bind looks up each required view by id,
 * casts it into the matching target field, and attaches debounced click listeners that all forward
 * to the one target.onClick. Because the four clickable views share that handler, the handler must
 * tell them apart by view id. bind has to run before any code reads these fields, and unbind sets
 * them back to null.
 */
package com.teldelix.sportsmanager.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class InforFragment$$ViewBinder<T extends com.teldelix.sportsmanager.navigation.InforFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup names the field in the error ButterKnife
    // raises when the id is absent from the source view, so a missing view fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'rightSearch'");
    target.rightSearch = finder.castView(view, R.id.right_search, "field 'rightSearch'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'rightNotice'");
    target.rightNotice = finder.castView(view, R.id.right_notice, "field 'rightNotice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    view = finder.findRequiredView(source, R.id.layout_sport_course, "field 'layoutSportCourse' and method 'onClick'");
    target.layoutSportCourse = finder.castView(view, R.id.layout_sport_course, "field 'layoutSportCourse'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sport_plan, "field 'layoutSportPlan' and method 'onClick'");
    target.layoutSportPlan = finder.castView(view, R.id.layout_sport_plan, "field 'layoutSportPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sport_tips, "field 'layoutSportTips' and method 'onClick'");
    target.layoutSportTips = finder.castView(view, R.id.layout_sport_tips, "field 'layoutSportTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more view is bound only for its click listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, which lets the fragment release its destroyed view
    // hierarchy; the listeners set in bind are not removed here.
    target.center_name = null;
    target.leftLay = null;
    target.rightSearch = null;
    target.rightNotice = null;
    target.rightLay = null;
    target.layoutSportCourse = null;
    target.layoutSportPlan = null;
    target.layoutSportTips = null;
  }
}
