/*
 * Lists signup form fields from CountBean items, each row pairing a label taken from note with an
 * EditText whose input behaviour depends on the item's type code. getItemViewType maps each code
 * to its own view type, so the ListView only hands back a recycled row that was set up for the
 * same code. This matters because getView sets the input type only when it inflates a row. Text
 * edits are passed to the ResultCallback together with the row's current position.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.CountBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignupAdapter extends BaseAdapter {
	private static final String[] TYPE_CODES = {"0001", "0002", "0003", "0004", "0005", "0007", "0008", "0010"};
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<CountBean> items = new ArrayList<CountBean>();
	private ResultCallback listener = null;

	public SignupAdapter(Context context, List<CountBean> items, ResultCallback listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per entry in TYPE_CODES plus one shared type for every other
		// code, so eight codes give nine types.
		return TYPE_CODES.length + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: type "0003" sits at index 2 and gets view type 2, while an unlisted code such
		// as "0009" gets indexOf -1 and falls to type 8, the shared last type.
		int index = Arrays.asList(TYPE_CODES).indexOf(items.get(position).type);
		return index < 0 ? TYPE_CODES.length : index;
	}

	@Override
	public View getView(final int position, View rowView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.item_signup, null);
			MyApplication.viewScaler.apply(((ViewGroup) rowView));
			holder.nameView = (TextView) rowView.findViewById(R.id.item_si_name);
			holder.valueEdit = (EditText) rowView.findViewById(R.id.item_si_value);

			// Input setup runs only for a newly inflated row; codes not listed below leave the
			// EditText with its layout defaults.
			int type = 0;
			if ("0001".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0002".equals(items.get(position).type)) {
				// Type "0002" is read-only: the field is disabled, grayed and filled with the
				// phone number from the user manager, and no input type is set.
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setClickable(false);
				holder.valueEdit.setEnabled(false);
				holder.valueEdit.setTextColor(Color.parseColor("#949494"));
				holder.valueEdit.setText(MyApplication.userManager.getPhone());
			} else if ("0003".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_NUMBER;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0004".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0005".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0007".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_NUMBER;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0008".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_NUMBER;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			} else if ("0010".equals(items.get(position).type)) {
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
				holder.valueEdit.setSingleLine();
				holder.valueEdit.setInputType(type);
			}

			// The watcher below is added once per inflated row and reads rowHolder.position at
			// each edit. After a row is reused, it reports the position set by the latest getView
			// rather than the one the row was created for.
			final ViewHolder rowHolder = holder;
			if (listener != null) {
				// The watcher is attached after the "0002" prefill, so that setText is not
				// reported to the callback.
				holder.valueEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						listener.onResult(rowHolder.position, s.toString());
					}
				});
			}
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		holder.position = position;
		holder.nameView.setText(items.get(position).note);
		return rowView;
	}

	/**
	 * Returns the same list the adapter was built with, not a copy.
	 */
	public List<CountBean> getItems() {
		return items;
	}

	class ViewHolder {
		private TextView nameView = null;
		private EditText valueEdit = null;
		private int position;
	}

}
