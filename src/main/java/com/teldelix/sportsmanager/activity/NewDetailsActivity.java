/*
 * Shows one news item passed in by the starting Intent. onCreate inflates the layout, binds the
 * views, then initViews copies the title, time and content extras into the three text views.
 * Tapping the back area finishes the activity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;

public class NewDetailsActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.nd_title)
    TextView nd_title;
    @Bind(R.id.nd_time)
    TextView nd_time;
    @Bind(R.id.nd_content)
    TextView nd_content;

    private String newsTitle;
    private String newsTime;
    private String newsContent;


    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdetails);
        // Binding must follow setContentView, because the lookups search the content view that was
        // just set.
        ButterKnife.bind(this);

        initViews();
    }

    //初始化
    private void initViews() {
        center_name.setText("消息详情");

        // Values are read from the Intent's extras bundle; a missing key gives null, which setText
        // shows as empty text.
        newsTitle = getIntent().getExtras().getString("news_title");
        newsContent = getIntent().getExtras().getString("news_content");
        newsTime = getIntent().getExtras().getString("news_time");

        nd_title.setText(newsTitle);
        nd_time.setText(newsTime);
        nd_content.setText(newsContent);

    }


    @OnClick({R.id.left_lay})
    public void onClick() {
        finish();
    }
}
