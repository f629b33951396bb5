/*
 * Binds ten view fields of TicketConfirmActivity by id and clears them on unbind. Unlike
 * TicketActivity's binder, this one binds buy_layout, so the activity attaches its click listener
 * straight to the buyLayout field. addAndSubView is still found by id in the activity. Every
 * lookup uses findRequiredView, so a layout missing any id fails at bind time with the field named
 * in the message. No listeners are set here.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class TicketConfirmActivity$$ViewBinder<T extends TicketConfirmActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.leftLay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"),
                R.id.left_lay, "field 'leftLay'");

        target.centerName = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'centerName'"),
                R.id.center_name, "field 'centerName'");

        target.buyLayout = finder.castView(finder.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'"),
                R.id.buy_layout, "field 'buyLayout'");

        target.imgVenuePic = finder.castView(finder.findRequiredView(source, R.id.img_venue_pic, "field 'imgVenuePic'"),
                R.id.img_venue_pic, "field 'imgVenuePic'");

        target.tvVenueName = finder.castView(finder.findRequiredView(source, R.id.tv_venue_name, "field 'tvVenueName'"),
                R.id.tv_venue_name, "field 'tvVenueName'");

        target.tvVenueAdd = finder.castView(finder.findRequiredView(source, R.id.tv_venue_add, "field 'tvVenueAdd'"),
                R.id.tv_venue_add, "field 'tvVenueAdd'");

        target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"),
                R.id.tv_product_name, "field 'tvProductName'");

        target.tvProductDateTo = finder.castView(finder.findRequiredView(source, R.id.tv_product_date_to, "field 'tvProductDateTo'"),
                R.id.tv_product_date_to, "field 'tvProductDateTo'");

        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"),
                R.id.tv_price, "field 'tvPrice'");

        target.tvPayPrice = finder.castView(finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'"),
                R.id.tv_pay_price, "field 'tvPayPrice'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same ten fields set in bind; both lists must change together when a field is
        // added or removed.
        target.leftLay = null;
        target.centerName = null;
        target.buyLayout = null;
        target.imgVenuePic = null;
        target.tvVenueName = null;
        target.tvVenueAdd = null;
        target.tvProductName = null;
        target.tvProductDateTo = null;
        target.tvPrice = null;
        target.tvPayPrice = null;
    }
}
