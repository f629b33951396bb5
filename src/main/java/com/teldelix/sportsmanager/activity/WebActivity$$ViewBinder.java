/*
 * Binds WebActivity's four annotated fields to views by id and connects clicks on the left layout
 * to target.onClick through ButterKnife's DebouncingOnClickListener, which suppresses repeated
 * clicks that arrive close together. unbind sets all four fields to null but leaves the click
 * listener on the view.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The listener has to be attached here, while view still holds the left layout and before the
    // variable is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.left_txt, "field 'left_txt'");
    target.left_txt = finder.castView(view, R.id.left_txt, "field 'left_txt'");
    view = finder.findRequiredView(source, R.id.left_pic, "field 'left_pic'");
    target.left_pic = finder.castView(view, R.id.left_pic, "field 'left_pic'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.left_lay = null;
    target.left_txt = null;
    target.left_pic = null;
    target.webview = null;
  }
}
