/*
 * Binds the seven annotated view fields of TicketActivity by id and clears them on unbind. Each
 * lookup uses findRequiredView, so a layout missing any of these ids fails at bind time with the
 * field name in its description. No listeners are attached here; TicketActivity installs its own
 * back-button listener. buy_layout and addAndSubView are not part of this binder; the activity
 * looks them up itself with findViewById.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;

public class TicketActivity$$ViewBinder<T extends TicketActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.leftLay = finder.castView(finder.findRequiredView(source, R.id.left_lay, "field 'leftLay'"),
                R.id.left_lay, "field 'leftLay'");

        target.centerName = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'centerName'"),
                R.id.center_name, "field 'centerName'");

        target.tvTicketTitle = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_title, "field 'tvTicketTitle'"),
                R.id.tv_ticket_title, "field 'tvTicketTitle'");

        target.tvTicketNowPrice = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_now_price, "field 'tvTicketNowPrice'"),
                R.id.tv_ticket_now_price, "field 'tvTicketNowPrice'");

        target.tvTicketOldPrice = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_old_price, "field 'tvTicketOldPrice'"),
                R.id.tv_ticket_old_price, "field 'tvTicketOldPrice'");

        target.tvValidity = finder.castView(finder.findRequiredView(source, R.id.tv_validity, "field 'tvValidity'"),
                R.id.tv_validity, "field 'tvValidity'");

        target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"),
                R.id.tv_info, "field 'tvInfo'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, so the two lists must stay in step when a field is
        // added or removed.
        target.leftLay = null;
        target.centerName = null;
        target.tvTicketTitle = null;
        target.tvTicketNowPrice = null;
        target.tvTicketOldPrice = null;
        target.tvValidity = null;
        target.tvInfo = null;
    }
}
