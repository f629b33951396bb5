/*
 * Displays the participation codes passed in by the starting screen as a grid under a fixed title.
 * onCreate binds the views, and initViews makes the back layout finish the screen, sets the title
 * and builds the grid adapter from the intent extra.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.GridAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyGridView;
import com.teldelix.sportsmanager.bean.DetailWrapper;

import java.util.ArrayList;
import java.util.List;

public class JoinCodeActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.onedetails_gridview)
    MyGridView onedetails_gridview;

    private List<DetailWrapper.DetailData.DetailRecord> joinCodes = new ArrayList<DetailWrapper.DetailData.DetailRecord>();
    private GridAdapter adapter;
    private Context context = JoinCodeActivity.this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_code);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        center_name.setText("参与码");

        // The starting screen must put an ArrayList under the key joincodelist. A different
        // Serializable type makes this cast throw, and a missing extra leaves joinCodes null in
        // place of the empty list it started with.
        joinCodes = (ArrayList<DetailWrapper.DetailData.DetailRecord>) getIntent().getSerializableExtra("joincodelist");
        adapter = new GridAdapter(context,joinCodes);
        onedetails_gridview.setAdapter(adapter);

    }
}
