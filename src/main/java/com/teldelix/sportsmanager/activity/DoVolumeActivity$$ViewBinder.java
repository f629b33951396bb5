/*
 * Butter Knife binder that looks up the four required views of a DoVolumeActivity and stores them
 * in its fields, then clears them again on unbind. Each lookup throws if the id is absent from the
 * layout or the view has the wrong type, and the quoted field name goes into that error.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class DoVolumeActivity$$ViewBinder<T extends DoVolumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how the search is done; each
   * result is cast to the declared type of the matching field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.left_lay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'left_lay'"), R.id.left_lay, "field 'left_lay'");
    target.dovolume_tab = finder.castView(finder.findRequiredView(source, R.id.dovolume_tab, "field 'dovolume_tab'"), R.id.dovolume_tab, "field 'dovolume_tab'");
    target.promotion_dovolume = finder.castView(finder.findRequiredView(source, R.id.promotion_dovolume, "field 'promotion_dovolume'"), R.id.promotion_dovolume, "field 'promotion_dovolume'");
  }

  /**
   * Nulling every field means the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.left_lay = null;
    target.dovolume_tab = null;
    target.promotion_dovolume = null;
  }
}
