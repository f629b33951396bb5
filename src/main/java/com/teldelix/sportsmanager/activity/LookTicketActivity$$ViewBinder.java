/*
 * Connects thirteen view fields of LookTicketActivity to layout views and wires three of those
 * views to its onClick. bind finds each required view by id and casts it to the field type. For
 * lookkticket_keep, lookkticket_details and right_lay it also installs a DebouncingOnClickListener
 * that forwards the click to target.onClick, where the view id selects the action. unbind nulls
 * the thirteen fields but leaves the click listeners on the views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class LookTicketActivity$$ViewBinder<T extends LookTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lookticket_title, "field 'lookticket_title'");
    target.lookticket_title = finder.castView(view, R.id.lookticket_title, "field 'lookticket_title'");
    view = finder.findRequiredView(source, R.id.lookticket_phone, "field 'lookticket_phone'");
    target.lookticket_phone = finder.castView(view, R.id.lookticket_phone, "field 'lookticket_phone'");
    view = finder.findRequiredView(source, R.id.lookticket_num, "field 'lookticket_num'");
    target.lookticket_num = finder.castView(view, R.id.lookticket_num, "field 'lookticket_num'");
    // The description mentions both the field and the onClick method because this view feeds a
    // field and is a click source too.
    view = finder.findRequiredView(source, R.id.lookkticket_keep, "field 'lookkticket_keep' and method 'onClick'");
    target.lookkticket_keep = finder.castView(view, R.id.lookkticket_keep, "field 'lookkticket_keep'");
    // The listener goes on the same view object just stored in the field.
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // All three listeners call the same onClick, so adding a clickable view here also needs
          // a matching case in that method's switch.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lookkticket_details, "field 'lookkticket_details' and method 'onClick'");
    target.lookkticket_details = finder.castView(view, R.id.lookkticket_details, "field 'lookkticket_details'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The field name relativeLayout differs from the id relative_layout, and the description uses
    // the field name.
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.ll_ticketnum, "field 'll_ticketnum'");
    target.ll_ticketnum = finder.castView(view, R.id.ll_ticketnum, "field 'll_ticketnum'");
  }

  /**
   * Only the fields are cleared; the listeners still reference target until the views themselves
   * are released.
   */
  @Override
  public void unbind(T target) {
    target.lookticket_title = null;
    target.lookticket_phone = null;
    target.lookticket_num = null;
    target.lookkticket_keep = null;
    target.lookkticket_details = null;
    target.relativeLayout = null;
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_txt = null;
    target.right_notice = null;
    target.right_search = null;
    target.ll_ticketnum = null;
  }
}
