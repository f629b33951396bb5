/*
 * Wires the bidding screen's views into BiddingEventsActivity: bind looks up twelve ids in the
 * source, casts each view to its field's declared type and stores it on the target, and unbind
 * clears the same twelve fields. Two views, ok_bid and left_lay, also get click listeners that
 * forward to the target's single onClick, which tells them apart by view id. bind must run after
 * the layout is set, because every lookup is required.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class BiddingEventsActivity$$ViewBinder<T extends BiddingEventsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so a renamed or removed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.name_bidding, "field 'name_bidding'");
    // castView casts to the field's type, so a layout element of another type under this id fails
    // in the same way.
    target.name_bidding = finder.castView(view, R.id.name_bidding, "field 'name_bidding'");
    view = finder.findRequiredView(source, R.id.phonenumber_bidding, "field 'phonenumber_bidding'");
    target.phonenumber_bidding = finder.castView(view, R.id.phonenumber_bidding, "field 'phonenumber_bidding'");
    view = finder.findRequiredView(source, R.id.company_bidding, "field 'company_bidding'");
    target.company_bidding = finder.castView(view, R.id.company_bidding, "field 'company_bidding'");
    view = finder.findRequiredView(source, R.id.ok_bid, "field 'ok_bid' and method 'onClick'");
    target.ok_bid = finder.castView(view, R.id.ok_bid, "field 'ok_bid'");
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap on ok_bid reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bidlayout1, "field 'bidlayout1'");
    target.bidlayout1 = finder.castView(view, R.id.bidlayout1, "field 'bidlayout1'");
    view = finder.findRequiredView(source, R.id.bidlayout2, "field 'bidlayout2'");
    target.bidlayout2 = finder.castView(view, R.id.bidlayout2, "field 'bidlayout2'");
    view = finder.findRequiredView(source, R.id.bidlayout3, "field 'bidlayout3'");
    target.bidlayout3 = finder.castView(view, R.id.bidlayout3, "field 'bidlayout3'");
    view = finder.findRequiredView(source, R.id.bidimage1, "field 'bidimage1'");
    target.bidimage1 = finder.castView(view, R.id.bidimage1, "field 'bidimage1'");
    view = finder.findRequiredView(source, R.id.bidimage2, "field 'bidimage2'");
    target.bidimage2 = finder.castView(view, R.id.bidimage2, "field 'bidimage2'");
    view = finder.findRequiredView(source, R.id.bidimage3, "field 'bidimage3'");
    target.bidimage3 = finder.castView(view, R.id.bidimage3, "field 'bidimage3'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.name_bidding = null;
    target.phonenumber_bidding = null;
    target.company_bidding = null;
    target.ok_bid = null;
    target.centerName = null;
    target.left_lay = null;
    target.bidlayout1 = null;
    target.bidlayout2 = null;
    target.bidlayout3 = null;
    target.bidimage1 = null;
    target.bidimage2 = null;
    target.bidimage3 = null;
  }
}
