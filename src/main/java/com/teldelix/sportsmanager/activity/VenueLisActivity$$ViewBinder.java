/*
 * Binds the venue list screen's header, filter-bar and floating-button views to the matching
 * package-visible fields of a VenueLisActivity by resource id, and clears those fields again on
 * unbind.
 */
package com.teldelix.sportsmanager.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class VenueLisActivity$$ViewBinder<T extends VenueLisActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each of the nine fields, findRequiredView looks the view up in source and castView
     * assigns it to the target field with the field's type. The quoted field name is the label
     * ButterKnife uses in its error when a required view is missing or has the wrong type. Every
     * field is filled here before the activity's own setup code reads them.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
      target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
      view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'");
      target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
      view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
      target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
      view = finder.findRequiredView(source, R.id.tv_sport_item, "field 'tvSportItem'");
      target.tvSportItem = finder.castView(view, R.id.tv_sport_item, "field 'tvSportItem'");
      view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
      target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
      view = finder.findRequiredView(source, R.id.img_area, "field 'imgArea'");
      target.imgArea = finder.castView(view, R.id.img_area, "field 'imgArea'");
      view = finder.findRequiredView(source, R.id.img_sport_item, "field 'imgSportItem'");
      target.imgSportItem = finder.castView(view, R.id.img_sport_item, "field 'imgSportItem'");
      view = finder.findRequiredView(source, R.id.img_sort, "field 'imgSort'");
      target.imgSort = finder.castView(view, R.id.img_sort, "field 'imgSort'");
      view = finder.findRequiredView(source, R.id.id_floatingactionbutton_venue, "field 'id_floatingactionbutton_venue'");
      target.id_floatingactionbutton_venue = finder.castView(view, R.id.id_floatingactionbutton_venue, "field 'id_floatingactionbutton_venue'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer holds those views
     * after unbinding.
     */
    @Override public void unbind(T target) {
      target.centerName = null;
      target.leftLay = null;
      target.tvArea = null;
      target.tvSportItem = null;
      target.tvSort = null;
      target.imgArea = null;
      target.imgSportItem = null;
      target.imgSort = null;
      target.id_floatingactionbutton_venue = null;
    }
  }
