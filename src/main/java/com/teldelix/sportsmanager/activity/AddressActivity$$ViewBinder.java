/*
 * Wires AddressActivity's views to its fields. bind looks up each required view by id in source,
 * casts it into the matching target field, and sends clicks on left_lay and the save button
 * through a debouncing listener to target.onClick(View). unbind clears the same eleven fields to
 * null. bind must run before the activity reads any of these fields, and after unbind they are
 * null again.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source. The description string names both
    // the field and the click method, so a failure shows which binding needed the view.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    // The view looked up once is used for both the field and the listener, so the cast field and
    // the click handler refer to the same instance.
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener ignores a second click posted before the first has been handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.right_txt = finder.castView(finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'"), R.id.right_txt, "field 'right_txt'");
    target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"), R.id.right_search, "field 'right_search'");
    target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"), R.id.right_notice, "field 'right_notice'");
    target.right_lay = finder.castView(finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'"), R.id.right_lay, "field 'right_lay'");
    target.add_name = finder.castView(finder.findRequiredView(source, R.id.add_name, "field 'add_name'"), R.id.add_name, "field 'add_name'");
    target.add_zipcode = finder.castView(finder.findRequiredView(source, R.id.add_zipcode, "field 'add_zipcode'"), R.id.add_zipcode, "field 'add_zipcode'");
    target.add_phone = finder.castView(finder.findRequiredView(source, R.id.add_phone, "field 'add_phone'"), R.id.add_phone, "field 'add_phone'");
    target.add_address = finder.castView(finder.findRequiredView(source, R.id.add_address, "field 'add_address'"), R.id.add_address, "field 'add_address'");
    // The save button is bound like left_lay. onClick(View) tells the two apart by view id, so
    // both listeners can call the one method.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding the views; the click
   * listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.right_txt = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
    target.add_name = null;
    target.add_zipcode = null;
    target.add_phone = null;
    target.add_address = null;
    target.saveBtn = null;
  }
}
