/*
 * Connects a MydateActivity instance to the views of its inflated layout, so that its view fields
 * and its single onClick handler work without manual lookups. bind finds each id in source through
 * the ButterKnife Finder and casts the view into the matching target field. For ten row and header
 * containers it also installs a listener that forwards taps to target.onClick. unbind clears every
 * field that bind set, dropping the activity's references to those views. bind has to run after
 * the layout is set and before any field is read; MydateActivity calls ButterKnife.bind(this)
 * right after setContentView.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * Typed on T so the same binding also serves subclasses of MydateActivity. It writes the fields
 * directly, so they must stay non-private in the activity.
 */
public class MydateActivity$$ViewBinder<T extends MydateActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever ButterKnife.bind was given, here the activity itself, and finder knows
     * how to search it. Lookups run in a fixed order. The first missing or wrongly typed id stops
     * binding with an exception that carries the description string, and every field after it
     * stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch for every lookup; each listener below is attached to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.mailbox, "field 'mailbox'");
        target.mailbox = finder.castView(view, R.id.mailbox, "field 'mailbox'");
        view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
        target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
        // Each of the ten clickable ids (left_lay, right_lay, date_head_img and the seven lay_
        // rows) routes to the one target.onClick, which tells them apart by view.getId().
        view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
        target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one, so a quick double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
        target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // right_search and right_notice are bound only as fields; no listener is set on them here.
        view = finder.findRequiredView(source, R.id.right_search, "field 'right_search'");
        target.right_search = finder.castView(view, R.id.right_search, "field 'right_search'");
        view = finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'");
        target.right_notice = finder.castView(view, R.id.right_notice, "field 'right_notice'");
        view = finder.findRequiredView(source, R.id.date_head_img, "field 'date_head_img' and method 'onClick'");
        target.date_head_img = finder.castView(view, R.id.date_head_img, "field 'date_head_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_nickname, "field 'lay_nickname' and method 'onClick'");
        target.lay_nickname = finder.castView(view, R.id.lay_nickname, "field 'lay_nickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_sex, "field 'lay_sex' and method 'onClick'");
        target.lay_sex = finder.castView(view, R.id.lay_sex, "field 'lay_sex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_age, "field 'lay_age' and method 'onClick'");
        target.lay_age = finder.castView(view, R.id.lay_age, "field 'lay_age'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_name, "field 'lay_name' and method 'onClick'");
        target.lay_name = finder.castView(view, R.id.lay_name, "field 'lay_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_idcard, "field 'lay_idcard' and method 'onClick'");
        target.lay_idcard = finder.castView(view, R.id.lay_idcard, "field 'lay_idcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_phone, "field 'lay_phone' and method 'onClick'");
        target.lay_phone = finder.castView(view, R.id.lay_phone, "field 'lay_phone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_mailbox, "field 'lay_mailbox' and method 'onClick'");
        target.lay_mailbox = finder.castView(view, R.id.lay_mailbox, "field 'lay_mailbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // username is bound last and has no row container or click handler, so it is shown but
        // cannot be edited from this screen.
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
    }

    /**
     * Sets to null exactly the 21 fields that bind assigned, in the same order. Listeners stay on
     * the views themselves, and any field read after this call is null.
     */
    @Override
    public void unbind(T target) {
        target.nickname = null;
        target.sex = null;
        target.age = null;
        target.name = null;
        target.idcard = null;
        target.phone = null;
        target.mailbox = null;
        target.center_name = null;
        target.left_lay = null;
        target.right_lay = null;
        target.right_search = null;
        target.right_notice = null;
        target.date_head_img = null;
        target.lay_nickname = null;
        target.lay_sex = null;
        target.lay_age = null;
        target.lay_name = null;
        target.lay_idcard = null;
        target.lay_phone = null;
        target.lay_mailbox = null;
        target.username = null;
    }
}
