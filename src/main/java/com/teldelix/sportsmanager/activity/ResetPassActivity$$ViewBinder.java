/*
 * Connects a ResetPassActivity to its layout. bind finds each required view by id and casts it
 * into the matching field. It gives the back area left_lay and the submit button btSubmit a
 * debouncing listener that forwards clicks to the activity's onClick. unbind sets all five bound
 * fields back to null.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class ResetPassActivity$$ViewBinder<T extends ResetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Kept in view so the same instance receives both the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.etNewPassword = finder.castView(finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'"), R.id.et_new_password, "field 'etNewPassword'");
    target.etAgain = finder.castView(finder.findRequiredView(source, R.id.et_again, "field 'etAgain'"), R.id.et_again, "field 'etAgain'");
    // The description quotes the field name btSubmit rather than the id bt_submit, so a failure
    // names the Java field.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Listeners stay on the views; only the activity's references to them are cleared.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.etNewPassword = null;
    target.etAgain = null;
    target.btSubmit = null;
  }
}
