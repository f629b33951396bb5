/*
 * Connects a RegisterActivity instance to its layout. bind looks up each required view by resource
 * id in source and casts it into the matching target field. Four of these views (left_lay,
 * register_getcode, register_ok, register_readtxt) also get a debouncing listener that forwards
 * clicks to the target's single onClick method. unbind sets the same sixteen fields back to null,
 * so the activity no longer references those views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * T is bounded by RegisterActivity so the binder can assign its package-private view fields and
 * call its onClick directly.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id only labels the error raised when binding fails.
   * findRequiredView fails if the id is absent from source, and castView fails if the view is not
   * of the field's declared type. So a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, because those need the same instance both cast into a field
    // and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap reaches onClick once. The clicked view is passed through so onClick's
    // switch can pick its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one expression, since nothing else is
    // attached to them.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.register_phone = finder.castView(finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'"), R.id.register_phone, "field 'register_phone'");
    // Same pattern as left_lay: the verification-code trigger also routes into onClick.
    view = finder.findRequiredView(source, R.id.register_getcode, "field 'register_getcode' and method 'onClick'");
    target.register_getcode = finder.castView(view, R.id.register_getcode, "field 'register_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.register_code = finder.castView(finder.findRequiredView(source, R.id.register_code, "field 'register_code'"), R.id.register_code, "field 'register_code'");
    target.register_pass = finder.castView(finder.findRequiredView(source, R.id.register_pass, "field 'register_pass'"), R.id.register_pass, "field 'register_pass'");
    // The submit view routes into the same onClick, where the form is validated.
    view = finder.findRequiredView(source, R.id.register_ok, "field 'register_ok' and method 'onClick'");
    target.register_ok = finder.castView(view, R.id.register_ok, "field 'register_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.register_read = finder.castView(finder.findRequiredView(source, R.id.register_read, "field 'register_read'"), R.id.register_read, "field 'register_read'");
    target.register_referee = finder.castView(finder.findRequiredView(source, R.id.register_referee, "field 'register_referee'"), R.id.register_referee, "field 'register_referee'");
    target.register_miao = finder.castView(finder.findRequiredView(source, R.id.register_miao, "field 'register_miao'"), R.id.register_miao, "field 'register_miao'");
    target.reg_2 = finder.castView(finder.findRequiredView(source, R.id.reg_2, "field 'reg_2'"), R.id.reg_2, "field 'reg_2'");
    target.reg_1 = finder.castView(finder.findRequiredView(source, R.id.reg_1, "field 'reg_1'"), R.id.reg_1, "field 'reg_1'");
    // The agreement text routes into onClick too, which fetches the agreement address.
    view = finder.findRequiredView(source, R.id.register_readtxt, "field 'register_readtxt' and method 'onClick'");
    target.register_readtxt = finder.castView(view, R.id.register_readtxt, "field 'register_readtxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The description quotes the Java field lgText rather than the id lg_text, so a failure names
    // the field that could not be bound.
    target.lgText = finder.castView(finder.findRequiredView(source, R.id.lg_text, "field 'lgText'"), R.id.lg_text, "field 'lgText'");
    target.repetitionLayout = finder.castView(finder.findRequiredView(source, R.id.repetition_layout, "field 'repetitionLayout'"), R.id.repetition_layout, "field 'repetitionLayout'");
    target.imgHelp = finder.castView(finder.findRequiredView(source, R.id.img_help, "field 'imgHelp'"), R.id.img_help, "field 'imgHelp'");
  }

  /**
   * Clears every field that bind assigned. The click listeners remain on the views themselves,
   * which the target no longer references.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.register_phone = null;
    target.register_getcode = null;
    target.register_code = null;
    target.register_pass = null;
    target.register_ok = null;
    target.register_read = null;
    target.register_referee = null;
    target.register_miao = null;
    target.reg_2 = null;
    target.reg_1 = null;
    target.register_readtxt = null;
    target.lgText = null;
    target.repetitionLayout = null;
    target.imgHelp = null;
  }
}
