/*
 * Binds the views of VenueManResultActivity's layout to the activity's fields and sends clicks on
 * three of them to the activity's single onClick handler. bind looks up each id in source through
 * the finder, casts the view to the field's type and stores it. right_lay, venueman_result_keep
 * and venueman_result_details also get a debouncing click listener. unbind clears the same
 * fourteen fields so the activity stops referencing its views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class VenueManResultActivity$$ViewBinder<T extends VenueManResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so every view listed here must
   * exist in the layout, or binding fails on the first one not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only used to describe the field in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The description names both the field and onClick, so a missing right_lay is reported as
    // breaking both bindings.
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    // The Butterknife debouncing listener ignores a further click that arrives before the previous
    // one has been handled, so a fast double tap on this view does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // The clicked view is passed on unchanged because onClick tells the three views apart by
        // switching on its id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.venueman_result_title, "field 'venueman_result_title'");
    target.venueman_result_title = finder.castView(view, R.id.venueman_result_title, "field 'venueman_result_title'");
    view = finder.findRequiredView(source, R.id.venueman_result_phone, "field 'venueman_result_phone'");
    target.venueman_result_phone = finder.castView(view, R.id.venueman_result_phone, "field 'venueman_result_phone'");
    view = finder.findRequiredView(source, R.id.venueman_result_num, "field 'venueman_result_num'");
    target.venueman_result_num = finder.castView(view, R.id.venueman_result_num, "field 'venueman_result_num'");
    view = finder.findRequiredView(source, R.id.getIntegral_layout, "field 'getIntegral_layout'");
    target.getIntegral_layout = finder.castView(view, R.id.getIntegral_layout, "field 'getIntegral_layout'");
    view = finder.findRequiredView(source, R.id.venueman_result_sportnum, "field 'venueman_result_sportnum'");
    target.venueman_result_sportnum = finder.castView(view, R.id.venueman_result_sportnum, "field 'venueman_result_sportnum'");
    view = finder.findRequiredView(source, R.id.venueman_result_erweima, "field 'venueman_result_erweima'");
    target.venueman_result_erweima = finder.castView(view, R.id.venueman_result_erweima, "field 'venueman_result_erweima'");
    view = finder.findRequiredView(source, R.id.venueman_result_keep, "field 'venueman_result_keep' and method 'onClick'");
    target.venueman_result_keep = finder.castView(view, R.id.venueman_result_keep, "field 'venueman_result_keep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.venueman_result_details, "field 'venueman_result_details' and method 'onClick'");
    target.venueman_result_details = finder.castView(view, R.id.venueman_result_details, "field 'venueman_result_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_txt = null;
    target.right_notice = null;
    target.right_search = null;
    target.venueman_result_title = null;
    target.venueman_result_phone = null;
    target.venueman_result_num = null;
    target.getIntegral_layout = null;
    target.venueman_result_sportnum = null;
    target.venueman_result_erweima = null;
    target.venueman_result_keep = null;
    target.venueman_result_details = null;
  }
}
