/*
 * Binds the three text views of a WinningActivity by id, failing if any view is missing from the
 * layout. It also routes clicks on win_ok through a debouncing listener to the activity's onClick,
 * and unbind clears the same three fields.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class WinningActivity$$ViewBinder<T extends WinningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.win_num, "field 'win_num'");
    target.win_num = finder.castView(view, R.id.win_num, "field 'win_num'");
    view = finder.findRequiredView(source, R.id.win_prize, "field 'win_prize'");
    target.win_prize = finder.castView(view, R.id.win_prize, "field 'win_prize'");
    view = finder.findRequiredView(source, R.id.win_ok, "field 'win_ok' and method 'onClick'");
    target.win_ok = finder.castView(view, R.id.win_ok, "field 'win_ok'");
    // A debouncing listener is used so that a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views once it no longer needs them.
   */
  @Override public void unbind(T target) {
    target.win_num = null;
    target.win_prize = null;
    target.win_ok = null;
  }
}
