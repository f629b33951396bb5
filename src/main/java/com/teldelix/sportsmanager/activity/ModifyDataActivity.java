/*
 * Edits one text profile value chosen by the caller. The intent's TAG_MODIFY label picks both the
 * input hint and the check used on save, and TAG_VALUE prefills the input. Tapping done rejects
 * empty input, then saveData checks the text against the rule for the label. On a pass it posts a
 * ModifyEvent with the label and the text on EventBus and finishes. returnResult instead sends the
 * same pair back through setResult.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.ModifyEvent;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *  修改资料,昵称,真实姓名,身份证号时的跳转
 */

public class ModifyDataActivity extends BaseActivity {

    @Bind(R.id.center_name)
     TextView center_name;//修改资料的标题
    @Bind(R.id.right_txt)// 完成要显示
     TextView right_txt;
    @Bind(R.id.left_lay)
     LinearLayout left_lay;
    @Bind(R.id.right_lay)
     LinearLayout right_lay;
    @Bind(R.id.right_notice)// 铃铛图标
     ImageView right_notice;
    @Bind(R.id.right_search)// 右边搜索图片
     ImageView right_search;

    @Bind(R.id.title_edt)//输入框
     EditText title_edt;
    @Bind(R.id.delete_img)// 删除图片
     ImageView delete_img;

    private Context context=this;
    private String modifyTag;
    private String currentValue;
    /**
     * Intent extra key for the label; saveData compares its value with four fixed labels.
     */
    public static final String TAG_MODIFY = "tag_modify";//修改的哪个资料（标题）
    /**
     * Used as a bundle key, not as a value: returnResult stores the label under "0".
     */
    public static final String DEFAULT_TAG = "0";//返回结果中修改项的键
    /**
     * returnResult stores the edited text under this key.
     */
    public static final String START_TIME = "start_time";
    public static final String TAG_VALUE = "tag_value";// 当前显示的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifydata);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Both extras are read from getExtras(), so the intent must carry extras or this line
        // throws.
        modifyTag = getIntent().getExtras().getString(TAG_MODIFY);

        currentValue = getIntent().getExtras().getString(TAG_VALUE);

        center_name.setText("修改资料");
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        right_search.setVisibility(View.GONE);
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("完成");

        // The label is used as the hint when the current value is empty or the placeholder "未设置";
        // otherwise the value is placed in the input for editing.
        if (CommonUtils.isNullOrEmpty(currentValue)){
            title_edt.setHint(modifyTag);
        } else {
            if(currentValue.equals("未设置")){
                title_edt.setHint(modifyTag);
            } else {
                title_edt.setText(currentValue);
            }
        }
    }

    @OnClick({R.id.left_lay, R.id.right_lay,R.id.delete_img})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.left_lay:
                finish();
                break;
            case R.id.right_lay:
                // Blocks saving empty text, so saveData never checks an empty string.
                if(CommonUtils.isNullOrEmpty(title_edt.getText().toString())){
                    ToastUtil.showShort("编辑内容不可为空！");
                } else {
                    saveData();
                }

                break;
            case R.id.delete_img://清空
                // When the input was prefilled, no hint was set in initView, so the cleared field
                // shows no hint.
                title_edt.setText("");
                break;
        }
    }

    //保存数据
    private void saveData() {
        //判断数据的合法性
        if(modifyTag.equals("昵称")){
            // A label matching none of the four branches does nothing: no event is posted and the
            // screen stays open.
            if(!AppUtils.isValidUsername(title_edt.getText().toString())){
                ToastUtil.showShort("昵称由４－２０个字符，可由汉字、英文字母、数字和'_'（下划线）组成");
            }else {
                //发送数据
                EventBus.getDefault().post(new ModifyEvent(modifyTag,title_edt.getText().toString()));
                //返回结果
                finish();
            }

        }else if(modifyTag.equals("真实姓名")){ //真实姓名的验证
            if(!AppUtils.isChineseName(title_edt.getText().toString())){
                ToastUtil.showShort("真是姓名只能是汉字，最多4个汉字");
            }else {
                //发送数据
                EventBus.getDefault().post(new ModifyEvent(modifyTag,title_edt.getText().toString()));
                //返回结果
                finish();
            }
        }else if(modifyTag.equals("身份证号")){
            if(!AppUtils.isIdCard(title_edt.getText().toString())){
                ToastUtil.showShort("身份证号格式不正确");
            }else {
                //发送数据
                EventBus.getDefault().post(new ModifyEvent(modifyTag,title_edt.getText().toString()));
                //返回结果
                finish();
            }
        }else if(modifyTag.equals("邮箱")){
            if(!AppUtils.isEmail(title_edt.getText().toString())){
                ToastUtil.showShort("邮箱格式不正确");
            }else {
            	// Only the email branch shows a success toast before posting.
            	ToastUtil.showShort("修改成功");
                //发送数据
                EventBus.getDefault().post(new ModifyEvent(modifyTag,title_edt.getText().toString()));
                //返回结果
                finish();
            }
        }


    }
    //返回结果
    private void returnResult(){
        // Returns RESULT_OK with the label under DEFAULT_TAG and the text under START_TIME, then
        // finishes; the caller must read those two keys.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(DEFAULT_TAG, modifyTag);
        bundle.putString(START_TIME, title_edt.getText().toString());
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
