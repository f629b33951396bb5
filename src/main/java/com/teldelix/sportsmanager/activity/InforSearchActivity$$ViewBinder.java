/*
 * Fills the four views the search screen uses: the title-bar back container and title text, the
 * keyword box and its clear icon. Each is looked up by id from the source and cast to the field's
 * type, and unbind sets all four fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class InforSearchActivity$$ViewBinder<T extends InforSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so binding fails on a layout lacking any of these ids instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.infor_search_edit, "field 'inforSearchEdit'");
    target.inforSearchEdit = finder.castView(view, R.id.infor_search_edit, "field 'inforSearchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
  }

  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.inforSearchEdit = null;
    target.searchClear = null;
  }
}
