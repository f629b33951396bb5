/*
 * Wires MainActivity to its layout. `bind` looks up twelve views by id in `source` and stores each
 * one in the matching field of `target`. The four tab containers also get a click listener that
 * forwards to `target.onClick`, where the view id decides which tab to show. `unbind` clears the
 * same twelve fields so the activity stops holding the views. `bind` must run before any of these
 * fields are read.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each container is found, cast and stored before its listener is attached, so the field is set
   * by the time a click can arrive. `findRequiredView` fails with the given description if the id
   * is not in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_venue_layout1, "field 're_venue_layout1' and method 'onClick'");
    target.re_venue_layout1 = finder.castView(view, R.id.re_venue_layout1, "field 're_venue_layout1'");
    // The debouncing listener drops rapid repeat clicks, so one tap runs `onClick` once. All four
    // containers share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_match_layout2, "field 're_match_layout2' and method 'onClick'");
    target.re_match_layout2 = finder.castView(view, R.id.re_match_layout2, "field 're_match_layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_infor_layout3, "field 're_infor_layout3' and method 'onClick'");
    target.re_infor_layout3 = finder.castView(view, R.id.re_infor_layout3, "field 're_infor_layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_mine_layout4, "field 're_mine_layout4' and method 'onClick'");
    target.re_mine_layout4 = finder.castView(view, R.id.re_mine_layout4, "field 're_mine_layout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon and label views get no listener. They are only fields that `showTab` and
    // `resetTabIcons` update.
    target.tabbar_venue_image = finder.castView(finder.findRequiredView(source, R.id.tabbar_venue_image, "field 'tabbar_venue_image'"), R.id.tabbar_venue_image, "field 'tabbar_venue_image'");
    target.tabbar_venue_text = finder.castView(finder.findRequiredView(source, R.id.tabbar_venue_text, "field 'tabbar_venue_text'"), R.id.tabbar_venue_text, "field 'tabbar_venue_text'");
    target.tabbar_match_image = finder.castView(finder.findRequiredView(source, R.id.tabbar_match_image, "field 'tabbar_match_image'"), R.id.tabbar_match_image, "field 'tabbar_match_image'");
    target.tabbar_match_text = finder.castView(finder.findRequiredView(source, R.id.tabbar_match_text, "field 'tabbar_match_text'"), R.id.tabbar_match_text, "field 'tabbar_match_text'");
    target.tabbar_infor_image = finder.castView(finder.findRequiredView(source, R.id.tabbar_infor_image, "field 'tabbar_infor_image'"), R.id.tabbar_infor_image, "field 'tabbar_infor_image'");
    target.tabbar_infor_text = finder.castView(finder.findRequiredView(source, R.id.tabbar_infor_text, "field 'tabbar_infor_text'"), R.id.tabbar_infor_text, "field 'tabbar_infor_text'");
    target.tabbar_mine_image = finder.castView(finder.findRequiredView(source, R.id.tabbar_mine_image, "field 'tabbar_mine_image'"), R.id.tabbar_mine_image, "field 'tabbar_mine_image'");
    target.tabbar_mine_text = finder.castView(finder.findRequiredView(source, R.id.tabbar_mine_text, "field 'tabbar_mine_text'"), R.id.tabbar_mine_text, "field 'tabbar_mine_text'");
  }

  /**
   * Every field set in `bind` is nulled here, including the clickable containers. No listener is
   * removed; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.re_venue_layout1 = null;
    target.re_match_layout2 = null;
    target.re_infor_layout3 = null;
    target.re_mine_layout4 = null;
    target.tabbar_venue_image = null;
    target.tabbar_venue_text = null;
    target.tabbar_match_image = null;
    target.tabbar_match_text = null;
    target.tabbar_infor_image = null;
    target.tabbar_infor_text = null;
    target.tabbar_mine_image = null;
    target.tabbar_mine_text = null;
  }
}
