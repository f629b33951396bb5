/*
 * Links MineFragment's annotated view fields to the views in its inflated layout and sends their
 * taps to the fragment's single onClick. bind looks up each id in source through the Butter Knife
 * Finder, casts it to the field's declared type and stores it on the target. For 22 of the 33 ids
 * it also attaches a debouncing click listener that passes the tapped view on. unbind sets all 33
 * fields back to null, so the fragment must call bind before it touches any field and unbind once
 * its view is gone.
 */
package com.teldelix.sportsmanager.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.widget.RoundedImageView;

/**
 * The binder is typed on T, so subclasses of MineFragment reuse the same wiring. Every field it
 * writes has no access modifier on MineFragment, which is why the binder sits in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed sequence. If a required id is missing, the Finder throws; fields
   * assigned before that point stay set and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so a listener set after a lookup always goes on the
    // view just found.
    View view;
    // The quoted text only feeds the Finder's error message, naming the field that failed to
    // resolve.
    view = finder.findRequiredView(source, R.id.my_nohead, "field 'my_nohead'");
    // castView turns the found View into the field's type, so an id that points at an incompatible
    // widget fails here rather than at first use.
    target.my_nohead = finder.castView(view, R.id.my_nohead, "field 'my_nohead'");
    // This description also names onClick because the same view gets a click listener just below.
    view = finder.findRequiredView(source, R.id.my_login, "field 'my_login' and method 'onClick'");
    target.my_login = finder.castView(view, R.id.my_login, "field 'my_login'");
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has run its
    // queued re-enable, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it. Each listener passes the view
        // itself, and onClick tells the cases apart by its id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_register, "field 'my_register' and method 'onClick'");
    target.my_register = finder.castView(view, R.id.my_register, "field 'my_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // my_nolay and my_yeslay are the two panels the fragment switches between; neither has a
    // listener of its own.
    view = finder.findRequiredView(source, R.id.my_nolay, "field 'my_nolay'");
    target.my_nolay = finder.castView(view, R.id.my_nolay, "field 'my_nolay'");
    view = finder.findRequiredView(source, R.id.my_yeshead, "field 'my_yeshead' and method 'onClick'");
    target.my_yeshead = finder.castView(view, R.id.my_yeshead, "field 'my_yeshead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only text fields such as the nickname, points and balance are bound without a
    // listener.
    view = finder.findRequiredView(source, R.id.my_nickname, "field 'my_nickname'");
    target.my_nickname = finder.castView(view, R.id.my_nickname, "field 'my_nickname'");
    view = finder.findRequiredView(source, R.id.my_sign, "field 'my_sign' and method 'onClick'");
    target.my_sign = finder.castView(view, R.id.my_sign, "field 'my_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral, "field 'my_integral'");
    target.my_integral = finder.castView(view, R.id.my_integral, "field 'my_integral'");
    view = finder.findRequiredView(source, R.id.my_yue, "field 'my_yue'");
    target.my_yue = finder.castView(view, R.id.my_yue, "field 'my_yue'");
    view = finder.findRequiredView(source, R.id.my_yeslay, "field 'my_yeslay'");
    target.my_yeslay = finder.castView(view, R.id.my_yeslay, "field 'my_yeslay'");
    // From here through my_servicelay, each row is bound and wired the same way. A new row needs a
    // field, a case in onClick and a block like this one.
    view = finder.findRequiredView(source, R.id.my_rolllay, "field 'my_rolllay' and method 'onClick'");
    target.my_rolllay = finder.castView(view, R.id.my_rolllay, "field 'my_rolllay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_venuelay, "field 'my_venuelay' and method 'onClick'");
    target.my_venuelay = finder.castView(view, R.id.my_venuelay, "field 'my_venuelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_acceptlay, "field 'my_acceptlay' and method 'onClick'");
    target.my_acceptlay = finder.castView(view, R.id.my_acceptlay, "field 'my_acceptlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_paylay, "field 'my_paylay' and method 'onClick'");
    target.my_paylay = finder.castView(view, R.id.my_paylay, "field 'my_paylay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_onelay, "field 'my_onelay' and method 'onClick'");
    target.my_onelay = finder.castView(view, R.id.my_onelay, "field 'my_onelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_openprizelay, "field 'my_openprizelay' and method 'onClick'");
    target.my_openprizelay = finder.castView(view, R.id.my_openprizelay, "field 'my_openprizelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_winninglay, "field 'my_winninglay' and method 'onClick'");
    target.my_winninglay = finder.castView(view, R.id.my_winninglay, "field 'my_winninglay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_matchlay, "field 'my_matchlay' and method 'onClick'");
    target.my_matchlay = finder.castView(view, R.id.my_matchlay, "field 'my_matchlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_purselay, "field 'my_purselay' and method 'onClick'");
    target.my_purselay = finder.castView(view, R.id.my_purselay, "field 'my_purselay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integrallay, "field 'my_integrallay' and method 'onClick'");
    target.my_integrallay = finder.castView(view, R.id.my_integrallay, "field 'my_integrallay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collectlay, "field 'my_collectlay' and method 'onClick'");
    target.my_collectlay = finder.castView(view, R.id.my_collectlay, "field 'my_collectlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_servicelay, "field 'my_servicelay' and method 'onClick'");
    target.my_servicelay = finder.castView(view, R.id.my_servicelay, "field 'my_servicelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two header images are clickable ImageViews and reach the same onClick as the layout
    // rows.
    view = finder.findRequiredView(source, R.id.mine_left_img, "field 'mine_left_img' and method 'onClick'");
    target.mine_left_img = finder.castView(view, R.id.mine_left_img, "field 'mine_left_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_right_img, "field 'mine_right_img' and method 'onClick'");
    target.mine_right_img = finder.castView(view, R.id.mine_right_img, "field 'mine_right_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mine_iiimage and the four mine_red badges get no listeners; the fragment only changes their
    // visibility and text.
    view = finder.findRequiredView(source, R.id.mine_iiimage, "field 'mine_iiimage'");
    target.mine_iiimage = finder.castView(view, R.id.mine_iiimage, "field 'mine_iiimage'");
    view = finder.findRequiredView(source, R.id.mine_red1, "field 'mine_red1'");
    target.mine_red1 = finder.castView(view, R.id.mine_red1, "field 'mine_red1'");
    view = finder.findRequiredView(source, R.id.mine_red2, "field 'mine_red2'");
    target.mine_red2 = finder.castView(view, R.id.mine_red2, "field 'mine_red2'");
    view = finder.findRequiredView(source, R.id.mine_red3, "field 'mine_red3'");
    target.mine_red3 = finder.castView(view, R.id.mine_red3, "field 'mine_red3'");
    view = finder.findRequiredView(source, R.id.mine_red4, "field 'mine_red4'");
    target.mine_red4 = finder.castView(view, R.id.mine_red4, "field 'mine_red4'");
    // my_login_layout and my_login are separate ids with separate listeners, so they reach onClick
    // as different cases and take different branches there.
    view = finder.findRequiredView(source, R.id.my_login_layout, "field 'my_login_layout' and method 'onClick'");
    target.my_login_layout = finder.castView(view, R.id.my_login_layout, "field 'my_login_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_register_layout, "field 'my_register_layout' and method 'onClick'");
    target.my_register_layout = finder.castView(view, R.id.my_register_layout, "field 'my_register_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_layout, "field 'my_sign_layout' and method 'onClick'");
    target.my_sign_layout = finder.castView(view, R.id.my_sign_layout, "field 'my_sign_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last binding; any id added after it must also be cleared in unbind.
    view = finder.findRequiredView(source, R.id.my_feedbacklay, "field 'my_feedbacklay' and method 'onClick'");
    target.my_feedbacklay = finder.castView(view, R.id.my_feedbacklay, "field 'my_feedbacklay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the fragment's references to the bound views. The click listeners set in bind are not
   * removed from the views themselves.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, one line per bound field.
    target.my_nohead = null;
    target.my_login = null;
    target.my_register = null;
    target.my_nolay = null;
    target.my_yeshead = null;
    target.my_nickname = null;
    target.my_sign = null;
    target.my_integral = null;
    target.my_yue = null;
    target.my_yeslay = null;
    target.my_rolllay = null;
    target.my_venuelay = null;
    target.my_acceptlay = null;
    target.my_paylay = null;
    target.my_onelay = null;
    target.my_openprizelay = null;
    target.my_winninglay = null;
    target.my_matchlay = null;
    target.my_purselay = null;
    target.my_integrallay = null;
    target.my_collectlay = null;
    target.my_servicelay = null;
    target.mine_left_img = null;
    target.mine_right_img = null;
    target.mine_iiimage = null;
    target.mine_red1 = null;
    target.mine_red2 = null;
    target.mine_red3 = null;
    target.mine_red4 = null;
    target.my_login_layout = null;
    target.my_register_layout = null;
    target.my_sign_layout = null;
    target.my_feedbacklay = null;
  }
}
