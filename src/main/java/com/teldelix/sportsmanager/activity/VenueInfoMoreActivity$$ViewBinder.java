/*
 * Copies views from the source into the activity's fields and routes their clicks to its onClick,
 * and unbind clears those fields again. bind looks up each id, casts the view into the matching
 * field of the target, and puts a debouncing listener on six of those views that forwards to
 * target.onClick. unbind sets the same nineteen fields back to null. The target's fields are
 * therefore usable only between bind and unbind.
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
 * T is bound to VenueInfoMoreActivity so the fields and onClick reached through target belong to
 * that class or a subclass.
 */
public class VenueInfoMoreActivity$$ViewBinder<T extends VenueInfoMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each cast and listener step must stay
   * directly after its own findRequiredView call. The quoted description strings are the text the
   * finder puts into its error when an id is missing or a cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it fails with the description, so a
    // layout lacking any of these ids stops binding there and leaves later fields unset.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'rightSearch'");
    target.rightSearch = finder.castView(view, R.id.right_search, "field 'rightSearch'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'rightNotice'");
    target.rightNotice = finder.castView(view, R.id.right_notice, "field 'rightNotice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    // The description names both the field and the method because this view is needed for the
    // field and also for the click handler attached below.
    view = finder.findRequiredView(source, R.id.service_info_layout, "field 'serviceInfoLayout' and method 'onClick'");
    target.serviceInfoLayout = finder.castView(view, R.id.service_info_layout, "field 'serviceInfoLayout'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches target.onClick once. p0 is the clicked view, and
    // onClick uses its id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.venue_info_layout, "field 'venueInfoLayout' and method 'onClick'");
    target.venueInfoLayout = finder.castView(view, R.id.venue_info_layout, "field 'venueInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onClick'");
    target.imgPhone = finder.castView(view, R.id.img_phone, "field 'imgPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'onClick'");
    target.imgMap = finder.castView(view, R.id.img_map, "field 'imgMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_more, "field 'lookMore'");
    target.lookMore = finder.castView(view, R.id.look_more, "field 'lookMore'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.layout_lookmore, "field 'layoutLookmore'");
    target.layoutLookmore = finder.castView(view, R.id.layout_lookmore, "field 'layoutLookmore'");
    // The id ll_service is stored in the field layoutService; the id and the field name differ
    // here and in the activity's annotation.
    view = finder.findRequiredView(source, R.id.ll_service, "field 'layoutService'");
    target.layoutService = finder.castView(view, R.id.ll_service, "field 'layoutService'");
    // This view and venueinfoError below also forward to onClick, which opens the map for the
    // address layout and fetches the service phone for the error text.
    view = finder.findRequiredView(source, R.id.venue_open_address_layout, "field 'venue_open_address_layout' and method 'onClick'");
    target.venue_open_address_layout = finder.castView(view, R.id.venue_open_address_layout, "field 'venue_open_address_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.venueinfoError, "field 'venueinfoError' and method 'onClick'");
    target.venueinfoError = finder.castView(view, R.id.venueinfoError, "field 'venueinfoError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.venue_open_time, "field 'venue_open_time'");
    target.venue_open_time = finder.castView(view, R.id.venue_open_time, "field 'venue_open_time'");
    view = finder.findRequiredView(source, R.id.venue_open_address, "field 'venue_open_address'");
    target.venue_open_address = finder.castView(view, R.id.venue_open_address, "field 'venue_open_address'");
    view = finder.findRequiredView(source, R.id.venue_info_desc, "field 'venue_info_desc'");
    target.venue_info_desc = finder.castView(view, R.id.venue_info_desc, "field 'venue_info_desc'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'info_layout'");
    target.info_layout = finder.castView(view, R.id.info_layout, "field 'info_layout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views, and each still
   * holds the target it captured.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.rightSearch = null;
    target.rightNotice = null;
    target.rightLay = null;
    target.serviceInfoLayout = null;
    target.venueInfoLayout = null;
    target.imgPhone = null;
    target.imgMap = null;
    target.lookMore = null;
    target.tvMore = null;
    target.layoutLookmore = null;
    target.layoutService = null;
    target.venue_open_address_layout = null;
    target.venueinfoError = null;
    target.venue_open_time = null;
    target.venue_open_address = null;
    target.venue_info_desc = null;
    target.info_layout = null;
  }
}
