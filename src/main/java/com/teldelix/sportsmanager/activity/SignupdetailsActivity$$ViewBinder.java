/*
 * Connects each view field of the sign-up details screen to its view in the inflated layout, wires
 * click handling, and clears those references again on unbind. bind looks up every id with
 * findRequiredView, so a missing view fails at bind time with a message naming the field, and
 * castView converts each view to the field's declared type. Three views get debouncing listeners
 * that forward to the target's onClick, which then dispatches on the view id. unbind nulls the
 * same fields so the activity stops holding views once it is torn down.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * The type bound keeps this binder usable for SignupdetailsActivity and any subclass of it, since
 * each field it writes is package-visible on that activity.
 */
public class SignupdetailsActivity$$ViewBinder<T extends SignupdetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the id is absent from
    // the layout, so it should keep naming the field.
    view = finder.findRequiredView(source, R.id.center_name, "field 'center_name'");
    target.center_name = finder.castView(view, R.id.center_name, "field 'center_name'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener.
    view = finder.findRequiredView(source, R.id.left_lay, "field 'leftLay' and method 'onClick'");
    target.leftLay = finder.castView(view, R.id.left_lay, "field 'leftLay'");
    // DebouncingOnClickListener suppresses a repeat click until the main thread has posted its
    // reset, so a fast double tap on the back area calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mymatch_img, "field 'mymatch_img'");
    target.mymatch_img = finder.castView(view, R.id.mymatch_img, "field 'mymatch_img'");
    view = finder.findRequiredView(source, R.id.wait_mymatch, "field 'wait_mymatch'");
    target.wait_mymatch = finder.castView(view, R.id.wait_mymatch, "field 'wait_mymatch'");
    view = finder.findRequiredView(source, R.id.wait_mymatch_lay, "field 'wait_mymatch_lay'");
    target.wait_mymatch_lay = finder.castView(view, R.id.wait_mymatch_lay, "field 'wait_mymatch_lay'");
    view = finder.findRequiredView(source, R.id.name_mymatch, "field 'name_mymatch'");
    target.name_mymatch = finder.castView(view, R.id.name_mymatch, "field 'name_mymatch'");
    view = finder.findRequiredView(source, R.id.surplus_mymatch, "field 'surplus_mymatch'");
    target.surplus_mymatch = finder.castView(view, R.id.surplus_mymatch, "field 'surplus_mymatch'");
    view = finder.findRequiredView(source, R.id.time_mymatch, "field 'time_mymatch'");
    target.time_mymatch = finder.castView(view, R.id.time_mymatch, "field 'time_mymatch'");
    view = finder.findRequiredView(source, R.id.address_mymatch, "field 'address_mymatch'");
    target.address_mymatch = finder.castView(view, R.id.address_mymatch, "field 'address_mymatch'");
    view = finder.findRequiredView(source, R.id.price_match, "field 'price_match'");
    target.price_match = finder.castView(view, R.id.price_match, "field 'price_match'");
    // The look view is bound and given a listener here, but the activity can replace that listener
    // after details load, so this one only handles clicks that happen before then.
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onClick'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // look1 gets no listener from the binder; the activity attaches plain listeners to it at
    // runtime, depending on the order status.
    view = finder.findRequiredView(source, R.id.look1, "field 'look1'");
    target.look1 = finder.castView(view, R.id.look1, "field 'look1'");
    view = finder.findRequiredView(source, R.id.signup_points, "field 'signup_points'");
    target.signup_points = finder.castView(view, R.id.signup_points, "field 'signup_points'");
    view = finder.findRequiredView(source, R.id.signup_yue, "field 'signup_yue'");
    target.signup_yue = finder.castView(view, R.id.signup_yue, "field 'signup_yue'");
    view = finder.findRequiredView(source, R.id.signup_money, "field 'signup_money'");
    target.signup_money = finder.castView(view, R.id.signup_money, "field 'signup_money'");
    view = finder.findRequiredView(source, R.id.signup_give, "field 'signup_give'");
    target.signup_give = finder.castView(view, R.id.signup_give, "field 'signup_give'");
    view = finder.findRequiredView(source, R.id.signup_order, "field 'signup_order'");
    target.signup_order = finder.castView(view, R.id.signup_order, "field 'signup_order'");
    view = finder.findRequiredView(source, R.id.signup_payway, "field 'signup_payway'");
    target.signup_payway = finder.castView(view, R.id.signup_payway, "field 'signup_payway'");
    view = finder.findRequiredView(source, R.id.signup_creattime, "field 'signup_creattime'");
    target.signup_creattime = finder.castView(view, R.id.signup_creattime, "field 'signup_creattime'");
    view = finder.findRequiredView(source, R.id.signup_paytime, "field 'signup_paytime'");
    target.signup_paytime = finder.castView(view, R.id.signup_paytime, "field 'signup_paytime'");
    view = finder.findRequiredView(source, R.id.signup_jointime, "field 'signup_jointime'");
    target.signup_jointime = finder.castView(view, R.id.signup_jointime, "field 'signup_jointime'");
    view = finder.findRequiredView(source, R.id.signup_cancletime, "field 'signup_cancletime'");
    target.signup_cancletime = finder.castView(view, R.id.signup_cancletime, "field 'signup_cancletime'");
    view = finder.findRequiredView(source, R.id.signup_layout1_integral, "field 'signup_layout1_integral'");
    target.signup_layout1_integral = finder.castView(view, R.id.signup_layout1_integral, "field 'signup_layout1_integral'");
    view = finder.findRequiredView(source, R.id.signup_layout2_yue, "field 'signup_layout2_yue'");
    target.signup_layout2_yue = finder.castView(view, R.id.signup_layout2_yue, "field 'signup_layout2_yue'");
    view = finder.findRequiredView(source, R.id.signup_layout3_realpay, "field 'signup_layout3_realpay'");
    target.signup_layout3_realpay = finder.castView(view, R.id.signup_layout3_realpay, "field 'signup_layout3_realpay'");
    view = finder.findRequiredView(source, R.id.signup_layout4_payway, "field 'signup_layout4_payway'");
    target.signup_layout4_payway = finder.castView(view, R.id.signup_layout4_payway, "field 'signup_layout4_payway'");
    view = finder.findRequiredView(source, R.id.signup_layout5_paytime, "field 'signup_layout5_paytime'");
    target.signup_layout5_paytime = finder.castView(view, R.id.signup_layout5_paytime, "field 'signup_layout5_paytime'");
    view = finder.findRequiredView(source, R.id.signup_layout6_jointime, "field 'signup_layout6_jointime'");
    target.signup_layout6_jointime = finder.castView(view, R.id.signup_layout6_jointime, "field 'signup_layout6_jointime'");
    view = finder.findRequiredView(source, R.id.signup_layout7_cancletime, "field 'signup_layout7_cancletime'");
    target.signup_layout7_cancletime = finder.castView(view, R.id.signup_layout7_cancletime, "field 'signup_layout7_cancletime'");
    view = finder.findRequiredView(source, R.id.signupdetails_layout, "field 'signupdetails_layout'");
    target.signupdetails_layout = finder.castView(view, R.id.signupdetails_layout, "field 'signupdetails_layout'");
    // The line view needs no castView because its field is declared as a plain View, so the found
    // view is assigned as it is.
    view = finder.findRequiredView(source, R.id.signup_give_layout_line, "field 'signup_give_layout_line'");
    target.signup_give_layout_line = view;
    view = finder.findRequiredView(source, R.id.signup_give_layout, "field 'signup_give_layout'");
    target.signup_give_layout = finder.castView(view, R.id.signup_give_layout, "field 'signup_give_layout'");
    // Clicking the timeout area reaches onClick through the same debounced forwarding used by the
    // back area and look.
    view = finder.findRequiredView(source, R.id.mymatch_layout_fail, "field 'mymatch_layout_fail' and method 'onClick'");
    target.mymatch_layout_fail = finder.castView(view, R.id.mymatch_layout_fail, "field 'mymatch_layout_fail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field bind assigned, and in the same order. Listeners already set on the views are
   * left in place, which is harmless once the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.center_name = null;
    target.leftLay = null;
    target.mymatch_img = null;
    target.wait_mymatch = null;
    target.wait_mymatch_lay = null;
    target.name_mymatch = null;
    target.surplus_mymatch = null;
    target.time_mymatch = null;
    target.address_mymatch = null;
    target.price_match = null;
    target.look = null;
    target.look1 = null;
    target.signup_points = null;
    target.signup_yue = null;
    target.signup_money = null;
    target.signup_give = null;
    target.signup_order = null;
    target.signup_payway = null;
    target.signup_creattime = null;
    target.signup_paytime = null;
    target.signup_jointime = null;
    target.signup_cancletime = null;
    target.signup_layout1_integral = null;
    target.signup_layout2_yue = null;
    target.signup_layout3_realpay = null;
    target.signup_layout4_payway = null;
    target.signup_layout5_paytime = null;
    target.signup_layout6_jointime = null;
    target.signup_layout7_cancletime = null;
    target.signupdetails_layout = null;
    target.signup_give_layout_line = null;
    target.signup_give_layout = null;
    target.mymatch_layout_fail = null;
  }
}
