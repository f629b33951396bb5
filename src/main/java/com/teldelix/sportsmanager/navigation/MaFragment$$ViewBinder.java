/*
 * Fills and clears the six header view fields of MaFragment for ButterKnife. The fragment's
 * ButterKnife.bind(this, rootView) runs bind against the inflated layout, and ButterKnife.unbind
 * in onDestroyView runs unbind.
 */
package com.teldelix.sportsmanager.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class MaFragment$$ViewBinder<T extends MaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source and fails with the
   * quoted field description if the view is absent. castView then casts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no header views once its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.right_txt = null;
    target.right_search = null;
    target.right_notice = null;
    target.right_lay = null;
  }
}
