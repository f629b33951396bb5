/*
 * Attaches the settings screen's views to its fields and routes their clicks. bind looks up each
 * view by id and casts it into the matching field. For seven of the views it also installs a
 * listener that forwards the click to the screen's single onClick method, which tells them apart
 * by view id. The cache-size label is bound as a field only, and unbind clears all ten fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    // The description names both the field and the method, so a missing right_lay view is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay' and method 'onClick'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    // DebouncingOnClickListener ignores a further click on any debounced view until the current
    // one has been handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Each click target follows the same three steps: find the view, cast it into the field, then
    // attach a forwarding listener.
    view = finder.findRequiredView(source, R.id.modify_pay_pass, "field 'modifyPayPass' and method 'onClick'");
    target.modifyPayPass = finder.castView(view, R.id.modify_pay_pass, "field 'modifyPayPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_login_pass, "field 'modifyLoginPass' and method 'onClick'");
    target.modifyLoginPass = finder.castView(view, R.id.modify_login_pass, "field 'modifyLoginPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = finder.castView(view, R.id.about, "field 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_out_login, "field 'layoutOutLogin' and method 'onClick'");
    target.layoutOutLogin = finder.castView(view, R.id.layout_out_login, "field 'layoutOutLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // setting_clean gets no listener; it only displays the cache size that SettingActivity writes
    // into it.
    view = finder.findRequiredView(source, R.id.setting_clean, "field 'setting_clean'");
    target.setting_clean = finder.castView(view, R.id.setting_clean, "field 'setting_clean'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.rightLay = null;
    target.modifyPayPass = null;
    target.modifyLoginPass = null;
    target.clearCache = null;
    target.about = null;
    target.layoutOutLogin = null;
    target.setting_clean = null;
    target.feedback = null;
  }
}
