/*
 * A quantity stepper: minus and plus buttons around an EditText, held to a count of at least 1.
 * NumTextWatcher copies the text into num on every change, and the buttons change num and write it
 * back as text, so the two stay in step. Each change reaches the optional OnNumChangeListener.
 */
package com.teldelix.sportsmanager.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.util.ToastUtil;

public class AddAndSubView extends LinearLayout
{
	int num;
	LinearLayout subButton;
	LinearLayout addButton;
	public EditText editNum;
	Context context;
	private ImageView subImage;
	private ImageView addImage;
	OnNumChangeListener numChangeListener;
	/**
	 * 对数量增减作出响应的接口
	 *
	 */
	public interface OnNumChangeListener{
		public void onNumChange(View v,int num);
	}
	/**
	 * 构造函数
	 */
	public AddAndSubView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context=context;
	}
	@SuppressLint("CutPasteId")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflating with a root attaches the layout to that root and returns it, so view is this
		// stepper and viewScaler scales its new children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.addsub_layout, this);
		MyApplication.viewScaler.apply((ViewGroup) view);
		subImage = (ImageView) view.findViewById(R.id.addsub_image1);
		addImage = (ImageView) view.findViewById(R.id.addsub_image2);
		this.addButton = (LinearLayout) view.findViewById(R.id.button_add);
		// The tags let one ButtonClickListener class tell the two buttons apart.
		this.addButton.setTag("+");
		this.subButton = (LinearLayout) view.findViewById(R.id.button_sub);
		this.subButton.setTag("-");
		this.editNum = (EditText) view.findViewById(R.id.edit_num);
		// The initial text also goes through NumTextWatcher, so num starts at 1 once listeners are
		// attached; here they are not yet attached, so num is set directly.
		this.num = 1;
		this.editNum.setText("1");
		setupListeners();
	}
	/**
	 * 设置初始化数量
	 */
	public void setNum(int num){
		this.num=num;
		// setText runs NumTextWatcher, which parses the text back into num and calls the listener.
		this.editNum.setText(String.valueOf(num));
	}
	/**
	 * 获取当前数量，文本为空时返回0
	 */
	public int getNum(){
		// Reads the EditText rather than num, so it reflects typing no button has handled;
		// non-empty text goes through Integer.parseInt.
		return this.editNum.getText().toString()==null || "".equals(this.editNum.getText().toString())?0:Integer.parseInt(this.editNum.getText().toString());
	}
	/**
	 * 设置数量增加与减少的点击监听
	 */
	public void setOnNumChangeListener(OnNumChangeListener listener){
		this.numChangeListener=listener;
	}

	private void setupListeners() {
		addButton.setOnClickListener(new ButtonClickListener());//设置加法的监听
		subButton.setOnClickListener(new ButtonClickListener());//设置减法的监听
		editNum.addTextChangedListener(new NumTextWatcher());//对文本设置监听
		editNum.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Acts only when focus leaves: empty or "0" text becomes "1", and that setText
				// makes NumTextWatcher set num to 1.
				if(!editNum.hasFocus()&&(editNum.getText().toString()==null || "".equals(editNum.getText().toString()) || "0".equals(editNum.getText().toString()))){
					ToastUtil.showShort("数量至少为1");
					editNum.setText("1");
				}
			}
		});
	}
	/**
	 * 按钮的监听
	 *
	 */
	class ButtonClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			String chang_num = editNum.getText().toString();
			if (chang_num == null || chang_num.equals("")) {
				num=1;
				editNum.setText("1");//设置文本框的显示值
			}else{
				if(v.getTag().equals("+")){
					num=num+1;
					// Undoes a step that still ends below 1: after setNum(-5), plus gives -4,
					// which reverts to -5 before setText("1") makes the watcher set num to 1.
					if(num<1){
						num=num-1;
						Toast.makeText(context, "数量至少为1", Toast.LENGTH_SHORT).show();
						editNum.setText("1");
					}else{
						// setText has already fired NumTextWatcher, so the listener hears each
						// click twice, e.g. 2 to 3 gives onNumChange(3) from the watcher and again
						// below.
						editNum.setText(String.valueOf(num));
						if(numChangeListener!=null){
							numChangeListener.onNumChange(AddAndSubView.this,num);
						}
					}

				}else if(v.getTag().equals("-")){
					// At 1, minus gives 0, which is undone; the text is rewritten as "1".
					num=num-1;
					if(num<1){
						num=num+1;
						ToastUtil.showShort("数量至少为1");
						editNum.setText("1");
					}else{
						editNum.setText(String.valueOf(num));
						if(numChangeListener!=null){
							numChangeListener.onNumChange(AddAndSubView.this,num);
						}
					}
				}
			}
			// The minus icon follows num after the click: sub1 above 1, sub at 1 or less.
			if (num>1){
				subImage.setImageResource(R.mipmap.sub1);
			}else {
				subImage.setImageResource(R.mipmap.sub);
			}
		}
	}
	/**
	 * 文本的监听
	 *
	 */
	class NumTextWatcher implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
			String chang_num=s.toString();
			int newNum;
			if (null != chang_num && !chang_num.equals("")) {
				newNum = Integer.parseInt(chang_num);
			}else{
				newNum=0;
			}
			// Moves the cursor to the end after every change, including the buttons' setText
			// calls.
			editNum.setSelection(editNum.getText().toString().length());
			num = newNum;
			if(numChangeListener!=null)
				numChangeListener.onNumChange(AddAndSubView.this,num);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}
	}
}
