/*
 * Shows a failure screen whose title text is hidden. Both the back arrow and the hardware back key
 * set the user manager's tab flag to "1" and then close the screen.
 */
package com.teldelix.sportsmanager.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;

public class FailActivity extends BaseActivity {
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
        ButterKnife.bind(this);
        // INVISIBLE keeps the title's space in the bar, which GONE would not.
        center_name.setVisibility(View.INVISIBLE);
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back arrow, so both ways of leaving set the same tab flag before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
