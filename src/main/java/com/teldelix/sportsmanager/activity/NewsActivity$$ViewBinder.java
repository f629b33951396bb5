/*
 * Connects each view field of a NewsActivity to the view with the matching resource id in the
 * source, and routes clicks on six of those views (left_lay, right_notice, new_allread,
 * new_delete, news_check and right_edit) to the activity's one onClick method through debounced
 * listeners. bind has to run after the activity's layout has been set, because each lookup is
 * required and fails when its id is absent. unbind clears the same fifteen fields that bind fills.
 */
package com.teldelix.sportsmanager.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * The type bound to NewsActivity lets this binder write the activity's fields directly, so those
 * fields must not be private.
 */
public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every id: each lookup is cast into its target field, and for
   * clickable views the listener is attached to that same found view before the next lookup
   * overwrites the local.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error that ButterKnife raises when the id is
    // missing from the source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.news_tab, "field 'news_tab'");
    target.news_tab = finder.castView(view, R.id.news_tab, "field 'news_tab'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
    // finished its pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All six clickable views share this handler, and NewsActivity.onClick tells them apart
          // by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice' and method 'onClick'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_allread, "field 'new_allread' and method 'onClick'");
    target.new_allread = finder.castView(view, R.id.new_allread, "field 'new_allread'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_delete, "field 'new_delete' and method 'onClick'");
    target.new_delete = finder.castView(view, R.id.new_delete, "field 'new_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.news_check, "field 'news_check' and method 'onClick'");
    target.news_check = finder.castView(view, R.id.news_check, "field 'news_check'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.new_red, "field 'newRed'");
    target.newRed = finder.castView(view, R.id.new_red, "field 'newRed'");
    view = finder.findRequiredView(source, R.id.message_red, "field 'messageRed'");
    target.messageRed = finder.castView(view, R.id.message_red, "field 'messageRed'");
    view = finder.findRequiredView(source, R.id.right_edit, "field 'right_edit' and method 'onClick'");
    target.right_edit = finder.castView(view, R.id.right_edit, "field 'right_edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.newcheck_layout, "field 'newcheck_layout'");
    target.newcheck_layout = finder.castView(view, R.id.newcheck_layout, "field 'newcheck_layout'");
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
  }

  /**
   * Clears every field that bind sets, so any binding added to bind needs a matching reset here;
   * the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.news_tab = null;
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_search = null;
    target.right_notice = null;
    target.new_allread = null;
    target.new_delete = null;
    target.news_check = null;
    target.bottom_layout = null;
    target.newRed = null;
    target.messageRed = null;
    target.right_edit = null;
    target.newcheck_layout = null;
    target.right_txt = null;
  }
}
