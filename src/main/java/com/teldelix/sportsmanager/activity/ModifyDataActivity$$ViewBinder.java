/*
 * Wires the views of the profile-field editing screen into the activity's fields and sends clicks
 * to its onClick method. bind finds each of the eight views by id in source and casts it to the
 * field's type. Three of them (left_lay, right_lay, delete_img) also get a debouncing listener
 * that passes the view to target.onClick. unbind nulls all eight fields.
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

public class ModifyDataActivity$$ViewBinder<T extends com.teldelix.sportsmanager.activity.ModifyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain every id listed here or bind throws,
   * naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.title_edt, "field 'title_edt'");
    target.title_edt = finder.castView(view, R.id.title_edt, "field 'title_edt'");
    // delete_img is the only clickable view besides the title bar's two sides; the activity uses
    // it to clear the input.
    view = finder.findRequiredView(source, R.id.delete_img, "field 'delete_img' and method 'onClick'");
    target.delete_img = finder.castView(view, R.id.delete_img, "field 'delete_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same eight fields bound above so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_txt = null;
    target.title_edt = null;
    target.delete_img = null;
  }
}
