/*
 * Binds the views of MatchResultActivity's layout to its fields and wires up click handling, then
 * clears those fields again on unbind. bind looks up each view by resource id in the given source
 * through the Finder, casts it to the field's declared type and stores it on the target. Three of
 * those views (right_lay, matchresult_keep and matchresult_details) also get a click listener that
 * forwards to target.onClick. unbind nulls the same sixteen fields that bind set.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * T is bounded by MatchResultActivity so that its package-private view fields and onClick can be
 * reached from this class in the same package.
 */
public class MatchResultActivity$$ViewBinder<T extends MatchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity itself. findRequiredView fails if an id is absent from
   * the layout, and the quoted text only describes the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // The description names both the field and onClick because this one view feeds both.
    view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
    target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All three listeners call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
    target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
    target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
    target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
    view = finder.findRequiredView(source, R.id.matchresult_title, "field 'matchresult_title'");
    target.matchresult_title = finder.castView(view, R.id.matchresult_title, "field 'matchresult_title'");
    view = finder.findRequiredView(source, R.id.matchresult_phone, "field 'matchresult_phone'");
    target.matchresult_phone = finder.castView(view, R.id.matchresult_phone, "field 'matchresult_phone'");
    view = finder.findRequiredView(source, R.id.matchresult_num, "field 'matchresult_num'");
    target.matchresult_num = finder.castView(view, R.id.matchresult_num, "field 'matchresult_num'");
    view = finder.findRequiredView(source, R.id.matchresult_sportnum, "field 'matchresult_sportnum'");
    target.matchresult_sportnum = finder.castView(view, R.id.matchresult_sportnum, "field 'matchresult_sportnum'");
    view = finder.findRequiredView(source, R.id.matchresult_erweima, "field 'matchresult_erweima'");
    target.matchresult_erweima = finder.castView(view, R.id.matchresult_erweima, "field 'matchresult_erweima'");
    view = finder.findRequiredView(source, R.id.matchresult_keep, "field 'matchresult_keep' and method 'onClick'");
    target.matchresult_keep = finder.castView(view, R.id.matchresult_keep, "field 'matchresult_keep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.matchresult_details, "field 'matchresult_details' and method 'onClick'");
    target.matchresult_details = finder.castView(view, R.id.matchresult_details, "field 'matchresult_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gxhz, "field 'tvGxhz'");
    target.tvGxhz = finder.castView(view, R.id.tv_gxhz, "field 'tvGxhz'");
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvJf = finder.castView(view, R.id.tv_jf, "field 'tvJf'");
    view = finder.findRequiredView(source, R.id.getIntegral_layout, "field 'getIntegral_layout'");
    target.getIntegral_layout = finder.castView(view, R.id.getIntegral_layout, "field 'getIntegral_layout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.right_lay = null;
    target.right_txt = null;
    target.right_notice = null;
    target.right_search = null;
    target.matchresult_title = null;
    target.matchresult_phone = null;
    target.matchresult_num = null;
    target.matchresult_sportnum = null;
    target.matchresult_erweima = null;
    target.matchresult_keep = null;
    target.matchresult_details = null;
    target.tvGxhz = null;
    target.tvJf = null;
    target.getIntegral_layout = null;
  }
}
