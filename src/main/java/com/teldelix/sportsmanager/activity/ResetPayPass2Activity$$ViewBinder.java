/*
 * Binds ResetPayPass2Activity's left layout, title text and confirm button to their fields by view
 * id, and clears them again on unbind. Each lookup uses findRequiredView, so a layout without one
 * of these ids fails during bind and never leaves a null field.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class ResetPayPass2Activity$$ViewBinder<T extends  ResetPayPass2Activity> implements  ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final  T target, Object source) {
        // 控件类型的数据绑定
        target.leftLay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"), R.id.left_lay, "field 'leftLay'");
        target.centerName = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'centerName'"), R.id.center_name, "field 'centerName'");
        target.btOk = finder.castView(finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'"), R.id.bt_ok, "field 'btOk'");
    }

    /**
     * Nulls the three fields that bind set, so the activity no longer holds these views.
     */
    @Override
    public void unbind(T target) {
        target.leftLay = null;
        target.centerName = null;
        target.btOk = null;
    }
}
