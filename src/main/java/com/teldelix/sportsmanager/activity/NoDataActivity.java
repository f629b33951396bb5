/*
 * Shows a placeholder screen whose only content is a title from the Intent's "nodata_title" extra.
 * The title is set on the bound TextView right after the layout is inflated and bound.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;

public class NoDataActivity extends BaseActivity {

    @Bind(R.id.nodata_title)
    TextView nodata_title;

    private String title;

    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodata);
        ButterKnife.bind(this);
        title=getIntent().getExtras().getString("nodata_title");
        nodata_title.setText(title);
    }
}
