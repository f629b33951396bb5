/*
 * Binds the search screen's five annotated fields to views in the layout and releases them again.
 * bind looks each view up by id with findRequiredView, whose description string names the field in
 * the error raised when the view is missing, then casts it to the field's declared type. unbind
 * sets every field back to null so the activity no longer holds the views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

/**
 * ButterKnife uses this binder for VenueSearchActivity and its subclasses; the fields it writes
 * are package-private, which is why it sits in the same package.
 */
public class VenueSearchActivity$$ViewBinder<T extends VenueSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.venue_search_edit, "field 'venueSearchEdit'");
    target.venueSearchEdit = finder.castView(view, R.id.venue_search_edit, "field 'venueSearchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.promotion_pulltoscrollview_venue_search, "field 'promotionPulltoscrollviewVenueSearch'");
    target.promotionPulltoscrollviewVenueSearch = finder.castView(view, R.id.promotion_pulltoscrollview_venue_search, "field 'promotionPulltoscrollviewVenueSearch'");
  }

  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.venueSearchEdit = null;
    target.searchClear = null;
    target.promotionPulltoscrollviewVenueSearch = null;
  }
}
