/*
 * Shows a fixed set of tags in a cloud layout under a titled header. Tapping a tag shows its text
 * in a toast, sets result code 0 and closes the screen. The back area just closes it.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.flowlayout.TagAdapter;
import com.teldelix.flowlayout.TagCloudLayout;
import com.teldelix.sportsmanager.R;

import java.util.ArrayList;
import java.util.List;

public class MoreTabsActivity extends AppCompatActivity{
    private Context context=this;
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    private List<String> tags;
    private TagCloudLayout tagCloud;
    private TagAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_tabs);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        centerName.setText("资讯");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTags();
    }

    private void initTags() {
        tagCloud= (TagCloudLayout) findViewById(R.id.tabs_hot);
        // The adapter and the click handler share this list, so a tapped position indexes the same
        // entry the adapter was given.
        tags=new ArrayList<>();
        tags.add("减肥");
        tags.add("塑性");
        tags.add("马甲线");
        tags.add("蜜桃臀");
        tags.add("减肥");
        tagAdapter=new TagAdapter(this,tags,R.layout.tabs_tagview);
        tagCloud.setAdapter(tagAdapter);
        tagCloud.setItemClickListener(new TagCloudLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(context,tags.get(position),Toast.LENGTH_SHORT).show();
                // 0 is the value of Activity.RESULT_CANCELED, and no data Intent is attached.
                setResult(0);
                finish();
            }
        });
    }
}
