/*
 * Wires the views of SignupResultActivity into its fields and clears them again on unbind. bind
 * finds each required view by id in source through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on target. Three of the views also get a click listener that
 * forwards to target.onClick. unbind nulls the same eleven fields, so bind and unbind must list
 * the same fields. The description strings name the field, and the method where there is one, so a
 * missing or wrongly typed view can be reported against the right member.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

public class SignupResultActivity$$ViewBinder<T extends SignupResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.resultTxt = finder.castView(finder.findRequiredView(source, R.id.result_txt, "field 'resultTxt'"),
                R.id.result_txt, "field 'resultTxt'");

        target.resultImg = finder.castView(finder.findRequiredView(source, R.id.result_img, "field 'resultImg'"),
                R.id.result_img, "field 'resultImg'");

        // The raw View is kept in view because it serves twice, as the field value and as the
        // click source; its description names both the field and onClick because a missing view
        // breaks both.
        View view = finder.findRequiredView(source, R.id.preservation_img, "field 'preservationImg' and method 'onClick'");
        target.preservationImg = finder.castView(view, R.id.preservation_img, "field 'preservationImg'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // view is reused for the next clickable view; the previous listener already holds its own
        // reference, so overwriting the local is harmless.
        view = finder.findRequiredView(source, R.id.sigup_details, "field 'sigupDetails' and method 'onClick'");
        target.sigupDetails = finder.castView(view, R.id.sigup_details, "field 'sigupDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.centerName = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'centerName'"),
                R.id.center_name, "field 'centerName'");

        target.leftLay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"),
                R.id.left_lay, "field 'leftLay'");

        // right_lay is the one id that SignupResultActivity.onClick has a case for.
        view = finder.findRequiredView(source, R.id.right_lay, "field 'right_lay' and method 'onClick'");
        target.right_lay = finder.castView(view, R.id.right_lay, "field 'right_lay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.right_search = finder.castView(finder.findRequiredView(source, R.id.right_search, "field 'right_search'"),
                R.id.right_search, "field 'right_search'");

        target.right_notice = finder.castView(finder.findRequiredView(source, R.id.right_notice, "field 'right_notice'"),
                R.id.right_notice, "field 'right_notice'");

        target.right_txt = finder.castView(finder.findRequiredView(source, R.id.right_txt, "field 'right_txt'"),
                R.id.right_txt, "field 'right_txt'");

        target.phonenumberSignup = finder.castView(finder.findRequiredView(source, R.id.phonenumber_signup, "field 'phonenumberSignup'"),
                R.id.phonenumber_signup, "field 'phonenumberSignup'");
    }

    @Override
    public void unbind(T target) {
        // Releasing every bound view here lets the activity drop its view references after
        // unbinding.
        target.resultTxt = null;
        target.resultImg = null;
        target.preservationImg = null;
        target.sigupDetails = null;
        target.centerName = null;
        target.leftLay = null;
        target.right_lay = null;
        target.right_search = null;
        target.right_notice = null;
        target.right_txt = null;
        target.phonenumberSignup = null;
    }
}
