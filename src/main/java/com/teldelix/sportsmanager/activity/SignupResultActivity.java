/*
 * Shows the result screen after signup and puts the shared title bar into a completed state.
 * onCreate inflates the layout, binds the annotated fields through ButterKnife and only then
 * adjusts the title-bar views, which need those fields set. Clicks on the three listed views reach
 * onClick, where the right-hand title area opens MatchDetailsActivity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;

public class SignupResultActivity extends BaseActivity {

    @Bind(R.id.result_txt)
    TextView resultTxt;
    @Bind(R.id.result_img)
    ImageView resultImg;
    @Bind(R.id.preservation_img)
    Button preservationImg;
    @Bind(R.id.sigup_details)
    Button sigupDetails;


    @Bind(R.id.center_name)
    TextView centerName;


    @Bind(R.id.left_lay)
    LinearLayout leftLay;

    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_txt)
    TextView right_txt;



    @Bind(R.id.phonenumber_signup)
    TextView phonenumberSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signupresult);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because showCompletedState dereferences the bound
        // title-bar fields and would hit null fields otherwise.
        showCompletedState();


    }

    private void showCompletedState() {
        right_lay.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the icons' space in the layout while hiding them, so the
        // text beside them keeps its position.
        right_search.setVisibility(View.INVISIBLE);
        right_notice.setVisibility(View.INVISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("完成");
        // GONE removes the left area from the layout, so this screen shows no back control in the
        // title bar.
        leftLay.setVisibility(View.GONE);
    }

    @OnClick({R.id.preservation_img, R.id.sigup_details, R.id.right_lay})
   public void onClick(View view){
        // Only right_lay has a case; it starts MatchDetailsActivity with no extras.
        switch (view.getId()) {
            case R.id.right_lay:
                startActivity(new Intent(SignupResultActivity.this,MatchDetailsActivity.class));

                break;
        }
    }
}
