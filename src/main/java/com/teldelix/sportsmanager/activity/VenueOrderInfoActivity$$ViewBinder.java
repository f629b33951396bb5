/*
 * Connects the view fields of a VenueOrderInfoActivity to the views in its content by resource id,
 * and releases them again. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's declared type and stores it on target; unbind sets those same fields
 * back to null. The ids and field names mirror the @Bind annotations on the activity, so renaming
 * a field or an id there means changing the matching line here too. bind must run after the layout
 * holding these ids has been inflated.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

/**
 * Generic over T so the same binder also serves subclasses of VenueOrderInfoActivity. It writes
 * straight into the target's fields, so those fields must not be private. It keeps no state of its
 * own, so one instance can bind and unbind any number of targets.
 */
public class VenueOrderInfoActivity$$ViewBinder<T extends VenueOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The activity's onCreate reaches this through ButterKnife.bind(this), with source being the
     * activity, so the Finder searches the activity's own content view. Every lookup is required:
     * ButterKnife's findRequiredView stops binding with an IllegalStateException when an id is
     * missing, and its message includes the quoted field description. Fields assigned before that
     * point stay assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every line follows one pattern. The view is found by id, then castView converts it to
        // the field's declared type (LinearLayout here). A view of another type makes castView
        // fail with the same field description in its message, rather than with a bare
        // ClassCastException.
        target.leftLay = finder.castView((View)finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"), R.id.left_lay, "field 'leftLay'");
        target.centerName = finder.castView((View)finder.findRequiredView(source, R.id.center_name, "field 'centerName'"), R.id.center_name, "field 'centerName'");
        target.tvOrderState = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        target.tvDate = finder.castView((View)finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvTime1 = finder.castView((View)finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'"), R.id.tv_time1, "field 'tvTime1'");
        target.tvPrice1 = finder.castView((View)finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'"), R.id.tv_price1, "field 'tvPrice1'");
        target.tvVenueName = finder.castView((View)finder.findRequiredView(source, R.id.tv_venue_name, "field 'tvVenueName'"), R.id.tv_venue_name, "field 'tvVenueName'");
        // imgVenuePic is an ImageView, so the img_venue_pic entry in the layout must be an
        // ImageView or a subclass; the activity later hands this field to ImageLoader.
        target.imgVenuePic = finder.castView((View)finder.findRequiredView(source, R.id.img_venue_pic, "field 'imgVenuePic'"), R.id.img_venue_pic, "field 'imgVenuePic'");
        target.picLayout = finder.castView((View)finder.findRequiredView(source, R.id.pic_Layout, "field 'picLayout'"), R.id.pic_Layout, "field 'picLayout'");
        target.tvOrderName = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'");
        target.tvVenueAddress = finder.castView((View)finder.findRequiredView(source, R.id.tv_venue_address, "field 'tvVenueAddress'"), R.id.tv_venue_address, "field 'tvVenueAddress'");
        target.tvCount = finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.layoutCount = finder.castView((View)finder.findRequiredView(source, R.id.layout_count, "field 'layoutCount'"), R.id.layout_count, "field 'layoutCount'");
        target.tvIntegral = finder.castView((View)finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'"), R.id.tv_integral, "field 'tvIntegral'");
        target.layoutIntegral = finder.castView((View)finder.findRequiredView(source, R.id.layout_integral, "field 'layoutIntegral'"), R.id.layout_integral, "field 'layoutIntegral'");
        target.tvBalance = finder.castView((View)finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
        target.layoutBalance = finder.castView((View)finder.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance'"), R.id.layout_balance, "field 'layoutBalance'");
        target.tvPractical = finder.castView((View)finder.findRequiredView(source, R.id.tv_practical, "field 'tvPractical'"), R.id.tv_practical, "field 'tvPractical'");
        target.layoutPractical = finder.castView((View)finder.findRequiredView(source, R.id.layout_practical, "field 'layoutPractical'"), R.id.layout_practical, "field 'layoutPractical'");
        target.tvTotal = finder.castView((View)finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.layoutTotal = finder.castView((View)finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'"), R.id.layout_total, "field 'layoutTotal'");
        target.tvGiveIntegral = finder.castView((View)finder.findRequiredView(source, R.id.tv_give_integral, "field 'tvGiveIntegral'"), R.id.tv_give_integral, "field 'tvGiveIntegral'");
        target.layoutGiveIntegral = finder.castView((View)finder.findRequiredView(source, R.id.layout_give_integral, "field 'layoutGiveIntegral'"), R.id.layout_give_integral, "field 'layoutGiveIntegral'");
        target.tvOrderId = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
        target.layoutOrderId = finder.castView((View)finder.findRequiredView(source, R.id.layout_order_id, "field 'layoutOrderId'"), R.id.layout_order_id, "field 'layoutOrderId'");
        target.tvPayWap = finder.castView((View)finder.findRequiredView(source, R.id.tv_pay_wap, "field 'tvPayWap'"), R.id.tv_pay_wap, "field 'tvPayWap'");
        target.layoutPayWap = finder.castView((View)finder.findRequiredView(source, R.id.layout_pay_wap, "field 'layoutPayWap'"), R.id.layout_pay_wap, "field 'layoutPayWap'");
        target.tvCreateTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
        target.layoutCreateTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_create_time, "field 'layoutCreateTime'"), R.id.layout_create_time, "field 'layoutCreateTime'");
        target.tvPayTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
        target.layoutPayTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_pay_time, "field 'layoutPayTime'"), R.id.layout_pay_time, "field 'layoutPayTime'");
        target.tvReceivingTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_receiving_time, "field 'tvReceivingTime'"), R.id.tv_receiving_time, "field 'tvReceivingTime'");
        target.layoutOrderReceivingTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_order_receiving_time, "field 'layoutOrderReceivingTime'"), R.id.layout_order_receiving_time, "field 'layoutOrderReceivingTime'");
        target.tvGetToTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_get_to_time, "field 'tvGetToTime'"), R.id.tv_get_to_time, "field 'tvGetToTime'");
        target.layoutGetToTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_get_to_time, "field 'layoutGetToTime'"), R.id.layout_get_to_time, "field 'layoutGetToTime'");
        target.tvRefundTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'"), R.id.tv_refund_time, "field 'tvRefundTime'");
        target.layoutRefundTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_refund_time, "field 'layoutRefundTime'"), R.id.layout_refund_time, "field 'layoutRefundTime'");
        target.tvCancelTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'"), R.id.tv_cancel_time, "field 'tvCancelTime'");
        target.layoutCancelTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_cancel_time, "field 'layoutCancelTime'"), R.id.layout_cancel_time, "field 'layoutCancelTime'");
        // The description string always quotes the Java field name rather than the id, so an error
        // message names the field to look for, whatever naming style that field uses.
        target.tv_count_type = finder.castView((View)finder.findRequiredView(source, R.id.tv_count_type, "field 'tv_count_type'"), R.id.tv_count_type, "field 'tv_count_type'");
        target.layoutBookingTime = finder.castView((View)finder.findRequiredView(source, R.id.layout_booking_time, "field 'layoutBookingTime'"), R.id.layout_booking_time, "field 'layoutBookingTime'");
        // lookMore is an ImageView whose picture the activity swaps between two arrow images as
        // the extra booking times are shown or hidden.
        target.lookMore = finder.castView((View)finder.findRequiredView(source, R.id.look_more, "field 'lookMore'"), R.id.look_more, "field 'lookMore'");
        target.layoutLookMoreTimes = finder.castView((View)finder.findRequiredView(source, R.id.layout_look_more_times, "field 'layoutLookMoreTimes'"), R.id.layout_look_more_times, "field 'layoutLookMoreTimes'");
        target.layoutStateColor = finder.castView((View)finder.findRequiredView(source, R.id.layout_state_color, "field 'layoutStateColor'"), R.id.layout_state_color, "field 'layoutStateColor'");
        // layoutVenue is the only field cast to RelativeLayout; if that container's type changes
        // in the layout, the field type must change with it.
        target.layoutVenue = finder.castView((View)finder.findRequiredView(source, R.id.layout_venue, "field 'layoutVenue'"), R.id.layout_venue, "field 'layoutVenue'");
        target.tvContactUs = finder.castView((View)finder.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs'"), R.id.tv_contact_us, "field 'tvContactUs'");
        // Here the field names and the ids differ: bt_text1 is bound to bt_txt_state and bt_text2
        // to bt_txt_state2, so searching the layout for the field name finds nothing.
        target.bt_text1 = finder.castView((View)finder.findRequiredView(source, R.id.bt_txt_state, "field 'bt_text1'"), R.id.bt_txt_state, "field 'bt_text1'");
        target.bt_text2 = finder.castView((View)finder.findRequiredView(source, R.id.bt_txt_state2, "field 'bt_text2'"), R.id.bt_txt_state2, "field 'bt_text2'");
        target.tv_order_price = finder.castView((View)finder.findRequiredView(source, R.id.tv_order_price, "field 'tv_order_price'"), R.id.tv_order_price, "field 'tv_order_price'");
        target.llState = finder.castView((View)finder.findRequiredView(source, R.id.ll_state, "field 'llState'"), R.id.ll_state, "field 'llState'");
        target.layout_venue_name = finder.castView((View)finder.findRequiredView(source, R.id.layout_venue_name, "field 'layout_venue_name'"), R.id.layout_venue_name, "field 'layout_venue_name'");
        target.ll_contact_us = finder.castView((View)finder.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us'"), R.id.ll_contact_us, "field 'll_contact_us'");
        // line is declared as a plain View, so no castView is needed: findRequiredView already
        // returns a View, and any view type under that id is accepted.
        target.line = (View)finder.findRequiredView(source, R.id.line, "field 'line'");
        // xing is bound to iv_xingxing; the activity makes it visible only when the order carries
        // a give-integral value.
        target.xing = finder.castView((View)finder.findRequiredView(source, R.id.iv_xingxing, "field 'xing'"), R.id.iv_xingxing, "field 'xing'");
        target.layout_return = finder.castView((View)finder.findRequiredView(source, R.id.layout_return, "field 'layout_return'"), R.id.layout_return, "field 'layout_return'");
        // This is the last binding. Once bind returns, every field listed here is non-null, and
        // the activity's initViews and request callbacks use them without checking.
        target.tv_return = finder.castView((View)finder.findRequiredView(source, R.id.tv_return, "field 'tv_return'"), R.id.tv_return, "field 'tv_return'");
    }

    /**
     * Undoes bind by clearing the same fields, in the same order, so the target no longer holds
     * references into the view tree. Any activity code that touches one of these fields after
     * unbind meets null.
     */
    @Override
    public void unbind(T target) {
        target.leftLay = null;
        target.centerName = null;
        target.tvOrderState = null;
        target.tvDate = null;
        target.tvTime1 = null;
        target.tvPrice1 = null;
        target.tvVenueName = null;
        target.imgVenuePic = null;
        target.picLayout = null;
        target.tvOrderName = null;
        target.tvVenueAddress = null;
        target.tvCount = null;
        target.layoutCount = null;
        target.tvIntegral = null;
        target.layoutIntegral = null;
        target.tvBalance = null;
        target.layoutBalance = null;
        target.tvPractical = null;
        target.layoutPractical = null;
        target.tvTotal = null;
        target.layoutTotal = null;
        target.tvGiveIntegral = null;
        target.layoutGiveIntegral = null;
        target.tvOrderId = null;
        target.layoutOrderId = null;
        target.tvPayWap = null;
        target.layoutPayWap = null;
        target.tvCreateTime = null;
        target.layoutCreateTime = null;
        target.tvPayTime = null;
        target.layoutPayTime = null;
        target.tvReceivingTime = null;
        target.layoutOrderReceivingTime = null;
        target.tvGetToTime = null;
        target.layoutGetToTime = null;
        target.tvRefundTime = null;
        target.layoutRefundTime = null;
        target.tvCancelTime = null;
        target.layoutCancelTime = null;
        target.tv_count_type = null;
        target.layoutBookingTime = null;
        target.lookMore = null;
        target.layoutLookMoreTimes = null;
        target.layoutStateColor = null;
        target.layoutVenue = null;
        target.tvContactUs = null;
        target.bt_text1 = null;
        target.bt_text2 = null;
        target.tv_order_price = null;
        target.llState = null;
        target.layout_venue_name = null;
        target.ll_contact_us = null;
        // line is cleared like the others, even though bind assigned it without a cast.
        target.line = null;
        target.xing = null;
        target.layout_return = null;
        // Keep this list in step with bind: a field added there but not here would keep its view
        // after unbind.
        target.tv_return = null;
    }
}
