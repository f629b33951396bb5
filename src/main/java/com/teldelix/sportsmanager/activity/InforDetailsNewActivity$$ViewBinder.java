/*
 * Copies views from an inflated layout into the package-visible fields of an
 * InforDetailsNewActivity, and clears them again. bind looks up each view by its resource id
 * through the ButterKnife Finder, casts it to the type of its field and stores it on the target.
 * unbind sets the same nineteen fields back to null. Every lookup is required, so the layout must
 * contain all nineteen ids when the activity calls ButterKnife.bind.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.customview.ProgressWebView;

/**
 * The bound T extends InforDetailsNewActivity lets the binder write the target's fields directly.
 * Those fields must stay non-private, or these assignments no longer compile.
 */
public class InforDetailsNewActivity$$ViewBinder<T extends InforDetailsNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in. One local view is reused to hold each lookup
   * until it has been cast and stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field from the description string when
    // the id is absent. A layout missing any of these ids therefore stops binding here, and the
    // field is not silently left null.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
    // castView casts to the field's inferred type. A view whose class does not match the field,
    // such as a TextView found for a LinearLayout field, fails here with the same field
    // description.
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.right_search, "field 'rightSearch'");
    target.rightSearch = finder.castView(view, R.id.right_search, "field 'rightSearch'");
    view = finder.findRequiredView(source, R.id.right_notice, "field 'rightNotice'");
    target.rightNotice = finder.castView(view, R.id.right_notice, "field 'rightNotice'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    view = finder.findRequiredView(source, R.id.tv_infor_title, "field 'tv_infor_title'");
    target.tv_infor_title = finder.castView(view, R.id.tv_infor_title, "field 'tv_infor_title'");
    view = finder.findRequiredView(source, R.id.tv_infor_time, "field 'tv_infor_time'");
    target.tv_infor_time = finder.castView(view, R.id.tv_infor_time, "field 'tv_infor_time'");
    // The web view field is the project's ProgressWebView, so the view with this id in the layout
    // must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.wb_infor_info, "field 'wb_infor_info'");
    target.wb_infor_info = finder.castView(view, R.id.wb_infor_info, "field 'wb_infor_info'");
    view = finder.findRequiredView(source, R.id.img_recommend1, "field 'img_recommend1'");
    target.img_recommend1 = finder.castView(view, R.id.img_recommend1, "field 'img_recommend1'");
    view = finder.findRequiredView(source, R.id.img_recommend2, "field 'img_recommend2'");
    target.img_recommend2 = finder.castView(view, R.id.img_recommend2, "field 'img_recommend2'");
    view = finder.findRequiredView(source, R.id.tv_infor_writer, "field 'tv_infor_writer'");
    target.tv_infor_writer = finder.castView(view, R.id.tv_infor_writer, "field 'tv_infor_writer'");
    view = finder.findRequiredView(source, R.id.infor_likenum, "field 'infor_likenum'");
    target.infor_likenum = finder.castView(view, R.id.infor_likenum, "field 'infor_likenum'");
    view = finder.findRequiredView(source, R.id.infor_hannum, "field 'infor_hannum'");
    target.infor_hannum = finder.castView(view, R.id.infor_hannum, "field 'infor_hannum'");
    view = finder.findRequiredView(source, R.id.infor_angernum, "field 'infor_angernum'");
    target.infor_angernum = finder.castView(view, R.id.infor_angernum, "field 'infor_angernum'");
    view = finder.findRequiredView(source, R.id.recommend_txt1, "field 'recommend_txt1'");
    target.recommend_txt1 = finder.castView(view, R.id.recommend_txt1, "field 'recommend_txt1'");
    view = finder.findRequiredView(source, R.id.recommend_txt2, "field 'recommend_txt2'");
    target.recommend_txt2 = finder.castView(view, R.id.recommend_txt2, "field 'recommend_txt2'");
    view = finder.findRequiredView(source, R.id.infor_attitudelay1, "field 'infor_attitudelay1'");
    target.infor_attitudelay1 = finder.castView(view, R.id.infor_attitudelay1, "field 'infor_attitudelay1'");
    view = finder.findRequiredView(source, R.id.infor_attitudelay2, "field 'infor_attitudelay2'");
    target.infor_attitudelay2 = finder.castView(view, R.id.infor_attitudelay2, "field 'infor_attitudelay2'");
    view = finder.findRequiredView(source, R.id.infor_attitudelay3, "field 'infor_attitudelay3'");
    target.infor_attitudelay3 = finder.castView(view, R.id.infor_attitudelay3, "field 'infor_attitudelay3'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, so the activity lets go of its view
   * references. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.leftLay = null;
    target.centerName = null;
    target.rightSearch = null;
    target.rightNotice = null;
    target.rightLay = null;
    target.tv_infor_title = null;
    target.tv_infor_time = null;
    target.wb_infor_info = null;
    target.img_recommend1 = null;
    target.img_recommend2 = null;
    target.tv_infor_writer = null;
    target.infor_likenum = null;
    target.infor_hannum = null;
    target.infor_angernum = null;
    target.recommend_txt1 = null;
    target.recommend_txt2 = null;
    target.infor_attitudelay1 = null;
    target.infor_attitudelay2 = null;
    target.infor_attitudelay3 = null;
  }
}
