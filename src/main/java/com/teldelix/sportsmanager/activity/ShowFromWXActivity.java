/*
 * Shows a dialog with the title, message and optional thumbnail passed in the showmsg extras of
 * the launching intent, with the activity's own layout behind it.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.teldelix.sportsmanager.R;

public class ShowFromWXActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_from_wx);
		showMessage();
	}

	private void showMessage() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("showmsg_title");
		String message = intent.getStringExtra("showmsg_message");
		byte[] thumbData = intent.getByteArrayExtra("showmsg_thumb_data");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		
		// A null or empty thumbnail leaves the dialog text-only. Data that BitmapFactory cannot
		// decode yields null, so the image view stays empty.
		if (thumbData != null && thumbData.length > 0) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
			builder.setView(imageView);
		}
		
		builder.show();
	}
}
