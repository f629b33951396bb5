/*
 * Binds MyCollectionActivity's annotated fields and its click handler to views in the activity's
 * layout. bind looks up each required view by id through the ButterKnife Finder and casts it into
 * the matching target field. For the five clickable ids it also attaches a debouncing listener
 * that forwards to target.onClick. unbind only nulls the eleven fields. The activity runs this
 * through ButterKnife.bind(this) after setContentView, so every id must already exist in the
 * content view at that point.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * T is bounded by the activity type so the generated code can write its package-private fields and
 * call onClick directly.
 */
public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is
        // absent; the one local view variable is reused for each id in turn.
        view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
        target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
        // The description mentions the method because this view both fills a field and gets a
        // click listener below.
        view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
        target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled;
        // all five listeners route to the same onClick, which switches on the clicked view's id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
        target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
        view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice' and method 'onClick'");
        target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.promotion_collections, "field 'promotion_collections'");
        target.promotion_collections =
                finder.castView(view, R.id.promotion_collections, "field 'promotion_collections'");
        view = finder.findRequiredView(source, R.id.mycollect_tab, "field 'mycollect_tab'");
        target.mycollect_tab = finder.castView(view, R.id.mycollect_tab, "field 'mycollect_tab'");
        view = finder.findRequiredView(source, R.id.coll_right_edit, "field 'coll_right_edit' and method 'onClick'");
        target.coll_right_edit = finder.castView(view, R.id.coll_right_edit, "field 'coll_right_edit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'");
        target.right_txt = finder.castView(view, R.id.right_txt, "field 'right_txt'");
        view = finder.findRequiredView(source, R.id.collcheck_layout, "field 'collcheck_layout'");
        target.collcheck_layout = finder.castView(view, R.id.collcheck_layout, "field 'collcheck_layout'");
        view = finder.findRequiredView(source, R.id.coll_check, "field 'coll_check' and method 'onClick'");
        target.coll_check = finder.castView(view, R.id.coll_check, "field 'coll_check'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout' and method 'onClick'");
        target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Clears only the field references; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.center_name = null;
        target.left_lay = null;
        target.right_search = null;
        target.right_notice = null;
        target.promotion_collections = null;
        target.mycollect_tab = null;
        target.coll_right_edit = null;
        target.right_txt = null;
        target.collcheck_layout = null;
        target.coll_check = null;
        target.bottom_layout = null;
    }
}
