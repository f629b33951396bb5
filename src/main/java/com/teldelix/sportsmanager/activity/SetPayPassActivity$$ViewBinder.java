/*
 * Assigns SetPayPassActivity's nine bound views and connects its get-code and next views to the
 * activity's onClick. Each id is resolved with findRequiredView, so a missing id throws during
 * bind and never leaves a null field. The two clickable views share one lookup between the field
 * and the listener. Each listener is ButterKnife's DebouncingOnClickListener, which passes the
 * view on to target.onClick.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class SetPayPassActivity$$ViewBinder<T extends SetPayPassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.leftLay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"), R.id.left_lay, "field 'leftLay'");
        target.centerName = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'centerName'"), R.id.center_name, "field 'centerName'");
        // castView returns the view as the field's type; etPhone is an EditText in this activity.
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        View getCodeView = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = finder.castView(getCodeView, R.id.tv_getcode, "field 'tvGetcode'");
        // Forwards the clicked view so onClick can branch on its id; a repeat click that comes
        // right after another is dropped.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reg1 = finder.castView(finder.findRequiredView(source, R.id.reg_1, "field 'reg1'"), R.id.reg_1, "field 'reg1'");
        target.tvMiao = finder.castView(finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'"), R.id.tv_miao, "field 'tvMiao'");
        target.reg2 = finder.castView(finder.findRequiredView(source, R.id.reg_2, "field 'reg2'"), R.id.reg_2, "field 'reg2'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        View nextView = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = finder.castView(nextView, R.id.tv_next, "field 'tvNext'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Clears all nine fields; the listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.leftLay = null;
        target.centerName = null;
        target.etPhone = null;
        target.tvGetcode = null;
        target.reg1 = null;
        target.tvMiao = null;
        target.reg2 = null;
        target.etCode = null;
        target.tvNext = null;
    }
}
