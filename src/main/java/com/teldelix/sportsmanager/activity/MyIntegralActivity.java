/*
 * Shows the user's points total, which the caller passes in, and lets the user expand or collapse
 * four sections of text rows. onCreate sets the layout, binds the views, then initViews reads the
 * "integral" extra and fills the header and the total. The seven clickable views share onClick,
 * which switches on the view id. The left arrow and the back key set the shared tab flag to "1"
 * and close the screen; the right icon sets it to "0" and closes it. The total row opens
 * IntegralDetailActivity, and each numbered row toggles its own text rows.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;

public class MyIntegralActivity extends BaseActivity{

    /**
     * Holds this activity as the source Context for the Intent started in onClick.
     */
    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    /**
     * This id list must match the views that get click listeners in the binder; an id listed here
     * without a case below does nothing.
     */
    @OnClick({R.id.left_lay, R.id.right_search, R.id.inte_lay, R.id.inte_lay1, R.id.inte_lay2, R.id.inte_lay3, R.id.inte_lay4})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.left_lay:
                // The flag is written before finish, so the value is already stored when this
                // screen closes.
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_search:
                MyApplication.userManager.setTabFlag("0");
                finish();
                break;
            case R.id.inte_lay:
                // Does not finish, so pressing back on the detail screen returns here.
                startActivity(new Intent(context, IntegralDetailActivity.class));
                break;
            case R.id.inte_lay1:
                // Each section checks its own rows. If they are not visible, a tap shows them;
                // otherwise it hides them.
                if(inte_txt1.getVisibility() != View.VISIBLE){
                    inte_txt1.setVisibility(View.VISIBLE);
                    inte_txt1_2.setVisibility(View.VISIBLE);
                }else{
                    inte_txt1.setVisibility(View.GONE);
                    inte_txt1_2.setVisibility(View.GONE);
                }
                break;
            case R.id.inte_lay2:
                // Only inte_txt2 is checked, and the other two rows follow it. For example, if
                // inte_txt2 is GONE, a tap makes all three VISIBLE; the next tap sees VISIBLE and
                // hides all three.
                if(inte_txt2.getVisibility() != View.VISIBLE){
                    inte_txt2.setVisibility(View.VISIBLE);
                    inte_txt2_2.setVisibility(View.VISIBLE);
                    inte_txt2_3.setVisibility(View.VISIBLE);
                }else{
                    inte_txt2.setVisibility(View.GONE);
                    inte_txt2_2.setVisibility(View.GONE);
                    inte_txt2_3.setVisibility(View.GONE);
                }
                break;
            case R.id.inte_lay3:
                // The same toggle for section 3, which has two rows.
                if(inte_txt3.getVisibility() != View.VISIBLE){
                    inte_txt3.setVisibility(View.VISIBLE);
                    inte_txt3_2.setVisibility(View.VISIBLE);
                }else{
                    inte_txt3.setVisibility(View.GONE);
                    inte_txt3_2.setVisibility(View.GONE);
                }
                break;
            case R.id.inte_lay4:
                // The same toggle for section 4, which has three rows keyed on inte_txt4.
                if(inte_txt4.getVisibility() != View.VISIBLE){
                    inte_txt4.setVisibility(View.VISIBLE);
                    inte_txt4_2.setVisibility(View.VISIBLE);
                    inte_txt4_3.setVisibility(View.VISIBLE);
                }else{
                    inte_txt4.setVisibility(View.GONE);
                    inte_txt4_2.setVisibility(View.GONE);
                    inte_txt4_3.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.inte_num)
    TextView inte_num;
    @Bind(R.id.inte_lay)
    LinearLayout inte_lay;
    @Bind(R.id.inte_lay1)
    LinearLayout inte_lay1;
    @Bind(R.id.inte_txt1)
    TextView inte_txt1;
    @Bind(R.id.inte_txt1_2)
    TextView inte_txt1_2;
    @Bind(R.id.inte_lay2)
    LinearLayout inte_lay2;
    @Bind(R.id.inte_txt2)
    TextView inte_txt2;
    @Bind(R.id.inte_txt2_2)
    TextView inte_txt2_2;
    @Bind(R.id.inte_txt2_3)
    TextView inte_txt2_3;
    @Bind(R.id.inte_lay3)
    LinearLayout inte_lay3;
    @Bind(R.id.inte_txt3)
    TextView inte_txt3;
    @Bind(R.id.inte_txt3_2)
    TextView inte_txt3_2;
    @Bind(R.id.inte_lay4)
    LinearLayout inte_lay4;
    @Bind(R.id.inte_txt4)
    TextView inte_txt4;
    @Bind(R.id.inte_txt4_2)
    TextView inte_txt4_2;
    @Bind(R.id.inte_txt4_3)
    TextView inte_txt4_3;

    private String integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinte);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Until it runs, every @Bind field is null.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews(){
        // Requires the launching Intent to carry extras; the string is shown exactly as given,
        // without parsing or formatting.
        integral = getIntent().getExtras().getString("integral");

        center_name.setText("我的积分");
        // The right header area is shown, but only one icon is visible: the notice icon is hidden
        // and the search icon is reused with the home image, so a tap on it sets the flag to "0".
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        right_search.setVisibility(View.VISIBLE);
        right_search.setImageResource(R.mipmap.home);
        inte_num.setText(integral);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the left arrow by setting the flag to "1" before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }

        // The superclass still receives every key, including back, so its default handling runs
        // after the flag is set.
        return super.onKeyDown(keyCode, event);

    }

}
