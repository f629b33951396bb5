/*
 * Connects VenueFragment's annotated view fields and click handlers to an inflated layout. bind
 * looks up each view by id in source, casts it to the field's declared type and stores it on the
 * target. For the onePay, left_img, top_img and bottom_img views it also attaches a debouncing
 * click listener that forwards to the target's onClick. unbind nulls the same twelve fields. The
 * fragment calls these through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so bind must run after inflation and before any bound field is read.
 */
package com.teldelix.sportsmanager.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class VenueFragment$$ViewBinder<T extends com.teldelix.sportsmanager.navigation.VenueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step reuses the local view. findRequiredView fails with the quoted description when the
   * id is absent from source, and castView types the view for its field. A layout missing any of
   * these twelve ids therefore fails here, at bind time, and not at some later use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    view = finder.findRequiredView(source, R.id.left_pic, "field 'leftPic'");
    target.leftPic = finder.castView(view, R.id.left_pic, "field 'leftPic'");
    view = finder.findRequiredView(source, R.id.left_txt, "field 'leftTxt'");
    target.leftTxt = finder.castView(view, R.id.left_txt, "field 'leftTxt'");
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    // The description names both the field and onClick because this view also receives a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.onePay, "field 'onePay' and method 'onClick'");
    target.onePay = finder.castView(view, R.id.onePay, "field 'onePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onePay goes to the no-argument onClick overload, which ignores which view was clicked.
          target.onClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The three ad images share the onClick(View) overload, which tells them apart by the
          // view's id.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.top_img, "field 'topImg' and method 'onClick'");
    target.topImg = finder.castView(view, R.id.top_img, "field 'topImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_img, "field 'bottomImg' and method 'onClick'");
    target.bottomImg = finder.castView(view, R.id.bottom_img, "field 'bottomImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.scroll_view, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.right_notice_img, "field 'rightNoticeImg'");
    target.rightNoticeImg = finder.castView(view, R.id.right_notice_img, "field 'rightNoticeImg'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no view references after its
   * view is torn down.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.leftPic = null;
    target.leftTxt = null;
    target.leftLay = null;
    target.onePay = null;
    target.rightLay = null;
    target.leftImg = null;
    target.topImg = null;
    target.bottomImg = null;
    target.myScrollView = null;
    target.titleBar = null;
    target.rightNoticeImg = null;
  }
}
