/*
 * Binds the activity's four annotated view fields to views in its layout and releases them again.
 * bind looks up each id as a required view and casts it to the field's type. unbind nulls the same
 * four fields so the activity stops holding references to those views.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;

public class RefundListActivity$$ViewBinder<T extends RefundListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair passes the field name as the description ButterKnife
    // puts in its error when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.promotion_pulltoscrollview_reel_list, "field 'promotionPulltoscrollviewReelList'");
    target.promotionPulltoscrollviewReelList = finder.castView(view, R.id.promotion_pulltoscrollview_reel_list, "field 'promotionPulltoscrollviewReelList'");
    view = finder.findRequiredView(source, R.id.bt_refund, "field 'btRefund'");
    target.btRefund = finder.castView(view, R.id.bt_refund, "field 'btRefund'");
  }

  /**
   * Must clear exactly the fields that bind sets, so each new binding needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.promotionPulltoscrollviewReelList = null;
    target.btRefund = null;
  }
}
