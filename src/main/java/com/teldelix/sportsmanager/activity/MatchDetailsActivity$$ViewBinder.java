/*
 * Connects a MatchDetailsActivity instance to the views of its inflated layout for ButterKnife.
 * bind looks up each view id in source through the Finder, casts it to the type of the matching
 * activity field and stores it. For eleven of those views it also installs a debounced click
 * listener that forwards to the activity's single onClick(View), which then branches on the view
 * id. unbind clears the same twenty-nine fields, and bind must run after the layout is set because
 * every lookup is required.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * The bound T lets the same binder fill the fields of MatchDetailsActivity or any subclass. Those
 * fields are package-private, which is what lets this class, in the same package, assign them
 * directly.
 */
public class MatchDetailsActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.MatchDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order. findRequiredView throws when an id is absent from source, so
   * a missing view stops binding there and leaves every later field unset. The quoted description
   * text only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    // castView converts the found View to the declared field type, here TextView, and fails with
    // the same description if the layout holds a view of another class.
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // Each clickable view gets its own listener object, but all of them call target.onClick, so a
    // new click id also needs a case there. DebouncingOnClickListener ignores further clicks on
    // any debounced view until the main thread has run the re-enable step posted by the first
    // click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final in bind so the anonymous listener can capture it, and the listener keeps
        // the activity reachable for as long as the view holds the listener.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.match_head_img, "field 'match_head_img'");
    target.match_head_img = finder.castView(view, R.id.match_head_img, "field 'match_head_img'");
    view = finder.findRequiredView(source, R.id.name_match, "field 'name_match'");
    target.name_match = finder.castView(view, R.id.name_match, "field 'name_match'");
    view = finder.findRequiredView(source, R.id.matchdetails_time, "field 'matchdetails_time'");
    target.matchdetails_time = finder.castView(view, R.id.matchdetails_time, "field 'matchdetails_time'");
    view = finder.findRequiredView(source, R.id.matchdetails_end_time, "field 'matchdetails_end_time'");
    target.matchdetails_end_time = finder.castView(view, R.id.matchdetails_end_time, "field 'matchdetails_end_time'");
    view = finder.findRequiredView(source, R.id.matchdetails_price, "field 'matchdetails_price'");
    target.matchdetails_price = finder.castView(view, R.id.matchdetails_price, "field 'matchdetails_price'");
    view = finder.findRequiredView(source, R.id.address_match, "field 'address_match' and method 'onClick'");
    target.address_match = finder.castView(view, R.id.address_match, "field 'address_match'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.number_p, "field 'number_p'");
    target.number_p = finder.castView(view, R.id.number_p, "field 'number_p'");
    // The GridView gets no click listener here; the activity sets its item-click handling itself.
    view = finder.findRequiredView(source, R.id.matchdetail_grid, "field 'matchdetail_grid'");
    target.matchdetail_grid = finder.castView(view, R.id.matchdetail_grid, "field 'matchdetail_grid'");
    view = finder.findRequiredView(source, R.id.introduce_txt, "field 'introduce_txt' and method 'onClick'");
    target.introduce_txt = finder.castView(view, R.id.introduce_txt, "field 'introduce_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.explain_txt, "field 'explain_txt' and method 'onClick'");
    target.explain_txt = finder.castView(view, R.id.explain_txt, "field 'explain_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_txt, "field 'notice_txt' and method 'onClick'");
    target.notice_txt = finder.castView(view, R.id.notice_txt, "field 'notice_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.introduce_view, "field 'introduce_view'");
    // The three tab indicator fields are declared as plain View, so the found view is stored
    // without a castView step.
    target.introduce_view = view;
    view = finder.findRequiredView(source, R.id.explain_view, "field 'explain_view'");
    target.explain_view = view;
    view = finder.findRequiredView(source, R.id.notice_view, "field 'notice_view'");
    target.notice_view = view;
    view = finder.findRequiredView(source, R.id.text_matchdetails, "field 'text_matchdetails'");
    target.text_matchdetails = finder.castView(view, R.id.text_matchdetails, "field 'text_matchdetails'");
    view = finder.findRequiredView(source, R.id.signup, "field 'signup' and method 'onClick'");
    target.signup = finder.castView(view, R.id.signup, "field 'signup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search' and method 'onClick'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The activity's initToolbar later calls setOnClickListener on this same view, which replaces
    // this listener, so taps on right_notice never reach onClick.
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice' and method 'onClick'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view = finder.findRequiredView(source, R.id.madetail_layout, "field 'madetail_layout' and method 'onClick'");
    target.madetail_layout = finder.castView(view, R.id.madetail_layout, "field 'madetail_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mtchdetails_scrollview, "field 'mtchdetails_scrollview'");
    target.mtchdetails_scrollview = finder.castView(view, R.id.mtchdetails_scrollview, "field 'mtchdetails_scrollview'");
    // The floating button also forwards to onClick, where it scrolls mtchdetails_scrollview back
    // to the top.
    view = finder.findRequiredView(source, R.id.id_floatingactionbutton_made, "field 'id_floatingactionbutton_made' and method 'onClick'");
    target.id_floatingactionbutton_made = finder.castView(view, R.id.id_floatingactionbutton_made, "field 'id_floatingactionbutton_made'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field name numberPTotal differs from the id number_p_total: the lookup uses the id, and
    // the error text uses the field name.
    view = finder.findRequiredView(source, R.id.number_p_total, "field 'numberPTotal'");
    target.numberPTotal = finder.castView(view, R.id.number_p_total, "field 'numberPTotal'");
    view = finder.findRequiredView(source, R.id.match_image, "field 'match_image'");
    target.match_image = finder.castView(view, R.id.match_image, "field 'match_image'");
    view = finder.findRequiredView(source, R.id.match_details_layout, "field 'match_details_layout'");
    target.match_details_layout = finder.castView(view, R.id.match_details_layout, "field 'match_details_layout'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout' and method 'onClick'");
    target.address_layout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Sets each of the twenty-nine fields assigned in bind back to null, so the activity stops
   * referencing its views. The click listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.match_head_img = null;
    target.name_match = null;
    target.matchdetails_time = null;
    target.matchdetails_end_time = null;
    target.matchdetails_price = null;
    target.address_match = null;
    target.start_time = null;
    target.number_p = null;
    target.matchdetail_grid = null;
    target.introduce_txt = null;
    target.explain_txt = null;
    target.notice_txt = null;
    target.introduce_view = null;
    target.explain_view = null;
    target.notice_view = null;
    target.text_matchdetails = null;
    target.signup = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
    target.madetail_layout = null;
    target.mtchdetails_scrollview = null;
    target.id_floatingactionbutton_made = null;
    target.numberPTotal = null;
    target.match_image = null;
    target.match_details_layout = null;
    target.address_layout = null;
  }
}
