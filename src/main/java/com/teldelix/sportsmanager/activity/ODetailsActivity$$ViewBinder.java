/*
 * Connects an ODetailsActivity to its layout. bind looks up each required view by resource id in
 * the given source, casts it to the type of the matching field and stores it on the target. unbind
 * sets the same fields back to null. Three views get a debouncing click listener that forwards to
 * the target's onClick: left_lay, myoo_layout_detail and odetail_code_layout. That onClick
 * switches on the view id to decide what each tap does. bind must run before the activity reads
 * any of these fields, and after unbind the fields stay null until bind runs again.
 */
package com.teldelix.sportsmanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;

/**
 * T lets one binder fill any ODetailsActivity subtype. The target must declare every field
 * assigned below, with a type that the view behind its id can be cast to.
 */
public class ODetailsActivity$$ViewBinder<T extends ODetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. The description string sent with each id is the text the finder uses
   * to name the field, or the field and method, when the view is absent or has the wrong type. The
   * binding then stops instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view for the three ids that need both a field and a click listener, so the same
    // instance is cast into the field and then given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.left_lay, "field 'left_lay' and method 'onClick'");
    target.left_lay = finder.castView(view, R.id.left_lay, "field 'left_lay'");
    // A debouncing listener ignores clicks that arrive before the previous click has finished
    // dispatching. A quick double tap on the back area therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view on, so the target's switch can branch on its id.
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in one expression, with no need to keep them in
    // the local variable.
    target.center_name = finder.castView(finder.findRequiredView(source, R.id.center_name, "field 'center_name'"), R.id.center_name, "field 'center_name'");
    target.od_state = finder.castView(finder.findRequiredView(source, R.id.od_state, "field 'od_state'"), R.id.od_state, "field 'od_state'");
    target.myoo_item_img = finder.castView(finder.findRequiredView(source, R.id.myoo_item_img, "field 'myoo_item_img'"), R.id.myoo_item_img, "field 'myoo_item_img'");
    target.myoo_item_title = finder.castView(finder.findRequiredView(source, R.id.myoo_item_title, "field 'myoo_item_title'"), R.id.myoo_item_title, "field 'myoo_item_title'");
    target.myoo_item_money = finder.castView(finder.findRequiredView(source, R.id.myoo_item_money, "field 'myoo_item_money'"), R.id.myoo_item_money, "field 'myoo_item_money'");
    target.myoo_item_peo = finder.castView(finder.findRequiredView(source, R.id.myoo_item_peo, "field 'myoo_item_peo'"), R.id.myoo_item_peo, "field 'myoo_item_peo'");
    target.myoo_item_btn1 = finder.castView(finder.findRequiredView(source, R.id.myoo_item_btn1, "field 'myoo_item_btn1'"), R.id.myoo_item_btn1, "field 'myoo_item_btn1'");
    target.myoo_item_btn2 = finder.castView(finder.findRequiredView(source, R.id.myoo_item_btn2, "field 'myoo_item_btn2'"), R.id.myoo_item_btn2, "field 'myoo_item_btn2'");
    target.od_phone = finder.castView(finder.findRequiredView(source, R.id.od_phone, "field 'od_phone'"), R.id.od_phone, "field 'od_phone'");
    target.od_peonum = finder.castView(finder.findRequiredView(source, R.id.od_peonum, "field 'od_peonum'"), R.id.od_peonum, "field 'od_peonum'");
    target.od_pay_time = finder.castView(finder.findRequiredView(source, R.id.od_pay_time, "field 'od_pay_time'"), R.id.od_pay_time, "field 'od_pay_time'");
    target.od_code1 = finder.castView(finder.findRequiredView(source, R.id.od_code1, "field 'od_code1'"), R.id.od_code1, "field 'od_code1'");
    target.od_code2 = finder.castView(finder.findRequiredView(source, R.id.od_code2, "field 'od_code2'"), R.id.od_code2, "field 'od_code2'");
    target.od_code3 = finder.castView(finder.findRequiredView(source, R.id.od_code3, "field 'od_code3'"), R.id.od_code3, "field 'od_code3'");
    target.od_luckynum = finder.castView(finder.findRequiredView(source, R.id.od_luckynum, "field 'od_luckynum'"), R.id.od_luckynum, "field 'od_luckynum'");
    target.od_luckyuser = finder.castView(finder.findRequiredView(source, R.id.od_luckyuser, "field 'od_luckyuser'"), R.id.od_luckyuser, "field 'od_luckyuser'");
    target.od_win_peonum = finder.castView(finder.findRequiredView(source, R.id.od_win_peonum, "field 'od_win_peonum'"), R.id.od_win_peonum, "field 'od_win_peonum'");
    target.od_win_time = finder.castView(finder.findRequiredView(source, R.id.od_win_time, "field 'od_win_time'"), R.id.od_win_time, "field 'od_win_time'");
    target.od_win_ordernum = finder.castView(finder.findRequiredView(source, R.id.od_win_ordernum, "field 'od_win_ordernum'"), R.id.od_win_ordernum, "field 'od_win_ordernum'");
    target.od_win_ordertime = finder.castView(finder.findRequiredView(source, R.id.od_win_ordertime, "field 'od_win_ordertime'"), R.id.od_win_ordertime, "field 'od_win_ordertime'");
    target.od_way = finder.castView(finder.findRequiredView(source, R.id.od_way, "field 'od_way'"), R.id.od_way, "field 'od_way'");
    target.od_laystate = finder.castView(finder.findRequiredView(source, R.id.od_laystate, "field 'od_laystate'"), R.id.od_laystate, "field 'od_laystate'");
    // The activity hides order_item_layout and shows order_item_periods as soon as bind returns.
    // Both must therefore be bound by then.
    target.order_item_layout = finder.castView(finder.findRequiredView(source, R.id.order_item_layout, "field 'order_item_layout'"), R.id.order_item_layout, "field 'order_item_layout'");
    target.order_item_periods = finder.castView(finder.findRequiredView(source, R.id.order_item_periods, "field 'order_item_periods'"), R.id.order_item_periods, "field 'order_item_periods'");
    // The nine layouts bound from here are whole rows that loadDetail shows or hides. The od_pay_*
    // text views bound after them hold the values those rows display.
    target.od_layout1_yue = finder.castView(finder.findRequiredView(source, R.id.od_layout1_yue, "field 'od_layout1_yue'"), R.id.od_layout1_yue, "field 'od_layout1_yue'");
    target.od_layout2_sfk = finder.castView(finder.findRequiredView(source, R.id.od_layout2_sfk, "field 'od_layout2_sfk'"), R.id.od_layout2_sfk, "field 'od_layout2_sfk'");
    target.od_layout3_tkje = finder.castView(finder.findRequiredView(source, R.id.od_layout3_tkje, "field 'od_layout3_tkje'"), R.id.od_layout3_tkje, "field 'od_layout3_tkje'");
    target.od_layout4_code = finder.castView(finder.findRequiredView(source, R.id.od_layout4_code, "field 'od_layout4_code'"), R.id.od_layout4_code, "field 'od_layout4_code'");
    target.od_layout5_kjxx = finder.castView(finder.findRequiredView(source, R.id.od_layout5_kjxx, "field 'od_layout5_kjxx'"), R.id.od_layout5_kjxx, "field 'od_layout5_kjxx'");
    target.od_layout6_payway = finder.castView(finder.findRequiredView(source, R.id.od_layout6_payway, "field 'od_layout6_payway'"), R.id.od_layout6_payway, "field 'od_layout6_payway'");
    target.od_layout7_fkss = finder.castView(finder.findRequiredView(source, R.id.od_layout7_fkss, "field 'od_layout7_fkss'"), R.id.od_layout7_fkss, "field 'od_layout7_fkss'");
    target.od_layout8_tkss = finder.castView(finder.findRequiredView(source, R.id.od_layout8_tkss, "field 'od_layout8_tkss'"), R.id.od_layout8_tkss, "field 'od_layout8_tkss'");
    target.od_layout9_qxss = finder.castView(finder.findRequiredView(source, R.id.od_layout9_qxss, "field 'od_layout9_qxss'"), R.id.od_layout9_qxss, "field 'od_layout9_qxss'");
    target.od_pay_yue = finder.castView(finder.findRequiredView(source, R.id.od_pay_yue, "field 'od_pay_yue'"), R.id.od_pay_yue, "field 'od_pay_yue'");
    target.od_pay_sfk = finder.castView(finder.findRequiredView(source, R.id.od_pay_sfk, "field 'od_pay_sfk'"), R.id.od_pay_sfk, "field 'od_pay_sfk'");
    target.od_pay_tkje = finder.castView(finder.findRequiredView(source, R.id.od_pay_tkje, "field 'od_pay_tkje'"), R.id.od_pay_tkje, "field 'od_pay_tkje'");
    target.od_pay_tkss = finder.castView(finder.findRequiredView(source, R.id.od_pay_tkss, "field 'od_pay_tkss'"), R.id.od_pay_tkss, "field 'od_pay_tkss'");
    target.od_pay_qxss = finder.castView(finder.findRequiredView(source, R.id.od_pay_qxss, "field 'od_pay_qxss'"), R.id.od_pay_qxss, "field 'od_pay_qxss'");
    // Second clickable view. The shared onClick handles it by passing the activity id stored by
    // the last detail load.
    view = finder.findRequiredView(source, R.id.myoo_layout_detail, "field 'myoo_layout_detail' and method 'onClick'");
    target.myoo_layout_detail = finder.castView(view, R.id.myoo_layout_detail, "field 'myoo_layout_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third clickable view. onClick opens the screen that lists every participation code.
    view = finder.findRequiredView(source, R.id.odetail_code_layout, "field 'odetail_code_layout' and method 'onClick'");
    target.odetail_code_layout = finder.castView(view, R.id.odetail_code_layout, "field 'odetail_code_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Outer detail layout. loadDetail makes it visible only after a successful response has filled
    // the views above.
    target.odetails_layout = finder.castView(finder.findRequiredView(source, R.id.odetails_layout, "field 'odetails_layout'"), R.id.odetails_layout, "field 'odetails_layout'");
  }

  /**
   * Drops the target's references to the views bound above. The click listeners set in bind are
   * not removed here and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.left_lay = null;
    target.center_name = null;
    target.od_state = null;
    target.myoo_item_img = null;
    target.myoo_item_title = null;
    target.myoo_item_money = null;
    target.myoo_item_peo = null;
    target.myoo_item_btn1 = null;
    target.myoo_item_btn2 = null;
    target.od_phone = null;
    target.od_peonum = null;
    target.od_pay_time = null;
    target.od_code1 = null;
    target.od_code2 = null;
    target.od_code3 = null;
    target.od_luckynum = null;
    target.od_luckyuser = null;
    target.od_win_peonum = null;
    target.od_win_time = null;
    target.od_win_ordernum = null;
    target.od_win_ordertime = null;
    target.od_way = null;
    target.od_laystate = null;
    target.order_item_layout = null;
    target.order_item_periods = null;
    target.od_layout1_yue = null;
    target.od_layout2_sfk = null;
    target.od_layout3_tkje = null;
    target.od_layout4_code = null;
    target.od_layout5_kjxx = null;
    target.od_layout6_payway = null;
    target.od_layout7_fkss = null;
    target.od_layout8_tkss = null;
    target.od_layout9_qxss = null;
    target.od_pay_yue = null;
    target.od_pay_sfk = null;
    target.od_pay_tkje = null;
    target.od_pay_tkss = null;
    target.od_pay_qxss = null;
    target.myoo_layout_detail = null;
    target.odetail_code_layout = null;
    target.odetails_layout = null;
  }
}
