/*
 * Connects the points screen's views to the activity's fields and sends their taps to one shared
 * onClick handler. bind looks up each required view by resource id in source, casts it to the
 * field's declared type and stores it on target. Seven views (left_lay, right_search, inte_lay and
 * inte_lay1 to inte_lay4) also get a listener that forwards the tap to target.onClick(v). unbind
 * clears the same twenty-one fields, so it must stay in step with bind whenever a view is added or
 * removed.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class MyIntegralActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout holding every id below must already be set on source
   * before this runs. The shared local view is reused only for views that need both a field and a
   * click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure reports which
    // binding could not be made.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The debouncing listener suppresses rapid repeat taps; every clickable view here forwards to
    // the same target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one nested call, because nothing else
    // needs the raw view.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    // right_search is both bound and clickable; the activity later swaps its image, but the
    // listener set here stays the same.
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search' and method 'onClick'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inte_num = finder.castView(finder.findRequiredView(source, R.id.inte_num, "field 'inte_num'"), R.id.inte_num, "field 'inte_num'");
    // inte_lay is the row holding the points total; its tap opens the detail screen rather than
    // toggling rows.
    view = finder.findRequiredView(source, R.id.inte_lay, "field 'inte_lay' and method 'onClick'");
    target.inte_lay = finder.castView(view, R.id.inte_lay, "field 'inte_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // inte_lay1 to inte_lay4 each control the text rows bound right after them, which onClick
    // shows or hides together.
    view = finder.findRequiredView(source, R.id.inte_lay1, "field 'inte_lay1' and method 'onClick'");
    target.inte_lay1 = finder.castView(view, R.id.inte_lay1, "field 'inte_lay1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inte_txt1 = finder.castView(finder.findRequiredView(source, R.id.inte_txt1, "field 'inte_txt1'"), R.id.inte_txt1, "field 'inte_txt1'");
    target.inte_txt1_2 = finder.castView(finder.findRequiredView(source, R.id.inte_txt1_2, "field 'inte_txt1_2'"), R.id.inte_txt1_2, "field 'inte_txt1_2'");
    view = finder.findRequiredView(source, R.id.inte_lay2, "field 'inte_lay2' and method 'onClick'");
    target.inte_lay2 = finder.castView(view, R.id.inte_lay2, "field 'inte_lay2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inte_txt2 = finder.castView(finder.findRequiredView(source, R.id.inte_txt2, "field 'inte_txt2'"), R.id.inte_txt2, "field 'inte_txt2'");
    target.inte_txt2_2 = finder.castView(finder.findRequiredView(source, R.id.inte_txt2_2, "field 'inte_txt2_2'"), R.id.inte_txt2_2, "field 'inte_txt2_2'");
    target.inte_txt2_3 = finder.castView(finder.findRequiredView(source, R.id.inte_txt2_3, "field 'inte_txt2_3'"), R.id.inte_txt2_3, "field 'inte_txt2_3'");
    view = finder.findRequiredView(source, R.id.inte_lay3, "field 'inte_lay3' and method 'onClick'");
    target.inte_lay3 = finder.castView(view, R.id.inte_lay3, "field 'inte_lay3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inte_txt3 = finder.castView(finder.findRequiredView(source, R.id.inte_txt3, "field 'inte_txt3'"), R.id.inte_txt3, "field 'inte_txt3'");
    target.inte_txt3_2 = finder.castView(finder.findRequiredView(source, R.id.inte_txt3_2, "field 'inte_txt3_2'"), R.id.inte_txt3_2, "field 'inte_txt3_2'");
    view = finder.findRequiredView(source, R.id.inte_lay4, "field 'inte_lay4' and method 'onClick'");
    target.inte_lay4 = finder.castView(view, R.id.inte_lay4, "field 'inte_lay4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inte_txt4 = finder.castView(finder.findRequiredView(source, R.id.inte_txt4, "field 'inte_txt4'"), R.id.inte_txt4, "field 'inte_txt4'");
    target.inte_txt4_2 = finder.castView(finder.findRequiredView(source, R.id.inte_txt4_2, "field 'inte_txt4_2'"), R.id.inte_txt4_2, "field 'inte_txt4_2'");
    target.inte_txt4_3 = finder.castView(finder.findRequiredView(source, R.id.inte_txt4_3, "field 'inte_txt4_3'"), R.id.inte_txt4_3, "field 'inte_txt4_3'");
  }

  /**
   * Sets to null every field that bind filled, in the same order; a field added to bind but left
   * out here keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_lay = null;
    target.right_notice = null;
    target.right_search = null;
    target.inte_num = null;
    target.inte_lay = null;
    target.inte_lay1 = null;
    target.inte_txt1 = null;
    target.inte_txt1_2 = null;
    target.inte_lay2 = null;
    target.inte_txt2 = null;
    target.inte_txt2_2 = null;
    target.inte_txt2_3 = null;
    target.inte_lay3 = null;
    target.inte_txt3 = null;
    target.inte_txt3_2 = null;
    target.inte_lay4 = null;
    target.inte_txt4 = null;
    target.inte_txt4_2 = null;
    target.inte_txt4_3 = null;
  }
}
